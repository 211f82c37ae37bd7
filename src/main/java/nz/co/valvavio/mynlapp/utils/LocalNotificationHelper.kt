/*
 * Builds and posts wishlist price-drop notifications, one per product not yet clicked, and cancels
 * them later. Each product notification gets an id from an in-memory counter, and that id is saved
 * in the local product repository against the product. The clear paths read those ids back and
 * cancel them. When more than one product is notified, the notifications share a group under a
 * summary posted with id 0, and the clear paths cancel that summary under their own conditions.
 * Repository calls run on the io scheduler and deliver results on the ui scheduler, so
 * cancellations happen after the calling method returns. The public entry points are
 * createWishlistItemsPriceDropNotification and clearSpecificNotification.
 */
package nz.co.valvavio.mynlapp.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.synovo.common.rx.AppSchedulerProvider
import com.synovo.common.rx.SchedulerProvider

import java.util.concurrent.atomic.AtomicInteger

import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsWishlistNowForLessBackgroundCheck
import nz.co.valvavio.mynlapp.models.ProductInWishlist
import nz.co.valvavio.mynlapp.receivers.WishlistNowForLessNotificationDismissedReceiver
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity

import timber.log.Timber

object LocalNotificationHelper {

    /**
     * The counter lives only in memory and is seeded from the current time in seconds in each new
     * process, so ids handed out after a restart move past ids stored by an earlier process.
     */
    private val atomicIntId = AtomicInteger((System.currentTimeMillis() / 1000).toInt())

    /**
     * Shared by every repository subscription here: work runs on io and callbacks on ui.
     */
    private val schedulerProvider: SchedulerProvider = AppSchedulerProvider()

    //region Notifications

    /**
     * Returns the next notification id, counted up from the seed within this process.
     * Id 0 is used by the group summary notification.
     */
    private fun getUniqueId(): Int {
        var id = atomicIntId.incrementAndGet()
        // After the counter wraps from Int.MAX_VALUE through the negatives it can reach 0, and
        // that value is skipped. For example, a counter at -1 yields 0, so the next increment
        // returns 1 instead.
        if (id == 0) {
            id = atomicIntId.incrementAndGet()
        }
        return id
    }

    /**
     * Posts one product's notification unless the product already has a stored key id, so a
     * product is never notified twice while its key is stored. Otherwise it takes a fresh id,
     * saves it in the repository without waiting, builds an intent and a back stack, makes sure
     * the channel exists, posts the notification (after an image load when a URL is present) and
     * logs analytics.
     */
    private fun createWishlistItemPriceDropNotification(wishlistItemPriceDropNotificationData: WishlistItemPriceDropNotificationData) {
        if (wishlistItemPriceDropNotificationData.productItem.notificationKeyId != null) {
            return
        }

        val productNotificationId = getUniqueId()

        // Only the grouped path passes a list. The caller checks whether it is empty to decide if
        // the summary is needed.
        wishlistItemPriceDropNotificationData.newNotificationIdsList?.apply {
            add(productNotificationId)
        }

        // Fire-and-forget: the notification is built and posted without waiting for this save, and
        // a failed save is only logged.
        wishlistItemPriceDropNotificationData.localProductRepository
            .saveWishlistNowForLessProductNotificationKeyIdToLocalDB(
                productId = wishlistItemPriceDropNotificationData.productItem.productId,
                notificationKeyId = productNotificationId
            ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({

            }, {
                Timber.e(it, "Save wishlist now for less product clicked flag failed.")
            })

        val notificationManager = NotificationManagerCompat.from(wishlistItemPriceDropNotificationData.context)
        // Tapping the notification opens the product detail screen with MainActivity beneath it,
        // so Back returns to the main screen.
        val resultIntent = TaskStackBuilder
            .create(wishlistItemPriceDropNotificationData.context)
            .addNextIntent(
                Intent(
                    wishlistItemPriceDropNotificationData.context,
                    MainActivity::class.java
                )
            )
            .addNextIntent(
                Intent(
                    wishlistItemPriceDropNotificationData.context,
                    ProductDetailActivity::class.java
                ).apply {
                    // These extras use the same keys as the dismiss intent, so both paths can
                    // identify the product and its notification.
                    putExtra("PRODUCT_ID", wishlistItemPriceDropNotificationData.productItem.productId)
                    putExtra("NOTIFICATION_KEY_ID", productNotificationId)
                }
            )

        // From Android O a notification on a missing channel is not shown, so the channel is
        // created here when no channel with this id exists yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && notificationManager.notificationChannels.none {
                it?.id == wishlistItemPriceDropNotificationData.context.getString(R.string.wishlist_price_drop_notifications_channel_id)
            }
        ) {
            createNotificationChannel(
                context = wishlistItemPriceDropNotificationData.context,
                channelId = wishlistItemPriceDropNotificationData.context.getString(R.string.wishlist_price_drop_notifications_channel_id),
                channelName = wishlistItemPriceDropNotificationData.context.getString(R.string.wishlist_price_drop_notifications_channel_name),
                channelDescription = wishlistItemPriceDropNotificationData.context.getString(R.string.wishlist_price_drop_notifications_channel_name)
            )
        }

        val notificationMessage = wishlistItemPriceDropNotificationData.context.getString(R.string.wishlist_price_drop_notification_message, wishlistItemPriceDropNotificationData.productItem.productName)
        var notificationBuilder = NotificationCompat.Builder(
            wishlistItemPriceDropNotificationData.context,
            wishlistItemPriceDropNotificationData.context.getString(R.string.wishlist_price_drop_notifications_channel_id)
        )
            .setContentIntent(
                resultIntent.getPendingIntent(
                    productNotificationId,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setDeleteIntent(
                createOnNotificationDismissedIntent(
                    context = wishlistItemPriceDropNotificationData.context,
                    notificationKeyId = productNotificationId,
                    productId = wishlistItemPriceDropNotificationData.productItem.productId
                )
            )
            .setSmallIcon(R.drawable.icon_nl_notification)
            .setContentTitle(wishlistItemPriceDropNotificationData.context.getString(R.string.wishlist_price_drop_notification_title))
            .setContentText(notificationMessage)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationMessage))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setGroup("nz.co.valvavio.notification.WISH_LIST_PRICE_DROP_PRODUCTS")
            .apply {
                // The single-product path passes true. The grouped path does not set this field,
                // so each child follows the data class default.
                if (!wishlistItemPriceDropNotificationData.shouldNotifyUser) {
                    setNotificationSilent()
                }
            }

        // Resources.getColor(int, Theme) needs API 23, and older devices keep the default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationBuilder = notificationBuilder.setColor(
                wishlistItemPriceDropNotificationData.context.resources.getColor(
                    R.color.nl_button_bg,
                    wishlistItemPriceDropNotificationData.context.theme,
                )
            )
        }

        // With no image URL the notification is posted at once. Otherwise it is posted from the
        // Glide callback, with a large icon only when the bitmap loaded.
        if (wishlistItemPriceDropNotificationData.productItem.productImageUrl == null) {
            notificationManager.notify(productNotificationId, notificationBuilder.build())
        } else {
            //Display notification with downloaded image
            loadImage(
                context = wishlistItemPriceDropNotificationData.context,
                url = wishlistItemPriceDropNotificationData.productItem.productImageUrl,
                onFinish = { result ->
                    result?.let {
                        notificationBuilder = notificationBuilder.setLargeIcon(it)
                    }
                    notificationManager.notify(productNotificationId, notificationBuilder.build())
                }
            )
        }

        // Runs right after posting is started, so for the image path the event can be logged
        // before the notification appears.
        logWishlistProductPriceDropNotificationDisplayedEvent(wishlistItemPriceDropNotificationData.analyticsHub, wishlistItemPriceDropNotificationData.productItem)
    }

    /**
     * Sends the product id as the label under the wishlist category and the notification-displayed
     * action.
     */
    private fun logWishlistProductPriceDropNotificationDisplayedEvent(analyticsDispatcher: AnalyticsHub, wishlist: ProductInWishlist) {
            analyticsDispatcher.logEvent(
                category = AnalyticsWishlistNowForLessBackgroundCheck.CATEGORY_WISHLIST.label,
                action = AnalyticsWishlistNowForLessBackgroundCheck.ACTION_NOTIFICATION_DISPLAYED.label,
                label = wishlist.productId
            )
    }

    /**
     * Builds the broadcast sent to the dismissed-notification receiver when the user swipes the
     * notification away. Its request code is the notification id, which keeps each product's
     * delete intent separate from the others.
     */
    private fun createOnNotificationDismissedIntent(
        context: Context,
        notificationKeyId: Int,
        productId: String
    ): PendingIntent {
        val dismissedIntent = Intent(
            context,
            WishlistNowForLessNotificationDismissedReceiver::class.java
        ).apply {
            putExtra("PRODUCT_ID", productId)
            putExtra("NOTIFICATION_KEY_ID", notificationKeyId)
        }

        return PendingIntent.getBroadcast(
            context.applicationContext,
            notificationKeyId,
            dismissedIntent,
            PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * Marks the product as clicked and cancels its notification using the key that the repository
     * returns. It then re-checks the group summary. That check runs after an emitted key and after
     * an empty completion, but not after an error.
     */
    fun clearSpecificNotification(
        context: Context,
        productId: String,
        localProductRepository: LocalProductRepository
    ) {
        // The repository emits the stored key for the product, or completes empty when none is
        // stored. Only a key cancels a notification.
        localProductRepository
            .saveWishlistNowForLessProductAlreadyClickedFlagToLocalDB(productId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // it is the stored notification key id, the same value that was used in notify.
                it?.apply {
                    NotificationManagerCompat
                        .from(context)
                        .cancel(it)
                }
                dismissNotificationGroup(
                    context = context,
                    localProductRepository = localProductRepository
                )
            }, {
                Timber.e(it, "Clear Specific notification failed.")
            }, {
                dismissNotificationGroup(
                    context = context,
                    localProductRepository = localProductRepository
                )
            })
    }

    /**
     * Cancels the group summary (id 0) only when the repository query emits true. A false result
     * leaves the group untouched.
     */
    private fun dismissNotificationGroup(
        context: Context,
        localProductRepository: LocalProductRepository
    ) {
        localProductRepository
            .checkIsThereAnyNotificationHasNotBeenClicked()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (it) {
                    NotificationManagerCompat
                        .from(context)
                        .cancel(0)
                }
            }, {
                Timber.e(it, "Check if should dismiss notification group failed.")
            })
    }

    /**
     * Takes the full current list of price-dropped wishlist products. An empty list clears every
     * stored notification and the summary. A non-empty list first cancels notifications for
     * products no longer in the list, then posts new ones for unclicked products.
     */
    fun createWishlistItemsPriceDropNotification(wishlistItemsPriceDropNotificationData: WishlistItemsPriceDropNotificationData) {
        if (wishlistItemsPriceDropNotificationData.productItems.isEmpty()) {
            clearAllNotifications(
                context = wishlistItemsPriceDropNotificationData.context,
                localProductRepository = wishlistItemsPriceDropNotificationData.localProductRepository
            )
            return
        }

        clearStaleNotifications(
            context = wishlistItemsPriceDropNotificationData.context,
            localProductRepository = wishlistItemsPriceDropNotificationData.localProductRepository,
            productIds = wishlistItemsPriceDropNotificationData.productItems.map {
                it.productId
            }
        )

        // Clicked products get no new notification, although their ids are still passed to the
        // stale check above.
        val productsNotClickedYet = wishlistItemsPriceDropNotificationData.productItems
            .filter {
                !it.isNotificationClicked
            }

        if (productsNotClickedYet.isEmpty()) {
            return
        }

        // With two or more unclicked products the notifications are grouped under a summary. For
        // example, 3 products with 1 clicked leave 2, which takes this branch. A single product is
        // posted alone, with no summary.
        if (productsNotClickedYet.size > 1) {
            //create group summary notification
            val notificationManager = NotificationManagerCompat.from(wishlistItemsPriceDropNotificationData.context)
            val summaryNotification = NotificationCompat.Builder(
                wishlistItemsPriceDropNotificationData.context,
                wishlistItemsPriceDropNotificationData.context.getString(R.string.wishlist_price_drop_notifications_channel_id)
            )
                .setSmallIcon(R.drawable.icon_nl_notification)
                .setContentTitle(wishlistItemsPriceDropNotificationData.context.getString(R.string.wishlist_price_drop_notification_title))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setShowWhen(false)
                .setGroup("nz.co.valvavio.notification.WISH_LIST_PRICE_DROP_PRODUCTS")
                .setGroupSummary(true)

            // Collects the ids of notifications actually created in this run. Products skipped for
            // an existing key add nothing.
            val newNotificationIdsList = arrayListOf<Int>()
            productsNotClickedYet.forEach {
                createWishlistItemPriceDropNotification(
                    WishlistItemPriceDropNotificationData(
                        context = wishlistItemsPriceDropNotificationData.context,
                        productItem = it,
                        localProductRepository = wishlistItemsPriceDropNotificationData.localProductRepository,
                        analyticsHub = wishlistItemsPriceDropNotificationData.analyticsHub,
                        newNotificationIdsList = newNotificationIdsList,
                    )
                )
            }

            // The summary is posted only if at least one child was created now. If every product
            // already had a key, no summary is posted.
            if (newNotificationIdsList.isNotEmpty()) {
                notificationManager.notify(0, summaryNotification.build())
            }
        } else {
            createWishlistItemPriceDropNotification(
                WishlistItemPriceDropNotificationData(
                    context = wishlistItemsPriceDropNotificationData.context,
                    productItem = productsNotClickedYet[0],
                    localProductRepository = wishlistItemsPriceDropNotificationData.localProductRepository,
                    analyticsHub = wishlistItemsPriceDropNotificationData.analyticsHub,
                    shouldNotifyUser = true,
                )
            )
        }
    }

    /**
     * Asks the repository for the key ids of products absent from productIds and cancels those
     * notifications. It then tidies the summary.
     */
    private fun clearStaleNotifications(
        context: Context,
        localProductRepository: LocalProductRepository,
        productIds: List<String>
    ) {
        localProductRepository
            .getStaleNotificationKeyIdsToBeDismissed(
                upToDateProductIdList = productIds
            ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                dismissNotifications(
                    context = context,
                    notificationKeyIds = it
                )

                //If only one notification is still active, cancel the group summary notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // getActiveNotifications needs API 23, so this check is skipped below M.
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    val activeNotifications = notificationManager?.activeNotifications
                    // The count includes the summary. For example, a summary left with no children
                    // gives 1 and is cancelled, while a summary with two children gives 3 and is
                    // kept. A single active child also gives 1, and cancel(0) leaves that child in
                    // place.
                    if (activeNotifications?.size == 1) {
                        NotificationManagerCompat
                            .from(context)
                            .cancel(0)
                    }
                }
            }, {
                Timber.e(it, "Clear stale notifications failed.")
            })
    }

    /**
     * Cancels every notification whose key id is stored in the repository, then the summary, which
     * is used when no products remain.
     */
    private fun clearAllNotifications(
        context: Context,
        localProductRepository: LocalProductRepository
    ) {
        localProductRepository
            .getNotificationKeyIdsToBeDismissed()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                dismissNotifications(
                    context = context,
                    notificationKeyIds = it
                )

                //Cancel group summary when all notifications are gone
                NotificationManagerCompat
                    .from(context)
                    .cancel(0)
            }, {
                Timber.e(it, "Clear all notifications failed.")
            })
    }

    /**
     * Null entries stand for products without a stored key and are skipped. Each remaining id is
     * cancelled individually.
     */
    private fun dismissNotifications(
        context: Context,
        notificationKeyIds: List<Int?>
    ) {
        notificationKeyIds.forEach {
            if (it == null) {
                return@forEach
            }
            NotificationManagerCompat
                .from(context)
                .cancel(it)
        }
    }

    /**
     * Loads the URL as a bitmap with Glide and reports the bitmap, or null when the load fails.
     * Glide delivers these callbacks on the main thread. A cleared load calls neither callback, so
     * onFinish is not called then.
     */
    private fun loadImage(
        context: Context,
        url: String?,
        onFinish: (Bitmap?) -> Unit
    ) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    onFinish(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    //Ignore
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onFinish(null)
                }
            })
    }

    /**
     * Registers a channel with the given id, name and importance (default importance unless
     * passed). Registering an id that already exists does not create a second channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        channelDescription: String,
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ) {
        NotificationChannel(
            channelId,
            channelName,
            importance
        ).apply {
            description = channelDescription
            NotificationManagerCompat
                .from(context)
                .createNotificationChannel(this)
        }
    }

    //endregion
}
