/*
 * Renders a list of addresses followed by one extra row that starts adding a new address, and
 * tracks which address is selected. A row click goes from AddressViewHolder to this adapter, which
 * marks the tapped model as the only selected one, redraws every row and then passes the model on
 * to IAddressActionListener; edit and add clicks reach the same listener. The selection lives in
 * the isSelected flags of the AddressDetailsModel objects themselves, so getSelectedAddress reads
 * it back from the list.
 */
package com.drateza.feature.addresses.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drateza.analytics.Analytics
import com.drateza.coreui.utils.TextFormatHelper
import com.drateza.feature.addresses.R
import com.drateza.middleware.models.domain.AddressDetailsModel

/**
 * isSelectable, isLoggedIn and showAddressCompanyName are handed to each AddressViewHolder when it
 * is created, and that holder keeps its copy for its whole lifetime.
 */
internal class AddressListAdapter(
    private val addressActionListener: IAddressActionListener,
    private val isSelectable: Boolean,
    private var isLoggedIn: Boolean,
    private val showAddressCompanyName: Boolean,
    private val analytics: Analytics
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IAddressSelectionListener {

    //region public props
    var addresses: List<AddressDetailsModel> = mutableListOf()
        set(value) {
            // Assigning a new list redraws every row; selection flags come in with the new models
            // and are not reset here.
            field = value
            notifyDataSetChanged()
        }

    //endregion
    //region adapter overrides
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_ADDRESS -> AddressViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_address_list, parent, false),
            this, isSelectable, isLoggedIn, showAddressCompanyName, analytics
        )
        TYPE_ADD_ROW -> AddAddressViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_add_address, parent, false),
            addressActionListener
        )
        else -> EmptyAddressViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_empty_row, parent, false),
            addressActionListener
        )
    }

    /**
     * Only address rows carry data; the trailing add row needs no binding because its click
     * handler is set when it is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ADDRESS) {
            val addressDetailsModel = addresses[position]
            (holder as AddressViewHolder).bind(addressDetailsModel)
        }
    }

    /**
     * The position one past the last address is the add row: with three addresses, positions 0 to
     * 2 are TYPE_ADDRESS and position 3 is TYPE_ADD_ROW, and with no addresses position 0 is the
     * add row.
     */
    override fun getItemViewType(position: Int): Int = if (position == addresses.size) {
        TYPE_ADD_ROW
    } else {
        TYPE_ADDRESS
    }

    /**
     * One more than the address count, to make room for the trailing add row.
     */
    override fun getItemCount(): Int = addresses.size + 1

    //endregion
    //region address selection listener
    override fun onAddressSelected(detailsModel: AddressDetailsModel) {
        // Clearing every flag before setting the tapped one keeps at most one address selected;
        // the full refresh is needed because the previously selected row can be anywhere in the
        // list.
        addresses.forEach { item -> item.isSelected = false }
        detailsModel.isSelected = true
        notifyDataSetChanged()
        addressActionListener.onAddressSelected(detailsModel)
    }

    override fun onEditAddress(detailsModel: AddressDetailsModel) {
        addressActionListener.editAddress(detailsModel)
    }

    //endregion
    fun getSelectedAddress(): AddressDetailsModel? = addresses.find { it.isSelected }

    private class AddressViewHolder(
        v: View,
        listener: IAddressSelectionListener?,
        private val isSelectable: Boolean,
        private val isLoggedIn: Boolean,
        private val showAddressCompanyName: Boolean,
        private val analytics: Analytics
    ) : RecyclerView.ViewHolder(v) {
        private val primaryLabel: View = v.findViewById(R.id.primary_label)
        private val address: TextView = v.findViewById(R.id.tv_address)
        private val addressContainer: View = v.findViewById(R.id.address_container)
        private val drawableUnselected = ContextCompat.getDrawable(
            v.context,
            R.drawable.bg_product_option_unselected
        )
        private val drawableSelected = ContextCompat.getDrawable(v.context, R.drawable.bg_product_option_selected)
        private val selectionTick: View = v.findViewById(R.id.selection_tick)
        private val editAddress: View = v.findViewById(R.id.edit_address)
        fun bind(detailsModel: AddressDetailsModel) {
            // Both views are tagged with the model because holders are recycled; the click
            // handlers set up in init read the tag to find whichever address is bound at click
            // time.
            itemView.tag = detailsModel
            editAddress.tag = detailsModel

            val addressForAddressList =
                TextFormatHelper.getInstance().getAddressTextForAddressList(detailsModel, showAddressCompanyName)
            address.text = addressForAddressList

            if (detailsModel.isDefault) {
                primaryLabel.visibility = View.VISIBLE
            } else {
                primaryLabel.visibility = View.GONE
            }

            // The selected background and tick appear only when the list was created as
            // selectable, whatever the model's flag says.
            if (isSelectable && detailsModel.isSelected) {
                addressContainer.setBackgroundDrawable(drawableSelected)
                selectionTick.visibility = View.VISIBLE
            } else {
                addressContainer.setBackgroundDrawable(drawableUnselected)
                selectionTick.visibility = View.GONE
            }

            if (isLoggedIn) {
                editAddress.visibility = View.VISIBLE
            } else {
                editAddress.visibility = View.GONE
            }
        }

        init {
            v.setOnClickListener {
                listener?.onAddressSelected(
                    v.tag as AddressDetailsModel
                )
            }
            // The edit click reports the address to the adapter, which forwards it to
            // IAddressActionListener.editAddress, then logs a tracking event; nothing happens if
            // the tag is not an AddressDetailsModel.
            editAddress.setOnClickListener { view ->
                val addressDetailsModel = view.tag as? AddressDetailsModel
                addressDetailsModel?.let {
                    listener?.onEditAddress(it)
                    analytics.googleTracker()
                        .trackGAEvent(
                            "Manage Address",
                            "Edit Clicked",
                            "Edit Clicked",
                            0L
                        )
                }
            }
        }
    }

    private class AddAddressViewHolder(v: View, listener: IAddressActionListener?) :
        RecyclerView.ViewHolder(v) {
        init {
            v.setOnClickListener { listener?.addNewAddress() }
        }
    }

    private class EmptyAddressViewHolder(v: View, listener: IAddressActionListener?) :
        RecyclerView.ViewHolder(v) {
        init {
            v.setOnClickListener { listener?.addNewAddress() }
        }
    }

    //region listener interface
    interface IAddressActionListener {

        fun onAddressSelected(detailsModel: AddressDetailsModel)
        fun addNewAddress()
        fun editAddress(detailsModel: AddressDetailsModel)
    }

    companion object {
        private const val TYPE_ADDRESS = 0
        private const val TYPE_ADD_ROW = 1
    }
}
