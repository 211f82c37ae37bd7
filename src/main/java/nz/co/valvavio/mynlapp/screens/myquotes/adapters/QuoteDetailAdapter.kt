/*
 * Lists the products of a quote in a RecyclerView and diffs each submitted list so only changed
 * rows rebind. Each row view holder gets the shared detail actions object for its callbacks.
 */
package nz.co.valvavio.mynlapp.screens.myquotes.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.drateza.middleware.models.response.containers.QuoteProduct

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.myquotes.IQuoteDetailActions
import nz.co.valvavio.mynlapp.screens.myquotes.viewholders.QuoteDetailProductViewHolder

class QuoteDetailAdapter(
    private val iQuoteDetailActions: IQuoteDetailActions
) : ListAdapter<QuoteProduct, QuoteDetailProductViewHolder>(object : DiffUtil.ItemCallback<QuoteProduct>() {
    /**
     * Products with the same product id count as one row, so a change to any other field updates
     * that row in place rather than removing and inserting it.
     */
    override fun areItemsTheSame(oldItem: QuoteProduct, newItem: QuoteProduct): Boolean =
        oldItem.productId == newItem.productId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: QuoteProduct, newItem: QuoteProduct): Boolean =
        oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteDetailProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quote_detail_product, parent, false)
        return QuoteDetailProductViewHolder(view, iQuoteDetailActions)
    }

    override fun onBindViewHolder(holder: QuoteDetailProductViewHolder, position: Int) {
        // getItem reads from the most recently submitted list.
        holder.bind(getItem(position))
    }
}
