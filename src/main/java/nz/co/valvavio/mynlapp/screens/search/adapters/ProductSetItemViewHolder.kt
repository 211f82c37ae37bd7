/*
 * Shows a product set in the row layout. bind first runs the base ProductViewHolder bind and then
 * overrides parts of what it set. The price view shows productSetListPrice formatted by
 * formatAsNZD with a trailing space. The price is hidden when the item is not a ProductSet or has
 * no set price. The like button is always hidden.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters

import android.text.SpannableStringBuilder
import android.view.View

import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductSet

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.infrastructure.helpers.formatAsNZD
import nz.co.valvavio.mynlapp.shared.ICallbacks

class ProductSetItemViewHolder(view: View, mCallbacks: ICallbacks, listName: AnalyticsListName?, ratingsAndReviewsEnabled: Boolean) :
        ProductViewHolder(view, mCallbacks, listSource = null, analyticsListName = listName, ratingsAndReviewsEnabled = ratingsAndReviewsEnabled) {

        fun bind(product: ItemGist) {
            super.bind(product, false)

            val price: SpannableStringBuilder? =

                (product as? ProductSet)?.let {
                    // The set price is converted to Float before formatting.
                    it.productSetListPrice?.let { price ->
                        SpannableStringBuilder(price.toFloat().formatAsNZD())
                    }
                }

            // Both branches set visibility, because a reused holder could otherwise keep the state
            // of an earlier bind.
            if (price != null) {
                mPrice.text = price.append(" ").toString()
                mPrice.visibility = View.VISIBLE

            } else {
                mPrice.visibility = View.GONE
            }
            //Does not support wish list
            mLikeButton?.visibility = View.GONE

        }
}
