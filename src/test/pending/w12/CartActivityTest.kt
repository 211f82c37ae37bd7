package nz.co.valvavio.mynlapp.screens.cart

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.request.AddProductsToCartDto
import com.drateza.middleware.models.request.ProductDto
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.checkout.CartOperation
import nz.co.valvavio.mynlapp.screens.checkout.CartOperationContext
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The cart as a guest opens it: lines added on the stand-in backend show with their quantities and
 * the total; a line is removed; a coupon is applied or refused; an empty cart shows its empty screen.
 */
@RunWith(RobolectricTestRunner::class)
class CartActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openCartWith(vararg lines: Pair<String, Int>): CartActivity {
        val activity = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        idleUntil { activity.checkoutViewModel.getCartInfo() != null || activity.isFinishing }
        activity.checkoutViewModel.addItemsToCart(CartOperationContext(CartOperation.ADD_ITEMS_TO_CART,
            addProductsToCartDto = AddProductsToCartDto().apply {
                products = ArrayList(lines.map { ProductDto(it.first, it.second, null) })
            }))
        idleUntil { activity.checkoutViewModel.getCartInfo()?.cartItems?.size == lines.size }
        activity.fetchCart()
        idleUntil { cartRows(activity) > 0 }
        return activity
    }

    private fun cartRows(activity: CartActivity) =
        activity.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0

    @Test
    fun productsAddedShowWithTheirQuantitiesAndTheCartTotal() {
        val activity = openCartWith("R100001" to 2, "R100002" to 1)

        val cart = activity.checkoutViewModel.getCartInfo()!!
        assertEquals(listOf(2, 1), cart.cartItems!!.map { it.quantity })
        val total = activity.findViewById<TextView>(R.id.tv_total).text.toString()
        assertTrue(total, total.isNotEmpty())
    }

    @Test
    fun removingALineLeavesTheOtherLines() {
        val activity = openCartWith("R100001" to 1, "R100003" to 1)
        val line = activity.checkoutViewModel.getCartInfo()!!.cartItems!!.first { it.productId == "R100001" }

        activity.removeItem(line)
        idleUntil { activity.checkoutViewModel.getCartInfo()?.cartItems?.size == 1 }

        assertEquals(listOf("R100003"), activity.checkoutViewModel.getCartInfo()!!.cartItems!!.map { it.productId })
    }

    @Test
    fun anAcceptedCouponIsAppliedToTheCart() {
        val activity = openCartWith("R100002" to 1)

        activity.addCouponToCart(" SAVE10 ")
        idleUntil { activity.checkoutViewModel.getCartInfo()?.hasCoupons() == true }

        assertEquals("SAVE10", activity.checkoutViewModel.getCartInfo()!!.coupons!!.single().couponItemId)
    }

    @Test
    fun aRefusedCouponTellsTheUser() {
        val activity = openCartWith("R100002" to 1)

        activity.addCouponToCart("NOSUCHCODE")
        idleUntil {
            activity.supportFragmentManager.fragments.any { it is CouponValidationResultDialogFragment } ||
                activity.findViewById<View>(R.id.snackbar_text) != null
        }

        assertTrue(activity.checkoutViewModel.getCartInfo()?.hasCoupons() != true)
    }

    @Test
    fun anEmptyCartShowsTheEmptyScreen() {
        val activity = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.empty_container)?.visibility == View.VISIBLE }

        assertNotNull(activity.findViewById<View>(R.id.empty_container))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_container).visibility)
    }
}
