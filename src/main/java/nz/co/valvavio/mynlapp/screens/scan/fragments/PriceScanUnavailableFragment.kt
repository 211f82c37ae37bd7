package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R

/**
 * Shown in place of the price scanner while the remote scan flag is off (the scanner, the main
 * pager's scan page and the maintenance prompt all place it).
 */
@AndroidEntryPoint
class PriceScanUnavailableFragment : Hilt_PriceScanUnavailableFragment() {

    override val analyticsName: String get() = "Price Scanner Unavailable"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Static page: no view is bound and no arguments are read.
        return inflater.inflate(R.layout.fragment_price_scan_unavailable, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The screen name is reported on each resume, so returning here counts again.
        setAnalyticsScreenName()
    }

    companion object {
        fun newInstance(): PriceScanUnavailableFragment {
            // Takes no arguments; every instance shows the same page.
            return PriceScanUnavailableFragment()
        }
    }
}
