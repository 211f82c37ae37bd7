/*
 * Fills a RecyclerView with one row per address followed by a single footer row that starts adding
 * a new address. Row clicks come back to the adapter, acting as IAddressSelectionListener. It
 * marks exactly one address selected, redraws the list and forwards the choice to the
 * IAddressActionListener. Edit clicks are forwarded the same way and also logged to analytics.
 * Holders find their model through view tags set in bind, so click handlers need no position
 * lookup. Selection is stored on the models themselves, which is where getSelectedAddress reads it
 * back.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drateza.analytics.Analytics
import com.drateza.coreui.utils.TextFormatHelper
import com.drateza.middleware.models.domain.AddressDetailsModel
import nz.co.valvavio.mynlapp.R

class AddressListAdapter(
    private val addressActionListener: IAddressActionListener,
    private val isSelectable: Boolean,
    private var isLoggedIn: Boolean,
    private val showAddressCompanyName: Boolean,
    private val analytics: Analytics,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IAddressSelectionListener {
    /**
     * Only assigning a new list triggers a redraw; changing the current list in place does not
     * notify the view.
     */
    var addresses: List<AddressDetailsModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_NORMAL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_address_list, parent, false)
                // The selectable, logged-in and company-name flags are copied into each holder
                // when it is created, not read again at bind time.
                AddressViewHolder(view, this, isSelectable, isLoggedIn, showAddressCompanyName, analytics)
            }

            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_add_address, parent, false)
                AddAddressViewHolder(view, addressActionListener)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_empty_row, parent, false)
                EmptyAddressViewHolder(view, addressActionListener)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The footer row has no data to bind; its click handling is set up once in its holder's
        // constructor.
        if (getItemViewType(pos) == TYPE_NORMAL) {
            (holder as AddressViewHolder).bind(addresses[pos])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 addresses, positions 0 to 2 are address rows and position 3 is the footer; with
        // an empty list the only row is the footer.
        return if (position == addresses.size) TYPE_FOOTER else TYPE_NORMAL
    }

    override fun getItemCount(): Int {
        // The extra row is the footer, so the count is at least 1 even with no addresses.
        return addresses.size + 1
    }

    override fun onAddressSelected(detailsModel: AddressDetailsModel) {
        // Every flag is cleared before the chosen one is set, which keeps at most one address
        // selected. The full redraw repaints both the old and the new selection.
        addresses.forEach { address ->
            address.isSelected = false
        }
        detailsModel.isSelected = true
        notifyDataSetChanged()
        addressActionListener.onAddressSelected(detailsModel)
    }

    override fun onEditAddress(detailsModel: AddressDetailsModel) {
        addressActionListener.editAddress(detailsModel)
    }

    /**
     * Returns null when nothing is selected; if several models arrive already flagged, the first
     * in list order wins.
     */
    fun getSelectedAddress(): AddressDetailsModel? = addresses.firstOrNull { it.isSelected }

    private class AddressViewHolder(
        v: View,
        IAddressSelectionListener: IAddressSelectionListener?,
        private val isSelectable: Boolean,
        private val isLoggedIn: Boolean,
        private val showAddressCompanyName: Boolean,
        private val analytics: Analytics,
    ) : RecyclerView.ViewHolder(v) {
        private val primaryLabel: View = v.findViewById(R.id.primary_label)
        private val address: TextView = v.findViewById(R.id.tv_address)
        private val addressContainer: View = v.findViewById(R.id.address_container)
        /**
         * Both backgrounds are loaded once per holder and reused on every bind.
         */
        private val drawableUnselected: Drawable? = ContextCompat.getDrawable(v.context, R.drawable.bg_product_option_unselected)
        private val drawableSelected: Drawable? = ContextCompat.getDrawable(v.context, R.drawable.bg_product_option_selected)
        private val selectionTick: View = v.findViewById(R.id.selection_tick)
        private val editAddress: View = v.findViewById(R.id.edit_address)

        init {
            v.setOnClickListener {
                // The cast relies on bind having stored this row's model in the item view's tag
                // before any click.
                IAddressSelectionListener?.onAddressSelected(it.tag as AddressDetailsModel)
            }
            editAddress.setOnClickListener {
                val tag = it.tag

                // The type check skips a click that arrives before a model has been bound; the
                // tracked event always carries a value of 0.
                if (tag is AddressDetailsModel) {
                    IAddressSelectionListener?.onEditAddress(tag)
                    analytics.googleTracker().trackGAEvent("Manage Address", "Edit Clicked", "Edit Clicked", 0L)
                }
            }
        }

        fun bind(detailsModel: AddressDetailsModel) {
            // Both tags are overwritten on every bind, so a recycled holder always reports the
            // model it currently shows.
            itemView.tag = detailsModel
            editAddress.tag = detailsModel
            val addressTextForAddressList = TextFormatHelper.getInstance()
                                                .getAddressTextForAddressList(detailsModel, showAddressCompanyName)
            address.text = addressTextForAddressList

            // Each visibility flag is set in both branches so that a recycled view does not keep
            // the previous row's state.
            if (detailsModel.isDefault) {
                primaryLabel.visibility = View.VISIBLE
            } else {
                primaryLabel.visibility = View.GONE
            }

            // The highlight and tick appear only when the list allows selection and this model is
            // flagged; in every other case the row shows the unselected background.
            if (isSelectable && detailsModel.isSelected) {
                addressContainer.setBackgroundDrawable(drawableSelected)
                selectionTick.visibility = View.VISIBLE
            } else {
                addressContainer.setBackgroundDrawable(drawableUnselected)
                selectionTick.visibility = View.GONE
            }

            // Editing is offered only to logged-in users.
            if (isLoggedIn) {
                editAddress.visibility = View.VISIBLE
            } else {
                editAddress.visibility = View.GONE
            }
        }
    }

    private class AddAddressViewHolder(
        v: View,
        addNewAddressListener: IAddressActionListener?,
    ) : RecyclerView.ViewHolder(v) {
        init {
            v.setOnClickListener {
                addNewAddressListener?.addNewAddress()
            }
        }
    }

    private class EmptyAddressViewHolder(
        v: View,
        addNewAddressListener: IAddressActionListener?,
    ) : RecyclerView.ViewHolder(v) {
        init {
            v.setOnClickListener {
                addNewAddressListener?.addNewAddress()
            }
        }
    }

    /**
     * Receives the adapter's outward events: a confirmed selection, a request to add an address,
     * and a request to edit one.
     */
    interface IAddressActionListener {
        fun onAddressSelected(detailsModel: AddressDetailsModel)

        fun addNewAddress()

        fun editAddress(addressDetailsModel: AddressDetailsModel)
    }

    companion object {
        /**
         * The view types used by getItemViewType, one for address rows and one for the trailing
         * footer.
         */
        private const val TYPE_NORMAL = 0
        private const val TYPE_FOOTER = 1
    }
}
