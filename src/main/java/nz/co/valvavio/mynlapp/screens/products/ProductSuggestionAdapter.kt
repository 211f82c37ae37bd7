/*
 * Shows a flat list of SuggestionItem rows in a RecyclerView: an item with an itemGist becomes a
 * product row, and an item without one becomes a title header. setItems replaces the whole list,
 * first syncing each product's isLiked flag from WishListState. getItemViewType and
 * onBindViewHolder rely on the same null test, so each holder gets the matching item kind.
 * onWishListChanged later re-reads WishListState and redraws only the rows whose flag differs.
 * Product rows share the callbacks, analytics settings and recommendation listener given to the
 * constructor.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.repository.WishListState
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductRowViewHolder
import nz.co.valvavio.mynlapp.shared.ICallbacks

class ProductSuggestionAdapter(
	private val mCallbacks: ICallbacks,
	private var gaPrefix: String? = null,
	private val analyticsListName: AnalyticsListName,
	private val ratingsAndReviewsEnabled: Boolean,
    private val onRecommendationProductClickedListener: OnRecommendationProductClickedListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	companion object  {
		private const val TYPE_TITLE = 1
		private const val TYPE_PRODUCT = 2
	}
	/**
	 * The adapter's own list: setItems copies entries in, so later changes to the caller's list
	 * don't change the rows shown.
	 */
	private val items = arrayListOf<SuggestionItem>()

	fun setItems(suggestionItems: List<SuggestionItem>) {
		suggestionItems.forEach {
			if (it.itemGist != null) {
				// Changes the caller's SuggestionItem objects in place, so the liked flag is
				// already right when rows are first bound.
				it.itemGist?.isLiked = WishListState.isInWishlist(it.itemGist?.productId)
			}
		}
		items.clear()
		items.addAll(suggestionItems)
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == TYPE_PRODUCT) {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_list_row,parent,false)
			ProductRowViewHolder(view, mCallbacks,gaPrefix, analyticsListName, ratingsAndReviewsEnabled, onRecommendationProductClickedListener)
		} else {
			val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.row_product_suggestion_header, parent, false)
			TitleViewHolder(view)
		}
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is TitleViewHolder -> holder.bind(items[position])
			is ProductRowViewHolder -> holder.bind(items[position].itemGist)
		}
	}

	/**
	 * Example: items [title, product, product] give types 1, 2, 2, so onCreateViewHolder builds
	 * one TitleViewHolder and two ProductRowViewHolders.
	 */
	override fun getItemViewType(position: Int): Int {
		return if(items[position].itemGist != null)
			TYPE_PRODUCT
		else
			TYPE_TITLE
	}
	fun onWishListChanged() {
		// pos is counted by hand and must grow for every item, title rows included, so it matches
		// the positions used by getItemViewType.
		var pos = 0
		items.forEach {
			var needsUpdate = false
			var isLike = WishListState.isInWishlist(it.itemGist?.productId)
			if(it.itemGist?.isLiked == isLike) {
				needsUpdate = false
			} else {
				needsUpdate= true
			}
			if(needsUpdate) {
				it.itemGist?.isLiked = isLike
				notifyItemChanged(pos)
			}
			pos++
		}
	}
	class TitleViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
		private val mTitle : TextView = itemView.findViewById(R.id.title)
		fun bind(suggestionItem: SuggestionItem) {
			// A title "Similar" is shown as "Similar:".
			mTitle.text = suggestionItem.title + ":"
		}
	}
	
	
}
