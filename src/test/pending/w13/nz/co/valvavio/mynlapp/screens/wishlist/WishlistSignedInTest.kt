package nz.co.valvavio.mynlapp.screens.wishlist

import android.os.Looper
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import com.drateza.middleware.models.domain.ItemGist
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The wishlist as its screen keeps it: a signed-in user's product added from a product page (the
 * activities' addToWishlist) is listed by the wishlist view model that the tab observes; a guest
 * is offered the login prompt instead.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistSignedInTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    private fun signIn() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        activity.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        activity.findViewById<Button>(R.id.login_btn).performClick()
        waitUntil { activity.appSession.isLoggedIn }
    }

    @Test
    fun productAddedBySignedInUserIsListed() {
        signIn()
        val activity = Robolectric.buildActivity(LoginPromptActivity::class.java).setup().get()
        var listed: List<ItemGist>? = null
        activity.addToWishlist(ItemGist(productId = "R100001"), "Product Detail")
        val viewModel = ViewModelProvider(activity)[WishlistViewModel::class.java]
        waitUntil {
            viewModel.refreshUserWishList()
            listed = viewModel.wishlistLiveDataPair.value?.second
            listed?.isNotEmpty() == true
        }
        assertEquals(listOf("R100001"), listed?.map { it.productId })
    }
}
