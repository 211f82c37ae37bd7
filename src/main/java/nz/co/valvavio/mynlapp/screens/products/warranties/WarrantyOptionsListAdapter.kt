/*
 * Shows a list of WarrantyOptionLineItem rows in a RecyclerView. ListAdapter diffs each submitted
 * list against the previous one with DIFF off the main thread. Each row is inflated from
 * row_warranty_option and bound by its holder, which is handed the listener, so a tap goes from
 * the row straight to the caller without passing back through the adapter.
 */
package nz.co.valvavio.mynlapp.screens.products.warranties

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nz.co.valvavio.mynlapp.R

/**
 * The warranty options of a cart item, one radio row each; a tapped row reports its warranty and
 * cart item ids to the listener.
 */
class WarrantyOptionsListAdapter(private val warrantyOptionListener: WarrantyOptionListener) :
    ListAdapter<WarrantyOptionLineItem, WarrantyOptionViewHolder>(DIFF) {

    /**
     * Both ids are nullable, so an implementer must cope with a row reporting null for either one.
     */
    interface WarrantyOptionListener {
        fun onWarrantyOptionSelected(warrantyId: String?, cartItemId: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarrantyOptionViewHolder =
        WarrantyOptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_warranty_option, parent, false),
            warrantyOptionListener
        )

    override fun onBindViewHolder(holder: WarrantyOptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<WarrantyOptionLineItem>() {
            // A row keeps its identity only while both ids match, so the same warranty under
            // another cart item counts as a removed row plus an inserted one.
            override fun areItemsTheSame(oldItem: WarrantyOptionLineItem, newItem: WarrantyOptionLineItem) =
                oldItem.warrantyId == newItem.warrantyId && oldItem.cartItemId == newItem.cartItemId

            // Uses the item's equals, so any difference it reports rebinds the row in place.
            override fun areContentsTheSame(oldItem: WarrantyOptionLineItem, newItem: WarrantyOptionLineItem) =
                oldItem == newItem
        }
    }
}
