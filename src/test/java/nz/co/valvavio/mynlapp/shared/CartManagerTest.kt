/*
 * Builds a CartManager over two SharedPreferences files and an AppSession whose credentials the
 * test can set. Each test assigns cartInfo and then checks the item count and the guest cart
 * cache. Saving credentials first makes the second test run as a signed-in user.
 */
package nz.co.valvavio.mynlapp.shared

import android.content.Context
import com.drateza.middleware.manager.CredentialManager
import com.drateza.middleware.manager.TokenManager
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.WarrantyProduct
import com.drateza.middleware.session.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CartManagerTest {

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cart", Context.MODE_PRIVATE)
    private val credentials = CredentialManager(RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE))
    private val cartManager = CartManager(prefs, AppSession(TokenManager(), credentials))

    /**
     * The optional warranty id becomes a WarrantyProduct line on the item, which the cache later
     * reports back as warrantyMasterId.
     */
    private fun item(productId: String, quantity: Int, warrantyMasterId: String? = null) = CartItem(quantity = quantity).apply {
        this.productId = productId
        warrantyLine = warrantyMasterId?.let { WarrantyProduct().apply { masterProductId = it } }
    }

    @Test
    fun countsQuantitiesAndKeepsAGuestCartAcrossAnEmptyOne() {
        cartManager.cartInfo = CartInfo(cartItems = listOf(item("P1", 2, "W9"), item("P2", 3)))
        // The total sums the quantities, 2 + 3 = 5; P1's warranty line adds nothing to it.
        assertEquals(5, cartManager.getTotalCartItemCount())

        // An emptied guest cart leaves the last cached lines in place.
        cartManager.cartInfo = CartInfo(cartItems = emptyList())
        assertEquals(0, cartManager.getTotalCartItemCount())
        val cached = cartManager.fetchGuestCartCache()!!
        assertEquals(listOf("P1" to 2, "P2" to 3), cached.map { it.productId to it.quantity })
        assertEquals(listOf("W9", null), cached.map { it.warrantyMasterId })

        cartManager.clearGuestCartCache()
        assertNull(cartManager.fetchGuestCartCache())
    }

    @Test
    fun aSignedInUsersCartIsNotCached() {
        // Saved credentials mark the session as signed in, so the cart set next is not written to
        // the guest cache.
        credentials.saveCredentials("shopper@example.com", "secret")
        cartManager.cartInfo = CartInfo(cartItems = listOf(item("P1", 1)))

        assertEquals(1, cartManager.getTotalCartItemCount())
        assertNull(cartManager.fetchGuestCartCache())
    }
}
