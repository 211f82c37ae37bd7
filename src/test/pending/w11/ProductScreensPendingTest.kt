package nz.co.valvavio.mynlapp.screens.products

import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.screens.rating.ReviewSubmitted
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.ShopServer
import java.util.concurrent.TimeUnit

/**
 * Product details, compare and the "review submitted" hand-off, through the real screens against
 * the shop stand-in (catalogue in stubs/data/products.json). Still pending (wave 3): the tray test
 * fails measuring the product list (RelativeLayout params cast to LinearLayout's in an item layout),
 * the compare and review tests crash the test JVM (cause not found yet).
 */
@RunWith(RobolectricTestRunner::class)
class ProductScreensPendingTest {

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
    fun comparePageShowsTheChosenProductsSideBySide() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, CompareProductsActivity::class.java)
            .putStringArrayListExtra(CompareProductsActivity.EXTRA_PRODUCT_IDS, arrayListOf("R100001", "R100002"))
        val activity = Robolectric.buildActivity(CompareProductsActivity::class.java, intent).setup().get()
        idle()
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_compare_products).adapter?.itemCount)
    }

    @Test
    fun compareTrayRefusesAFourthProduct() {
        val context = RuntimeEnvironment.getApplication()
        val tray = arrayListOf(ProductToBeCompared("R100001"), ProductToBeCompared("R100002"), ProductToBeCompared("R100003"))
        val intent = Intent(context, SelectProductsToBeComparedActivity::class.java)
            .putExtra("categoryId", "kitchen-appliances").putExtra("compareTray", tray)
        val activity = Robolectric.buildActivity(SelectProductsToBeComparedActivity::class.java, intent).setup().get()
        val checkBox = CheckBox(activity)
        activity.onProductCheckBoxClicked(ProductToBeCompared("R100004"), checkBox)
        assertFalse(checkBox.isChecked)
        assertEquals(context.getString(R.string.compare_tray_capacity_prompt_template, "3"),
            activity.findViewById<TextView>(R.id.tv_selected_product_num_indicator).text.toString())
    }
}
