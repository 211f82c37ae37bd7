/*
 * Runs the app's startup sequence behind a loading screen. It asks the view model for a startup
 * status, and the observed state decides the next step: an error dialog with retry, a maintenance
 * dialog, or an in-app update check. Once the update check passes or fails, app-level components
 * are initialised and launch analytics are logged. The activity then opens the forced update
 * screen or forwards to a screen, and finishes itself. That screen is a checked redirect intent, a
 * deep link, or the main screen; the redirect is checked in onCreate and held in a field until
 * startApp reads it.
 */
package nz.co.valvavio.mynlapp.boot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate
import com.airbnb.deeplinkdispatch.DeepLinkHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import com.drateza.middleware.session.AppSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.MaintenanceModeDialogFragment
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.screens.UpdateActivity
import nz.co.valvavio.mynlapp.screens.cart.CartActivity
import nz.co.valvavio.mynlapp.screens.deeplink.AppDeepLinkModule
import nz.co.valvavio.mynlapp.screens.deeplink.AppDeepLinkModuleRegistry
import nz.co.valvavio.mynlapp.screens.deeplink.isValvaVioUrl
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import nz.co.valvavio.mynlapp.screens.scan.ScannerActivity
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity
import timber.log.Timber

@AndroidEntryPoint
@DeepLinkHandler(AppDeepLinkModule::class)
class SplashScreenActivity : Hilt_SplashScreenActivity(), MaintenanceModeDialogFragment.IMaintenanceDialogEvents {

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var appSession: AppSession

    @Inject
    lateinit var checkoutStateManager: CheckoutStateManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * Its gepStatusState LiveData drives the whole flow, and fetchGepStatus is the only trigger.
     * It is called at creation and again from the retry buttons.
     */
    private val splashScreenViewModel: SplashScreenViewModel by viewModels()

    private var maintenanceModeDialog: MaintenanceModeDialogFragment? = null
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var pbLoading: ProgressBar
    private lateinit var container: ConstraintLayout
    /**
     * Set only in onCreate, and only when the wrapped intent resolves to an activity in this
     * package whose class is listed in REDIRECT_TARGETS. Otherwise it stays null and startApp
     * falls back to deep link or main screen handling.
     */
    private var splashRedirectIntent: Intent? = null

    companion object {
        /**
         * Shared by both update flow launches, so onActivityResult recognises the result of either
         * one.
         */
        private const val UPDATE_REQUEST_CODE = 4321
        private const val EXTRA_SPLASH_REDIRECT = "extra_splash_redirect"

        // The screens a push notification opens through withRedirectIntent
        // (WarehouseIntentProvider); a redirect to any other screen is not followed.
        private val REDIRECT_TARGETS = listOf(
            MainActivity::class.java, MasterContentActivity::class.java, ProductListActivity::class.java,
            ProductDetailActivity::class.java, StoresMapActivity::class.java, CartActivity::class.java,
            ScannerActivity::class.java
        ).map { it.name }

        /**
         * Wraps the target intent as a parcelable extra, so the app goes through this startup
         * sequence before reaching it. The target is only honoured if it passes the
         * REDIRECT_TARGETS check in onCreate.
         */
        fun withRedirectIntent(context: Context, redirectIntent: Intent) =
            Intent(context, SplashScreenActivity::class.java).apply {
                putExtra(EXTRA_SPLASH_REDIRECT, redirectIntent)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // resolveActivity asks the package manager which component would handle the wrapped
        // intent. A null result, a component from another package, or a class outside the list
        // leaves splashRedirectIntent null, so the extra is silently ignored.
        intent.getParcelableExtra<Intent>(EXTRA_SPLASH_REDIRECT)?.let {
            val target = it.resolveActivity(packageManager)
            if (target?.packageName == packageName && target.className in REDIRECT_TARGETS) {
                splashRedirectIntent = it
            }
        }
        container = findViewById(R.id.cl_container)
        pbLoading = findViewById(R.id.pb_loading)
        // Must be assigned before the observer can reach checkForUpdate and before onResume
        // queries update info.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Observed with this activity as lifecycle owner. Any state other than the four named ones
        // is treated as success and continues to the update check.
        splashScreenViewModel.gepStatusState.observe(this) { gepStatusState ->
            when (gepStatusState) {
                AppStartupState.LOADING -> pbLoading.show()
                AppStartupState.ERROR -> {
                    showErrorDialog(
                        "Sorry, something isn’t working at the moment",
                        "Please try again in few minutes time. If this continues to show please email us: appfeedback@store.example",
                        gepStatusState
                    )
                    pbLoading.hide()
                }
                AppStartupState.NETWORK_ERROR -> {
                    showErrorDialog(
                        "No Internet Connection",
                        "Please check that you are connected to a network",
                        gepStatusState
                    )
                    pbLoading.hide()
                }
                // No retry is offered for maintenance. Backing out of the dialog calls
                // onMaintenanceDialogBackPressed, which closes this activity.
                AppStartupState.MAINTENANCE -> showAppMaintenanceMode()
                else -> checkForUpdate()
            }

        }

        fetchGepStatus()
    }

    private fun checkForUpdate() {
        if (configManager.isInAppUpdatesEnabled()) {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            // An immediate update starts only when three things all hold: an update is available,
            // config forces updates, and the immediate type is allowed. In every other success
            // case, and on failure, startup continues with initialiseApp.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && configManager.isForceUpdate && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE
                    )
                ) {
                    // The outcome of the update flow comes back through onActivityResult with
                    // UPDATE_REQUEST_CODE.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        UPDATE_REQUEST_CODE
                    )
                } else {
                    initialiseApp()
                }
            }
            appUpdateInfoTask.addOnFailureListener { e ->
                Timber.e(e, "Failed to check in-app-updates on startup.")
                initialiseApp()
            }
        } else {
            initialiseApp()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed immediate update runs the check again, so while a forced update
        // stays available the user is sent back into the flow instead of reaching the app.
        // RESULT_OK takes no action here.
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            checkForUpdate()
        }
    }

    override fun onResume() {
        super.onResume()
        if (configManager.isInAppUpdatesEnabled()) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        UPDATE_REQUEST_CODE
                    )
                }
            }.addOnFailureListener { e ->
                Timber.e(e, "Failed to check in-app-updates on resume.")
            }
        }
    }

    private fun showErrorDialog(
        errorTitle: String,
        errorMessage: String,
        appStartupState: AppStartupState
    ) {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(errorTitle)
            setMessage(errorMessage)
            // ERROR gets both email and retry buttons, while NETWORK_ERROR gets only retry.
            // Because the dialog is not cancelable, back and outside taps do not dismiss it, so
            // its buttons are the way out.
            if (appStartupState == AppStartupState.ERROR) {
                setNegativeButton(getString(R.string.email_us)) { _, _ ->
                    sendEmail()
                    finish()
                }

                // Retry calls fetchGepStatus again. The new state reaches the same observer, so a
                // retry re-enters the full flow from the start.
                setPositiveButton(getString(R.string.retry)) { _, _ ->
                    fetchGepStatus()
                }
            }
            if (appStartupState == AppStartupState.NETWORK_ERROR) {
                setPositiveButton(getString(R.string.retry)) { _, _ ->
                    fetchGepStatus()
                }
            }
            setCancelable(false)
            show()
        }
    }

    private fun sendEmail() {
        // The try/catch logs any exception from building or starting the send intent, such as no
        // app being able to handle it, instead of letting it crash the activity.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.feedback_email)))
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject))
                // The RFC 822 message type asks for apps that accept email messages.
                intent.type = "message/rfc822"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun fetchGepStatus() {
        splashScreenViewModel.fetchGepStatus()
    }

    private fun initialiseApp() {
        // The instance is nullable. If it is null, component initialisation is skipped and the
        // splash checks still run.
        NLApp.instance?.initialiseAppLevelComponents()
        performSplashScreenChecks()
    }

    private fun showAppMaintenanceMode() {
        maintenanceModeDialog = MaintenanceModeDialogFragment.newInstance()
        maintenanceModeDialog?.run {
            show(supportFragmentManager, MaintenanceModeDialogFragment::class.java.simpleName)
        }
    }

    private fun performSplashScreenChecks() {
        logAppLaunchEventsAndSetVars()
        logScreenViewEvent()

        // The forced update screen is shown only when config forces updates and the device API
        // level is at least the configured minimum. For example, with a minimum of 26 and a device
        // on 24, the condition fails and startApp runs instead.
        if (configManager.isForceUpdate && Build.VERSION.SDK_INT >= configManager.minimumSdkForUpdatePrompt) {
            appSession.hasShownForcedUpgradeScreen = true

            Intent(this, UpdateActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK drops the existing task, so the update screen becomes
                // the only screen left in it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // Each extra is added only when the config returns a non-null value for it.
                configManager.getForcedUpdateMessage()?.let { putExtra("update_message", it) }
                configManager.getForcedUpdateTitle()?.let { putExtra("update_title", it) }
                startActivity(this)
            }
        } else {
            startApp()
        }
        // Runs after both branches, so this screen never stays in the back stack once the checks
        // are done.
        finish()
    }

    private fun startApp() {
        // A checked redirect takes priority over any deep link in this activity's own intent data.
        splashRedirectIntent?.let {
            startActivity(it)
        } ?: run {
            if (isDeeplink()) {
                performDeeplink()
            } else {
                Intent(this, MainActivity::class.java).apply { startActivity(this) }
            }
        }
    }

    private fun isDeeplink(): Boolean {
        // An intent without data, or with a URI failing isValvaVioUrl, counts as not a deep link.
        return intent.data?.let { uri -> uri.isValvaVioUrl() } ?: run { false }
    }

    private fun performDeeplink() {
        val deeplinkDelegate: BaseDeepLinkDelegate = DeepLinkDelegate(AppDeepLinkModuleRegistry())
        try {
            // dispatchFrom reads this activity's intent and starts the screen that the registry
            // matches to its URI.
            val result = deeplinkDelegate.dispatchFrom(this)
            // An unmatched link falls back to the main screen. Its URI string is still logged
            // below when present.
            if (!result.isSuccessful) {
                Intent(this, MainActivity::class.java).apply { startActivity(this) }
            }
            result.uriString?.let { url ->
                analytics.logEvent("Deep Link", "url", url)
            }
        } catch (ex: Exception) {
            // Any exception during dispatch also falls back to the main screen before the error is
            // logged.
            Intent(this, MainActivity::class.java).apply { startActivity(this) }
            Timber.e(ex, "Deeplink - error opening url")
        }
    }

    /**
     * Each flag is turned into a string label and sent as its own App Launch event, so four events
     * go out per start.
     */
    private fun logAppLaunchEventsAndSetVars() = with(analytics) {
        val sessionState = if (appSession.isLoggedIn) "Sign In" else "Guest"
        val hasUserShoppedOnce =
            if (checkoutStateManager.hasUserShoppedOnce()) "Yes" else "No"
        val isShipmate = if (userManager.isShipmateUser) "Yes" else "No"
        val isNewShipmate = if (userManager.isNewShipmateUser) "Yes" else "No"
        logEvent("App Launch", "User State", sessionState)
        logEvent("App Launch", "Has Shopped", hasUserShoppedOnce)
        logEvent("App Launch", "Is Shipmate", isShipmate)
        logEvent("App Launch", "New Shipmate", isNewShipmate)
    }

    private fun logScreenViewEvent() {
        analytics.setScreenName("Splash Screen")
    }

    /**
     * Back closes the activity at any stage, including while the status fetch or update check is
     * still pending.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onMaintenanceDialogBackPressed() {
        finish()
    }
}
