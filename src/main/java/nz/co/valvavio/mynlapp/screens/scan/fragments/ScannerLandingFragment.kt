/*
 * Shows which branch prices will be scanned for, links to the store chooser, and starts the
 * barcode scanner in price mode. The managers are copied from the host in onAttach, and onResume
 * reads the branch name from the user manager to refresh the label, so a store picked in the
 * chooser appears once this screen resumes.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.screens.scan.BarcodeScannerActivity
import nz.co.valvavio.mynlapp.screens.scan.SetLocationOrSelectStoreActivity
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.FragmentBase
import javax.inject.Inject

/**
 * Scan landing page: names the store the prices are scanned for, lets the user change it, and
 * starts the price scanner.
 *
 * No component injects this fragment (its injector is in none), so the managers are taken from
 * the host activity when it is attached.
 */
class ScannerLandingFragment : FragmentBase() {

    @Inject lateinit var userManager: UserManager
    @Inject lateinit var storeManager: StoreManager

    override val analyticsName: String get() = "Scanner Landing"

    /**
     * If the host is not an AbstractBaseActivity, both fields stay unset, and onResume checks for
     * that with isInitialized.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? AbstractBaseActivity)?.let {
            storeManager = it.mStoreManager
            userManager = it.userManager
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scanner_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_scanner_landing_change_store).setOnClickListener {
            startActivity(Intent(requireContext(), SetLocationOrSelectStoreActivity::class.java))
        }
        view.findViewById<View>(R.id.btn_scanner_landing_scan).setOnClickListener {
            // The TYPE extra, set to PRICE, tells the scanner activity which kind of scan to run.
            startActivity(Intent(requireContext(), BarcodeScannerActivity::class.java)
                .putExtra(BarcodeScannerActivity.TYPE, BarcodeScannerActivity.PRICE))
        }
    }

    override fun onResume() {
        super.onResume()
        setAnalyticsScreenName()
        // A null branch name, or managers that were never set, fall back to the no-store string.
        val storeName = if (::userManager.isInitialized) userManager.lastKnownBranchName else null
        view?.findViewById<TextView>(R.id.tv_scanner_landing_store_name)?.text =
            storeName ?: getString(R.string.scan_no_store_selected)
    }
}
