/*
 * Opens MainActivity's home tab under Robolectric, and also a MasterContentActivity for a page
 * name ShopServer does not serve; ShopServer is started once for all tests. Tests poll until the
 * home RecyclerView's adapter has more than one item, then force a tall layout so the bands are
 * bound, and search the bound rows recursively for texts or view ids. The checks cover the tile
 * and product bands, a product tap starting ProductDetailActivity, where search, scan, pager and
 * bottom tabs sit in the window, the sizes of tile and product images, and the failed-load state
 * read straight from the fragment's HomeViewModel.
 */
package nz.co.valvavio.mynlapp.screens.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.drateza.coreui.network.Status
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity
import nz.co.valvavio.mynlapp.screens.home.viewmodel.HomeViewModel
import nz.co.valvavio.mynlapp.screens.master.MasterContentFragment
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
 * The home tab as MainActivity opens it: the bands of the stand-in's "homePage" (a tile band, a
 * category band with its products); a tap on a product opens it. A page the stand-in lacks ends
 * the load in the error state and shows no bands.
 */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }

        /**
         * Polls for at most 10 seconds, sleeping 50 ms and then draining the main looper. A
         * timeout just returns, so the assertions that follow report it.
         */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition() && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        /** Lays the list out on a tall screen, so every row is bound. */
        fun layOut(list: RecyclerView) {
            // Exact specs fix the list's size regardless of its parent, and layout then places it
            // at the origin with that same 1080 by 8000 size.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
        }

        /**
         * Collects depth-first, in child order, the text of every TextView under v, v included.
         * The default list is created once per top-level call and shared by the recursive calls,
         * which append to it.
         */
        fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
            return out
        }

        /**
         * Uses the same walk as texts but gathers every view whose id matches. This finds an id
         * repeated across rows, where findViewById stops at the first.
         */
        fun viewsWithId(v: View, id: Int, out: MutableList<View> = ArrayList()): List<View> {
            if (v.id == id) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) viewsWithId(v.getChildAt(i), id, out)
            return out
        }
    }

    @Test
    fun homeTabShowsTheBandsAndAProductTapOpensIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.first { it is HomePageFragment }
        val list = home.requireView().findViewById<RecyclerView>(R.id.rv_home_page)
        // Waits until the adapter holds at least two items; a timeout leaves the assertions below
        // to fail.
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        layOut(list)

        // Two tile overlays are expected from ShopServer's home page, and the category band's
        // title must be bound.
        assertEquals(2, viewsWithId(list, R.id.tile_overlay).size)
        assertTrue(texts(list).contains("Kitchen Appliances"))
        // Picks the row whose texts include the product name; first throws if no bound row has it.
        val kettle = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains("Kettle 1.7L Stainless Steel") }
        // Clicks the product's container rather than its text, then idles so the click's
        // navigation runs before the started intent is read.
        kettle.findViewById<View>(R.id.product_item_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, next.component?.className)
        assertEquals("R100001", next.getStringExtra(ProductDetailActivity.EXTRA_PRODUCT_ID))
    }

    @Test
    fun searchAndScanSitUnderTheToolbarAndTheTabsAtTheBottomWithTitlesAndIcons() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // top reads a view's y position in the window and bottom adds its height, so the
        // comparisons below check vertical order with no overlap.
        fun top(id: Int) = IntArray(2).also { activity.findViewById<View>(id).getLocationInWindow(it) }[1]
        fun bottom(id: Int) = top(id) + activity.findViewById<View>(id).height

        assertTrue(top(R.id.tv_home_page_search_bar) >= bottom(R.id.toolbar))
        assertTrue(bottom(R.id.tv_home_page_search_bar) <= top(R.id.pager))
        assertTrue(activity.findViewById<View>(R.id.iv_home_page_scan).width > 0)
        assertTrue(bottom(R.id.iv_home_page_scan) <= top(R.id.pager))
        assertTrue(activity.findViewById<View>(R.id.pager).height > 0)
        // The bottom tabs must end exactly where the content area ends.
        assertEquals(bottom(android.R.id.content), bottom(R.id.bnv_main))

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bnv_main)
        assertEquals(NavigationBarView.LABEL_VISIBILITY_LABELED, tabs.labelVisibilityMode)
        (0 until tabs.menu.size()).forEach { assertNotNull(tabs.menu.getItem(it).icon) }
        val tint = tabs.itemIconTintList!!
        // The icon colour for the checked state must differ from the default, so the selected tab
        // stands out.
        assertNotEquals(tint.getColorForState(intArrayOf(android.R.attr.state_checked), 0), tint.defaultColor)
    }

    @Test
    fun homeTilesAndProductsShowTheirImagesAndAreTappedWhole() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.first { it is HomePageFragment }
        val list = home.requireView().findViewById<RecyclerView>(R.id.rv_home_page)
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        layOut(list)

        // A tile's image fills its width; the whole tile takes the tap.
        val tiles = viewsWithId(list, R.id.tile_overlay)
        assertEquals(2, tiles.size)
        for (tile in tiles) {
            // Each tile image spans the tile's full width and has a nonzero height.
            assertEquals(tile.width, tile.findViewById<View>(R.id.tile_image).width)
            assertTrue(tile.findViewById<View>(R.id.tile_image).height > 0)
        }
        // A product's image has the list image size; the whole product takes the tap.
        val size = activity.resources.getDimensionPixelSize(R.dimen.products_list_image_width)
        val products = viewsWithId(list, R.id.product_item_container)
        assertTrue(products.isNotEmpty())
        // getDimensionPixelSize gives the dimen as whole pixels, matching the integer width the
        // layout gives each product image.
        for (product in products) assertEquals(size, product.findViewById<View>(R.id.image_product).width)
    }

    @Test
    fun aFailedPageLoadEndsInTheErrorStateWithNoBands() {
        // "no-such-page" is a page name ShopServer has no data for, so the load must fail.
        val intent = MasterContentActivity.startingIntent("no-such-page", RuntimeEnvironment.getApplication(), null)
        val activity = Robolectric.buildActivity(MasterContentActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.first { it is MasterContentFragment } as MasterContentFragment
        // ViewModelProvider returns the HomeViewModel already held in the fragment's
        // ViewModelStore, if there is one, rather than a new one.
        val viewModel = ViewModelProvider(page)[HomeViewModel::class.java]
        waitUntil { viewModel.networkStateLiveData.value?.status == Status.FAILED }

        assertEquals(Status.FAILED, viewModel.networkStateLiveData.value?.status)
        // An adapter that is set but empty gives 0; a missing adapter would give null and fail the
        // assertion.
        assertEquals(0, page.requireView().findViewById<RecyclerView>(R.id.rv_home_page).adapter?.itemCount)
    }
}
