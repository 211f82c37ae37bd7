/*
 * Holds one product tile for grid layouts. It passes its view, callbacks, analytics list name and
 * ratings setting to ProductViewHolder, and bind calls the base bind with true as the second
 * argument.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters

import android.view.View

import com.drateza.middleware.models.domain.ItemGist

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.shared.ICallbacks

class ProductCellViewHolder(private val view: View, mCallbacks: ICallbacks, name: AnalyticsListName? = null, ratingsAndReviewsEnabled: Boolean, isGrid: Boolean = false) : ProductViewHolder(view, mCallbacks, analyticsListName = name, ratingsAndReviewsEnabled = ratingsAndReviewsEnabled) {

    fun bind(gist: ItemGist?) {
        super.bind(gist, true)
    }
}
