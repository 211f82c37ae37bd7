/*
 * Shows addresses as a single-choice radio list for picking a new default, and keeps the current
 * choice in selectedAddress. Each bind sets a row's check state from selectedAddress. Checking any
 * row updates selectedAddress and rebinds every row, so only that row stays checked.
 */
package nz.co.valvavio.mynlapp.screens.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.AddressDetailsModel

import nz.co.valvavio.mynlapp.R

class NewDefaultAddressAdapter(private val addresses: List<AddressDetailsModel>) :
    RecyclerView.Adapter<NewDefaultAddressAdapter.AddressViewHolder>() {

    /**
     * Starts on the first address so that a choice exists before any tap; it is null when the list
     * is empty.
     */
    var selectedAddress: AddressDetailsModel? = addresses.getOrNull(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_new_default_address, parent, false)
        return AddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(addresses[position])
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var addressDetailsModel: AddressDetailsModel? = null

        private val container = itemView.findViewById<ConstraintLayout>(R.id.store_container)!!
        private val addressTitle = itemView.findViewById<TextView>(R.id.tv_address_title)!!
        private val addressDetails = itemView.findViewById<TextView>(R.id.tv_address_details)!!
        private val radioButton = itemView.findViewById<RadioButton>(R.id.radio_btn)!!

        fun bind(addressDetailsModel: AddressDetailsModel) {
            this.addressDetailsModel = addressDetailsModel
            // The old listener is removed first, so setting isChecked below on a recycled holder
            // cannot change selectedAddress.
            radioButton.setOnCheckedChangeListener(null)

            // Tapping anywhere on the row checks the radio button, which fires the listener set at
            // the end of bind.
            container.setOnClickListener {
                if (!radioButton.isChecked)
                    radioButton.isChecked = true
            }
            addressTitle.text = String.format("%s %s", addressDetailsModel.firstName, addressDetailsModel.lastName)
            addressDetails.text = addressDetailsModel.address?.fullAddress

            // Compares by AddressDetailsModel equality, so the selected row shows checked and the
            // other rows show unchecked.
            radioButton.isChecked = addressDetailsModel == selectedAddress

            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedAddress = addressDetailsModel
                    // Rebinding all rows unchecks the previously selected one; unchecking events
                    // are ignored.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
