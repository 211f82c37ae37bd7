/*
 * Sets up the Salesforce Marketing Cloud SDK for push notifications and passes push tokens and
 * profile attributes to it. init wraps initSDK in a catch, so a setup exception is only logged.
 * initSDK sets log levels and creates the deals notification channel. It then builds a customizer
 * that colours each push, routes it to that channel and attaches a deep-link intent, and
 * configures the push module from string resources. syncPushToken asks Firebase for the current
 * token and hands it to setPushToken. Token and attribute calls do their work in requestSdk
 * callbacks that receive the SDK instance.
 */
package nz.co.valvavio.mynlapp.infrastructure.managers

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.IntentProvider
import timber.log.Timber

class SalesForceMarketingCloudManager(
    private val app: Application,
    private val intentProvider: IntentProvider
) {

    companion object

    private fun initSDK(application: Application) {
        // Set default logging levels
        SFMCSdk.setLogging(
            LogLevel.ERROR,
            LogListener.AndroidLogger()
        )
        // The push SDK's own logger is also limited to errors.
        MarketingCloudSdk.setLogLevel(android.util.Log.ERROR)

        val notificationChannelId =
            application.getString(R.string.deals_notifications_channel_id)
        val androidDealsNotificationChannelName =
            application.getString(R.string.deals_notifications_channel_name)
        // The channel is created before any push is built because the customizer below puts this
        // channel id on every notification.
        createNotificationChannel(
            application,
            notificationChannelId,
            androidDealsNotificationChannelName
        )
        // The colour is resolved once here and captured by the lambda, so each notification reuses
        // it.
        val themeColor = ContextCompat.getColor(application, R.color.nl_button_bg)
        val notificationCustomizationOptions =
            NotificationCustomizationOptions.create { context, notificationMessage ->
                val builder = NotificationManager.getDefaultNotificationBuilder(
                    context,
                    notificationMessage,
                    NotificationManager.createDefaultNotificationChannel(context),
                    R.drawable.icon_nl_notification
                )
                builder.setColor(themeColor)
                // This replaces the default channel given to the builder above, so notifications
                // post to the deals channel.
                builder.setChannelId(notificationChannelId)
                //Set the intent for redirecting deep link
                val intent = intentProvider.providePendingIntentFor(notificationMessage)
                // When the provider returns no intent for a message, this code sets no content
                // intent.
                if (intent != null) {
                    // The deep-link intent is wrapped by the SDK's analytics redirect before it
                    // becomes the tap action.
                    val pendingIntent = NotificationManager.redirectIntentForAnalytics(
                        context, intent, notificationMessage, true
                    )
                    builder.setContentIntent(pendingIntent)
                }
                // Tapping the notification removes it from the tray.
                builder.setAutoCancel(true)
                builder
            }

        MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())

        // Configure the modules you would like initialized.
        val moduleConfigBuilder = SFMCSdkModuleConfig.Builder()
        val configBuilder = MarketingCloudConfig.builder()
        // Each identifier below is read from string resources when initSDK runs.
        configBuilder.setApplicationId(application.getString(R.string.salesForce_application_id))
        configBuilder.setAccessToken(application.getString(R.string.salesForce_access_token))
        configBuilder.setSenderId(application.getString(R.string.firebase_sender_id))
        configBuilder.setMarketingCloudServerUrl(application.getString(R.string.salesForce_marketing_cloud_server_url))
        configBuilder.setMid(application.getString(R.string.salesForce_mid))
        configBuilder.setAnalyticsEnabled(true)
        configBuilder.setPiAnalyticsEnabled(true)
        configBuilder.setProximityEnabled(true)
        configBuilder.setNotificationCustomizationOptions(
            notificationCustomizationOptions
        )
        // Any exception thrown while building or configuring propagates to the catch in init.
        moduleConfigBuilder.setPushModuleConfig(configBuilder.build(application))

        // Initialize the SFMCSdk
        SFMCSdk.configure(application, moduleConfigBuilder.build()
        ) { initStatus: InitializationStatus ->
            // Status 1 means success, -1 means failure.
            if (initStatus.status == 1) {
                // Status values other than 1 and -1 produce no log line.
                Timber.d("SFMC init successful")
            } else if (initStatus.status == -1) {
                Timber.e( "SFMC init failed")
            }
        }

        // Log the current push token and SDK state
        MarketingCloudSdk.requestSdk { sdk ->
            val token = sdk.pushMessageManager.pushToken
            // If LogManager.init has planted its tree, this message is forwarded to Crashlytics
            // like any other Timber call.
            Timber.d("TOKEN : $token")
            val state = sdk.sdkState
            Timber.d("SDKSTATE : $state")
        }
    }

    fun init(app: Application) {
        // Exceptions thrown while setup runs are logged and swallowed, so the caller continues.
        // Failures reported later through the configure callback are not caught here.
        try {
            // Initialize sdk
            initSDK(app)
        } catch (error: Exception) {
            Timber.e(error, "Error while initializing SalesForce Marketing cloud sdk")
        }
    }

    @SuppressLint("NewApi")
    private fun createNotificationChannel(
        application: Application,
        notificationChannelId: String?,
        androidDealsNotificationChannelName: String?
    ) {
        // Notification channels exist only from Android O, so earlier versions return without
        // creating one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val notificationChannel = NotificationChannel(
            notificationChannelId, androidDealsNotificationChannelName,
            android.app.NotificationManager.IMPORTANCE_DEFAULT
        )
        // The as? cast gives null if the service is not a NotificationManager, and then no channel
        // is created.
        val notificationManager = application.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as? android.app.NotificationManager
        // Repeating this call on each init is allowed: Android keeps an existing channel with the
        // same id and only updates its name.
        notificationManager?.createNotificationChannel(notificationChannel)
    }

    /**
     * Only a successful task forwards its token, and a failed or cancelled fetch is dropped. The
     * catch covers only exceptions thrown while starting the request.
     */
    fun syncPushToken() {
        try {
            // Fetch the latest push token
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Set the fetched token
                    setPushToken(task.result)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to fetch push token: ${e.message}")
        }
    }

    fun setPushToken(token: String?) {
        Timber.d("Setting up push token $token")
        // Null or blank tokens return here. Otherwise the token reaches the push manager once
        // requestSdk supplies the SDK.
        if (token.isNullOrBlank()){
            return
        }
        MarketingCloudSdk.requestSdk { sdk ->
            Timber.d("Setting up push token $token")
            sdk.pushMessageManager.setPushToken(token)
        }
    }

    fun setAttribute(
        attribute: String?,
        value: String
    ) {
        // A null or blank attribute name is ignored, while the value is passed through as given,
        // including an empty string.
        if (attribute.isNullOrBlank()) {
            return
        }

        SFMCSdk.requestSdk(object : SFMCSdkReadyListener {
            override fun ready(sdk: SFMCSdk) {
                Timber.d("attribute: $attribute, value: $value")
                sdk.identity.setProfileAttribute(attribute, value)
            }
        })
    }

    fun clearAttribute(attribute: String?) {
        // This is the same name guard as setAttribute. The clearing happens inside the ready
        // callback.
        if (attribute.isNullOrBlank()) {
            return
        }

        SFMCSdk.requestSdk(object : SFMCSdkReadyListener {
            override fun ready(sdk: SFMCSdk) {
                sdk.identity.clearProfileAttribute(attribute)
            }
        })
    }
}
