/*
 * Drives MainActivity under Robolectric against ShopServer, which the companion starts once before
 * the class and stops after it, so both tests share one running server. servicesTiles switches the
 * bottom navigation to the services item, drains the main looper, finds the MasterContentFragment,
 * waits for its list to load, and collects the tile overlays. Each test then clicks tiles by index
 * and reads the intent the activity started from Robolectric's shadow, so the order of the served
 * tiles decides which index opens what.
 */
package nz.co.valvavio.mynlapp.screens.master

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.home.HomePageTest.Companion.layOut
import nz.co.valvavio.mynlapp.screens.home.HomePageTest.Companion.viewsWithId
import nz.co.valvavio.mynlapp.screens.home.HomePageTest.Companion.waitUntil
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity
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
 * The services tab as MainActivity shows it: the tiles of the stand-in's "services" page; an html
 * tile opens its content page, a url tile opens the link in the in-app (custom tab) browser, the
 * store-finder tile opens the store map.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesTabTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /** The services tab's tiles, once its page is in. */
    private fun servicesTiles(activity: MainActivity): List<View> {
        activity.findViewById<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.action_services
        shadowOf(Looper.getMainLooper()).idle()
        val services = activity.supportFragmentManager.fragments.first { it is MasterContentFragment }
        val list = services.requireView().findViewById<RecyclerView>(R.id.rv_home_page)
        // The page loads from ShopServer off the main thread, so the lookup waits until the
        // adapter reports more than one item. layOut then gives the RecyclerView a size so that it
        // creates child views, which viewsWithId needs to find.
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        layOut(list)
        return viewsWithId(list, R.id.tile_overlay)
    }

    @Test
    fun servicesTabShowsItsTilesWhichOpenTheirPageAndLink() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tiles = servicesTiles(activity)
        // Four overlays are expected. The clicks below rely on this order: index 0 is the html
        // page, 1 is the store finder and 2 is the web link.
        assertEquals(4, tiles.size)

        tiles[0].performClick()
        // nextStartedActivity pops the oldest recorded start, so each click is read right after it
        // is made.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(HtmlContentActivity::class.java.name, page.component?.className)
        assertEquals("deliveryAndInstallation", page.getStringExtra("HTML_CONTENT_ID"))

        tiles[2].performClick()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://www.store.example/help", link.dataString)
        // CustomTabsIntent puts EXTRA_SESSION on its intent, so finding it tells the custom-tab
        // launch apart from a plain ACTION_VIEW.
        assertTrue(link.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    @Test
    fun theStoreFinderTileOpensTheStoreMap() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        servicesTiles(activity)[1].performClick()
        assertEquals(StoresMapActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
