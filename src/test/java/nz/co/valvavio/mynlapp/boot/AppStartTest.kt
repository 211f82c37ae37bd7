package nz.co.valvavio.mynlapp.boot

import android.os.Looper
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.NLApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * The app's start: NLApp starts and injects itself, the launcher reads the start-up config from the
 * backend stand-in and hands on to MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    @Test
    fun theLauncherReadsTheStartupConfigAndOpensMainActivity() {
        // Robolectric substitutes TestNLApp, which is an NLApp.
        assertTrue(RuntimeEnvironment.getApplication() is NLApp)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

        // The config is fetched on the IO dispatcher; the main looper runs the hand-on once it is in.
        var next = shadowOf(splash).nextStartedActivity
        // Capped at 20 s. If nothing has started by then, next stays null and the assertion fails.
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            // The sleep gives the IO dispatcher time. The idle then runs whatever it posted to the
            // main looper.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }

        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
