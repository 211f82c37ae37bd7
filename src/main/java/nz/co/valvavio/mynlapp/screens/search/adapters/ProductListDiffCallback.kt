/*
 * Tells DiffUtil how the product list changed for updateProductList. The constructor takes the new
 * list first and the old list second.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters

import androidx.recyclerview.widget.DiffUtil

import com.drateza.middleware.models.domain.ItemGist

class ProductListDiffCallback(
    private val newItems: List<ItemGist>,
    private val oldItems: List<ItemGist>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Rows count as the same product when their productIds match.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].productId == newItems[newItemPosition].productId

    /**
     * Contents count as unchanged only when the items are equal and their isLiked flags also
     * agree.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
                && oldItems[oldItemPosition].isLiked ==newItems[newItemPosition].isLiked
}
