/*
 * Drives CartActivity under Robolectric against a ShopServer started once for the class.
 * openCartWith opens the screen, waits for the first cart, adds lines through checkoutViewModel,
 * fetches the cart again and waits until the list has rows. idleUntil pumps the main looper while
 * network answers come in on other threads. settled keeps a new cart operation from being sent
 * while another is loading. Assertions check both the view model's cart and the laid-out rows,
 * using HomePageTest's layOut and viewsWithId helpers.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.content.DialogInterface
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.request.AddProductsToCartDto
import com.drateza.middleware.models.request.ProductDto
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.views.BadgeDrawable
import nz.co.valvavio.mynlapp.screens.cart.adapters.CartAdapter
import nz.co.valvavio.mynlapp.screens.checkout.CartOperation
import nz.co.valvavio.mynlapp.screens.checkout.CartOperationContext
import nz.co.valvavio.mynlapp.screens.home.HomePageTest.Companion.layOut
import nz.co.valvavio.mynlapp.screens.home.HomePageTest.Companion.viewsWithId
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ShopServer

/**
 * The cart as a guest opens it, against the stand-in backend: the lines added show with their
 * quantities and the total, a quantity changes, a line is removed and a coupon applies; a refused
 * coupon (a snackbar) and an empty cart (the empty screen) take the screen's error paths. The main
 * screen's toolbar shows the cart's item count and opens the cart.
 */
@RunWith(RobolectricTestRunner::class)
class CartActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    private fun idleUntil(condition: () -> Boolean) {
        // The limit is 30 seconds. If the condition never holds the loop just ends, and the test's
        // own assertion reports the failure.
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs any work that the final answer posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openCartWith(vararg lines: Pair<String, Int>): CartActivity {
        // setup() takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        // Waits for the first cart load to finish, because the view model drops an add sent while
        // it is loading.
        idleUntil { activity.checkoutViewModel.getCartInfo() != null && settled(activity) }
        activity.checkoutViewModel.addItemsToCart(CartOperationContext(CartOperation.ADD_ITEMS_TO_CART,
            addProductsToCartDto = AddProductsToCartDto().apply {
                // Each pair becomes a ProductDto of id and quantity; for example "R100001" to 2
                // adds two of R100001.
                products = ArrayList(lines.map { ProductDto(it.first, it.second, null) })
            }))
        // The line count equals lines.size only when the product ids are all different.
        idleUntil { activity.checkoutViewModel.getCartInfo()?.cartItems?.size == lines.size && settled(activity) }
        // Fetching again makes the adapter show the lines just added.
        activity.fetchCart()
        idleUntil { (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 0 && settled(activity) }
        return activity
    }

    /** The view model ignores a cart operation while another is loading, as a second tap would be. */
    private fun settled(activity: CartActivity) =
        activity.checkoutViewModel.checkoutOperationLiveData.value?.first != NetworkState.LOADING

    /**
     * An empty list, not null, while no cart is loaded.
     */
    private fun lines(activity: CartActivity) = activity.checkoutViewModel.getCartInfo()?.cartItems.orEmpty()

    @Test
    fun aGuestsCartShowsItsLinesAndTakesQuantityAndCouponChanges() {
        val activity = openCartWith("R100001" to 2, "R100002" to 2)
        assertEquals(listOf(2, 2), lines(activity).map { it.quantity })
        assertTrue(activity.findViewById<TextView>(R.id.tv_total).text.isNotEmpty())
        // The plain line of two shows no struck price; the marked-down line shows its original struck.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Measures and lays out the list so that its rows exist as views.
        layOut(list)
        // A row is matched by the CartItem stored as the price container's tag, not by adapter
        // position.
        val struckPrice = { productId: String ->
            viewsWithId(list, R.id.price_details_container).first { (it.tag as CartItem).productId == productId }
                .findViewById<View>(R.id.actual_price)
        }
        // The plain line's struck price is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, struckPrice("R100002").visibility)
        assertEquals(View.VISIBLE, struckPrice("R100001").visibility)

        // Changes R100002 from 2 to 3.
        activity.onQuantityChanged(lines(activity).first { it.productId == "R100002" }, 3)
        idleUntil { lines(activity).first { it.productId == "R100002" }.quantity == 3 }
        assertEquals(3, lines(activity).first { it.productId == "R100002" }.quantity)

        // The spaces around the code are trimmed, so the cart stores "SAVE10".
        activity.addCouponToCart(" SAVE10 ")
        idleUntil { activity.checkoutViewModel.getCartInfo()?.hasCoupons() == true }
        assertEquals("SAVE10", activity.checkoutViewModel.getCartInfo()!!.coupons!!.single().couponCode)
    }

    @Test
    fun aLinesRemoveControlIsLaidOutAndRemovesTheLine() {
        val activity = openCartWith("R100001" to 2, "R100002" to 1)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        layOut(list)
        // Found by tag, like the price rows. The size check shows the control is laid out and not
        // merely present.
        val remove = viewsWithId(list, R.id.remove).first { (it.tag as CartItem).productId == "R100001" }
        assertTrue(remove.isShown && remove.width > 0 && remove.height > 0)

        remove.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { lines(activity).size == 1 }
        assertEquals(listOf("R100002"), lines(activity).map { it.productId })
    }

    @Test
    fun aShakenRowCanBeRecycledAfterTheShake() {
        val activity = openCartWith("R100002" to 1)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        layOut(list)
        val adapter = list.adapter as CartAdapter
        // The holder is taken before the shake so that the same one is checked afterwards.
        val row = list.findViewHolderForAdapterPosition(adapter.getDeliveryMethodPosition())!!

        adapter.shakeDeliveryMethod()
        shadowOf(Looper.getMainLooper()).idle()
        layOut(list)

        // isRecyclable is false while a holder is held back from recycling. Once the shake has run
        // and the list is laid out again, it must be released.
        assertTrue(row.isRecyclable)
    }

    @Test
    fun aRefusedCouponLeavesTheCartWithoutCoupons() {
        val activity = openCartWith("R100002" to 1)

        activity.addCouponToCart("NOSUCHCODE")
        // The refusal comes back as a failed operation, which the screen shows in a snackbar.
        val snackbarText = com.google.android.material.R.id.snackbar_text
        // The snackbar's text view uses the Material library's id, and it exists only while a
        // snackbar is shown.
        idleUntil { activity.findViewById<TextView>(snackbarText) != null }

        assertTrue(activity.findViewById<TextView>(snackbarText).text.isNotEmpty())
        // getCartInfo is not null here, because the cart was opened with one line.
        assertFalse(activity.checkoutViewModel.getCartInfo()!!.hasCoupons())
    }

    @Test
    fun anEmptyCartShowsTheEmptyScreen() {
        // No lines are added, so the first load gives the cart that the screen shows as empty.
        val activity = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.empty_container)?.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_container).visibility)
    }

    @Test
    fun anOrderDiscountShowsItsSavingWithOneDollarSign() {
        val activity = openCartWith("R100001" to 1)
        activity.addCouponToCart("SAVE10")
        idleUntil { activity.findViewById<View>(R.id.tv_save_total).visibility == View.VISIBLE }

        // In a Kotlin string, $ followed by a digit is literal, so the expected text holds exactly
        // one dollar sign.
        assertEquals("Save $3.90", activity.findViewById<TextView>(R.id.tv_save_total).text.toString())
    }

    @Test
    fun theMainToolbarsCartItemShowsTheCountAndOpensTheCart() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The product screen is started on top of MainActivity. Adding to the cart there leads to
        // the CartLoadedEvent that MainActivity's base-class subscription turns into a menu
        // redraw.
        val product = Robolectric.buildActivity(ProductDetailActivity::class.java,
            ProductDetailActivity.startingIntentWith(main, "R100002")).setup().get()
        idleUntil { product.findViewById<TextView>(R.id.tv_product_name).text.isNotEmpty() }
        product.findViewById<View>(R.id.btn_pdp_add_product_to_cart).performClick()

        // The menu is inflated again each time the cart changes.
        val cartItem = { main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_cart) }
        // The badge is found by its layer id, and as? gives null until that layer holds a
        // BadgeDrawable.
        val badge = { (cartItem().icon as LayerDrawable).findDrawableByLayerId(R.id.ic_badge) as? BadgeDrawable }
        // One product of quantity 1 gives a badge of "1".
        idleUntil { badge()?.count == "1" }
        assertEquals("1", badge()?.count)

        // Clicking the item's action view dispatches onOptionsItemSelected, which starts
        // CartActivity.
        main.findViewById<View>(R.id.action_cart).performClick()
        // nextStartedActivity takes the next intent off Robolectric's record of activities started
        // from main.
        assertEquals(CartActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
