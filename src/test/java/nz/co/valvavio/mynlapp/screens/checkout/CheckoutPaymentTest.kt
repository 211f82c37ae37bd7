package nz.co.valvavio.mynlapp.screens.checkout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.request.AddProductsToCartDto
import com.drateza.middleware.models.request.ProductDto
import com.drateza.middleware.models.response.containers.DeliveryMethod
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.OrderFailedDialog
import nz.co.valvavio.mynlapp.screens.cart.CartActivity
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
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
 * Checkout for jo.tester against the stand-in, opened from the cart as the app opens it: checkout
 * applies the saved address and card, the payment button opens the payment screen, and its hosted
 * page answers. Paid, the order is placed, checkout and the cart hand it on to the success screen
 * with its number, and going home asks for an in-app review; click & collect at a chosen store is
 * paid too; unpaid (the stand-in's default), the payment screen hands checkout its failure result
 * (1007), which shows the order-failed dialog.
 * The WebView under Robolectric renders nothing, so the test plays the browser: it asks the hosted
 * page the WebView was given and hands the address it redirects to to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {
    /**
     * The server lives in the companion because the tests set its paid flag, and it runs once for
     * the whole class, so a flag set in one test carries into the next.
     */
    companion object {
        private lateinit var server: ShopServer
        @BeforeClass @JvmStatic fun startServer() { server = ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    private lateinit var cart: CartActivity

    /**
     * Polls for up to 15 s, idling the main looper each round and sleeping so that replies on
     * other threads can land. A timeout returns quietly, and the assertion after it is what fails.
     * The last idle runs whatever the final reply posted.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The cart ignores an operation while another is loading. */
    private fun settled() = cart.checkoutViewModel.checkoutOperationLiveData.value?.first != NetworkState.LOADING

    /**
     * Logs in, fills the cart, goes from the cart to checkout, does [choose] there (the saved address
     * is the default) and pays; returns checkout, the payment request and the payment screen.
     */
    private fun payFromCheckout(choose: (CheckoutActivity) -> Unit = {}): Triple<CheckoutActivity, Intent, PaymentsActivity> {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        idleUntil { login.appSession.isLoggedIn }

        cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        // Adding while the first cart load is still loading would be ignored (see settled).
        idleUntil { cart.checkoutViewModel.getCartInfo() != null && settled() }
        cart.checkoutViewModel.addItemsToCart(CartOperationContext(CartOperation.ADD_ITEMS_TO_CART,
            addProductsToCartDto = AddProductsToCartDto().apply { products = arrayListOf(ProductDto("R100002", 1, null)) }))
        idleUntil { cart.checkoutViewModel.getCartInfo()?.cartItems?.size == 1 && settled() }
        // Fetching again fills the cart's list, which must have a row before Next is tapped.
        cart.fetchCart()
        idleUntil { (cart.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 0 && settled() }
        cart.findViewById<Button>(R.id.btn_next).performClick()
        // peek leaves the started intent in place; nextStartedActivity then takes it, so checkout
        // gets exactly the extras the cart sent.
        idleUntil { shadowOf(cart).peekNextStartedActivity() != null }

        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, requireNotNull(shadowOf(cart).nextStartedActivity)).setup().get()
        // A valid delivery address shows the saved address has been applied.
        idleUntil { checkout.checkoutViewModel.getCartInfo()?.hasValidDeliveryAddress() == true }
        choose(checkout)

        val paymentButton = checkout.findViewById<Button>(R.id.btn_next)
        // The Payment button is laid out with its word, where a user can tap it.
        assertTrue(paymentButton.width > 0 && paymentButton.height > 0 && paymentButton.text.isNotEmpty())
        paymentButton.performClick()
        idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        // The request is kept because receiveResult matches the reply to this intent.
        val request = shadowOf(checkout).nextStartedActivity
        val payment = Robolectric.buildActivity(PaymentsActivity::class.java, request).setup().get()

        val webView = payment.findViewById<WebView>(R.id.hosted_payment_webview)
        // Waiting also ends if the payment screen finishes without loading a page; then no page is
        // asked.
        idleUntil { shadowOf(webView).lastLoadedUrl != null || payment.isFinishing }
        shadowOf(webView).lastLoadedUrl?.let { page ->
            val redirect = (URL(page).openConnection() as HttpURLConnection).run {
                // The redirect is read, not followed, because its Location is the address the
                // browser would go to next. Without a redirect, Location is null.
                instanceFollowRedirects = false
                getHeaderField("Location")
            }
            // This plays the browser's navigation; the screen reads the payment outcome from this
            // address.
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        }
        idleUntil { payment.isFinishing }
        return Triple(checkout, request, payment)
    }

    @Test
    fun aPaidOrderIsPlacedAndCheckoutHandsOnThePlacedOrder() {
        server.setPaymentsPaid(true)
        val (checkout, request, payment) = payFromCheckout()
        // 1012 is the result the payment screen gives a paid order.
        assertEquals(1012, shadowOf(payment).resultCode)

        // Delivers the reply to checkout's onActivityResult, as the framework would.
        shadowOf(checkout).receiveResult(request, 1012, shadowOf(payment).resultIntent)
        assertTrue(checkout.isFinishing)
        assertEquals(1012, shadowOf(checkout).resultCode)

        // The cart hands the placed order on to the success screen, which shows its number.
        val requestCheckout = CartActivity::class.java.getDeclaredField("REQUEST_CHECKOUT").apply { isAccessible = true }.getInt(null)
        // onActivityResult is protected; calling it through Activity's declaration still runs
        // CartActivity's override.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(cart, requestCheckout, 1012, shadowOf(checkout).resultIntent)
        val success = Robolectric.buildActivity(SuccessfulPurchaseActivity::class.java, shadowOf(cart).nextStartedActivity).setup().get()
        val orderId = shadowOf(payment).resultIntent.getStringExtra("EXTRA_ORDER_ID")!!
        assertTrue(success.findViewById<TextView>(R.id.tv_order_number).text.contains(orderId))

        // Closing it goes home, where the purchase flagged by the payment screen asks for a review.
        success.findViewById<View>(R.id.iv_close).performClick()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(success).nextStartedActivity).create().start().resume()
        val app = RuntimeEnvironment.getApplication()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        // Drains every started service, since the review request may not be the first.
        val services = generateSequence { shadowOf(app).nextStartedService }.map { it.action }.toList()
        assertTrue(services.contains("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE"))
    }

    @Test
    fun clickAndCollectAtAChosenStoreIsPaid() {
        server.setPaymentsPaid(true)
        val (_, _, payment) = payFromCheckout { checkout ->
            checkout.setDeliverMethod(DeliveryMethod.ClickAndCollect)
            // The wait alone does not fail on timeout; the next line asserts it.
            idleUntil { checkout.checkoutViewModel.getCartInfo()?.hasClickAndCollect() == true }
            assertTrue(checkout.checkoutViewModel.getCartInfo()!!.hasClickAndCollect())
            idleUntil { checkout.checkoutViewModel.getCartInfoContainer().storeLocationsContainer?.stores.orEmpty().isNotEmpty() }
            // The first store the server lists is the one chosen.
            checkout.onStoreLocationSelected(checkout.checkoutViewModel.getCartInfoContainer().storeLocationsContainer!!.stores!!.first())
            // The pickup person's mobile, which the click & collect form asks for.
            checkout.saveContactDraft("0215551234")
        }

        // With its store chosen, the pickup order is paid and placed (the stand-in takes no payment
        // for one without its store).
        assertEquals(1012, shadowOf(payment).resultCode)
    }

    @Test
    fun anUnpaidPaymentEndsInTheFailureResultAndCheckoutStaysOpen() {
        server.setPaymentsPaid(false)
        val (checkout, request, payment) = payFromCheckout()
        assertEquals(1007, shadowOf(payment).resultCode)

        shadowOf(checkout).receiveResult(request, 1007, shadowOf(payment).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the dialog is posted 100 ms on
        assertTrue(checkout.supportFragmentManager.findFragmentByTag(OrderFailedDialog::class.java.simpleName) != null)
        // On failure checkout stays open with its cart, so the user can try again.
        assertTrue(!checkout.isFinishing)
        assertTrue(checkout.checkoutViewModel.getCartInfo()!!.cartItems!!.isNotEmpty())
    }
}
