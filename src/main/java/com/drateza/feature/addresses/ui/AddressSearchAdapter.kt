/*
 * Shows address search suggestions, each of which is either an address or an entry that lets the
 * user type an address by hand. The list is replaced wholesale through setAddressSuggestions or
 * clear, and the view type for each position comes from the item's subtype. Taps on an address row
 * report that address's id, and taps on the manual entry's button report a request to enter the
 * address manually, both to IAddressSuggestionClickListener.
 */
package com.drateza.feature.addresses.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drateza.feature.addresses.R
import com.drateza.feature.addresses.ui.viewdata.AddressSuggestionViewData
import com.drateza.feature.addresses.ui.viewdata.AddressSuggestionViewData.Address

internal class AddressSearchAdapter(private val iAddressSuggestionClickListener: IAddressSuggestionClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var addressSuggestions: List<AddressSuggestionViewData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ADDRESS_SUGGESTION -> AddressSearchViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_address_search, parent, false),
                iAddressSuggestionClickListener
            )
            else -> AddManualAddressViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_manual_address_add, parent, false),
                iAddressSuggestionClickListener
            )
        }
    }

    /**
     * AddManually rows show fixed content, so only Address items are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = addressSuggestions[position]) {
            is Address -> if (holder is AddressSearchViewHolder) holder.bind(item)
            is AddressSuggestionViewData.AddManually -> Unit
        }
    }

    override fun getItemCount(): Int = addressSuggestions.size

    /**
     * Because this when is an expression with no else, it must cover every subtype of
     * AddressSuggestionViewData, so a new subtype will not compile until it gets a view type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (addressSuggestions[position]) {
            is Address -> TYPE_ADDRESS_SUGGESTION
            is AddressSuggestionViewData.AddManually -> TYPE_ADD_MANUALLY
        }
    }

    fun setAddressSuggestions(suggestions: List<AddressSuggestionViewData>) {
        addressSuggestions = suggestions
        notifyDataSetChanged()
    }

    fun clear() {
        addressSuggestions = ArrayList()
        notifyDataSetChanged()
    }

    class AddressSearchViewHolder(v: View, listener: IAddressSuggestionClickListener?) : RecyclerView.ViewHolder(v) {
        private val textView: TextView = v.findViewById(R.id.tv_address)

        init {
            v.setOnClickListener {
                // The tag holds the id set by bind; a row that has not been bound has no tag and
                // its click is ignored.
                v.tag?.let {
                    if (it is String) {
                        listener?.onAddressSuggestionSelected(it)
                    }
                }
            }
        }

        fun bind(addressSuggestion: Address) {
            itemView.tag = addressSuggestion.id
            textView.text = addressSuggestion.fullAddress
        }
    }

    class AddManualAddressViewHolder(v: View, listener: IAddressSuggestionClickListener?) :
        RecyclerView.ViewHolder(v) {
        init {
            // Only the enter_address_manually view listens for clicks, not the whole row.
            v.findViewById<View>(R.id.enter_address_manually).setOnClickListener {
                listener?.onEnterAddressManuallyClicked()
            }
        }
    }

    companion object {
        private const val TYPE_ADDRESS_SUGGESTION = 0
        private const val TYPE_ADD_MANUALLY = 1
    }

    interface IAddressSuggestionClickListener {
        fun onAddressSuggestionSelected(suggestion: String)
        fun onEnterAddressManuallyClicked()
    }
}
