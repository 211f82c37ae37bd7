package nz.co.valvavio.mynlapp.screens.scan

import android.Manifest
import android.content.Intent
import android.view.SurfaceView
import android.widget.TextView
import nz.co.valvavio.mynlapp.R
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
import org.robolectric.shadows.ShadowLooper
import stubs.server.ShopServer
import java.util.concurrent.TimeUnit

/**
 * Pending (wave 4): a gift card's balance through the card scanner (BarcodeScannerActivity with
 * TYPE gift, its CaptureFragment, then ScanResultActivity); receipts (TYPE receipt) and
 * Christmas-club cards (TYPE xmas) go the same way. Fails in BarcodeScannerActivity.onCreate:
 * "lateinit property configManager has not been initialized". BarcodeScannerActivity,
 * ScanResultActivity and CaptureFragment (and the card/receipt fragments) are of another version of
 * the app: the tree's generated Hilt component (DaggerNLApp_HiltComponents_SingletonC) has no
 * injector for any of them (their _GeneratedInjector interfaces are implemented by no component),
 * BarcodeScannerActivity/ScanResultActivity extend AbstractBaseActivity/WHBaseActivity rather than a
 * Hilt_ base, and no screen of this version starts BarcodeScannerActivity (only the unhosted
 * ScannerLandingFragment). The component is never re-generated, so these jobs cannot run from the
 * app's start as the tree stands; the stand-in already answers them (ScanBarcode bolts of type 1/2
 * from stubs/data/cards.json, GetReceipt from receipts.json; the receipt scanner also needs
 * featureGate.receiptScanner on in config.json).
 */
@RunWith(RobolectricTestRunner::class)
class BalanceScanPendingTest {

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

    @Test
    fun aGiftCardShowsItsBalance() {
        val landing = Robolectric.buildActivity(ScanLandingActivity::class.java).setup().get()
        landing.configManager.loadVersionInfoFromServerCompletable().blockingAwait()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java,
            Intent(app, BarcodeScannerActivity::class.java).putExtra(BarcodeScannerActivity.TYPE, BarcodeScannerActivity.GIFT_CARD)).setup().get()
        val holder = shadowOf(scanner.findViewById<SurfaceView>(R.id.preview_view)).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        CameraFrames.show("6000000000001")
        var result: Intent? = null
        idleUntil { result = shadowOf(scanner).nextStartedActivity; result != null }
        val screen = Robolectric.buildActivity(ScanResultActivity::class.java, result).setup().get()
        idleUntil { screen.findViewById<TextView>(R.id.balance) != null }
        assertEquals("$50.00", screen.findViewById<TextView>(R.id.balance).text.toString())
    }
}
