/*
 * Row for a loading state: bind shows the progress bar when the item's shouldShowProgressBar is
 * true and removes it from layout with GONE otherwise.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.LoadableListItem

class CommonLoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val mPbLoadingIndicator = itemView.findViewById<ProgressBar>(R.id.progress_bar)

    fun bind(order: LoadableListItem) {
        mPbLoadingIndicator.visibility = if (order.shouldShowProgressBar) View.VISIBLE else View.GONE
    }
}
