package nz.co.valvavio.mynlapp.screens.wishlist

import android.os.Looper
import com.drateza.middleware.models.domain.ItemGist
import nz.co.valvavio.mynlapp.dialogs.LoginHalfCardFragment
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
 * The wishlist as its screen keeps it: a guest who adds a product (the activities' addToWishlist)
 * is offered the login card instead.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    @Test
    fun guestIsOfferedTheLoginCard() {
        val activity = Robolectric.buildActivity(LoginPromptActivity::class.java).setup().get()
        activity.addToWishlist(ItemGist(productId = "R100001"), "Product Detail")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is LoginHalfCardFragment })
    }
}
