/*
 * Shows a non-cancelable Material alert dialog that lists the addresses passed to newInstance so
 * the user can pick a new default address. onCreateDialog reads the list, inflates the layout,
 * wires the cancel and confirm buttons, and attaches a NewDefaultAddressAdapter to the
 * RecyclerView. Results go to the hosting activity only when it implements
 * NewDefaultSelectionListener. Confirm passes the selected address id, and cancel reports
 * onCancel. Both buttons then dismiss the dialog.
 */
package nz.co.valvavio.mynlapp.screens.address

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drateza.middleware.models.domain.AddressDetailsModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.shared.MaxHeightLinearLayoutManager

@AndroidEntryPoint
class NewDefaultAddressDialogFragment : Hilt_NewDefaultAddressDialogFragment() {

    @Inject
    lateinit var analyticsHub: AnalyticsHub

    private lateinit var dialog: AlertDialog
    private var dialogView: View? = null
    private lateinit var addressesRecyclerView: RecyclerView
    private var addresses: ArrayList<AddressDetailsModel>? = null
    private lateinit var addressesAdapter: NewDefaultAddressAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The list is read from the arguments set by newInstance first, then from
        // savedInstanceState under the same key, and finally falls back to an empty list, so it is
        // non-null from here on.
        addresses = arguments?.getParcelableArrayList(KEY_CURRENT_ADDRESSES) ?: savedInstanceState?.getParcelableArrayList(KEY_CURRENT_ADDRESSES) ?: arrayListOf()

        if (addresses?.isEmpty() == true) {
            // An empty list leaves nothing to choose, so the fragment asks to be dismissed; the
            // state-loss variant avoids an exception if state has already been saved.
            dismissAllowingStateLoss()
        }

        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_new_default_address, null)

        dialogView?.run {
            findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                (activity as? NewDefaultSelectionListener)?.onCancel()
                // The dialog field is assigned further down in this method, and clicks can only
                // arrive after the method has returned.
                dialog.dismiss()
            }

            findViewById<Button>(R.id.btn_confirm).setOnClickListener {
                // With no address selected, confirm only dismisses and sends no callback; a null
                // addressId is sent as an empty string.
                addressesAdapter.selectedAddress?.let {
                    (activity as? NewDefaultSelectionListener)?.onConfirm(it.addressId ?: "")
                }
                dialog.dismiss()
            }

            addressesRecyclerView = findViewById<RecyclerView>(R.id.rv_new_default_address).apply {
                layoutManager = MaxHeightLinearLayoutManager(context,RecyclerView.VERTICAL, false)
            }
        }

        addresses?.apply {
            addressesAdapter = NewDefaultAddressAdapter(this)
            addressesRecyclerView.adapter = addressesAdapter
            // Setting cancelable to false stops back presses and outside taps from closing the
            // dialog, so only the two buttons end it.
            dialog = dialogBuilder.setView(dialogView).setCancelable(false).create()
        } ?: run {
            dialog = dialogBuilder.create()
        }

        return dialog
    }

    companion object {
        private const val KEY_CURRENT_ADDRESSES = "CURRENT_ADDRESSES"

        fun newInstance(addresses: List<AddressDetailsModel>): NewDefaultAddressDialogFragment {
            // The list is copied into an ArrayList because a Bundle only stores parcelable lists
            // of that type.
            val args = Bundle().apply { putParcelableArrayList(KEY_CURRENT_ADDRESSES, ArrayList(addresses)) }
            return NewDefaultAddressDialogFragment().apply { arguments = args }
        }
    }

    /**
     * Implemented by the hosting activity; the fragment reaches it by casting its activity, so a
     * host that does not implement it gets no callbacks.
     */
    interface NewDefaultSelectionListener {
        fun onConfirm(newDefaultAddressId: String)
        fun onCancel()
    }
}
