package nz.co.valvavio.mynlapp.screens.checkout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import nz.co.valvavio.mynlapp.payment.PaymentMethod
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * Payment on the stand-in answers unpaid unless the test sets it paid: the payment screen then
 * hands checkout its failure result (1007) instead of the placed order (1012).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentUnpaidTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start().setPaymentsPaid(false) }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    @Test
    fun anUnpaidPaymentEndsInTheFailureResult() {
        val intent = Intent().putExtra("EXTRA_PAYMENT_METHOD", PaymentMethod.CreditCard)
        val controller = Robolectric.buildActivity(PaymentsActivity::class.java, intent).setup()
        val end = System.currentTimeMillis() + 15_000
        while (!controller.get().isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(1007, shadowOf(controller.get()).resultCode)
    }
}
