/*
 * A base activity that, each time its content view is set, looks up a shared set of optional views
 * for the empty, login/register, progress and error states. It switches their visibility so the
 * root content or one of these panels is in front. Subclasses must supply rootContainerId and may
 * override the resource and listener hooks, which are read during that lookup. Errors reach the
 * screen through two Consumer actions: a full-screen error panel or a snackbar, with onCreate
 * making full-screen the default. A single non-cancelable waiting dialog is tracked in one field
 * and dismissed on errors and in onStop.
 */
package nz.co.valvavio.mynlapp.shared

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.drateza.coreui.extensions.hide
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.utils.getUIMessage

import io.reactivex.functions.Consumer

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.WaitingDialog
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue

import timber.log.Timber

/**
 * Basic class for most screens. Handles error screen, full screen error, loader and
 * encapsulate shared logic.
 */
abstract class WHBaseActivity : AbstractBaseActivity(), OnErrorsListener {

    /**
     * These views stay null when the layout lacks them, and every later use is null-safe, so a
     * layout may leave out any of these panels.
     */
    private var mEmptyScreenContainer: View? = null
    private var mEmptyScreenImage: ImageView? = null
    private var mEmptyScreenHeading: TextView? = null
    private var mEmptyScreenMessage: TextView? = null
    private var mLoginRegisterContainer: View? = null
    private var mLoginImage: ImageView? = null
    private var mLoginHeading: TextView? = null
    private var mLoginMessage: TextView? = null
    private var mLoginFooter: TextView? = null
    private var mStartExploring: Button? = null


    /**
     * These hooks are read only inside initContentView, so a value they return after
     * setContentView has run never reaches the views.
     */
    open fun getEmptyScreenButtonText():Int {
        return R.string.start_shopping
    }

    open fun getEmptyScreenHeading():Int {
        return R.string.not_placed_order
    }

    open fun getEmptyScreenMessage():Int {
        return R.string.not_placed_order_msg
    }

    open fun getLoginHeading():Int {
        return R.string.order_status_login_heading
    }

    open fun getLoginMessage():Int {
        return R.string.order_status_login_message
    }

    open fun getEmptyScreenImageResource():Int {
        return R.drawable.shopping_list
    }

    open fun getLoginImage(): Int {
        return R.drawable.track_parcel_icon
    }


    /**
     * Both error paths reset this flag to false; nothing in this class sets it to true.
     */
    protected var isLoading: Boolean = false
    private var innerCoordinator: CoordinatorLayout? = null

    /**
     * Must name a view in the layout passed to setContentView, or initContentView throws a
     * RuntimeException.
     */
    abstract val rootContainerId: Int

    /**
     * Subclasses can read this button, but only initContentView assigns it.
     */
    protected var errorResolveButton: Button? = null
        private set
    protected var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mErrorImage: ImageView? = null
    private var mProgressAndErrorContainer: View? = null
    private var mErrorContainer: View? = null
    private var mErrorTitle: TextView? = null
    private var mErrorMessage: TextView? = null
    private var mProgressBar: View? = null
    private var waitingDialog: WaitingDialog? = null
    /**
     * These wrap the two error paths as RxJava Consumers, so they can be passed directly as error
     * callbacks.
     */
    val fullScreenErrorAction: Consumer<Throwable> = Consumer { showFullScreenError(it) }
    val snackBarErrorAction: Consumer<Throwable> = Consumer { showSnackBarError(it) }

    /**
     * During construction this holds the snackbar action, but onCreate replaces it with the
     * full-screen action.
     */
    protected var currentErrorAction: Consumer<Throwable> = snackBarErrorAction

    /**
     * Both overloads bind views only after super has installed the new hierarchy, so findViewById
     * searches the new layout.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        initContentView()
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        initContentView()
    }


    /**
     * Each call rebinds every field to the current hierarchy. The root check runs only after all
     * other lookups have been made.
     */
    private fun initContentView() {
        mLoginRegisterContainer = findViewById(R.id.login_register_container)
        mLoginImage = findViewById(R.id.image_login_msg)
        mLoginHeading = findViewById(R.id.heading_login)
        mLoginMessage = findViewById(R.id.message_login)
        mLoginFooter = findViewById(R.id.footer_login)

        // These buttons start login or registration, passing the menu trigger values for
        // analytics.
        findViewById<View>(R.id.btn_login_in_login_msg)?.setOnClickListener({
            showLogin(SignUpEventTriggerParamValue.MENU_LOGIN)
        })

        findViewById <View>(R.id.btn_join_in_login_msg)?.setOnClickListener({
            showRegistration(SignUpEventTriggerParamValue.MENU_REGISTER)
        })

        mLoginImage?.setImageResource(getLoginImage())
        mLoginHeading?.setText(getLoginHeading())
        mLoginMessage?.setText(getLoginMessage())

        mLoginFooter?.hide()

        mEmptyScreenContainer = findViewById(R.id.empty_container)
        mEmptyScreenImage = findViewById(R.id.empty_screen_image)
        mEmptyScreenHeading = findViewById(R.id.empty_screen_heading)
        mEmptyScreenMessage = findViewById(R.id.empty_screen_message)
        mStartExploring = findViewById(R.id.btn_start_exploring)


        mEmptyScreenImage?.setImageResource(getEmptyScreenImageResource())
        mEmptyScreenHeading?.setText(getEmptyScreenHeading())
        mEmptyScreenMessage?.setText(getEmptyScreenMessage())

        // The button is always made visible here, whatever its visibility in the layout.
        mStartExploring?.setText(getEmptyScreenButtonText())
        mStartExploring?.visibility = View.VISIBLE
        mStartExploring?.setOnClickListener(getEmptyScreenButtonListener())

        mProgressAndErrorContainer = findViewById(R.id.progress_and_error_container)
        mErrorTitle = findViewById(R.id.error_title)
        mErrorMessage = findViewById(R.id.error_message)
        mErrorImage = findViewById(R.id.error_image)

        mProgressBar = findViewById(R.id.progress_bar)
        errorResolveButton = findViewById(R.id.btn_error_resolve)
        mErrorContainer = findViewById(R.id.error_container)
        mRootContainer = findViewById(rootContainerId)
        swipeRefreshLayout = findViewById(R.id.swipeContainer)

        // The root container is the only view whose absence is fatal; every other view is
        // optional.
        if (mRootContainer == null) {
            throw RuntimeException("mRootContainer is null. Implement getRootContainerId() properly in Activity")
        }

        // When this view is present, snackbars attach to it instead of the root container.
        innerCoordinator = findViewById(R.id.inner_coordinator)

    }

    /**
     * By default the button calls goToMain with a products action string; subclasses override this
     * to change the destination.
     */
    open fun getEmptyScreenButtonListener(): View.OnClickListener {
        return View.OnClickListener {
            goToMain("nz.co.thewarehouse.wow.MainActivity.ACTION_PRODUCTS")
        }
    }

    /**
     * From this point the default error path for subclasses is the full-screen panel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentErrorAction = fullScreenErrorAction
    }

    /**
     * Dismisses any waiting dialog when the activity stops, before super.onStop runs.
     */
    override fun onStop() {
        hideWaiting()

        super.onStop()
    }


    protected fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setIcon(null)
    }

    /**
     * The screen name is built from analyticsName with case-insensitive matching. "Orders" gives
     * "Orders Empty", "your cart" gives "Cart Empty", and "Product Detail" or "Compare Products"
     * gives "Product Not Found".
     */
    fun showEmptyScreen() {
        mRootContainer?.visibility = View.GONE
        mProgressAndErrorContainer?.visibility = View.GONE
        mLoginRegisterContainer?.visibility = View.GONE
        mEmptyScreenContainer?.visibility = View.VISIBLE

        var analyticsTitle = "$analyticsName Empty"

        if (analyticsName.equals("Your Cart",ignoreCase = true)) {
            analyticsTitle = "Cart Empty"
        } else if (analyticsName.equals("Product Detail",ignoreCase = true)||
            analyticsName.equals("Compare Products",ignoreCase = true)) {
            analyticsTitle = "Product Not Found"
        }

        analyticsHub.setScreenName(analyticsTitle)
    }

    /**
     * Reports the screen as "<analyticsName> Welcome", then shows only the login/register panel.
     */
    fun showLoginScreen() {
        analyticsHub.setScreenName("$analyticsName Welcome")

        mRootContainer?.visibility = View.GONE
        mProgressAndErrorContainer?.visibility = View.GONE
        mLoginRegisterContainer?.visibility = View.VISIBLE
        mEmptyScreenContainer?.visibility = View.GONE
    }

    /**
     * The progress bar and the error panel share one container, so loading shows the bar and hides
     * the error panel.
     */
    fun showScreenLoading() {
        mRootContainer?.visibility = View.GONE
        mProgressAndErrorContainer?.visibility = View.VISIBLE
        mProgressBar?.visibility = View.VISIBLE
        mErrorContainer?.visibility = View.GONE
        mLoginRegisterContainer?.visibility = View.GONE
        mEmptyScreenContainer?.visibility = View.GONE
    }

    /**
     * Hides the progress dialog but leaves any waiting dialog open.
     */
    fun showScreenContent() {
        hideProgressDialog()
        mRootContainer?.visibility = View.VISIBLE
        mProgressAndErrorContainer?.visibility = View.GONE
        mLoginRegisterContainer?.visibility = View.GONE
        mEmptyScreenContainer?.visibility = View.GONE
    }

    /**
     * Logs the throwable under the generic error title. A null throwable yields a null message,
     * and the error image is always hidden on this path.
     */
    fun showFullScreenError(throwable: Throwable?) {
        Timber.e(throwable, getString(R.string.error_occured_title))
        val title = getString(R.string.error_occured_title)

        val msg: String?
        if (throwable != null) {
            msg = throwable.getUIMessage()
        } else {
            msg = null
        }
        showFullScreenError(title, msg, false)
    }

    /**
     * Refresh, loading and both dialogs are reset before the views switch, so no spinner stays
     * over the error panel. A null text leaves the message view empty.
     */
    fun showFullScreenError(title: String, text: String?, showImage: Boolean) {
        swipeRefreshLayout?.isRefreshing = false
        isLoading = false
        hideProgressDialog()
        hideWaiting()

        mRootContainer?.visibility = View.GONE
        mProgressAndErrorContainer?.visibility = View.VISIBLE
        mProgressBar?.visibility = View.GONE
        mErrorContainer?.visibility = View.VISIBLE
        mErrorTitle?.text = title
        mErrorMessage?.text = text

        mErrorImage?.visibility = if (showImage) View.VISIBLE else View.GONE

        mLoginRegisterContainer?.visibility = View.GONE
        mEmptyScreenContainer?.visibility = View.GONE

        analyticsHub?.setScreenName("$analyticsName Error")
    }

    /**
     * A null throwable passes a null message, which ends in the generic error text.
     */
    fun showSnackBarError(throwable: Throwable?) {
        showSnackBarError(if (throwable == null) null else throwable.getUIMessage())
    }

    fun showSnackBarError(error: ErrorData?) {
        showSnackBarError(if (error == null) null else error.getUiMessage())
    }

    /**
     * Refresh, loading and dialog state are reset even when no container exists. In that case no
     * snackbar is shown. A null msg falls back to ErrorCodes.GENERICERRORMESSAGE.
     */
    fun showSnackBarError(msg: String?) {
        swipeRefreshLayout?.isRefreshing = false
        hideProgressDialog()
        hideWaiting()

        isLoading = false

        var container = mRootContainer

        if (innerCoordinator != null) {
            container = innerCoordinator!!
        }

        if(container != null) {
            val snackbar = WHSnackbar.make(container, msg ?: ErrorCodes.GENERICERRORMESSAGE, Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }


    /**
     * The new dialog cannot be cancelled by the user and closes only through a dismiss call.
     */
    fun showWaiting() {
        // Any dialog from an earlier call is dismissed before the stored reference is replaced,
        // so hideWaiting always dismisses the only dialog that is showing.
        waitingDialog?.dismissAllowingStateLoss()
        waitingDialog = WaitingDialog.newInstanceNotCancelable()
        showDialog(waitingDialog!!)
    }

    /**
     * The reference is not cleared, so the next showWaiting calls dismiss on this dialog again.
     * While the activity is finishing, no dismiss is attempted.
     */
    fun hideWaiting() {
        if (!isFinishing) {
            waitingDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Errors from the listener always go to a snackbar, whatever currentErrorAction holds.
     */
    override fun onErrors(errorData: ErrorData) {
        showSnackBarError(errorData)
    }

}
