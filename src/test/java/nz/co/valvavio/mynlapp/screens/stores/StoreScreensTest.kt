package nz.co.valvavio.mynlapp.screens.stores

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.domain.StoreLocation
import com.synovo.stores.data.Store
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import nz.co.valvavio.mynlapp.screens.products.StockAvailabilityAdapter
import nz.co.valvavio.mynlapp.screens.products.StockAvailabilityDialogFragment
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
 * Stock and stores against the shop stand-in (stores in stubs/data/stores.json, stock per store in
 * stubs/data/stock.json): the product page's in-store check lists the stock at the preferred
 * stores, the store picker lists the stores by region and keeps the one chosen, and the account
 * tab's store finder opens the store map with the stores.
 */
@RunWith(RobolectricTestRunner::class)
class StoreScreensTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /** Runs the main looper until the condition holds, up to 30 s (a first test in a cold JVM is slow). */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Store id to the availability code ("A", "L", "N") of each store row of the stock dialog. */
    private fun stockRows(adapter: StockAvailabilityAdapter): Map<String?, String?> {
        val models = adapter.javaClass.getDeclaredField("availabilityModels").apply { isAccessible = true }.get(adapter) as List<*>
        return models.filterIsInstance<StockAvailabilityAdapter.StockAvailabilityModel>()
            .associate { it.storeLocation.branchId to it.stockAvailability.availability }
    }

    @Test
    fun theInStoreCheckShowsTheStockAtThePreferredStores() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java,
            ProductDetailActivity.startingIntentWith(context, "R100001")).setup().get()
        activity.userManager.saveSelectedStores(arrayListOf("204", "226"), hashSetOf("Auckland", "Canterbury"))
        idleUntil { activity.findViewById<android.widget.TextView>(R.id.tv_product_name).text.isNotEmpty() }

        activity.findViewById<View>(R.id.check_instore_availability_info).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is StockAvailabilityDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<StockAvailabilityDialogFragment>().single()
        val adapter = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as StockAvailabilityAdapter
        idleUntil { stockRows(adapter).isNotEmpty() }

        // R100001: 12 at Harbourside (204), none at Southgate (226).
        assertEquals(mapOf("204" to "A", "226" to "N"), stockRows(adapter))
    }

    @Test
    fun theStorePickerListsTheStoresAndKeepsTheOneChosen() {
        val activity = Robolectric.buildActivity(StorePickerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Three regions, each with its one store.
        assertEquals(6, list.adapter!!.itemCount)

        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val riverbank = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_store)?.text?.toString() == "Riverbank" }
        riverbank.findViewById<View>(R.id.store_container).performClick()
        activity.findViewById<Button>(R.id.btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(arrayListOf("215"), activity.userManager.getSelectedStoreIds())
        assertEquals(1001, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStoreWithoutANameIsChosenByItsOwnRow() {
        val activity = Robolectric.buildActivity(StorePickerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        val nameless = StoreLocation(branchId = "299")
        (list.adapter as StorePickerAdapter).setRegionMap(mapOf("Northland" to listOf(StorePickerLocationInfo(nameless, false, null, null))))
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.store_container) }.single().performClick()

        assertTrue(nameless.isSelected)
    }

    @Test
    fun thePreferredStoreIsListedOnceAfterTheScreenTurns() {
        val controller = Robolectric.buildActivity(StorePickerActivity::class.java).setup()
        controller.get().userManager.saveSelectedStores(arrayListOf("204"), hashSetOf("Auckland"))
        fun rows(): Int {
            val list = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
            return list.adapter!!.itemCount
        }
        rows()

        // Each turn fetches the stores again on the same view model. The preferred section
        // holds Harbourside once, then the two other regions with their one store each.
        controller.recreate()
        assertEquals(6, rows())
        controller.recreate()
        assertEquals(6, rows())
    }

    @Test
    fun theStoreFinderOpensTheMapWithTheStores() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.action_account).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.tv_store_finder).performClick()
        val map = Robolectric.buildActivity(StoresMapActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val stores = AbstractBaseMapActivity::class.java.getDeclaredField("stores").apply { isAccessible = true }.get(map) as List<*>
        idleUntil { stores.isNotEmpty() }

        assertEquals(listOf("204", "215", "226"), stores.map { (it as Store).id }.sorted())
    }
}
