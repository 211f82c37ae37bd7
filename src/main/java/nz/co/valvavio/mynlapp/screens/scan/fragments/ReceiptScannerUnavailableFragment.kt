/*
 * Inflates a fixed layout with no logic of its own and reports itself to analytics as "Receipt
 * Scanner Unavailable".
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.FragmentBase

@AndroidEntryPoint
class ReceiptScannerUnavailableFragment : FragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_receipt_scanner_unavailable, container, false)
    }

    override val analyticsName: String get() {
        return "Receipt Scanner Unavailable"
    }

    companion object {
        /**
         * Takes no arguments, because the screen needs no data.
         */
        fun newInstance(): ReceiptScannerUnavailableFragment {
            return ReceiptScannerUnavailableFragment()
        }
    }
}
