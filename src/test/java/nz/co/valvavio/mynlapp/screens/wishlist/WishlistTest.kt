/*
 * Both tests drive a guest's wishlist tap. One calls addToWishlist directly on
 * LoginPromptActivity; the other taps the heart on a ProductDetailActivity and follows the login
 * card into LoginActivity. The product page stays alive while LoginActivity signs in, and the test
 * then reads the add's outcome from the page's own wishlistViewModel. Waits go through idleUntil,
 * and the cache reset runs before every test so no wishlist from an earlier test leaks in.
 */
package nz.co.valvavio.mynlapp.screens.wishlist

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ItemGist
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.LoginHalfCardFragment
import nz.co.valvavio.mynlapp.likeanimation.LikeButton
import nz.co.valvavio.mynlapp.repository.WishListState
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The wishlist as its screen keeps it: a guest who adds a product (the activities' addToWishlist)
 * is offered the login card instead, and the product is added once the card's sign-in completes.
 * The product page's heart then shows it.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /** The stand-in starts afresh for this class, so the process-wide wishlist cache does too (as in a new process). */
    @Before fun freshWishlistCache() { WishListState.wishlistDataContainer = null }

    /**
     * Idles the main looper, then sleeps 20 ms, repeating for up to 30 s. The final idle after the
     * loop delivers anything posted during the last sleep. It returns on timeout without failing,
     * leaving the asserts to fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun guestIsOfferedTheLoginCard() {
        val activity = Robolectric.buildActivity(LoginPromptActivity::class.java).setup().get()
        activity.addToWishlist(ItemGist(productId = "R100001"), "Product Detail")
        // One idle runs the pending fragment transaction that shows the login card.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is LoginHalfCardFragment })
    }

    @Test
    fun aProductTheGuestHeartedIsAddedOnceTheCardsSignInCompletes() {
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java,
            ProductDetailActivity.startingIntentWith(RuntimeEnvironment.getApplication(), "R100004")).setup().get()
        idleUntil { page.findViewById<TextView>(R.id.tv_product_name).text.isNotEmpty() }
        page.findViewById<View>(R.id.lb_pdp_wish_list_flag).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val card = page.supportFragmentManager.fragments.filterIsInstance<LoginHalfCardFragment>().single()
        card.requireView().findViewById<Button>(R.id.login_btn).performClick()

        // LoginActivity is built from the intent the card's button started, so it carries whatever
        // extras the card put on it.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        // The wait is on the product page's view model, not the login screen, because the add
        // completes there after sign-in. The triple's first holds the status and its third the
        // product.
        idleUntil { page.wishlistViewModel.wishlistOperationDataTriple.value?.first?.status == Status.SUCCESS }

        assertEquals(Status.SUCCESS, page.wishlistViewModel.wishlistOperationDataTriple.value?.first?.status)
        assertEquals("R100004", page.wishlistViewModel.wishlistOperationDataTriple.value?.third?.productId)
        assertTrue(page.findViewById<LikeButton>(R.id.lb_pdp_wish_list_flag).isLiked)
    }
}
