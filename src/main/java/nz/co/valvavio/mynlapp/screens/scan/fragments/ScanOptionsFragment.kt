/*
 * Shows the scanner home screen: tapping the price scanner view starts the scanner through
 * InitiateScannerHelper, and each resume reports a screen view to Firebase. The layout is inflated
 * in onCreateView, and the lateinit view fields are set in onViewCreated, so they exist only once
 * the view does.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.synovo.common.extensions.lower
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.utils.InitiateScannerHelper

@AndroidEntryPoint
class ScanOptionsFragment : Hilt_ScanOptionsFragment() {
    override val analyticsName = "scanner home"
    /**
     * Sent as the pageType parameter with each screen event in onResume.
     */
    private val pageType = "homepage"

    companion object

    private lateinit var mPriceScanner :View
    private lateinit var mSurfaceView :SurfaceView

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_scan_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPriceScanner = view.findViewById(R.id.price_scanner)
        mSurfaceView = view.findViewById(R.id.surfaceView)
        // The activity is cast softly, so a host that is not an AbstractBaseActivity passes null
        // user and config managers to the helper.
        mPriceScanner.setOnClickListener {
            InitiateScannerHelper.initiateScanner(activity,
                (activity as? AbstractBaseActivity)?.userManager,
                (activity as? AbstractBaseActivity)?.configManager)
        }
    }

    override fun onResume() {
        super.onResume()

        analytics.firebaseTracker().trackFirebaseScreen(
            analyticsName.lower(),
            this,
            Bundle().apply {
                putString("pageType", pageType)
            }
        )
    }
    
}
