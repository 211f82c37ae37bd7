package nz.co.valvavio.mynlapp.screens.wishlist

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.repository.WishListState
import nz.co.valvavio.mynlapp.boot.SplashScreenActivity
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ShopServer

/**
 * The signed-in wishlist: products added from their product pages are listed on the wishlist tab,
 * which is badged while one of them has been marked down since, and one removed there (heart,
 * then the confirmation's Remove) leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistSignedInTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /** The stand-in starts afresh for this class, so the process-wide wishlist cache does too (as in a new process). */
    @Before fun freshWishlistCache() { WishListState.wishlistDataContainer = null }

    private fun idleUntil(condition: () -> Boolean) {
        // Waits for up to 15 s, then idles once more so work posted by the last pass also runs.
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list's product rows (the adapter always adds its footer row). */
    private fun rows(list: RecyclerView) = (list.adapter?.itemCount ?: 1) - 1

    /**
     * Signs in through the login screen and waits until the session reports logged in. The
     * products added next go to this account's wishlist.
     */
    private fun logIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        idleUntil { login.appSession.isLoggedIn }
    }

    /**
     * Waits for the product to load before tapping the heart. The add then counts as done when the
     * operation's status is named SUCCESS.
     */
    private fun addFromProductPage(productId: String) {
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java,
            ProductDetailActivity.startingIntentWith(RuntimeEnvironment.getApplication(), productId)).setup().get()
        idleUntil { page.findViewById<TextView>(R.id.tv_product_name).text.isNotEmpty() }
        page.findViewById<View>(R.id.lb_pdp_wish_list_flag).performClick()
        idleUntil { page.wishlistViewModel.wishlistOperationDataTriple.value?.first?.status?.name == "SUCCESS" }
    }

    /** The wishlist tab's item in the bottom bar: its icon and label, and the badge when shown. */
    private fun wishlistTab(main: MainActivity) =
        (main.findViewById<BottomNavigationView>(R.id.bnv_main).getChildAt(0) as ViewGroup).getChildAt(3) as ViewGroup

    @Test
    fun productsAddedFromTheirPagesAreListedBadgedAndOneIsRemoved() {
        logIn()
        addFromProductPage("R100001")
        addFromProductPage("R100003")
        // Lowered after both products were added, so R100003 counts as marked down since then.
        ShopServer.start().setPrice("R100003", 49.0)
        try {
            // The app's start: the launcher reads the config and hands on to the home screen.
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            var home: Intent? = null
            // nextStartedActivity removes the intent from the queue, so it is captured inside the
            // wait rather than read again afterwards.
            idleUntil { shadowOf(splash).nextStartedActivity?.also { home = it } != null }
            val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()

            val bottomBar = main.findViewById<BottomNavigationView>(R.id.bnv_main)
            bottomBar.selectedItemId = R.id.action_wishlist
            val fragment = main.supportFragmentManager.fragments.filterIsInstance<WishlistFragment>().single()
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Two product rows, one for each product added above.
            idleUntil { rows(list) == 2 }
            assertEquals(2, rows(list))

            // The marked-down product badges the wishlist tab until the tab is opened again.
            assertEquals(3, wishlistTab(main).childCount)
            bottomBar.selectedItemId = R.id.action_home
            bottomBar.selectedItemId = R.id.action_wishlist
            // Reopening the tab drops the badge, leaving only the icon and the label.
            assertEquals(2, wishlistTab(main).childCount)

            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.heart_button).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The removal finishes asynchronously, so the view model's list is polled until it
            // holds one product.
            idleUntil { main.wishlistViewModel.wishlistLiveDataPair.value?.second?.size == 1 }

            assertEquals(1, rows(list))
            assertEquals(1, main.wishlistViewModel.wishlistLiveDataPair.value?.second?.size)
        } finally {
            // Puts back the price used before, so later tests against the same server see it
            // unchanged.
            ShopServer.start().setPrice("R100003", 59.0)
        }
    }
}
