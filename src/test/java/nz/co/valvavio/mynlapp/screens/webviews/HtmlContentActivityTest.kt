/*
 * Each test builds HtmlContentActivity from the intent its own startingIntent helper makes, then
 * polls with the waitUntil shared from HomePageTest's companion, while ShopServer runs for the
 * whole class. Success is read from the WebView's shadow, which records the last
 * loadDataWithBaseURL call and stays null if the page was never loaded.
 */
package nz.co.valvavio.mynlapp.screens.webviews

import android.view.View
import android.webkit.WebView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.widgets.ErrorWidget
import nz.co.valvavio.mynlapp.screens.home.HomePageTest.Companion.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * A content page as My Account opens it (FAQ: the content id from the start-up config, the
 * master-content source): the stand-in's HTML is shown; a content id the stand-in lacks shows the
 * error widget.
 */
@RunWith(RobolectricTestRunner::class)
class HtmlContentActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    @Test
    fun theFaqPageShowsItsContent() {
        // The title argument is what the action bar is expected to show.
        val intent = HtmlContentActivity.startingIntent(RuntimeEnvironment.getApplication(), "faq", title = "FAQs")
        val activity = Robolectric.buildActivity(HtmlContentActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.webview))
        waitUntil { web.lastLoadDataWithBaseURL != null }

        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Orders ship within 3 working days."))
        assertEquals("FAQs", activity.supportActionBar?.title)
    }

    @Test
    fun aContentTheStandInLacksShowsTheError() {
        // No title is passed here. The id has no content on the server, so the activity is
        // expected to show the error widget instead of loading any HTML.
        val intent = HtmlContentActivity.startingIntent(RuntimeEnvironment.getApplication(), "no-such-content")
        val activity = Robolectric.buildActivity(HtmlContentActivity::class.java, intent).setup().get()
        val error = activity.findViewById<ErrorWidget>(R.id.error_widget)
        waitUntil { error.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, error.visibility)
        // Null shows that the WebView was never given data at all, not merely given empty data.
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL)
    }
}
