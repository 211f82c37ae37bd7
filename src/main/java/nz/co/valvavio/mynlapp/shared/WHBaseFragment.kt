/*
 * Switches a fragment's screen between five mutually exclusive states: content, loading,
 * full-screen error, login prompt and empty state. onViewCreated looks up every state view by id,
 * fills the login and empty panels from overridable resource properties, and binds mRootContainer
 * from the subclass's rootContainerId. Every show method reads mRootContainer, so none may run
 * before onViewCreated, or the lateinit access throws. The other views are optional: a layout
 * without one of their ids leaves that field null and the safe calls skip it. Each show method
 * hides the other panels, and three of them report a screen name with a state suffix to
 * mAnalytics.
 */
package nz.co.valvavio.mynlapp.shared

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.utils.getUIMessage
import io.reactivex.disposables.CompositeDisposable
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import timber.log.Timber

abstract class WHBaseFragment : FragmentBase() {
    protected lateinit var mRootContainer: View
    protected var mProgressAndErrorContainer: View? = null
    protected var mErrorContainer: View? = null
    private var mLoginRegisterContainer: View? = null
    protected var mProgressBar: View? = null
    protected var mErrorTitle: TextView? = null
    protected var mErrorMessage: TextView? = null
    protected var mErrorResolveButton: Button? = null
    protected var mErrorImage: ImageView? = null
    private var mLoginMessage: TextView? = null
    private var mLoginHeading: TextView? = null
    private var mLoginFooter: TextView? = null
    private var mLoginImage: ImageView? = null
    /**
     * These login resource ids are read only once, in onViewCreated, so an override takes effect
     * only if it returns its value by then.
     */
    open val loginImage: Int get() = R.drawable.track_parcel_icon
    open val loginHeading: Int get() = R.string.order_status_login_heading
    open val loginMessage: Int get() = R.string.order_status_login_message
    protected var mSwipeContainer: SwipeRefreshLayout? = null
    /**
     * Id of the subclass's own content view. Because mRootContainer is non-null, a layout without
     * this id fails at the assignment in onViewCreated.
     */
    abstract val rootContainerId: Int
    private val compositeSubscription = CompositeDisposable()
    open val emptyScreenImageResource: Int
        get() = R.drawable.shopping_list
    open val emptyScreenHeading: Int get() = R.string.not_placed_order
    open val emptyScreenMessage: Int get() = R.string.not_placed_order_msg
    open val emptyScreenButtonText: Int get() = R.string.start_shopping
    /**
     * The getter builds a new listener on each read, and onViewCreated reads it once. The default
     * listener does nothing if the host activity is not an AbstractBaseActivity.
     */
    open val emptyScreenButtonListener: View.OnClickListener
        get() {
            return View.OnClickListener {
                (activity as? AbstractBaseActivity)?.goToMain("nz.co.thewarehouse.wow.MainActivity.ACTION_PRODUCTS") // Go to main screen on products tab
            }
        }
    private var mEmptyScreenMessage: TextView? = null
    private var mEmptyScreenImage: ImageView? = null
    private var mEmptyScreenHeading: TextView? = null
    private var mEmptyScreenContainer: View? = null
    private var mStartExploring: Button? = null

    /**
     * The progress bar and error views are left as they are, because hiding their shared parent
     * container already hides them. A running swipe refresh is not stopped here. The screen name
     * sent is, for example, "Orders Empty" when analyticsName is "Orders".
     */
    fun showEmptyScreen() {
        mRootContainer.visibility = View.GONE
        mProgressAndErrorContainer?.visibility = View.GONE
        mLoginRegisterContainer?.visibility = View.GONE
        mEmptyScreenContainer?.visibility = View.VISIBLE
        val name = "$analyticsName Empty"
        mAnalytics?.setScreenName(name)
    }

    /**
     * The screen name gets the suffix "Welcome", and it is sent before the visibility changes.
     */
    fun showLoginScreen() {
        mAnalytics?.setScreenName("$analyticsName Welcome")
        mRootContainer.visibility = View.GONE
        mProgressAndErrorContainer?.visibility = View.GONE
        mLoginRegisterContainer?.visibility = View.VISIBLE
        mEmptyScreenContainer?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoginRegisterContainer = view.findViewById(R.id.login_register_container)
        mLoginImage = view.findViewById(R.id.image_login_msg)
        mLoginHeading = view.findViewById(R.id.heading_login)
        mLoginMessage = view.findViewById(R.id.message_login)
        mLoginFooter = view.findViewById(R.id.footer_login)
        // The footer is hidden on every view creation and nothing here shows it again.
        mLoginFooter?.visibility = View.GONE

        // These two buttons are wired directly and not kept in fields. A host that is not an
        // AbstractBaseActivity makes the clicks no-ops.
        view.findViewById<Button>(R.id.btn_login_in_login_msg)?.setOnClickListener {
            (activity as? AbstractBaseActivity)?.showLogin(SignUpEventTriggerParamValue.MENU_LOGIN)
        }

        view.findViewById<Button>(R.id.btn_join_in_login_msg)?.setOnClickListener {
            (activity as? AbstractBaseActivity)?.showRegistration(SignUpEventTriggerParamValue.MENU_REGISTER)
        }

        mLoginImage?.setImageResource(loginImage)
        mLoginHeading?.setText(loginHeading)
        mLoginMessage?.setText(loginMessage)

        mEmptyScreenContainer = view.findViewById(R.id.empty_container)
        mEmptyScreenImage = view.findViewById(R.id.empty_screen_image)
        mEmptyScreenHeading = view.findViewById(R.id.empty_screen_heading)
        mEmptyScreenMessage = view.findViewById(R.id.empty_screen_message)
        mStartExploring = view.findViewById(R.id.btn_start_exploring)
        mEmptyScreenImage?.setImageResource(emptyScreenImageResource)
        mEmptyScreenHeading?.setText(emptyScreenHeading)
        mEmptyScreenMessage?.setText(emptyScreenMessage)
        mStartExploring?.setText(emptyScreenButtonText)
        // The button is forced visible, even if the layout hides it.
        mStartExploring?.visibility = View.VISIBLE
        mStartExploring?.setOnClickListener(emptyScreenButtonListener)

        mProgressAndErrorContainer = view.findViewById(R.id.progress_and_error_container)
        mErrorTitle = view.findViewById(R.id.error_title)
        mErrorMessage = view.findViewById(R.id.error_message)
        mErrorImage = view.findViewById(R.id.error_image)
        mProgressBar = view.findViewById(R.id.progress_bar)
        mErrorResolveButton = view.findViewById(R.id.btn_error_resolve)
        mErrorContainer = view.findViewById(R.id.error_container)
        mSwipeContainer = view.findViewById(R.id.swipeContainer)
        // A missing rootContainerId view throws here, because findViewById's result goes into a
        // non-null property.
        mRootContainer = view.findViewById(rootContainerId)

    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes everything held and leaves the container usable.
        compositeSubscription.clear()
    }

    /**
     * Only this method and showFullScreenError set the progress bar and error container inside the
     * shared parent, so they fix which of the two shows. No analytics screen name is sent.
     */
    fun showScreenLoading() {
        mRootContainer.visibility = View.GONE
        mProgressAndErrorContainer?.visibility = View.VISIBLE
        mProgressBar?.visibility = View.VISIBLE
        mErrorContainer?.visibility = View.GONE
        mLoginRegisterContainer?.visibility = View.GONE
        mEmptyScreenContainer?.visibility = View.GONE
    }

    /**
     * Only the outer containers change. The inner progress and error state stays as it was until
     * the next loading or error call.
     */
    fun showScreenContent() {
        mRootContainer.visibility = View.VISIBLE
        mProgressAndErrorContainer?.visibility = View.GONE
        mLoginRegisterContainer?.visibility = View.GONE
        mEmptyScreenContainer?.visibility = View.GONE
    }

    /**
     * The title is fixed and the error image is hidden. A null throwable gives a null message,
     * which blanks the message text.
     */
    fun showFullScreenError(throwable: Throwable?) {
        Timber.e(throwable, "Error Occurred ")
        showFullScreenError(
            title = "Couldn't load this page right now.",
            message = if (throwable != null) throwable.getUIMessage() else null,
            showErrorImage = false
        )
    }

    /**
     * Stopping the swipe refresh first means a pull-to-refresh that ended in an error no longer
     * shows its spinner.
     */
    fun showFullScreenError(title: String, message: String?, showErrorImage: Boolean) {
        mSwipeContainer?.isRefreshing = false
        mRootContainer.visibility = View.GONE
        mProgressAndErrorContainer?.visibility = View.VISIBLE
        mProgressBar?.visibility = View.GONE
        mErrorContainer?.visibility = View.VISIBLE
        mErrorTitle?.text = title
        mErrorMessage?.text = message
        mErrorImage?.visibility = if (!showErrorImage) View.GONE else View.VISIBLE
        mLoginRegisterContainer?.visibility = View.GONE
        mEmptyScreenContainer?.visibility = View.GONE
        mAnalytics?.setScreenName("$analyticsName Error")
    }

    /**
     * A null throwable gives a null message, which the overload below replaces with the generic
     * error text.
     */
    fun showSnackBarError(throwable: Throwable?) {
        showSnackBarError(if (throwable != null) throwable.getUIMessage() else null)
    }

    /**
     * The snackbar is anchored on mRootContainer, so this also needs onViewCreated to have run.
     */
    fun showSnackBarError(message: String?) {
        mSwipeContainer?.isRefreshing = false
        WHSnackbar.make(
            mRootContainer,
            message ?: ErrorCodes.GENERICERRORMESSAGE,
            Snackbar.LENGTH_LONG
        ).show()
    }
}
