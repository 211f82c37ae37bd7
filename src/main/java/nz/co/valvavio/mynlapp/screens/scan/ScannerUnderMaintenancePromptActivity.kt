/*
 * Shows a screen saying the price scanner is unavailable: it inflates its layout, turns on the up
 * arrow, and places a PriceScanUnavailableFragment in the layout's fragment container.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.scan.fragments.PriceScanUnavailableFragment
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
class ScannerUnderMaintenancePromptActivity : Hilt_ScannerUnderMaintenancePromptActivity() {
    override val analyticsName = "ScannerUnderMaintanancePromptActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner_under_maintanance_prompt)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The fragment is added only on first creation; after a configuration change the
        // fragment manager restores the earlier instance.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .apply {
                    add(R.id.fl_scanner_under_maintenance_fragment_container, PriceScanUnavailableFragment())
                    // commit() only schedules the add, so the fragment is attached on a later pass
                    // of the main thread and not before onCreate returns.
                    commit()
                }
        }
    }
}
