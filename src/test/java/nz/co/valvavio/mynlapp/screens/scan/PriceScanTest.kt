/*
 * Opens the price scanner the way the scan landing screen does, feeds it barcodes through
 * CameraFrames, and checks how it handles the ShopServer lookup. openScanner clears frames left by
 * an earlier test, loads config and saves a branch as the app's start does, and clicks the price
 * scanner entry. It then grants the camera permission and builds ScannerActivity from the intent
 * the landing screen started. The preview surface's callbacks are fired by hand afterwards, and
 * the tests show a barcode only once that is done, then wait on the UI for the outcome.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.Manifest
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import nz.co.valvavio.mynlapp.screens.scan.client.camera.CameraFrames
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ShopServer
import java.util.concurrent.TimeUnit

/**
 * The price scanner as the scan home opens it with a store chosen: the camera stand-in shows a
 * barcode, the scanner looks it up at the shop stand-in (products in stubs/data/products.json).
 */
@RunWith(RobolectricTestRunner::class)
class PriceScanTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Scan home (config loaded as the start does, a store chosen), its price scanner, and the camera's surface. */
    private fun openScanner(): ScannerActivity {
        CameraFrames.clear()
        val landing = Robolectric.buildActivity(ScanLandingActivity::class.java).setup().get()
        // Blocked on, so the config has finished loading before the scanner entry is clicked.
        landing.configManager.loadVersionInfoFromServerCompletable().blockingAwait()
        // A branch id and name are saved so that the scanner opens with a store chosen.
        landing.userManager.saveLastKnownBranch("204", "Harbourside")
        landing.findViewById<View>(R.id.price_scanner).performClick()
        val intent = shadowOf(landing).nextStartedActivity
        // The click must have started ScannerActivity. Its intent is reused below so that the
        // scanner gets the extras the landing screen set.
        assertEquals(ScannerActivity::class.java.name, intent.component?.className)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
        val holder = shadowOf(scanner.findViewById<SurfaceView>(R.id.sfv_barcode_scanner_preview)).fakeSurfaceHolder
        // The callbacks are copied with toList before calling surfaceCreated, so a callback that
        // adds or removes itself cannot disturb the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return scanner
    }

    @Test
    fun aScannedBarcodeOpensThatProduct() {
        val scanner = openScanner()
        CameraFrames.show("9400000100001")
        val learnMore = scanner.findViewById<Button>(R.id.btn_scanner_compare_products)
        // The compare button only becomes enabled once the barcode's product has been looked up.
        idleUntil { learnMore.isEnabled }
        learnMore.performClick()
        // The scanner may start other activities on the way. The sequence pops recorded starts
        // until the product page appears (first throws if none does), then checks that it carries
        // R100001 for this barcode.
        val started = generateSequence { shadowOf(scanner).nextStartedActivity }
            .first { it.component?.className == ProductDetailActivity::class.java.name }
        assertEquals("R100001", started.getStringExtra(ProductDetailActivity.EXTRA_PRODUCT_ID))
    }

    @Test
    fun anUnknownBarcodeIsReportedNotFound() {
        openScanner()
        CameraFrames.show("0000000000000")
        // The not-found reply appears as an AlertDialog. Its text is read through
        // android.R.id.message and compared with the app's string.
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.product_not_found_prompt),
            dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }
}
