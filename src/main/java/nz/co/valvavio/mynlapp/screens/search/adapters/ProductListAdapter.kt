/*
 * Feeds a RecyclerView with product rows or tiles, followed by one footer loader row. New lists
 * come in through addProducts, setProducts or updateProductList. Each of these first copies the
 * wishlist state from WishListState into every item's isLiked, so rows show the wishlist state of
 * that moment. getItemViewType picks footer, product-set, grid or row for each position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder binds the holder from
 * products. Adapter positions equal indexes into products, and the footer always sits at
 * products.size, so every notify call uses those indexes directly.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductSet

import timber.log.Timber

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.repository.WishListState
import nz.co.valvavio.mynlapp.screens.products.OnRecommendationProductClickedListener
import nz.co.valvavio.mynlapp.screens.wishlist.OnWishlistItemClickedListener
import nz.co.valvavio.mynlapp.shared.ICallbacks

/**
 * grid chooses tile or row layout for ordinary products; showFooterLoader is the visibility the
 * footer row is bound with.
 */
class ProductListAdapter(
    private val mCallbacks: ICallbacks,
    private var grid: Boolean,
    private var showFooterLoader: Boolean = true,
    private var gaPrefix: String? = null,
    private val analyticsListName: AnalyticsListName?,
    private val ratingsAndReviewsEnabled: Boolean,
    private val onRecommendationProductClickedListener: OnRecommendationProductClickedListener? = null,
    private val onWishlistItemClickedListener: OnWishlistItemClickedListener? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any code
     * not matched there falls to the footer branch.
     */
    companion object {
        private const val VIEW_TYPE_GRID = 0
        private const val VIEW_TYPE_FOOTER = 1
        private const val VIEW_TYPE_SET = 2
        private const val VIEW_TYPE_ROW = 3
    }

    /**
     * Backing list; adapter positions 0 until its size map one-to-one to its items.
     */
    private val products = mutableListOf<ItemGist>()

    fun addProducts(list: List<ItemGist>?) {
        // A null list is ignored and leaves the rows and the footer as they are.
        list ?: return
        list.forEach { it.isLiked = WishListState.isInWishlist(it.productId) }
        // This start index is the first new row. With 10 products and 3 added it reports
        // 3 rows beginning at 10, where the new rows sit at 10, 11 and 12.
        val curSize = products.size
        products.addAll(list)
        notifyItemRangeInserted(curSize, list.size)
    }

    /**
     * Replaces everything and redraws the whole list; a null list leaves only the footer.
     */
    fun setProducts(list: List<ItemGist>?) {
        list?.forEach { it.isLiked = WishListState.isInWishlist(it.productId) }
        products.clear()
        list?.let { products.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Replaces the list with the inserts, moves and changes that DiffUtil works out; a null or
     * empty list clears everything and redraws with only the footer.
     */
    fun updateProductList(list: MutableList<ItemGist>?) {
        if (list?.isEmpty() == false) {
            list.forEach { it.isLiked = WishListState.isInWishlist(it.productId) }
            // The callback holds products itself as its old list, so the diff must be computed
            // before products is cleared below; computing it afterwards would compare against an
            // empty list.
            val diffCallback = ProductListDiffCallback(list, products)
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            products.clear()
            products.addAll(list)
            diffResult.dispatchUpdatesTo(this)
        } else {
            products.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Returns a 1-based position found by equals rather than by productId: the third product gives
     * 3, and an item not held gives -1.
     */
    fun getIndexOfProduct(itemGist: ItemGist): Int {
        return when (products.contains(itemGist)) {
            true -> products.indexOf(itemGist) + 1
            false -> -1
        }
    }

    //call when wishlist items changed
    fun onWishListChanged() {
        Timber.d("GTGT Wishlist changed")
        // Manual counter, so currentPosition is the adapter position of the current item.
        var position = 0
        products.forEach {
            val currentPosition = position++
            val isLiked = WishListState.isInWishlist(it.productId)
            // Only rows whose flag actually flipped are redrawn, so a change that touches one
            // product refreshes one row.
            if (it.isLiked != isLiked) {
                it.isLiked = isLiked
                notifyItemChanged(currentPosition)
            }
        }
    }

    //rebinds every row that shows the given product
    fun revertItem(itemGist: ItemGist) {
        var position = 0
        //Check to see if the changed item is inside of the products list.
        //We may have received an item that we aren't holding a reference for
        products.forEach {
            val currentPosition = position++
            if (it.productId == itemGist.productId) {
                notifyItemChanged(currentPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Grid tiles ignore gaPrefix and the click listeners given to the adapter.
            VIEW_TYPE_GRID -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_products_list_tile, parent, false)
                val analyticsListName = analyticsListName
                ProductCellViewHolder(
                    view,
                    mCallbacks,
                    name = analyticsListName,
                    ratingsAndReviewsEnabled = ratingsAndReviewsEnabled,
                    isGrid = true,
                )
            }
            VIEW_TYPE_ROW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_product_list_row, parent, false)
                val analyticsListName = analyticsListName
                ProductRowViewHolder(
                    view,
                    mCallbacks,
                    gaPrefix,
                    analyticsListName,
                    ratingsAndReviewsEnabled = ratingsAndReviewsEnabled,
                    onRecommendationProductClickedListener = onRecommendationProductClickedListener,
                    onWishListItemClickedListener = onWishlistItemClickedListener,
                )
            }
            // Product sets reuse the row layout; ProductSetItemViewHolder then replaces the price
            // and hides the like button.
            VIEW_TYPE_SET -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_product_list_row, parent, false)
                val analyticsListName = analyticsListName
                ProductSetItemViewHolder(view, mCallbacks, analyticsListName, ratingsAndReviewsEnabled)
            }
            else -> {
                // Reached for VIEW_TYPE_FOOTER.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_list_loader_footer, parent, false)
                FooterViewHolder(view)
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than on viewType; the footer binds showFooterLoader
     * because its position has no entry in products.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductSetItemViewHolder -> {
                holder.bind(products[position])
            }
            is ProductRowViewHolder -> {
                holder.bind(products[position])
            }
            is ProductCellViewHolder -> {
                holder.bind(products[position])
            }
            is FooterViewHolder -> holder.bind(showFooterLoader)
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer test must come first, because products[position] would throw at position
            // products.size.
            isPositionFooter(position) -> VIEW_TYPE_FOOTER
            // A ProductSet gets the set row even when grid is true.
            products[position] is ProductSet -> VIEW_TYPE_SET
            grid -> VIEW_TYPE_GRID
            else -> VIEW_TYPE_ROW
        }
    }

    private fun isPositionFooter(position: Int): Boolean {
        return products.size == position
    }

    val productCount: Int get() = products.size

    fun isEmpty() = products.size == 0

    /**
     * One extra row for the footer, so an empty list still has a count of 1.
     */
    override fun getItemCount(): Int {
        return products.size + 1
    }

    fun hideFooterLoader() {
        showFooterLoader = false
        notifyFooter()
    }

    fun showFooterLoader() {
        showFooterLoader = true
        notifyFooter()
    }

    /**
     * The footer position is products.size, so after 10 products it is row 10.
     */
    private fun notifyFooter() {
        notifyItemChanged(products.size)
    }


    /**
     * Removes only the first product whose productId matches, ignoring case; a null gist, a null
     * productId or no match does nothing.
     */
    fun removeItem(gist: ItemGist?) {
        gist?.let { productGist ->
            productGist.productId ?. let { productId ->
                val iterator = products.iterator()
                var index = -1
                var found = false
                while (iterator.hasNext()) {
                    // index is raised before the check, so when the loop breaks it equals the
                    // position of the item just removed.
                    index++
                    if (productId.equals(iterator.next().productId, ignoreCase = true)) {
                        iterator.remove()
                        found = true
                        break
                    }
                }

                if (found) {
                    notifyItemRemoved(index)
                }
            }
        }
    }



    class FooterViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val mFooter = v.findViewById<View>(R.id.progress_footer)

        /**
         * Toggles the progress_footer view; GONE also frees its space.
         */
        fun bind(visible: Boolean) {
            mFooter.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
