package nz.co.valvavio.mynlapp.screens.checkout

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import com.drateza.middleware.models.request.AddProductsToCartDto
import com.drateza.middleware.models.request.ProductDto
import java.net.HttpURLConnection
import java.net.URL
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * Checkout for jo.tester against the stand-in: checkout applies the saved address and card, the
 * payment button opens the payment screen, and its hosted page answers. Paid, the order is placed
 * and checkout hands on the placed-order result (1012); unpaid (the stand-in's default), the
 * payment screen hands checkout its failure result (1007) and checkout stays open.
 * The WebView under Robolectric renders nothing, so the test plays the browser: it asks the hosted
 * page the WebView was given and hands the address it redirects to to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {
    private lateinit var server: ShopServer

    @Before fun startServer() { server = ShopServer.start() }
    @After fun stopServer() { ShopServer.stop() }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs in, fills the cart, opens checkout and pays; returns checkout, the payment request and the payment screen. */
    private fun payFromCheckout(): Triple<CheckoutActivity, Intent, PaymentsActivity> {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        idleUntil { login.appSession.isLoggedIn }

        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        idleUntil { checkout.checkoutViewModel.getCartInfo() != null }
        checkout.checkoutViewModel.addItemsToCart(CartOperationContext(CartOperation.ADD_ITEMS_TO_CART,
            addProductsToCartDto = AddProductsToCartDto().apply { products = arrayListOf(ProductDto("R100002", 1, null)) }))
        idleUntil { checkout.checkoutViewModel.getCartInfo()?.cartItems?.size == 1 }
        checkout.fetchCart()
        idleUntil { checkout.checkoutViewModel.getCartInfo()?.hasValidDeliveryAddress() == true }

        checkout.findViewById<Button>(R.id.btn_next).performClick()
        idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        val request = shadowOf(checkout).nextStartedActivity
        val payment = Robolectric.buildActivity(PaymentsActivity::class.java, request).setup().get()

        val webView = payment.findViewById<WebView>(R.id.hosted_payment_webview)
        idleUntil { shadowOf(webView).lastLoadedUrl != null || payment.isFinishing }
        shadowOf(webView).lastLoadedUrl?.let { page ->
            val redirect = (URL(page).openConnection() as HttpURLConnection).run {
                instanceFollowRedirects = false
                getHeaderField("Location")
            }
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        }
        idleUntil { payment.isFinishing }
        return Triple(checkout, request, payment)
    }

    @Test
    fun aPaidOrderIsPlacedAndCheckoutHandsOnThePlacedOrder() {
        server.setPaymentsPaid(true)
        val (checkout, request, payment) = payFromCheckout()
        assertEquals(1012, shadowOf(payment).resultCode)

        shadowOf(checkout).receiveResult(request, 1012, shadowOf(payment).resultIntent)
        assertTrue(checkout.isFinishing)
        assertEquals(1012, shadowOf(checkout).resultCode)
    }

    @Test
    fun anUnpaidPaymentEndsInTheFailureResultAndCheckoutStaysOpen() {
        val (checkout, request, payment) = payFromCheckout()
        assertEquals(1007, shadowOf(payment).resultCode)

        shadowOf(checkout).receiveResult(request, 1007, shadowOf(payment).resultIntent)
        assertTrue(!checkout.isFinishing)
        assertTrue(checkout.checkoutViewModel.getCartInfo()!!.cartItems!!.isNotEmpty())
    }
}
