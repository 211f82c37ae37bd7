package nz.co.valvavio.mynlapp.screens.shipmate

import android.content.Intent
import android.os.Looper
import android.view.View
import nz.co.valvavio.mynlapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The Shipmate page (in the manifest; no screen of the app opens it, reference/jobs.md): its help
 * and terms buttons open the pages that the app's config from the stand-in names.
 */
@RunWith(RobolectricTestRunner::class)
class ShipmateActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    @Test
    fun helpAndTermsOpenTheConfiguredPages() {
        val activity = Robolectric.buildActivity(ShipmateActivity::class.java).setup().get()
        // The app's config is read at the start (MainViewModel reloads it the same way).
        activity.configManager.loadVersionInfoFromServer()
        val end = System.currentTimeMillis() + 20_000
        while (activity.configManager.getShipmateHelpUrl() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        activity.findViewById<View>(R.id.btn_need_help).performClick()
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        // Both URLs come from the config the server returns, not from the app.
        assertEquals("https://api.shop.example/shipmate/help.html", help.dataString)

        activity.findViewById<View>(R.id.btn_terms).performClick()
        assertEquals("https://api.shop.example/shipmate/terms.html", shadowOf(activity).nextStartedActivity.dataString)
    }
}
