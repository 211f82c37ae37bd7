/*
 * Shows a maintenance screen whose toolbar title comes from the intent's "TITLE" extra, or stays
 * "Under Maintenance" when that extra is absent. onCreate compares the title case-insensitively
 * with three string resources to choose the analytics name before it inflates the layout and sets
 * the toolbar. A title that matches none of them keeps "Maintenance Mode".
 */
package nz.co.valvavio.mynlapp.screens.products

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
class FeatureUnderMaintenanceActivity : Hilt_FeatureUnderMaintenanceActivity() {
    override var analyticsName: String = "Maintenance Mode"

    private var title: String = "Under Maintenance"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extract the title from the intent that will be sent to the activity
        title = intent.getStringExtra("TITLE") ?: title

        // Retrieve maintenance texts.
        val myQuotes = getString(R.string.my_quotes)

        // Branches are checked in order and the first match wins, so if two resources held the
        // same text only the earlier analytics name would apply.
        when {
            title.equals(getString(R.string.store_availability), ignoreCase = true) -> {
                analyticsName = "Maintenance Mode Stock"
            }
            title.equals(getString(R.string.online_orders), ignoreCase = true) -> {
                analyticsName = "Maintenance Mode Order"
            }
            title.equals(myQuotes, ignoreCase = true) -> {
                analyticsName = "Maintenance $myQuotes"
            }
        }

        setContentView(R.layout.activity_feature_maintenance)

        wireControl()
    }

    private fun wireControl() {
        // Setup the Toolbar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set the title of the toolbar on the runtime.
        setTitle(title)
    }

    /**
     * Zero gives no enter animation to the screen being revealed, while this screen slides down as
     * it closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_down)
    }
}
