package nz.co.valvavio.mynlapp.receivers

import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import nz.co.valvavio.mynlapp.models.ProductInWishlist
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Dismissing a price-drop notification runs the receiver, which marks the product's alert as
 * seen in the local wishlist so that it is not notified again.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistNowForLessNotificationDismissedReceiverTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun dismissedProductIsMarkedAsClicked() {
        val receiver = WishlistNowForLessNotificationDismissedReceiver()
        // Without an intent the receiver is only injected.
        receiver.onReceive(context, null)
        val repository = receiver.localProductRepository
        // The second product's notification key was never stored.
        repository.saveToLocalWishlist(arrayOf(ProductInWishlist(productId = "R100001", notificationKeyId = 7),
            ProductInWishlist(productId = "R100002", notificationKeyId = null))).subscribeOn(receiver.schedulerProvider.io()).blockingAwait()

        receiver.onReceive(context, Intent().putExtra("PRODUCT_ID", "R100001"))
        receiver.onReceive(context, Intent().putExtra("PRODUCT_ID", "R100002"))

        var clicked = false
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            clicked = repository.getLocalWishlist().subscribeOn(receiver.schedulerProvider.io()).blockingGet().all { it.isNotificationClicked == true }
            if (clicked) return@repeat
            Thread.sleep(25)
        }
        assertTrue(clicked)
    }
}
