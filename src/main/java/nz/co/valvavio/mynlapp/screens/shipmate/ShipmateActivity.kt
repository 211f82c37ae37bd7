/*
 * Shows the Shipmate screen, where two buttons each log an analytics event under the Shipmate name
 * and then open a URL read from configManager. Closing the screen plays a slide-down exit
 * animation.
 */
package nz.co.valvavio.mynlapp.screens.shipmate

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.openUrl

private const val SHIPMATE = "Shipmate"

@AndroidEntryPoint
class ShipmateActivity : Hilt_ShipmateActivity() {

    override val analyticsName: String get() = SHIPMATE
    override val rootContainerId: Int get() = R.id.root_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipmate)
        setupActionBar()
        findViewById<View>(R.id.btn_need_help).setOnClickListener { openShipMateHelp() }
        findViewById<View>(R.id.btn_terms).setOnClickListener { openShipMateTerm() }
    }

    override fun finish() {
        super.finish()
        // This must come after super.finish() so that the exit-to-bottom animation replaces the
        // default transition for this closing activity. The 0 means the screen underneath gets no
        // enter animation.
        overridePendingTransition(0, R.anim.activity_exit_to_bottom)
    }

    private fun openShipMateHelp() {
        analyticsHub?.logEvent(SHIPMATE, "Help Clicked", "Help Clicked", 0)
        val shipMateHelpUrl = configManager.getShipmateHelpUrl()
        openUrl(shipMateHelpUrl)
    }

    private fun openShipMateTerm() {
        analyticsHub?.logEvent(SHIPMATE, "Terms and Conditions Clicked", "Terms and Conditions Clicked", 0)
        val shipMateTerms = configManager.getShipmateTerms()
        openUrl(shipMateTerms)
    }
}
