/*
 * Checks the browse history screen, and the home view model's browse-history band, against
 * ShopServer. Products are recorded as seen at chosen prices through the app's own local product
 * repository. The tests share the server started once per class. Those that change its price or
 * reachability put it back in finally blocks so that later tests see the usual state. The helpers
 * build on each other: seen fills the history, logIn signs in through LoginActivity, and
 * assertKettleFirstAndMarked checks the row order and the hot-price icon. idleUntil is the common
 * wait.
 */
package nz.co.valvavio.mynlapp.screens.notification

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.receivers.WishlistNowForLessNotificationDismissedReceiver
import nz.co.valvavio.mynlapp.screens.home.HomePageFragment
import nz.co.valvavio.mynlapp.screens.home.viewmodel.HomeViewModel
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductListAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.ShopServer

/**
 * Browse history / "now for less": the products the user has seen are listed, and one whose price
 * at the stand-in is now below the price seen is ranked first and marked with the hot-price icon.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseHistoryActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /**
     * Polls for up to 20 seconds of wall time. Between checks it drains the paused main looper and
     * sleeps 20 ms so that background threads can post their results. A timeout returns quietly
     * and leaves the failure to the assertion that follows. The final idle runs whatever the last
     * round posted.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Records products as seen, at the given prices, as the product details screen does. */
    private fun seen(vararg products: Pair<String, Float>) {
        val receiver = WishlistNowForLessNotificationDismissedReceiver()
        receiver.onReceive(RuntimeEnvironment.getApplication(), null) // injects the app's repository
        for ((id, price) in products) {
            // Each itemViewed runs on the io scheduler and is blocked on, so every product is
            // stored, in call order, before any screen reads the history. The price given is the
            // price the product counts as seen at.
            receiver.localProductRepository.itemViewed(ItemGist(productId = id, priceInfo = ProductPriceInfo(price = price)))
                .subscribeOn(receiver.schedulerProvider.io()).blockingGet()
        }
    }

    private fun logIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        // The assertion after the wait turns a timeout into a failure, because idleUntil does not
        // fail on its own.
        idleUntil { login.appSession.isLoggedIn }
        assertTrue(login.appSession.isLoggedIn)
    }

    /** Browse history lists the kettle first, marked as now cheaper, then the toaster unmarked. */
    private fun assertKettleFirstAndMarked() {
        val activity = Robolectric.buildActivity(BrowseHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the list is visible with at least two items. It is then measured and laid
        // out by hand at 1080 by 4000 px so that the RecyclerView has created child views for both
        // rows before they are read.
        idleUntil { list.visibility == View.VISIBLE && (list.adapter?.itemCount ?: 0) >= 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        // Children without a title view are dropped, so only product rows are compared, in their
        // on-screen order.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.title) != null }
        assertEquals(listOf("Kettle 1.7L Stainless Steel", "Toaster 4 Slice"),
            rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        // Only the first row's hot-price icon is VISIBLE and the second's is GONE, matching the
        // single product whose price fell since it was seen.
        assertEquals(listOf(View.VISIBLE, View.GONE),
            rows.map { it.findViewById<View>(R.id.iv_wishlist_hot_price_icon).visibility })
    }

    @Test
    fun seenProductsAreListedAndOneNowCheaperIsMarked() {
        // The kettle was seen at 49 and costs 39 now; the toaster still costs what it did.
        seen("R100002" to 45f, "R100001" to 49f)
        // The toaster (R100002) is recorded before the kettle (R100001), and the kettle's seen
        // price of 49 is above its current price of 39.
        logIn()
        assertKettleFirstAndMarked()
    }

    @Test
    fun aProductMarkedDownSinceTheHomeBandShowedItIsMarkedFirst() {
        logIn()
        for (id in listOf("R100001", "R100002")) { // the kettle at 39, then the toaster
            // Opening each product page records it at the price the page loaded (39 for the
            // kettle). Waiting for the product name makes sure one page has loaded before the next
            // one opens.
            val page = Robolectric.buildActivity(ProductDetailActivity::class.java,
                ProductDetailActivity.startingIntentWith(RuntimeEnvironment.getApplication(), id)).setup().get()
            idleUntil { page.findViewById<TextView>(R.id.tv_product_name).text.isNotEmpty() }
        }
        // start() returns a handle to set prices on. The kettle drops to 29, below the 39 it was
        // seen at, so it should now count as cheaper.
        ShopServer.start().setPrice("R100001", 29.0)
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The view model comes from the HomePageFragment's own store, so it is the instance
            // the fragment fills. Waiting for its band to hold the kettle means the home screen
            // has loaded the history before the history screen opens.
            val home = ViewModelProvider(main.supportFragmentManager.fragments.first { it is HomePageFragment })[HomeViewModel::class.java]
            idleUntil { home.browseHistoryProductsLiveData.value.orEmpty().any { it.productId == "R100001" } }

            assertKettleFirstAndMarked()
        } finally {
            // Puts the kettle back to 39 even when an assertion fails, because the server outlives
            // this test and the first test expects that price.
            ShopServer.start().setPrice("R100001", 39.0)
        }
    }

    /** Recreates the screen as a rotation does and returns how many products it then lists. */
    private fun listedAfterRotation(screen: ActivityController<BrowseHistoryActivity>): Int {
        // recreate() destroys and rebuilds the activity as a configuration change does, so
        // BrowseHistoryViewModel is reached again from the new activity.
        screen.recreate()
        val state = ViewModelProvider(screen.get())[BrowseHistoryViewModel::class.java].networkState
        // Counts products once the view model's network state reports SUCCESS after the
        // recreation. A timeout still falls through to the count.
        idleUntil { state.value?.status == Status.SUCCESS }
        return (screen.get().findViewById<RecyclerView>(R.id.recycler_view).adapter as ProductListAdapter).productCount
    }

    @Test
    fun afterARotationEachSeenProductIsListedOnce() {
        seen("R100002" to 45f, "R100001" to 39f)
        val screen = Robolectric.buildActivity(BrowseHistoryActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter as ProductListAdapter).productCount == 2 }

        // The count must stay at 2, as before the rotation, so reloading on recreate must not add
        // the same products a second time.
        assertEquals(2, listedAfterRotation(screen))
    }

    @Test
    fun aClearedHistoryStaysEmptyAfterARotation() {
        seen("R100001" to 39f)
        val screen = Robolectric.buildActivity(BrowseHistoryActivity::class.java).setup()
        val empty = screen.get().findViewById<View>(R.id.empty_container)
        idleUntil { (screen.get().findViewById<RecyclerView>(R.id.recycler_view).adapter as ProductListAdapter).productCount == 1 }
        // The delete-history menu item asks for confirmation in an AlertDialog, and its positive
        // button clears the history.
        shadowOf(screen.get()).clickMenuItem(R.id.action_delete_history)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { empty.visibility == View.VISIBLE }

        // A count of 0 after recreation shows the cleared state holds and the removed product is
        // not loaded again.
        assertEquals(0, listedAfterRotation(screen))
    }

    @Test
    fun withNothingSeenTheEmptyHistoryShows() {
        val activity = Robolectric.buildActivity(BrowseHistoryActivity::class.java).setup().get()
        val empty = activity.findViewById<View>(R.id.empty_container)
        idleUntil { empty.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(activity.getString(R.string.empty_browsing_history_title),
            activity.findViewById<TextView>(R.id.empty_screen_heading).text.toString())
    }

    @Test
    fun withTheShopUnreachableTheErrorScreenShows() {
        seen("R100001" to 49f)
        // With the shared server stopped, requests fail. The finally block starts it again so that
        // tests run later in the class still reach it.
        ShopServer.stop()
        try {
            val activity = Robolectric.buildActivity(BrowseHistoryActivity::class.java).setup().get()
            val error = activity.findViewById<View>(R.id.error_container)
            idleUntil { error.visibility == View.VISIBLE }

            // The error shows only when both the outer progress-and-error container and the error
            // view inside it are visible.
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_and_error_container).visibility)
            assertEquals(View.VISIBLE, error.visibility)
        } finally {
            ShopServer.start()
        }
    }
}
