/*
 * Shows ClickAndCollectTimeFrame entries in a RecyclerView, one row per branch with its name and
 * timeframe text. Callers submit lists to the ListAdapter, and its DiffUtil callback decides which
 * rows to insert, remove or rebind. Each created row inflates the store-info layout once and keeps
 * its two text views in a ViewHolder. bind then fills those views from an entry.
 */
package nz.co.valvavio.mynlapp.screens.products.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import nz.co.valvavio.mynlapp.R

class ClickAndCollectTimeframesAdapter : ListAdapter<ClickAndCollectTimeFrame, ClickAndCollectTimeframesAdapter.ViewHolder>(
    ProductTimeFrameStoreAvailabilitiesDiffCallback()
) {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvPdpClickAndCollectStoreName: TextView =
            itemView.findViewById(R.id.tv_pdp_click_and_collect_store_name)
        private val tvPdpClickAndCollectStoreTime: TextView =
            itemView.findViewById(R.id.tv_pdp_click_and_collect_store_time)

        fun bind(clickAndCollectTimeFrame: ClickAndCollectTimeFrame) {
            tvPdpClickAndCollectStoreName.text = clickAndCollectTimeFrame.branchName
            tvPdpClickAndCollectStoreTime.text = clickAndCollectTimeFrame.timeframe
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_pdp_click_and_collect_store_info,
            parent,
            false,
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val timeFrame = getItem(position)
        holder.bind(timeFrame)
    }

    private class ProductTimeFrameStoreAvailabilitiesDiffCallback : DiffUtil.ItemCallback<ClickAndCollectTimeFrame>() {
        override fun areItemsTheSame(
            oldItem: ClickAndCollectTimeFrame,
            newItem: ClickAndCollectTimeFrame
        ): Boolean {
            // Rows are matched by branch name alone, so two entries with the same branch name
            // count as one item when diffing.
            return oldItem.branchName == newItem.branchName
        }

        override fun areContentsTheSame(
            oldItem: ClickAndCollectTimeFrame,
            newItem: ClickAndCollectTimeFrame
        ): Boolean {
            // Data-class equality compares both branchName and timeframe. For example, ("Branch
            // A", "2 hrs") replaced by ("Branch A", "Tomorrow") is the same item with changed
            // contents, so its row is rebound in place and not removed and re-added.
            return oldItem == newItem
        }
    }
}
