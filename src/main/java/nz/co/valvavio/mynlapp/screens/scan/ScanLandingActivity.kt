/*
 * Shows the scan landing screen from the activity_landing layout with an up arrow in the action
 * bar, and reports the fixed name "Scan Landing" through analyticsName.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.deeplink.NLDeepLink
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@NLDeepLink
@AndroidEntryPoint
class ScanLandingActivity : Hilt_ScanLandingActivity() {

    override val analyticsName: String get() {
        return "Scan Landing"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
