/*
 * Lists ItemGist products for comparison selection, plus one footer row at the end that shows or
 * hides a loading indicator. Positions below the product count use view type 0 and
 * AllProductsViewHolder. The position equal to the count is type 1, the footer. setProducts
 * appends each batch rather than replacing the list. The select and unselect methods cast every
 * item to ProductItem, change isInCompareTray and then redraw all rows, so every stored item must
 * be a ProductItem.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductItem

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductListAdapter

class AllProductsAdapter(private val compareProductListener: ICompareProductListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only grows: setProducts appends to it, and nothing here removes items.
     */
    private var mProducts: MutableList<ItemGist> = ArrayList()
    /**
     * Starts true, so the footer shows the loader until hideFooterLoader is called.
     */
    private var showFooterLoader = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_to_be_selected, parent, false)
            viewHolder = AllProductsViewHolder(view, compareProductListener)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_list_loader_footer, parent, false)
            viewHolder = ProductListAdapter.FooterViewHolder(view)
        }
        return viewHolder
    }

    /**
     * The extra row is the footer. With no products the count is 1 and only the footer appears.
     */
    override fun getItemCount(): Int = mProducts.size + 1

    fun getProductCount() = mProducts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 20 products, position 20 is the footer and positions 0 to 19 are products. The
        // casts hold because getItemViewType uses the same test to choose the holder type.
        if (position == mProducts.size) {
            (holder as ProductListAdapter.FooterViewHolder).bind(showFooterLoader)
        } else {
            (holder as AllProductsViewHolder).bind(mProducts[position])
        }
    }

    fun setProducts(products: List<ItemGist>) {
        // An empty batch is ignored, so it triggers no redraw.
        if (products.isNotEmpty()) {
            mProducts.addAll(products)
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isPositionFooter(position)) {
            1 // footer
        } else {
            0
        }
    }

    fun unselectAll() {
        for (product in mProducts) {
            (product as ProductItem).isInCompareTray = false
        }
        notifyDataSetChanged()
    }

    /**
     * Every product whose productId matches is changed, including duplicates, and all others keep
     * their state.
     */
    fun unselectOneProduct(productId: String) {
        for (product in mProducts) {
            (product as ProductItem).apply {
                if (this.productId == productId) {
                    isInCompareTray = false
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * This mirrors unselectOneProduct and marks matching products as being in the compare tray.
     */
    fun selectOneProduct(productId: String) {
        for (product in mProducts) {
            (product as ProductItem).apply {
                if (this.productId == productId) {
                    isInCompareTray = true
                }
            }
        }
        notifyDataSetChanged()
    }

    private fun isPositionFooter(position: Int) = mProducts.size == position

    fun hideFooterLoader() {
        showFooterLoader = false
        notifyFooter()
    }

    fun showFooterLoader() {
        showFooterLoader = true
        notifyFooter()
    }

    /**
     * The footer always sits at index mProducts.size, so only that row rebinds with the new loader
     * flag.
     */
    private fun notifyFooter() {
        notifyItemChanged(mProducts.size)
    }

    companion object
}
