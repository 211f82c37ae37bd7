/*
 * Shows the account screen, switching between a signed-out panel with login and join buttons and a
 * signed-in panel with name, email, loyalty number and organisation. wireControls binds every view
 * and click handler once per view, then picks the panel from the session's login state. Later
 * changes come from an app-wide event bus: logout resets the panel and clears local wishlist,
 * quotes, history and stores, and login claims local quotes and shows the signed-in panel. Opening
 * hours arrive from the shared activity view model, and onResume refreshes analytics, the quotes
 * row and the loyalty number.
 */
package nz.co.valvavio.mynlapp.screens.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels

import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.Disposable

import com.synovo.common.extensions.lower

import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.MainViewModel
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.openUrl
import nz.co.valvavio.mynlapp.extensions.toHtml
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsWishlistNowForLessBackgroundCheck
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import nz.co.valvavio.mynlapp.screens.stores.StorePickerActivity
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModel
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.utils.AlertDialogDisplayData
import nz.co.valvavio.mynlapp.utils.ShowAlertDialogHelper

@AndroidEntryPoint
class MyAccountFragment : Hilt_MyAccountFragment() {

    /**
     * Both view models are scoped to the host activity, so this fragment shares their state with
     * the activity's other screens; clearing the wishlist here clears it for them too.
     */
    private val wishlistViewModel: WishlistViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The view references below are filled in wireControls and stay null until then, which is why
     * every access goes through a safe call.
     */
    private var mLlAccountInfoBeforeLoginContainer: LinearLayout? = null
    private var mClAccountInfoAfterLoginContainer: ConstraintLayout? = null
    private var mTvUserDisplayName: TextView? = null
    private var mTvUserEmailAddress: TextView? = null
    private var mTvUserPhoneNumber: TextView? = null
    private var mTvUserLoyaltyNumber: TextView? = null
    private var mTvUserB2B2COrganizationName: TextView? = null
    private var mGroupB2b2cOrganisation: Group? = null
    private var mTvPreferredStore: TextView? = null
    private var mTvUserFeedback: TextView? = null
    private var mTvStoreFinder: TextView? = null
    private var mTvContactUs: TextView? = null
    private var mTvAppVersion: TextView? = null
    private var mIvEditAccountInfo: ImageView? = null
    private var mBtnLogin: Button? = null
    private var mBtnJoin: Button? = null
    private var mTvSignOut: TextView? = null
    private var mTvForgetPassword: TextView? = null
    /**
     * Handle for the event-bus subscription, replaced on each view creation and disposed in
     * onDestroy.
     */
    private var mRxEventBusSubscription: Disposable? = null
    private var mTvFAQ: TextView? = null
    private var mTvTermAndConditions: TextView? = null
    private var mTvPrivacyPolicy: TextView? = null
    private var mTvPurchases: TextView? = null
    private var mTvCustomerPhoneNumber: TextView? = null
    private var mTvOpeningHour: TextView? = null
    private var tvMyQuotes: TextView? = null
    private var viewMyQuotesSeparator: View? = null
    private var viewPreferredStoreSeparator: View? = null

    override val analyticsName: String
        get() = "My Account"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wireControls(view)
        subscribeLoginAndLogoutEvent()
    }

    /**
     * Opening hours are observed against viewLifecycleOwner, so updates stop when the view is
     * destroyed and a new observer is added for each new view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeUI()
    }

    private fun subscribeUI() {
        mainViewModel.openingHoursLiveData.observe(viewLifecycleOwner) {
            // A null value from the live data becomes an empty string before conversion, so the
            // label is blanked rather than left unchanged.
            showOpeningHoursText(it.orEmpty().toHtml())
        }
    }

    private fun subscribeLoginAndLogoutEvent() {
        // Subscribed in onViewCreated and disposed in onDestroy; a view recreated on the same
        // instance first disposes the earlier subscription before adding a new one.
        mRxEventBusSubscription?.dispose()
        mRxEventBusSubscription = RxEventBus.getInstance().eventBus.subscribe {
            // Logout is handled first and returns early, so none of the later event checks run for
            // it.
            if (it is RxEvents.LogoutEvent) {
                showBeforeLoginUi()
                // All local clean-up is skipped if the host is not MainActivity, but the panel
                // switch above and the analytics below still run.
                val mainActivity = activity as? MainActivity
                mainActivity?.let {
                    mainActivity.browseHistoryViewModel.clearHistory()
                    mainActivity.removeBottomNavigationViewItemBadge(3)
                    mainActivity.clearLocalWishlist()
                    mainActivity.clearLocalQuotes()
                    wishlistViewModel.clearWishlist()
                    mainActivity.removeWishlistBackgroundPullInterval()
                    mainActivity.userManager.run {
                        removeSearchAndProductHistory()
                        removeHaveSelectedPreferredStoreFlag()
                        removeSelectedStoresFromPref()

                        // always clear cached values on logout
                        clearCachedValues()
                    }
                }

                // Both analytics properties and the unsubscribed event are sent on every logout,
                // marking the user as no longer a wishlist subscriber.
                triggerFirebaseWishlistSubscriberProperty("No")
                triggerSalesForceWishlistSubscriberProperty("No")
                mAnalytics?.logEvent(
                    category = AnalyticsWishlistNowForLessBackgroundCheck.CATEGORY_WISHLIST.label,
                    action = AnalyticsWishlistNowForLessBackgroundCheck.ACTION_ALERT_UNSUBSCRIBED.label,
                    label = AnalyticsWishlistNowForLessBackgroundCheck.LABEL_LOGOUT.label,
                    userStatus = AnalyticsWishlistNowForLessBackgroundCheck.LABEL_NO.label
                )

                return@subscribe
            }

            if (it is RxEvents.LoggedInEvent) {
                // Local quotes are claimed before the signed-in panel is drawn; the panel itself
                // reads name and email from the login manager and session.
                val activity = activity as? MainActivity
                activity?.claimAndClearLocalQuotes()
                showAfterLoginUi()
            }

            // Re-evaluates the quotes row once version info arrives, because the quote setting
            // read by showGroupMyQuotes may only be known then.
            if (it is RxEvents.VersionInfoLoaded) {
                showGroupMyQuotes()
            }
        }
    }

    /**
     * Must run before any show method, since those methods only touch views stored here. It ends
     * by choosing the panel for the current login state.
     */
    private fun wireControls(view: View) {
        mTvOpeningHour = view.findViewById(R.id.tv_business_hours)
        // Opens the quotes page through the base activity; on any other host type the tap does
        // nothing.
        tvMyQuotes = view.findViewById<TextView>(R.id.tv_my_quotes).also { tvMyQuote ->
            tvMyQuote.setOnClickListener {
                (activity as? AbstractBaseActivity)?.openMyQuotesPage()
            }
        }
        viewMyQuotesSeparator = view.findViewById(R.id.view_my_quotes_divider)
        mIvEditAccountInfo = view.findViewById(R.id.iv_edit_account_detail)
        mTvStoreFinder = view.findViewById<TextView>(R.id.tv_store_finder).also {
            it.setOnClickListener {
                val activity = activity
                if (activity is MainActivity) {
                    activity.showStoreFinder()
                }
            }
        }
        // The version label is built from the string template with fixed values, not read from the
        // package at runtime.
        mTvAppVersion = view.findViewById<TextView>(R.id.tv_account_page_app_version).also{
            it.text = view.context.getString(R.string.app_version_template, "5.0.1", 240310750)
        }
        mTvSignOut = view.findViewById<TextView>(R.id.tv_account_page_sign_out).also {
            it.setOnClickListener {
                showLogoutConfirmationDialog()
            }
        }

        mLlAccountInfoBeforeLoginContainer = view.findViewById(R.id.ll_account_info_before_login)
        mClAccountInfoAfterLoginContainer = view.findViewById(R.id.cl_account_info_after_login)

        mBtnLogin = view.findViewById<Button>(R.id.btn_login).also {
            it.setOnClickListener {
                (activity as? AbstractBaseActivity)?.showLogin(SignUpEventTriggerParamValue.MENU_LOGIN)
            }
        }

        mBtnJoin = view.findViewById<Button>(R.id.btn_join).also {
            it.setOnClickListener {
                (activity as? AbstractBaseActivity)?.showRegistration(SignUpEventTriggerParamValue.MENU_REGISTER)
            }
        }

        mTvUserDisplayName = view.findViewById(R.id.tv_user_name)
        mTvUserEmailAddress = view.findViewById(R.id.tv_user_email)
        mTvUserPhoneNumber = view.findViewById(R.id.tv_user_phone_number)
        mTvUserLoyaltyNumber = view.findViewById(R.id.tv_user_fly_buy_user_number)
        mTvUserB2B2COrganizationName = view.findViewById(R.id.tv_user_b2b2c_organisation_name)

        viewPreferredStoreSeparator = view.findViewById(R.id.view_preferred_store_divider)
        mTvPreferredStore = view.findViewById<TextView>(R.id.tv_preferred_stores).also {
            it.setOnClickListener {
                // Returns without starting the picker if the fragment is no longer attached to an
                // activity.
                val activity = activity ?: return@setOnClickListener
                activity.startActivity(Intent(activity, StorePickerActivity::class.java))
            }
        }
        mTvUserFeedback = view.findViewById<TextView>(R.id.tv_app_feedback).also {
            it.setOnClickListener {
                (activity as? AbstractBaseActivity)?.openAppFeedback()
            }
        }

        mTvContactUs = view.findViewById<TextView>(R.id.tv_contact_us).also {
            it.setOnClickListener {
                (activity as? AbstractBaseActivity)?.openContactUsContentPage(null)
            }
        }


        mGroupB2b2cOrganisation = view.findViewById(R.id.group_b2b2c_organisation)

        view.findViewById<TextView>(R.id.tv_delivery_addresses).setOnClickListener {
            (activity as? AbstractBaseActivity)?.openManageAddresses()
        }

        view.findViewById<TextView>(R.id.tv_manage_cards).setOnClickListener {
            (activity as? AbstractBaseActivity)?.openSavedCards()
        }

        mTvPurchases = view.findViewById<TextView>(R.id.tv_purchases).also {
            it.setOnClickListener {
                (activity as? AbstractBaseActivity)?.openOrderHistory()
            }
        }

        mTvForgetPassword = view.findViewById<TextView>(R.id.tv_forget_password).also {
            // The return only leaves the also block, so the view is still stored, but no click
            // listener is attached when the host is not an AbstractBaseActivity.
            val activity = activity as? AbstractBaseActivity ?: return@also
            it.setOnClickListener {
                activity.openUrl(activity.configManager.getResetPasswordUrl())
            }
        }

        mTvFAQ =
            view.findViewById<TextView>(R.id.tv_account_page_faqs).also { textView ->
                textView.setOnClickListener {
                    // The configured help site URL wins; when it is null or blank the page is
                    // shown in-app from its content id instead. The same rule applies to terms and
                    // privacy below.
                    val helpSiteUrl = configManager.getHelpSiteUrls()?.urlFaqs
                    if(helpSiteUrl.isNullOrBlank()){
                        showFaq()
                    }else{
                        openUrl(helpSiteUrl)
                    }
                }
            }
        mTvTermAndConditions =
            view.findViewById<TextView>(R.id.tv_account_page_term_and_conditions).also { textView ->
                textView.setOnClickListener {
                    val helpSiteUrl = configManager.getHelpSiteUrls()?.urlTermsAndConditions
                    if(helpSiteUrl.isNullOrBlank()){
                        showTermsAndConditions()
                    }else{
                        openUrl(helpSiteUrl)
                    }
                }

            }
        mTvPrivacyPolicy =
            view.findViewById<TextView>(R.id.tv_account_page_privacy_policy).also { textView ->
                textView.setOnClickListener {
                    val helpSiteUrl = configManager.getHelpSiteUrls()?.urlPrivacyPolicy
                    if(helpSiteUrl.isNullOrBlank()){
                        showPrivacyPolicy()
                    }else{
                        openUrl(helpSiteUrl)
                    }
                }
            }

        mTvCustomerPhoneNumber =
            view.findViewById<TextView>(R.id.tv_customer_phone_number).also { textView ->
                textView.setOnClickListener {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call, so no call permission is needed.
                    startActivity(Intent(Intent.ACTION_DIAL).also {
                        it.data = Uri.parse(getString(R.string.nl_customer_service_phone_number_uri))
                    })
                }
            }

        showAccountInfo()
    }

    /**
     * Public so the host can also push opening hours directly; does nothing before wireControls
     * has run.
     */
    fun showOpeningHoursText(openingHoursText: Spanned) {
        mTvOpeningHour?.text = openingHoursText
    }

    private fun showLogoutConfirmationDialog() {
        // Without a context no dialog is shown and the tap is ignored.
        val context = this.context ?: return
        val data = AlertDialogDisplayData(
            msg = getString(R.string.logout_prompt),
            cancelTxt = getString(R.string.button_cancel),
            positiveTxt = getString(R.string.confirm_sign_out),
            onPositiveButtonClickedListener = { _, _ ->
                val activity = activity as? MainActivity ?: return@AlertDialogDisplayData
                activity.doUserLogout()
            }
        )

        ShowAlertDialogHelper.showTwoButtonsAlertDialog(context, resources, data)
    }

    private fun showAccountInfo() {
        // Counts as signed out when the host is not an AbstractBaseActivity or has no session.
        if ((activity as? AbstractBaseActivity)?.appSession?.isLoggedIn == true) {
            showAfterLoginUi()
        } else {
            showBeforeLoginUi()
        }
    }

    /**
     * Opens the shared HTML content screen for the given content id and title, then slides it in
     * from the right while this screen holds still.
     */
    private fun showFaqOrTermsAndConditionsOrPrivacyPolicy(title: String, contentId: String) {
        startActivity(
            HtmlContentActivity.startingIntent(
                activity,
                contentId,
                title = title
            )
        )
        activity?.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)
    }

    private fun showFaq() {
        val pageTitle = getString(R.string.title_faqs)
        showFaqOrTermsAndConditionsOrPrivacyPolicy(
            pageTitle,
            configManager.getFaqsContentId()
        )
    }

    private fun showTermsAndConditions() {
        val pageTitle = getString(R.string.title_terms_and_conditions)
        showFaqOrTermsAndConditionsOrPrivacyPolicy(
            pageTitle,
            configManager.getTermsAndConditionsContentId()
        )
    }

    private fun showPrivacyPolicy() {
        val pageTitle = getString(R.string.title_privacy_policy)
        showFaqOrTermsAndConditionsOrPrivacyPolicy(
            pageTitle,
            configManager.getPrivacyPolicyContentId()
        )
    }

    /**
     * Signed out, the preferred-store row and its divider follow the quote setting, while signed
     * in they are always visible.
     */
    private fun showBeforeLoginUi() {
        mLlAccountInfoBeforeLoginContainer?.visibility = View.VISIBLE
        mClAccountInfoAfterLoginContainer?.visibility = View.GONE
        mTvSignOut?.visibility = View.GONE

        if (configManager.isQuoteEnabled()) {
            mTvPreferredStore?.visibility = View.VISIBLE
            viewPreferredStoreSeparator?.visibility = View.VISIBLE
        } else {
            mTvPreferredStore?.visibility = View.GONE
            viewPreferredStoreSeparator?.visibility = View.GONE
        }
    }

    private fun showAfterLoginUi() {
        mLlAccountInfoBeforeLoginContainer?.visibility = View.GONE
        mClAccountInfoAfterLoginContainer?.visibility = View.VISIBLE
        mTvSignOut?.visibility = View.VISIBLE
        mTvPreferredStore?.visibility = View.VISIBLE
        viewPreferredStoreSeparator?.visibility = View.VISIBLE

        mTvUserDisplayName?.let {
            // Sets null when the host or login manager is missing, which leaves the label empty.
            it.text = (activity as? AbstractBaseActivity)?.loginManager?.displayName
        }

        mTvUserEmailAddress?.let {
            it.text = (activity as? AbstractBaseActivity)?.appSession?.getUserName()
        }

        showLoyaltyNumberIfThereIsAny()
        showUserB2B2COrganizationNameIfThereIsAny()
    }

    private fun showUserB2B2COrganizationNameIfThereIsAny() {
        val b2b2cMemberOrganisation = (activity as? AbstractBaseActivity)?.loginManager?.membershipName

        // An empty name is treated like a missing one, so the whole organisation group is hidden.
        if (b2b2cMemberOrganisation.isNullOrEmpty()) {
            hideUserB2B2COrganizationName()
        } else {
            displayUserB2B2COrganizationName(b2b2cMemberOrganisation)
        }
    }

    private fun displayUserB2B2COrganizationName(b2b2cMemberOrganisation: String) {
        mTvUserB2B2COrganizationName?.text = b2b2cMemberOrganisation
        mGroupB2b2cOrganisation?.visibility = View.VISIBLE
    }

    private fun hideUserB2B2COrganizationName() {
        mTvUserB2B2COrganizationName?.text = ""
        mGroupB2b2cOrganisation?.visibility = View.GONE
    }

    /**
     * For example, 1234567890123456 is shown as 1234 5678 9012 3456, and 123456 as 1234 56; a null
     * or empty number gives null or an empty string and hides the label.
     */
    private fun showLoyaltyNumberIfThereIsAny() {
        // Shown in groups of four characters separated by spaces
        val loyaltyNumber = mainViewModel.getFlybuysNumber()
            ?.chunked(4)
            ?.joinToString(" ")

        if (loyaltyNumber.isNullOrEmpty()) {
            hideLoyaltyNumber()
        } else {
            displayLoyaltyNumber(loyaltyNumber)
        }
    }

    private fun displayLoyaltyNumber(userLoyaltyNumber: String) {
        mTvUserLoyaltyNumber?.text = userLoyaltyNumber
        mTvUserLoyaltyNumber?.visibility = View.VISIBLE
    }

    /**
     * Clearing the text as well as hiding it keeps a previous user's number from reappearing if
     * the label is shown again.
     */
    private fun hideLoyaltyNumber() {
        mTvUserLoyaltyNumber?.text = ""
        mTvUserLoyaltyNumber?.visibility = View.GONE
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val activity = activity
        // Only when the screen becomes visible inside MainActivity is the search bar hidden and
        // the search menu turned off.
        if (activity != null && isVisibleToUser && activity is MainActivity) {
            activity.hideSearchBar()
            activity.toggleSearchMenu(false)
        }
    }

    private val analyticsScreenName: String = "my account"

    private val pageType: String = "account"

    /**
     * Reports the screen twice: by analyticsName to one tracker and by the lower-cased screen name
     * plus a page type bundle to the other.
     */
    private fun logScreenAnalytics() {
        mAnalytics?.setScreenName(analyticsName)
        analytics.firebaseTracker().trackFirebaseScreen(
            analyticsScreenName.lower(),
            this,
            Bundle().apply {
                putString("pageType", pageType)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Nothing to do if no subscription was ever made; an already disposed one is left alone.
        val subscription = mRxEventBusSubscription ?: return
        if (!subscription.isDisposed) {
            subscription.dispose()
        }
    }

    /**
     * Rereads the loyalty number and quote setting on each return to the screen, since either may
     * have changed while it was hidden.
     */
    override fun onResume() {
        super.onResume()
        logScreenAnalytics()
        showGroupMyQuotes()
        showLoyaltyNumberIfThereIsAny()
    }

    /**
     * Only ever makes the row visible; when quotes are disabled it leaves the current visibility
     * as it is.
     */
    private fun showGroupMyQuotes() {
        if (configManager.isQuoteEnabled()) {
            tvMyQuotes?.visibility = View.VISIBLE
            viewMyQuotesSeparator?.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; nothing is read from it in this
         * class.
         */
        fun newInstance(): MyAccountFragment {
            val args = Bundle()

            val fragment = MyAccountFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
