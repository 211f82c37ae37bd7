package nz.co.valvavio.mynlapp.screens.wishlist

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.drateza.middleware.models.domain.ItemGist
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
class WishlistTest {

    @Before
    fun startServer() {
        ShopServer.start()
    }

    @After
    fun stopServer() {
        ShopServer.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    private fun signIn() {
        val login = ActivityScenario.launch<LoginActivity>(
            Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
        )
        var signedIn = false
        login.onActivity { activity ->
            activity.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
            activity.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
            activity.findViewById<Button>(R.id.login_btn).performClick()
        }
        waitUntil {
            login.onActivity { signedIn = it.appSession.isLoggedIn }
            signedIn
        }
    }

    @Test
    fun productAddedBySignedInUserIsListed() {
        signIn()
        val scenario = ActivityScenario.launch(LoginPromptActivity::class.java)
        var listed: List<ItemGist>? = null
        scenario.onActivity { activity ->
            activity.addToWishlist(ItemGist(productId = "R100001"), "Product Detail")
        }
        waitUntil {
            scenario.onActivity { activity ->
                val viewModel = ViewModelProvider(activity)[WishlistViewModel::class.java]
                viewModel.refreshUserWishList()
                listed = viewModel.wishlistLiveDataPair.value?.second
            }
            listed?.isNotEmpty() == true
        }
        assertEquals(listOf("R100001"), listed?.map { it.productId })
    }

    @Test
    fun guestIsOfferedTheLoginCard() {
        val scenario = ActivityScenario.launch(LoginPromptActivity::class.java)
        scenario.onActivity { activity ->
            activity.addToWishlist(ItemGist(productId = "R100001"), "Product Detail")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.supportFragmentManager.fragments.any { it is nz.co.valvavio.mynlapp.dialogs.LoginHalfCardFragment })
        }
    }
}
