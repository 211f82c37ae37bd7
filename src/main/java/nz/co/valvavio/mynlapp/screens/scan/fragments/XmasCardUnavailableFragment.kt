/*
 * Shows a fixed message in the shared scan message layout, puts the Christmas Club title on the
 * activity, and reports its analytics name each time it resumes.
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
 * Shown when the Christmas Club balance service answers that the card's balance is unavailable (error type 0).
 */
class XmasCardUnavailableFragment : FragmentBase() {

    override val analyticsName: String get() = "Christmas Club Card Unavailable"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scan_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set with each new view, so the title comes back whenever the fragment's view is rebuilt,
        // such as on return from the back stack.
        activity?.title = getString(R.string.christmas_club)
        view.findViewById<TextView>(R.id.tv_scan_message).setText(R.string.scan_xmas_card_unavailable)
    }

    override fun onResume() {
        super.onResume()
        setAnalyticsScreenName()
    }

    companion object {
        /**
         * Takes no arguments, since everything it shows is fixed.
         */
        fun newInstance(): XmasCardUnavailableFragment {
            return XmasCardUnavailableFragment()
        }
    }
}
