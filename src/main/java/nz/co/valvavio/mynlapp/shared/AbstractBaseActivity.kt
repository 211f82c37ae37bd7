/*
 * A base class that screen activities extend, so that they all get the same injected managers,
 * cart badge, wishlist actions, navigation helpers and permission flow. In onCreate it subscribes
 * to CartLoadedEvent on the bus and redraws the menu each time, and onPrepareOptionsMenu then puts
 * the cart's item count on the cart icon's badge. Wishlist actions from guests go through the
 * login half-card, and a LiveData observer adds the cached product once the session is signed in.
 * Location and camera requests keep one pending callback, which onRequestPermissionsResult
 * resolves. onDestroy dismisses the progress dialog and clears both disposable sets.
 */
package nz.co.valvavio.mynlapp.shared

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.drateza.analytics.Analytics
import com.drateza.coreui.bus.CartLoadedEvent
import com.drateza.coreui.bus.RxEventBus
import com.drateza.livechat.LiveChatConfiguration
import com.drateza.livechat.TwgLiveChatLib
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductSet
import com.drateza.middleware.session.AppSession
import com.synovo.common.logging.LogManager
import com.synovo.common.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlinx.coroutines.launch

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.LoginHalfCardFragment
import nz.co.valvavio.mynlapp.extensions.openUrl
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.infrastructure.analytics.CustomParam
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.LoginManager
import nz.co.valvavio.mynlapp.managers.LogoutManager
import nz.co.valvavio.mynlapp.managers.ProductListTracker
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.permissions.PermissionHandler
import nz.co.valvavio.mynlapp.permissions.PermissionHandlerDelegate
import nz.co.valvavio.mynlapp.repository.BrowseRepository
import nz.co.valvavio.mynlapp.screens.address.ManageAddressActivity
import nz.co.valvavio.mynlapp.screens.cart.CartActivity
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity
import nz.co.valvavio.mynlapp.screens.myquotes.activities.MyQuotesActivity
import nz.co.valvavio.mynlapp.screens.orders.OrderHistoryActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams
import nz.co.valvavio.mynlapp.screens.products.ProductSetActivity
import nz.co.valvavio.mynlapp.screens.savedcards.SavedCardActivity
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutViewModel
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModel
import nz.co.valvavio.mynlapp.utils.ResourceManager
import nz.co.valvavio.mynlapp.utils.Utils

/**
 * Base of every screen activity: holds what the activity component injects (see
 * AbstractBaseActivity_MembersInjector), the navigation every screen offers (login, registration,
 * account pages, product pages, urls), the progress dialog, keyboard and permission helpers, and
 * the wishlist actions of ICallbacks.
 */
abstract class AbstractBaseActivity : AppCompatActivity(), ICallbacks {

    @Inject lateinit var userManager: UserManager
    @Inject lateinit var configManager: ConfigManager
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var resourceManager: ResourceManager
    @Inject lateinit var salesForceMarketingCloudManager: SalesForceMarketingCloudManager
    @Inject lateinit var weldeVexManager: WeldeVexManager
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var logoutManager: LogoutManager
    @Inject lateinit var mStoreManager: StoreManager
    @Inject lateinit var logManager: LogManager
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var browseRepository: BrowseRepository
    @Inject lateinit var appSession: AppSession
    /**
     * Read by onPrepareOptionsMenu each time the menu is prepared, which gives the badge its
     * count.
     */
    @Inject lateinit var cartManager: CartManager
    @Inject lateinit var analyticsHub: AnalyticsHub
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var productListTracker: ProductListTracker
    @Inject lateinit var appNavigator: AppNavigator

    /**
     * Both sets are cleared in onDestroy, so subscriptions added by a screen end with it.
     */
    val compositeSubscription = CompositeDisposable()
    /**
     * Clearing this set on its own ends network calls and leaves the cart-event subscription
     * alone, because onCreate puts that subscription in compositeSubscription.
     */
    val networkCallSubscription = CompositeDisposable()

    /**
     * The content view that the screen's loading and error states hide and show.
     */
    protected var mRootContainer: View? = null

    /** The navigation drawer and toolbar of the screen's layout; null where the layout has none. */
    protected val mDrawer: DrawerLayout? get() = findViewById(R.id.drawer_layout)
    /**
     * Both drawer and toolbar are looked up again on every read and are not cached, so they follow
     * the content view that is current at that moment.
     */
    protected val mToolbar: Toolbar? get() = findViewById(R.id.toolbar)

    /**
     * Nullable. Both notification requests below treat a null handler the same as a channel that
     * is not enabled.
     */
    val permissionHandler: PermissionHandler? by PermissionHandlerDelegate()

    /**
     * Created lazily by viewModels() and scoped to this activity, so it survives this screen's
     * configuration changes.
     */
    val wishlistViewModel: WishlistViewModel by viewModels()

    /** Shared by the cart, checkout and address screens that act on the cart. */
    val checkoutViewModel: CheckoutViewModel by viewModels()

    /**
     * showProgressDialog reuses this dialog while it is set. hideProgressDialog dismisses it and
     * drops it, so the next show builds a new one.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Only one request can wait at a time. A second checkPermission before the first answer
     * replaces this callback, and the earlier callback is then never called.
     */
    private var pendingPermissionCallback: IPermissionCallback? = null

    /**
     * Passed to analyticsHub on every onResume while autoLogScreenViewAnalytics is on.
     */
    abstract val analyticsName: String

    /**
     * Screens that report their screen view themselves (after their content loads) turn this off.
     */
    open val autoLogScreenViewAnalytics: Boolean = true

    /**
     * A layout with its own toolbar gives the screen its action bar (such screens' theme has none).
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Has to come after super.setContentView, because the toolbar is looked up in the layout
        // that call has just set.
        mToolbar?.let { setSupportActionBar(it) }
    }

    /**
     * The subscription goes into compositeSubscription, so it ends in onDestroy.
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, which redraws the badge with the
     * new count.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cart item's count follows each cart that the CartManager is given.
        compositeSubscription.add(RxEventBus.getInstance().eventBus.ofType(CartLoadedEvent::class.java)
            .observeOn(schedulerProvider.ui()).subscribe { invalidateOptionsMenu() })
    }

    /** The menus' cart item (common_menu, main) shows the number of items in the cart. */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        (menu.findItem(R.id.action_cart)?.icon as? LayerDrawable)?.let {
            // Only an icon that is a LayerDrawable gets a badge. A menu without action_cart, or
            // with a plain icon, passes through unchanged. The count is set as text, so 5 becomes
            // "5".
            Utils.setBadgeCount(this, it, cartManager.getTotalCartItemCount().toString())
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the cart item is handled here. Returning true stops further dispatch, and every
        // other item goes to the superclass.
        if (item.itemId == R.id.action_cart) {
            startActivity(Intent(this, CartActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so coming back to a screen reports it again. Screens
        // that turn the flag off have to call setAnalyticsScreenName themselves.
        if (autoLogScreenViewAnalytics) {
            setAnalyticsScreenName()
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity goes so that its window does not outlive it.
        // The sets are cleared rather than disposed; clear() leaves a CompositeDisposable able to
        // take new disposables.
        hideProgressDialog()
        compositeSubscription.clear()
        networkCallSubscription.clear()
        super.onDestroy()
    }

    /**
     * Subclasses can override either overload. This one feeds analyticsName into the one-argument
     * form, and only that form talks to analyticsHub.
     */
    open fun setAnalyticsScreenName() {
        setAnalyticsScreenName(analyticsName)
    }

    open fun setAnalyticsScreenName(name: String) {
        analyticsHub.setScreenName(name)
    }

    fun showProgressDialog(message: String? = null) {
        // Showing a dialog on an activity that is finishing can fail because its window is going,
        // so nothing is shown then.
        if (isFinishing) return
        // The dialog cannot be cancelled, so back does not close it. A second call while one is
        // showing reuses that dialog and only replaces its message; a null message shows none.
        val dialog = progressDialog ?: ProgressDialog(this).apply { setCancelable(false) }
        progressDialog = dialog
        dialog.setMessage(message)
        dialog.show()
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun showDialog(dialog: DialogFragment) {
        // Tagged with the dialog's simple class name, so two dialogs of the same class share one
        // tag in the fragment manager.
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    open fun hideKeyboard() {
        // Falls back to the decor view when nothing has focus. That still gives the activity's
        // window token, so the keyboard is hidden anyway.
        val view = currentFocus ?: window.decorView
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard() {
        // Unlike hideKeyboard there is no fallback: with no focused view nothing happens.
        // SHOW_IMPLICIT lets the system decline to show the keyboard.
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * vibrate(long) is deprecated from API 26 in favour of VibrationEffect, which is why the
     * warning is suppressed. Vibrating needs the VIBRATE permission.
     */
    @Suppress("DEPRECATION")
    fun vibrate() {
        (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(VIBRATE_DURATION)
    }

    /**
     * Opens the given tab of MainActivity (an ACTION_ constant of MainActivity's handleIntent).
     */
    fun goToMain(homeAction: String) {
        MainActivity.launchMain(this, homeAction)
    }

    fun showLogin(signUpEventTrigger: SignUpEventTriggerParamValue) {
        startActivity(Intent(this, LoginActivity::class.java).apply {
            putExtra(CustomParam.SIGNUP_TRIGGER.label, signUpEventTrigger)
        })
    }

    fun showRegistration(signUpEventTrigger: SignUpEventTriggerParamValue) {
        startActivity(Intent(this, LoginActivity::class.java).apply {
            // Starts the same LoginActivity as showLogin, with the isRegistration flag set to true
            // in addition to the trigger.
            putExtra("isRegistration", true)
            putExtra(CustomParam.SIGNUP_TRIGGER.label, signUpEventTrigger)
        })
    }

    /**
     * A guest who asks to keep a product is offered the login card; the product is kept so that it
     * can be added once the user has signed in.
     */
    override fun showLoginPrompt(gist: ItemGist?) {
        // A null gist still shows the card, but nothing is cached.
        gist?.let { wishlistViewModel.cacheWishlistItemForPostLogin(it) }
        // Once the sign-in that the card starts completes, the kept product is added.
        wishlistViewModel.isLoggedInLiveData.removeObservers(this)
        wishlistViewModel.isLoggedInLiveData.observe(this) {
            // LiveData hands its current value to a new observer once the owner is active, so this
            // also runs straight away. It checks appSession and not the emitted value, and while
            // the user is still signed out it does nothing, so the cached product keeps waiting.
            if (isLoggedIn()) wishlistViewModel.getAndClearCachedWishlistItemForPostLogin()?.let { wishlistViewModel.addToWishList(it) }
        }
        showDialog(LoginHalfCardFragment.newInstance(SignUpEventTriggerParamValue.ADD_TO_WISHLIST))
    }

    override fun isLoggedIn(): Boolean = appSession.isLoggedIn

    override fun addToWishlist(gist: ItemGist, reportingName: String) {
        // Guests go to showLoginPrompt, which caches the product so that the observer set there
        // can add it after sign-in.
        if (isLoggedIn()) {
            wishlistViewModel.addToWishList(gist)
        } else {
            showLoginPrompt(gist)
        }
    }

    override fun removeFromWishlist(gist: ItemGist, reportingName: String) {
        wishlistViewModel.removeFromWishlist(gist)
    }

    override fun openProductDetails(params: ProductDetailParams, isFlybuysEvent: Boolean) {
        // Both tracking steps run even when no product id is found below and nothing is opened.
        params.analyticsListName?.let { productListTracker.setProductListName(it) }
        val item = params.itemGist
        val position = params.position
        // A click is tracked only when both the item and its position are known.
        if (item != null && position != null) {
            productListTracker.trackProductClicked(item, position)
        }
        // An explicit productId takes precedence over the gist's. For example, productId null with
        // a gist id of "R100001" opens R100001; with neither id the method returns without opening
        // anything.
        val productId = params.productId ?: params.itemGist?.productId ?: return
        startActivity(ProductDetailActivity.startingIntentWith(this, productId))
    }

    override fun openProductSet(productSet: ProductSet, startIndex: Int?, analyticsListName: AnalyticsListName) {
        startActivity(Intent(this, ProductSetActivity::class.java).apply {
            putExtra(EXTRA_PRODUCT_SET_ID, productSet.productId)
        })
    }

    override fun openUrl(url: String) {
        // The two-argument call resolves to the imported openUrl extension and not to this
        // one-argument member, so it does not recurse.
        openUrl(url, null)
    }

    fun openSavedCards() {
        startActivity(Intent(this, SavedCardActivity::class.java))
    }

    fun openOrderHistory() {
        startActivity(Intent(this, OrderHistoryActivity::class.java))
    }

    fun openMyQuotesPage() {
        startActivity(Intent(this, MyQuotesActivity::class.java))
    }

    fun openManageAddresses() {
        startActivity(Intent(this, ManageAddressActivity::class.java))
    }

    fun openStoresMap() {
        startActivity(Intent(this, StoresMapActivity::class.java))
    }

    fun openMyAccount() {
        // The account page is a tab of MainActivity, not an activity of its own.
        goToMain(ACTION_ACCOUNT)
    }

    fun openPlayStoreDetails() {
        // Starts whatever getIntentPlaystore returns, unchanged. ConfigManagerTest shows this is a
        // market: link when an app can take it and an https page otherwise.
        startActivity(configManager.getIntentPlaystore(packageManager))
    }

    /**
     * Opens the contact-us content page of the app config; a phone number given by the caller is
     * offered for dialling instead.
     */
    fun openContactUsContentPage(phoneNumber: String?) {
        // A blank number such as "  " counts as none, so the content page opens instead.
        // ACTION_DIAL only fills in the dialer and needs no call permission.
        if (!phoneNumber.isNullOrBlank()) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
            return
        }
        // Nothing opens when the config has no contact-us content id.
        val pageId = configManager.getContactUsContentId() ?: return
        startActivity(MasterContentActivity.startingIntent(pageId, this, null))
    }

    /**
     * Starts a chat with the Salesforce chat settings from the app config, for the signed-in user.
     */
    fun openLiveChat() {
        // With no chat settings in the config, no chat is started.
        val chat = configManager.getSalesForceLiveChat() ?: return
        val configuration = LiveChatConfiguration().apply {
            // Missing fields become empty strings instead of nulls.
            organisationId = chat.organisationId.orEmpty()
            deploymentId = chat.deploymentId.orEmpty()
            buttonId = chat.buttonId.orEmpty()
            baseUrl = chat.getBaseUrlDomain().orEmpty()
            // The session's user name is sent as the email, and it is empty when there is none.
            email = appSession.getUserName().orEmpty()
        }
        TwgLiveChatLib.instance().openLiveChat(this, configuration)
    }

    /**
     * Sends a feedback email, with the device logs attached when they are ready within 3 seconds.
     */
    fun openAppFeedback() {
        // The loader writes the uri into this reference, and the coroutine reads it after invoke
        // returns.
        val deviceLogUri = AtomicReference<Uri?>(null)
        // lifecycleScope cancels the coroutine when the activity is destroyed, so a late log load
        // cannot open the chooser from a destroyed screen.
        lifecycleScope.launch {
            DeviceLogUriLoader(deviceLogUri, this@AbstractBaseActivity).invoke(this)
            val intent = Intent(Intent.ACTION_SEND).apply {
                // The message/rfc822 type limits the chooser to apps that handle email.
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.feedback_email)))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject))
                // Without a uri the email is sent with no attachment. The read grant lets the
                // chosen mail app open the log's content uri.
                deviceLogUri.get()?.let {
                    putExtra(Intent.EXTRA_STREAM, it)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            startActivity(Intent.createChooser(intent, getString(R.string.feedback_email_subject)))
        }
    }

    open fun logUserOut() {
        logoutManager.logout()
    }

    /**
     * The deals notifications preference; a preference never set counts as on.
     */
    fun pushNotificationEnabled(): Boolean =
        sharedPreferences.getBoolean(PREF_PUSH_NOTIFICATION, true)

    /**
     * With no argument, the default re-applies the stored choice; on a first run that choice is
     * true. This pushes the saved preference to the app's subscription again.
     */
    fun subscribeToDealsPushNotification(subscribe: Boolean = pushNotificationEnabled()) {
        sharedPreferences.edit().putBoolean(PREF_PUSH_NOTIFICATION, subscribe).apply()
        (application as? NLApp)?.subscribeToPushNotification(subscribe)
    }

    fun requestDealsNotificationsPermission(callback: IPermissionCallback) {
        // The callback runs only when the handler reports the channel as enabled. A false answer
        // or a null handler leaves it uncalled.
        if (permissionHandler?.ensureNotificationChannelEnabled(getString(R.string.deals_notifications_channel_id)) == true) {
            callback.onGuarantee()
        }
    }

    fun requestWishlistNotificationsPermission(callback: IPermissionCallback) {
        // Follows the same rule as the deals request, for the wishlist price-drop channel.
        if (permissionHandler?.ensureNotificationChannelEnabled(getString(R.string.wishlist_price_drop_notifications_channel_id)) == true) {
            callback.onGuarantee()
        }
    }

    fun checkShowLocationPermission(callback: IPermissionCallback) {
        // Fine location is requested. The two request codes only route answers back to
        // checkPermission's callback, and onRequestPermissionsResult treats both codes alike.
        checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION_PERMISSION, callback)
    }

    fun checkShowCameraPermission(callback: IPermissionCallback) {
        checkPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION, callback)
    }

    /**
     * Calls back at once when the permission is held; otherwise asks for it and calls back from
     * onRequestPermissionsResult if the user grants it.
     */
    private fun checkPermission(permission: String, requestCode: Int, callback: IPermissionCallback) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGuarantee()
        } else {
            // Stored before the request is made, because the answer comes back later through
            // onRequestPermissionsResult.
            pendingPermissionCallback = callback
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers with any other request code leave the pending callback in place.
        if (requestCode == REQUEST_LOCATION_PERMISSION || requestCode == REQUEST_CAMERA_PERMISSION) {
            val callback = pendingPermissionCallback
            // The callback is cleared before it is called, so a callback that asks again can store
            // a new one. A denial, or a cancelled request with empty grantResults, also clears it
            // without calling it.
            pendingPermissionCallback = null
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback?.onGuarantee()
            }
        }
    }

    companion object {
        private const val EXTRA_PRODUCT_SET_ID = "EXTRA_PRODUCT_SET_ID"
        private const val ACTION_ACCOUNT = "nz.co.thewarehouse.wow.MainActivity.ACTION_ACCOUNT"
        /**
         * The key under which subscribeToDealsPushNotification stores the preference and
         * pushNotificationEnabled reads it.
         */
        private const val PREF_PUSH_NOTIFICATION = "PUSH_NOTIFICATION"
        /**
         * Milliseconds.
         */
        private const val VIBRATE_DURATION = 100L
        /**
         * These codes must differ from any other requestPermissions code that subclasses use.
         * Otherwise those answers would be taken as location or camera results and would consume
         * the pending callback.
         */
        private const val REQUEST_LOCATION_PERMISSION = 7001
        private const val REQUEST_CAMERA_PERMISSION = 7002
    }
}
