package com.drateza.livechat

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.salesforce.android.chat.core.AgentAvailabilityClient
import com.salesforce.android.chat.core.model.AvailabilityState
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.boot.SplashScreenActivity
import nz.co.valvavio.mynlapp.screens.home.HomePageTest.Companion.layOut
import nz.co.valvavio.mynlapp.screens.home.HomePageTest.Companion.viewsWithId
import nz.co.valvavio.mynlapp.screens.master.MasterContentFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ShopServer

/**
 * Live chat from the services tab: with the feature gate on (stand-in config), its "livechat"
 * applink tile checks agent availability through the chat stand-in and starts a session, or shows
 * the unavailable screen when no agent is available.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    companion object {
        /**
         * One server is started for the whole class, not once per test.
         */
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /** The chat manager lives as long as the process: a session that one test started is ended for the next. */
    @After fun reset() {
        // The second argument is the wait time; 120 passed here reaches the unavailable screen's
        // intent.
        AgentAvailabilityClient.setAvailability(null, 0)
        chatManager().setSessionActive(false)
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Polls for up to 15 seconds, draining the main looper every 20 ms. A timeout does not
        // fail here; the assertions that follow do.
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // This final idle runs whatever the step that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app (the launcher reads the config, then hands on to home) and taps the services tab's live chat tile. */
    private fun tapLiveChatTile(): MainActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var home: Intent? = null
        // nextStartedActivity hands each intent out once, so the intent is kept in home.
        idleUntil { shadowOf(splash).nextStartedActivity?.also { home = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.action_services
        shadowOf(Looper.getMainLooper()).idle()
        val services = main.supportFragmentManager.fragments.first { it is MasterContentFragment }
        val list = services.requireView().findViewById<RecyclerView>(R.id.rv_home_page)
        // Waits until the list holds more than one item before laying it out.
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        // The tiles must be laid out before their views can be found and clicked.
        layOut(list)
        // The services page's fourth tile is its live chat applink.
        viewsWithId(list, R.id.tile_overlay)[3].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Whether the app's chat manager holds an active session (it marks one once the chat reports Initializing). */
    private fun chatSessionActive(): Boolean =
        LiveChatManager::class.java.getDeclaredField("isSessionActive").apply { isAccessible = true }.getBoolean(chatManager())

    /**
     * Both helpers read private fields by name, so renaming either field fails only when the test
     * runs.
     */
    private fun chatManager(): LiveChatManager = TwgLiveChatLib::class.java.getDeclaredField("liveChatManager")
        .apply { isAccessible = true }.get(TwgLiveChatLib.instance()) as LiveChatManager

    @Test
    fun withAnAgentAvailableTheTileStartsTheChat() {
        AgentAvailabilityClient.setAvailability(AvailabilityState.Status.AgentsAvailable, 0)
        val main = tapLiveChatTile()

        val connecting = ShadowDialog.getLatestDialog()
        // The connecting dialog was shown and has closed by now.
        assertTrue(connecting != null && !connecting.isShowing)
        // No activity starts when the chat begins, so the unavailable screen never opened.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(chatSessionActive())
    }

    @Test
    fun withNoAgentAvailableTheUnavailableScreenShows() {
        AgentAvailabilityClient.setAvailability(AvailabilityState.Status.NoAgentsAvailable, 120)
        val main = tapLiveChatTile()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(LiveChatUnavailableActivity::class.java.name, started.component?.className)
        assertEquals(120, started.getIntExtra("estimated_wait_time", 0))
        // The connecting dialog must be closed on this path too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
