/*
 * Shows address suggestions in a RecyclerView, followed by one extra row for entering an address
 * by hand. The adapter picks each row's view type from its position, inflates the matching holder,
 * and passes taps to the listener given at construction. Callers replace or empty the list through
 * setAddressSuggestions and clear, and both redraw the whole list.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.domain.AddressSuggestion
import nz.co.valvavio.mynlapp.R

class AddressSearchAdapter constructor(private val iAddressSuggestionClickListener: IAddressSuggestionClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setters here never store null, because a null argument becomes an empty list, so the
     * manual row always sits at index size.
     */
    private var addressSuggestions: List<AddressSuggestion>? = ArrayList()

    companion object {
        // getItemViewType chooses between these two view types, and any type other than
        // ITEM_TYPE_ADDRESS builds the manual-entry row.
        private const val ITEM_TYPE_ADDRESS = 0
        private const val ITEM_TYPE_ENTER_MANUALLY = 1
    }

    class AddressSearchViewHolder constructor(v: View, iAddressSuggestionClickListener: IAddressSuggestionClickListener?) : RecyclerView.ViewHolder(v) {
        private val textView: TextView

        init {
            textView = v.findViewById(R.id.tv_address)
            // The click listener is set once per view and reads the suggestion from the view's tag
            // at click time, so a recycled holder reports the suggestion it was last bound to.
            v.setOnClickListener {
                if (v.tag != null && v.tag is AddressSuggestion && iAddressSuggestionClickListener != null) {
                    val suggestion = v.tag as AddressSuggestion
                    iAddressSuggestionClickListener.onAddressSuggestionSelected(suggestion)
                }
            }
        }

        fun bind(addressSuggestion: AddressSuggestion?) {
            // A null suggestion returns early and leaves the row's previous text and tag in place.
            addressSuggestion ?: return

            itemView.tag = addressSuggestion

            textView.text = addressSuggestion.fullAddress
        }
    }

    class AddManualAddressViewHolder constructor(v: View, iAddressSuggestionClickListener: IAddressSuggestionClickListener?): RecyclerView.ViewHolder(v) {
        init {
            // This row holds no data, so its click is wired once at creation and the row is never
            // bound.
            v.findViewById<View>(R.id.enter_address_manually)
                .setOnClickListener {
                    iAddressSuggestionClickListener?.onEnterAddressManuallyClicked()
                }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType) {
            ITEM_TYPE_ADDRESS -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_address_search, parent, false)
                AddressSearchViewHolder(itemView, iAddressSuggestionClickListener)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_manual_address_add, parent, false)
                AddManualAddressViewHolder(itemView, iAddressSuggestionClickListener)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        pos: Int
    ) {
        // Only suggestion rows need binding, and for them pos is below the list size, so the index
        // stays in range.
        if (holder is AddressSearchViewHolder) {
            holder.bind(addressSuggestions!![pos])
        }
    }

    /**
     * The extra row is for manual entry: three suggestions give four rows, and an empty list still
     * shows the manual row on its own.
     */
    override fun getItemCount() = (addressSuggestions?.size ?: 0) + 1

    override fun getItemViewType(pos: Int): Int {
        // The last position equals the list size, so with three suggestions positions 0 to 2 are
        // addresses and position 3 is the manual row.
        return if (pos == addressSuggestions?.size) ITEM_TYPE_ENTER_MANUALLY else ITEM_TYPE_ADDRESS
    }

    fun setAddressSuggestions(suggestions: List<AddressSuggestion>?) {
        this.addressSuggestions = suggestions ?: ArrayList()
        // The whole list is redrawn because the trailing row's position moves whenever the list
        // size changes.
        notifyDataSetChanged()
    }

    fun clear() {
        this.addressSuggestions = ArrayList()
        notifyDataSetChanged()
    }

    fun isEmptySuggestion(): Boolean = addressSuggestions.isNullOrEmpty()

    interface IAddressSuggestionClickListener {
        fun onAddressSuggestionSelected(addressSuggestion: AddressSuggestion)

        fun onEnterAddressManuallyClicked()
    }
}
