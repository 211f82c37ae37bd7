/*
 * Serves as the Hilt-injected Application: once injection finishes inside super.onCreate, onCreate
 * sets up logging, time-zone data, a process-wide cookie handler, the review, image, marketing and
 * analytics managers and the shared libraries, in a fixed order. It also provides the WorkManager
 * configuration, so workers are built by the injected HiltWorkerFactory. An Rx event bus
 * subscription waits for version info and opens UpdateActivity as a fresh task when config demands
 * a forced update. Other code reaches it through the static instance to change push topics, log
 * events or run initialiseAppLevelComponents.
 */
package nz.co.valvavio.mynlapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.view.WindowManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.drateza.analytics.Analytics
import com.drateza.coreui.TwgCoreUiLib
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents
import com.drateza.livechat.LiveChatEventListener
import com.drateza.livechat.TwgLiveChatLib
import com.drateza.middleware.TwgMiddlewareLib
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import com.drateza.middleware.session.AppSession
import com.synovo.common.TwgCommonLib
import dagger.hilt.android.HiltAndroidApp
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import javax.inject.Inject
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.infrastructure.managers.AdobeExperiencePlatformManager
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager
import nz.co.valvavio.mynlapp.infrastructure.managers.FrescoManager
import nz.co.valvavio.mynlapp.infrastructure.managers.LogManager
import nz.co.valvavio.mynlapp.infrastructure.managers.ReviewManager
import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager
import nz.co.valvavio.mynlapp.managers.LoginManager
import nz.co.valvavio.mynlapp.permissions.PermissionHandler
import nz.co.valvavio.mynlapp.permissions.PermissionHandlerDelegate
import nz.co.valvavio.mynlapp.screens.UpdateActivity
import timber.log.Timber

@HiltAndroidApp
open class NLApp : Hilt_NLApp(), Configuration.Provider {

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var adobeExperiencePlatformManager: AdobeExperiencePlatformManager
    @Inject lateinit var configManager: ConfigManager
    @Inject lateinit var warehouseService: WarehouseService
    @Inject lateinit var warehouseTokenizeService: WarehouseTokenizeService
    @Inject lateinit var mAnalytics: AnalyticsHub
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var salesForceMarketingCloudManager: SalesForceMarketingCloudManager
    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var coreUiLib: TwgCoreUiLib
    @Inject lateinit var appSession: AppSession
    /**
     * Read through PermissionHandlerDelegate on each access; the type is nullable, so callers must
     * handle a missing handler.
     */
    val permissionHandler: PermissionHandler? by PermissionHandlerDelegate()
    @Inject
    lateinit var mWeldeVexManager: WeldeVexManager

    /**
     * Each read calls getSharedPreferences again for this named private file; the first-launch
     * flag below uses the injected sharedPreferences instead.
     */
    val pref: SharedPreferences
        get() = getSharedPreferences("nz.co.thewarehouse.wow", Context.MODE_PRIVATE)

    val screenDimensions: Point
        get() {
            val screenDimensions = Point()
            val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            // If no default display is returned, the point is left at its initial (0, 0).
            display?.getSize(screenDimensions)

            return screenDimensions
        }

    override fun onCreate() {
        // Set before super.onCreate(), which runs Hilt injection: managers built during injection
        // (LoginManagerImpl's tracking) already reach NLApp.instance; it throws if read before
        // onCreate.
        instance = this
        super.onCreate()
        LogManager.init()
        AndroidThreeTen.init(this)
        // A null store makes CookieManager use its default in-memory store; setDefault installs it
        // as the handler for every java.net connection in the process.
        val cookieManager = CookieManager(null, CookiePolicy.ACCEPT_ALL)
        CookieHandler.setDefault(cookieManager)
        // The returned subscription is not kept or disposed, so it lasts as long as the process.
        hookEventBusForUpdate()
        ReviewManager.getInstance(warehouseService, warehouseTokenizeService).init()
        FrescoManager.init(this)
        salesForceMarketingCloudManager.init(this)
        mWeldeVexManager.init(this)
        // The trailing flags are passed straight to the tracker's init.
        analytics.appsFlyerTracker().init(this, "YOUR_APPSFLYER_DEV_KEY", false, true)
        TwgCommonLib.init(this)
        TwgMiddlewareLib.init(this)
        initialiseLiveChatModule()
        // Runs after mWeldeVexManager.init above, because it may log through that manager.
        logDYNewUserFirstLaunchEvent()
    }

    /**
     * Not called from onCreate; the experience platform manager stays uninitialised until some
     * caller invokes this.
     */
    fun initialiseAppLevelComponents() {
        adobeExperiencePlatformManager.init(this)
    }

    private fun logDYNewUserFirstLaunchEvent() {
        // On first launch the flag reads false, so it is set to true and the new-user event is
        // logged; every later launch reads true and skips both. apply writes asynchronously.
        if (!sharedPreferences.getBoolean("PREF_HAS_TRIGGERED_NEW_USER_FIRST_LAUNCH_EVENT", false)) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("PREF_HAS_TRIGGERED_NEW_USER_FIRST_LAUNCH_EVENT", true)
            editor.apply()

            mWeldeVexManager.logNewAppUserEvent()
        }
    }

    /**
     * The legacy v6.7 topic is unsubscribed on every call, whatever the flag. With true, both NL
     * topics are subscribed and the marketing attribute is set to "Yes"; with false, both are
     * unsubscribed and the attribute is cleared.
     */
    fun subscribeToPushNotification(subscribe: Boolean) {
        Timber.d("subscribeToPushNotification $subscribe")
        val v67Topic = getString(R.string.firebase_default_topic_v6_7)
        FirebaseMessaging.getInstance().unsubscribeFromTopic(v67Topic)

        val nlTopic = getString(R.string.firebase_default_topic_nl)
        val nlMutualTopic = getString(R.string.firebase_topic_nl_mutual)
        if (subscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(nlTopic)
            FirebaseMessaging.getInstance().subscribeToTopic(nlMutualTopic)
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(nlTopic)
            FirebaseMessaging.getInstance().unsubscribeFromTopic(nlMutualTopic)
        }
        val marketingAttribute = getString(R.string.salesForce_marketing_push_attribute)
        if (subscribe) {
            this.salesForceMarketingCloudManager.setAttribute(marketingAttribute, "Yes")
        } else {
            this.salesForceMarketingCloudManager.clearAttribute(marketingAttribute)
        }
    }

    private fun hookEventBusForUpdate() {
        // Receives every bus event and acts only on VersionInfoLoaded.
        RxEventBus.getInstance().eventBus.subscribe { source ->
            if (source is RxEvents.VersionInfoLoaded) {
                checkShowUpdateActivity()
            }
        }
    }

    private fun checkShowUpdateActivity() {
        // Config must demand a forced update and have in-app updates off: force=true with
        // inApp=true does nothing here.
        if (configManager.isForceUpdate() && !configManager.isInAppUpdatesEnabled()) {
            val updateIntent =
                Intent(this@NLApp, UpdateActivity::class.java).apply {
                    // NEW_TASK is required when starting an activity from an Application context;
                    // CLEAR_TASK drops the existing task, so back cannot return to the old
                    // screens.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            startActivity(updateIntent)
        }
    }

    fun logEvent(category: String, action: String, label: String, value: Long) {
        mAnalytics.logEvent(category, action, label, value)
    }

    private fun initialiseLiveChatModule() {
        // Maps each chat outcome to one event under "Live Chat"/"Start Chat"; an unavailable
        // reason of "offline" is sent as the label "Unavailable - offline".
        TwgLiveChatLib.init(this, object : LiveChatEventListener {
            override fun onLiveChatConnect() {
                analytics.googleTracker().trackGAEvent(
                    "Live Chat",
                    "Start Chat",
                    "Success"
                )
            }

            override fun onLiveChatUnavailable(reason: String) {
                analytics.googleTracker().trackGAEvent(
                    "Live Chat",
                    "Start Chat",
                    "Unavailable - $reason"
                )
            }

            override fun onLiveChatInQueue() {
                analytics.googleTracker().trackGAEvent(
                    "Live Chat",
                    "Start Chat",
                    "In Queue"
                )
            }
        })
    }

    companion object {
        /**
         * Assigned at the very start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: NLApp
    }

    /**
     * Gives WorkManager the Hilt worker factory, so workers it creates from this configuration
     * receive their injected dependencies.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().setWorkerFactory(workerFactory).build()
    }
}
