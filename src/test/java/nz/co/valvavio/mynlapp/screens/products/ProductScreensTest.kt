package nz.co.valvavio.mynlapp.screens.products

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import nz.co.valvavio.mynlapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.ShopServer
import java.util.concurrent.TimeUnit

/**
 * Product details through the real screen against the shop stand-in (catalogue in stubs/data/products.json).
 */
@RunWith(RobolectricTestRunner::class)
class ProductScreensTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    private fun idle() {
        repeat(20) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    @Test
    fun productDetailsShowTheProductTheStandInHolds() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java,
            ProductDetailActivity.startingIntentWith(context, "R100001")).setup().get()
        idle()
        assertEquals("Kettle 1.7L Stainless Steel", activity.findViewById<TextView>(R.id.tv_product_name).text.toString())
    }
}
