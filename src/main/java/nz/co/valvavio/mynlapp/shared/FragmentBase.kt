/*
 * Base class for app fragments. It holds lateinit collaborators and two disposable containers that
 * are cleared in onDestroy. Its helpers reach analytics, the keyboard and the marketing attribute
 * through the host activity, and do nothing when that host is not an AbstractBaseActivity. Only
 * LoginFragment and RegistrationFragment report a screen name automatically on resume; other
 * subclasses call setAnalyticsScreenName themselves.
 */
package nz.co.valvavio.mynlapp.shared

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.drateza.analytics.Analytics

import io.reactivex.disposables.CompositeDisposable

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.screens.login.LoginFragment
import nz.co.valvavio.mynlapp.screens.login.RegistrationFragment

abstract class FragmentBase : Fragment() {
    /**
     * These lateinit fields must be set before first access, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var appNavigator: AppNavigator
    lateinit var configManager: ConfigManager
    lateinit var analytics: Analytics

    protected val mAnalytics: AnalyticsHub?
        get() {
            val activity = activity
            val baseActivity = if (activity is AbstractBaseActivity) activity else null
            // Null when the host activity is not an AbstractBaseActivity.
            return baseActivity?.analyticsHub
        }

    private var compositeNetworkDisposable = CompositeDisposable()
    protected val compositeDisposable = CompositeDisposable()

    abstract val analyticsName: String

    override fun onResume() {
        super.onResume()

        // Other fragments skip automatic screen reporting here.
        if ((this is LoginFragment) || (this is RegistrationFragment)) {
            setAnalyticsScreenName();
        }
    }

    open fun setAnalyticsScreenName() {
        // Uses analyticsName, which every subclass must supply; the String overload sends the
        // name.
        setAnalyticsScreenName(analyticsName)
    }

    open fun setAnalyticsScreenName(name: String) {
        mAnalytics?.setScreenName(name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every held subscription but keeps the containers usable.
        compositeNetworkDisposable.clear()
        compositeDisposable.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun hideKeyboard() {
        val activity = activity
        val baseActivity = if (activity is AbstractBaseActivity) activity else null
        baseActivity?.hideKeyboard()
    }

    protected fun triggerFirebaseWishlistSubscriberProperty(value: String) {
        // Sets the user property "wishlist_subscriber"; skipped when mAnalytics is null.
        mAnalytics?.firebaseSetUserProperty("wishlist_subscriber", value)
    }

    protected fun triggerSalesForceWishlistSubscriberProperty(value: String) {
        val activity = activity
        val baseActivity = if (activity is AbstractBaseActivity) activity else null
        // Skipped when the host is not an AbstractBaseActivity or its
        // salesForceMarketingCloudManager is null.
        baseActivity?.salesForceMarketingCloudManager?.setAttribute("Wishlist Subscriber", value)
    }
}
