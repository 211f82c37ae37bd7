/*
 * Shows the shared scan-message layout with the receipt-not-found text, titles the host activity
 * with the store-receipt scan string, and reports its analytics screen each time it resumes.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.FragmentBase

/**
 * Shown when a scanned receipt barcode finds no receipt.
 */
class ReceiptNotFoundFragment : FragmentBase() {

    override val analyticsName: String get() = "Receipt Not Found"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scan_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not set once the fragment is no longer attached to an activity.
        activity?.title = getString(R.string.scan_store_receipt)
        view.findViewById<TextView>(R.id.tv_scan_message).setText(R.string.scan_receipt_not_found)
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume rather than onViewCreated, so it runs again each time the screen
        // comes back to the foreground.
        setAnalyticsScreenName()
    }

    companion object {
        fun newInstance(): ReceiptNotFoundFragment {
            return ReceiptNotFoundFragment()
        }
    }
}
