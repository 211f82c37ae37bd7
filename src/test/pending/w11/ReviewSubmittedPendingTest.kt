package nz.co.valvavio.mynlapp.screens.products

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import nz.co.valvavio.mynlapp.screens.rating.ReviewSubmitted
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The "review submitted" hand-off from the product page (split out of ProductScreensPendingTest,
 * whose compare and tray tests moved into ProductScreensTest). Still pending (wave 3): the test
 * crashed the test JVM. The compare test's crash of that kind was Firebase Sessions' lifecycle
 * binding (a null binder under Robolectric; TestNLApp now gives it a sink); this one was not re-run.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewSubmittedPendingTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    @Test
    fun aPostedReviewOpensTheSubmittedScreen() {
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java,
            ProductDetailActivity.startingIntentWith(context, "R100001")).setup()
        val activity = controller.get()
        shadowOf(activity).receiveResult(
            Intent(activity, nz.co.valvavio.mynlapp.screens.rating.AddReviewActivity::class.java), 1001, null)
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started?.component?.className == ReviewSubmitted::class.java.name)
    }
}
