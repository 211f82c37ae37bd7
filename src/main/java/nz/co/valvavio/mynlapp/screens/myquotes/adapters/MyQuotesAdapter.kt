/*
 * Shows quotes in a RecyclerView list and diffs each submitted list against the last one, so only
 * changed rows rebind. Each row view holder receives the shared actions object for its callbacks.
 */
package nz.co.valvavio.mynlapp.screens.myquotes.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.drateza.middleware.models.response.containers.Quote

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.myquotes.IMyQuotesActions
import nz.co.valvavio.mynlapp.screens.myquotes.viewholders.MyQuoteViewHolder

class MyQuotesAdapter(
    private val iMyQuotesActions: IMyQuotesActions
) : ListAdapter<Quote, MyQuoteViewHolder>(object : DiffUtil.ItemCallback<Quote>() {
    override fun areItemsTheSame(oldItem: Quote, newItem: Quote): Boolean {
        // Quotes with the same id count as the same row, so an edited quote updates in place
        // instead of being removed and reinserted.
        return oldItem.quoteId == newItem.quoteId
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Quote, newItem: Quote): Boolean {
        // Rebinds the row whenever the two quotes differ by equality.
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyQuoteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_quote, parent, false)
        return MyQuoteViewHolder(view, iMyQuotesActions)
    }

    override fun onBindViewHolder(holder: MyQuoteViewHolder, position: Int) {
        // getItem reads from the most recently submitted list.
        holder.bind(getItem(position))
    }
}
