package nz.co.valvavio.mynlapp.utils

import android.app.Activity
import android.content.Intent
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.screens.scan.ScannerActivity
import nz.co.valvavio.mynlapp.screens.scan.ScannerUnderMaintenancePromptActivity
import nz.co.valvavio.mynlapp.screens.scan.SetLocationOrSelectStoreActivity

/**
 * Opens the right scanner screen: the maintenance prompt while scanning is switched off, the store
 * picker while no store is known yet, else the scanner itself.
 */
object InitiateScannerHelper {

    fun initiateScanner(activity: Activity?, userManager: UserManager?, configManager: ConfigManager?) {
        // A null activity starts nothing.
        activity ?: return
        val target = when {
            // A disabled scanner is checked before a missing location. A null manager counts as
            // disabled, or as having no location.
            configManager?.isScanEnabled() != true -> ScannerUnderMaintenancePromptActivity::class.java
            userManager?.hasLastKnownLocation() != true -> SetLocationOrSelectStoreActivity::class.java
            else -> null
        }
        // A null target means both checks passed, so the scanner's own intent is used.
        activity.startActivity(
            if (target != null) Intent(activity, target) else ScannerActivity.startingIntentWith(activity)
        )
    }

    /**
     * The quote scanner answers the caller through request code 41 (RESULT_OK once a quote opened).
     */
    fun initiateQuoteBarcodeScanner(activity: Activity?, configManager: ConfigManager?) {
        activity ?: return
        if (configManager?.isScanEnabled() != true) {
            activity.startActivity(Intent(activity, ScannerUnderMaintenancePromptActivity::class.java))
        } else {
            activity.startActivityForResult(ScannerActivity.startingIntentWith(activity, "quoteBarcodeScan"), 41)
        }
    }
}
