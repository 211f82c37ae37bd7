/*
 * Broadcast receiver, injected by Hilt, that takes a product id from the intent and stores a
 * "wishlist now for less already clicked" flag for that product in the local database.
 */
package nz.co.valvavio.mynlapp.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.synovo.common.rx.SchedulerProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository
import timber.log.Timber

@AndroidEntryPoint(BroadcastReceiver::class)
class WishlistNowForLessNotificationDismissedReceiver :
    Hilt_WishlistNowForLessNotificationDismissedReceiver() {

    @Inject
    lateinit var localProductRepository: LocalProductRepository

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    override fun onReceive(context: Context?, intent: Intent?) {
        // The generated Hilt base class injects the fields in its onReceive, so this call must
        // come before either lateinit field is used.
        super.onReceive(context, intent)

        if (intent == null) {
            return
        }

        val productId: String? = intent.getStringExtra("PRODUCT_ID")

        // A missing, empty or whitespace-only id ends here without touching the database.
        if (productId.isNullOrBlank()) {
            return
        }

        // The write runs on the io scheduler. Success needs no further work, and a failure is only
        // logged, so the broadcast never sees an error.
        localProductRepository.saveWishlistNowForLessProductAlreadyClickedFlagToLocalDB(productId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({

            }) { throwable ->
                Timber.e(
                    throwable,
                    "Save wishlist now for less product clicked flag failed."
                )
            }
    }
}
