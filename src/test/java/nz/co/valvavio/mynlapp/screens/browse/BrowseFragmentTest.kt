/*
 * Drives MainActivity under Robolectric against ShopServer, which the companion starts once before
 * all tests and stops after them. Each test switches the bottom navigation to the products tab,
 * finds the BrowseFragment among the activity's fragments, and polls the category RecyclerView
 * until the asynchronous load has filled it. The first test checks that the list takes space on
 * screen. The second forces a layout, finds rows by their label, expands a category and taps a
 * child, then checks the intent that was started.
 */
package nz.co.valvavio.mynlapp.screens.browse

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The products tab of MainActivity lists the stand-in's top categories; opening one and tapping a
 * leaf category opens that category's product list.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /**
     * Polls for up to 20 seconds, sleeping 50 ms and then running pending main-looper tasks, so
     * results posted from background threads reach the views. On timeout it just returns, and the
     * assertions that follow fail.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun productsTabLaysTheCategoryListOutOnTheScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.action_products
        val browse = activity.supportFragmentManager.fragments.first { it is BrowseFragment }
        val tree = browse.requireView().findViewById<RecyclerView>(R.id.rv_category_tree)
        // Waits for laid-out children rather than adapter items, since the assertions below read
        // view heights and the first child row.
        waitUntil { tree.childCount > 0 }

        // The focus-holder view must take no height, while the tree itself must have some.
        assertEquals(0, browse.requireView().findViewById<View>(R.id.dummy_focus).height)
        assertTrue(tree.height > 0)
        assertEquals("Home & Kitchen", tree.getChildAt(0).findViewById<TextView>(R.id.label).text.toString())
    }

    /**
     * Measures and lays out the list as an exact 1080 by 5000 pixel box, so it binds every row
     * that fits. row and labels call it before they read children.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return list
    }

    /**
     * Returns null when no laid-out row has a label with that text; the safe calls skip rows that
     * have no label view.
     */
    private fun row(list: RecyclerView, label: String): View? =
        (0 until laidOut(list).childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.label)?.text?.toString() == label }

    private fun labels(list: RecyclerView): List<String> =
        (0 until laidOut(list).childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.label).text.toString() }

    @Test
    fun productsTabListsTheCategoriesAndALeafOpensItsProducts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.action_products
        val browse = activity.supportFragmentManager.fragments.first { it is BrowseFragment }
        val tree = browse.requireView().findViewById<RecyclerView>(R.id.rv_category_tree)
        // This test waits on the adapter count instead, because labels lays the list out itself.
        waitUntil { (tree.adapter?.itemCount ?: 0) > 0 }

        assertEquals(listOf("Home & Kitchen", "Outdoor & Camping", "Sports & Bikes", "Specials"), labels(tree))

        row(tree, "Home & Kitchen")!!.performClick()
        // Runs the expansion posted by the first click, so the child rows exist before laidOut is
        // called again.
        shadowOf(Looper.getMainLooper()).idle()
        row(tree, "Kitchen Appliances")!!.performClick()

        // nextStartedActivity consumes the recorded intent, so it can be read only once.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProductListActivity::class.java.name, next.component?.className)
        assertEquals("kitchen-appliances", next.getStringExtra("CATEGORY_ID"))
    }
}
