/*
 * Shows the notification preferences screen. initUI builds the list of switches, with deals always
 * present and wishlist price-drop only for a logged-in session, and hands it to PreferenceAdapter.
 * Each toggle returns through preferenceChanged, which routes to the deals or wishlist handler,
 * updates analytics user properties and logs a subscribe or unsubscribe event. onStart and the
 * permission paths call refreshNotificationOptions, which recomputes both flags, redraws the list
 * and re-syncs the deals subscription. The adapter, the view holders and this activity all share
 * state through the mutable enabled field on the WHPreference constants.
 */
package nz.co.valvavio.mynlapp.screens.account

import android.content.SharedPreferences
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synovo.common.extensions.lower

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsWishlistNowForLessBackgroundCheck
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.IPermissionCallback
import nz.co.valvavio.mynlapp.workers.wishlistNowForLessNotificationEnabled

@AndroidEntryPoint
class PreferencesActivity : Hilt_PreferencesActivity(), IPreferenceActions {

    /**
     * Built with this activity as the callback target, so toggles from any row arrive in
     * preferenceChanged.
     */
    private val adapter = PreferenceAdapter(this)

    override val analyticsName = "Notification Setting"
    private val analyticsScreenName = "notification preferences"
    private val pageType = "account"

    @Inject
    lateinit var sharedPreference: SharedPreferences

    override val rootContainerId: Int get() {
        return R.id.recycler_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preference)
        wireControl()
        setupActionBar()
        initUI()
    }

    fun wireControl() {
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@PreferencesActivity.adapter
            layoutManager = LinearLayoutManager(this@PreferencesActivity)
        }
        // The screen has no pull-to-refresh; the null-safe call covers a layout without one.
        swipeRefreshLayout?.isEnabled = false
    }

    private fun initUI() {
        val list = mutableListOf<WHPreference>()

        // Deal notification option
        WHPreference.DEAL_NOTIFICATION.enabled = pushNotificationEnabled()
        // The deals switch is always listed, seeded from the current push-notification state.
        list.add(WHPreference.DEAL_NOTIFICATION)

        // Wishlist notification option
        if (appSession.isLoggedIn) {
            // This is reached only for a logged-in session, so guests see just the deals row.
            val preference = WHPreference.WISHLIST_NOW_FOR_LESS_NOTIFICATION
            preference.enabled = wishlistNowForLessNotificationEnabled(
                permissionHandler = permissionHandler,
                sharedPreferences = sharedPreferences
            )
            list.add(preference)
        }

        // The items are enum constants, so the flags set here are the same objects that
        // refreshNotificationOptions and the switches later change.
        adapter.setItems(list)
        showScreenContent()
    }

    override fun onStart() {
        super.onStart()

        // Screen tracking runs on every onStart, so each return to the screen logs it again.
        analytics.firebaseTracker().trackFirebaseScreen(analyticsScreenName.lower(), this, Bundle().apply {
            putString("pageType", pageType)
        })
        // Recomputes the flags on each start, so changes made while the screen was in the
        // background show on return.
        refreshNotificationOptions()
    }

    private fun refreshNotificationOptions() {
        // Read once and used for both the deals flag and the analytics property, so the two agree.
        val pushNotificationEnabled = pushNotificationEnabled()
        adapter.refreshNotificationOptions(
            dealNotificationEnabled = pushNotificationEnabled,
            wishlistNotificationEnabled = wishlistNowForLessNotificationEnabled(
                permissionHandler = permissionHandler,
                sharedPreferences = sharedPreference
            )
        )
        // The adapter's refresh only changes flags, so a full rebind is needed to update the
        // switches.
        adapter.notifyDataSetChanged()
        // Runs on every refresh, including each onStart and each permission grant.
        subscribeToDealsPushNotification()
        setFirebaseDealNotificationSubscribedProperty(pushNotificationEnabled)
    }

    private fun setFirebaseDealNotificationSubscribedProperty(value: Boolean){
        // Maps the flag to a user-property value, for example true gives Opted In; nothing is set
        // while analyticsHub is null.
        if (value) analyticsHub?.firebaseSetUserProperty("deals_push_subscriber", "Opted In")
        else analyticsHub?.firebaseSetUserProperty("deals_push_subscriber", "Opted Out")
    }

    /**
     * A view holder calls this after flipping enabled, so whPreference.enabled holds the newly
     * requested state.
     */
    override fun preferenceChanged(whPreference: WHPreference) {
        when (whPreference) {
            WHPreference.DEAL_NOTIFICATION -> {
                enableDealsNotification(whPreference.enabled)
                setFirebaseDealNotificationSubscribedProperty(whPreference.enabled)
            }
            WHPreference.WISHLIST_NOW_FOR_LESS_NOTIFICATION -> enableWishlistNowForLessNotification(
                whPreference.enabled
            )
        }
        // Both branches log, for example switching wishlist off logs Unsubscribe Topic labelled
        // with the wishlist title.
        val label = getString(whPreference.title)
        val action = if (whPreference.enabled) "Subscribe Topic" else "Unsubscribe Topic"
        analyticsHub?.logEvent(analyticsName, action, label)
    }


    override fun finish() {
        super.finish()
        // The screen below gets no enter animation, and this screen leaves with the exit-to-bottom
        // animation.
        overridePendingTransition(0, R.anim.activity_exit_to_bottom)
    }

    private fun enableDealsNotification(enable: Boolean) {
        if (enable) {
            // onGuarantee subscribes explicitly and then refreshes again, so the switch reflects
            // the state after the request.
            requestDealsNotificationsPermission(object : IPermissionCallback {
                override fun onGuarantee() {
                    subscribeToDealsPushNotification(true)
                    refreshNotificationOptions()
                }
            })
            // Resets the flags from current state right away, before the permission outcome;
            // onGuarantee refreshes again later.
            refreshNotificationOptions()
        } else {
            // Turning off needs no permission request, so it unsubscribes directly.
            subscribeToDealsPushNotification(false)
        }
    }

    private fun enableWishlistNowForLessNotification(enable: Boolean) {
        // Analytics and the user properties record the requested value before any permission
        // request, so they are written even if onGuarantee never runs.
        analyticsHub?.logEvent(
            category = AnalyticsWishlistNowForLessBackgroundCheck.CATEGORY_WISHLIST.label,
            action = (if (enable) AnalyticsWishlistNowForLessBackgroundCheck.ACTION_ALERT_SUBSCRIPTIONS else AnalyticsWishlistNowForLessBackgroundCheck.ACTION_ALERT_UNSUBSCRIBED).label,
            label = AnalyticsWishlistNowForLessBackgroundCheck.LABEL_FROM_NOTIFICATION_PREFERENCES.label,
            userStatus = if (enable) AnalyticsWishlistNowForLessBackgroundCheck.LABEL_YES.label else AnalyticsWishlistNowForLessBackgroundCheck.LABEL_NO.label
        )
        analyticsHub?.firebaseSetUserProperty("wishlist_subscriber", if(enable) "Yes" else "No")
        salesForceMarketingCloudManager.setAttribute("Wishlist Subscriber", if(enable) "Yes" else "No")
        // Enabling reaches wishlistViewModel only inside onGuarantee, while disabling hands over
        // at once.
        if (enable) {
            requestWishlistNotificationsPermission(object : IPermissionCallback {
                override fun onGuarantee() {
                    wishlistViewModel.wishlistNotificationSwitchToggled(true)
                }
            })
            // Recomputes the wishlist flag from permissionHandler and the injected preferences
            // straight away.
            refreshNotificationOptions()
        } else {
            wishlistViewModel.wishlistNotificationSwitchToggled(false)
        }
    }
}
