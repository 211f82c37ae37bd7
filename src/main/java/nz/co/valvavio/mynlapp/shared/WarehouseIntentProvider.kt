/*
 * Builds the PendingIntent that opens the app when a push message is tapped.
 * providePendingIntentFor reads string custom keys from the message and picks one destination in a
 * fixed order: page id, then category id, then product id, then the app-link value, else the main
 * screen. It then records a received event with analytics, copies the message id, title and alert
 * into extras, and wraps the destination in the splash screen's redirect intent inside a task
 * stack. The analytics event fires when the intent is built, not when the user taps it.
 */
package nz.co.valvavio.mynlapp.shared

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.drateza.analytics.Analytics
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.boot.SplashScreenActivity
import nz.co.valvavio.mynlapp.screens.cart.CartActivity
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import nz.co.valvavio.mynlapp.screens.scan.ScannerActivity
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity
import timber.log.Timber

class WarehouseIntentProvider(
    private val context: Context,
    private val analytics: Analytics
) : IntentProvider {
    companion object

    @Suppress("ComplexMethod")
    override fun providePendingIntentFor(
        notificationMessage: NotificationMessage
    ): PendingIntent? {
        // Assigned exactly once in every branch of the chain below.
        val intent: Intent

        val customKeys = notificationMessage.customKeys()
        Timber.d("Notification custom keys: $customKeys")

        // A missing key yields null. A key whose value is not a String throws ClassCastException
        // at its cast.
        val pageTitle = customKeys[NotificationCustomKey.PAGETITLE.value] as String?
        val pageId = customKeys[NotificationCustomKey.PAGEID.value] as String?
        val categoryId = customKeys[NotificationCustomKey.CATEGORYID.value] as String?
        val productId = customKeys[NotificationCustomKey.PRODUCTID.value] as String?
        val appLink = customKeys[NotificationCustomKey.APPLINK.value] as String?

        if (pageId != null) {
            // This order sets precedence: a message carrying both a pageId and a productId opens
            // the content page. pageTitle is also used as the title in the category branch.
            intent = MasterContentActivity.startingIntent(pageId, context, pageTitle)
        } else if (categoryId != null) {
            intent = ProductListActivity.startingIntentWith(
                categoryId,
                context,
                pageTitle,
                true
            )
        } else if (productId != null) {
            // The product branch receives no page title.
            intent = ProductDetailActivity.startingIntentWith(context, productId)
        } else if (appLink == AppLinkKey.STORE_FINDER.value) {
            // appLink is compared by equality, so a null or unrecognised value matches none of
            // these and falls through to the plain main activity.
            intent = Intent(context, StoresMapActivity::class.java)
        } else if (appLink == AppLinkKey.ACCOUNT.value) {
            intent = Intent(context, MainActivity::class.java)
            // The account, register, wishlist and home branches open the same MainActivity and
            // differ only by this action string.
            intent.action = "nz.co.thewarehouse.wow.MainActivity.ACTION_ACCOUNT"
        } else if (appLink == AppLinkKey.REGISTER.value) {
            intent = Intent(context, MainActivity::class.java)
            intent.action = "nz.co.thewarehouse.wow.MainActivity.ACTION_REGISTER"
        } else if (appLink == AppLinkKey.CART.value) {
            intent = Intent(context, CartActivity::class.java)
        } else if (appLink == AppLinkKey.WISHLIST.value) {
            intent = Intent(context, MainActivity::class.java)
            intent.action = "nz.co.thewarehouse.wow.MainActivity.ACTION_WISHLIST"
        } else if (appLink == AppLinkKey.HOME.value) {
            intent = Intent(context, MainActivity::class.java)
            intent.action = "nz.co.thewarehouse.wow.MainActivity.ACTION_HOME"
        } else if (appLink == AppLinkKey.SCANNER.value) {
            // The scanner opens with the fixed argument "mainScanner".
            intent = ScannerActivity.startingIntentWith(context, "mainScanner")
        } else {
            // A message with none of the known keys opens the main activity with no action set.
            intent = Intent(context, MainActivity::class.java)
        }

        // Fire Adobe analytics notification received event
        trackPushNotificationReceivedEventAdobe(
            notificationMessage.id(),
            notificationMessage.title() + " - " + notificationMessage.alert()
        )

        // Pass message data along in the intent
        intent.putExtra("push_id", notificationMessage.id())
        // Title and alert may be null, in which case the extra is stored as null.
        intent.putExtra("push_title", notificationMessage.title())
        intent.putExtra("push_message", notificationMessage.alert())

        // addNextIntentWithParentStack adds the declared parent activities of the splash wrapper's
        // target ahead of it. Back navigation from the launched screen therefore follows that
        // parent chain.
        val builder = TaskStackBuilder.create(context)
        builder.addNextIntentWithParentStack(
            SplashScreenActivity.withRedirectIntent(
                context,
                intent
            )
        )

        // Each message gets its own request code (from its id), so FLAG_UPDATE_CURRENT replaces
        // only that message's extras, not an earlier notification's. FLAG_IMMUTABLE is required
        // on Android 12 and above.
        return builder.getPendingIntent(
            notificationMessage.id().hashCode(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Sends a nested map with a count of 1 per receipt. campaignName arrives as "title - alert",
     * and string concatenation renders a null part as the text null.
     */
    private fun trackPushNotificationReceivedEventAdobe(campaignId: String?, campaignName: String?) {
        analytics.adobeTracker().trackEvent(
            eventName = "commerce.pushNotificationReceived",
            data = mapOf(
                "_thewarehouse" to mapOf(
                    "pushNotificationReceived" to mapOf(
                        "value" to 1,
                        "campaignId" to campaignId,
                        "campaignName" to campaignName
                    )
                )
            ),
            optionalData = null
        )
    }
}
