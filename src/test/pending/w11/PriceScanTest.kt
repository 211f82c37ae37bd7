package nz.co.valvavio.mynlapp.screens.scan

import androidx.appcompat.app.AlertDialog
import com.drateza.middleware.models.domain.StoreLocation
import org.robolectric.RuntimeEnvironment
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.scan.client.camera.CameraFrames
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ShopServer
import java.util.concurrent.TimeUnit

/**
 * The price scanner with a store chosen: the camera stand-in shows a barcode, the scanner looks it
 * up at the shop stand-in. Still pending (wave 3): no dialog shows within the idle time after the
 * stand-in shows the barcode (ShadowDialog.getLatestDialog() is null); cause not found yet.
 */
@RunWith(RobolectricTestRunner::class)
class PriceScanTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    private fun idle() {
        repeat(20) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    @Test
    fun anUnknownBarcodeIsReportedNotFound() {
        val activity = Robolectric.buildActivity(ScannerActivity::class.java,
            ScannerActivity.startingIntentWith(RuntimeEnvironment.getApplication())).setup().get()
        activity.onStoreLocationSelected(StoreLocation(branchId = "204", _name = "Harbourside"))
        CameraFrames.show("0000000000000")
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString()
        assertEquals(RuntimeEnvironment.getApplication()
            .getString(R.string.product_not_found_prompt), message)
    }
}
