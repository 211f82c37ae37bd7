/*
 * Shows the signed-in user's wishlist as a product list with a switch for price-drop alerts, and
 * sends analytics for each screen state. The fragment shares WishlistViewModel with its host
 * activity. onResume asks the view model to refresh the list or shows the login screen, and the
 * observers set up in subscribeUI turn its LiveData into loading, content, empty, error or login
 * views. Adapter callbacks for opening products and for adding or removing items are forwarded to
 * the host AbstractBaseActivity, and a removal is confirmed in a dialog first. The top-level
 * helper builds the sticker text sent as a custom dimension with item analytics.
 */
package nz.co.valvavio.mynlapp.screens.wishlist

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Switch

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductSet
import com.synovo.common.extensions.lower

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import nz.co.valvavio.mynlapp.IHomeScreenTab
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsWishlistNowForLessBackgroundCheck
import nz.co.valvavio.mynlapp.permissions.PermissionHandler
import nz.co.valvavio.mynlapp.permissions.PermissionHandlerDelegate
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams
import nz.co.valvavio.mynlapp.screens.products.ProductGridItemDecorator
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductListAdapter
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.ICallbacks
import nz.co.valvavio.mynlapp.shared.IPermissionCallback
import nz.co.valvavio.mynlapp.shared.WHBaseFragment
import nz.co.valvavio.mynlapp.utils.AlertDialogDisplayData
import nz.co.valvavio.mynlapp.utils.ShowAlertDialogHelper
import nz.co.valvavio.mynlapp.workers.wishlistNowForLessNotificationEnabled

@AndroidEntryPoint
class WishlistFragment : Hilt_WishlistFragment(), IHomeScreenTab, ICallbacks, OnWishlistItemClickedListener {

    companion object

    private lateinit var mRecyclerView: RecyclerView
    @Inject
    lateinit var sharedPreference: SharedPreferences

    private lateinit var productListAdapter: ProductListAdapter
    private lateinit var rlWishlistNowForLessNotificationSwitchContainer: RelativeLayout
    private lateinit var switchWishlistNowForLessNotification: Switch
    val permissionHandler: PermissionHandler? by PermissionHandlerDelegate()
    /**
     * Scoped to the host activity, so this fragment and anything else using the same activity see
     * one wishlist state, and that state outlives the fragment's view.
     */
    private val wishlistViewModel: WishlistViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onActivityCreated runs after onViewCreated, so the adapter and the switch set up in
        // wireControls already exist when the observers receive their first values.
        subscribeUI(wishlistViewModel)
    }

    /**
     * Reports on each resume whether price alerts are in effect. The value is 1 only when the user
     * is logged in and wishlistNowForLessNotificationEnabled agrees, and otherwise 0. That one
     * value picks both the subscribed or unsubscribed action and the yes or no userStatus.
     */
    private fun triggerGAWishlistNowForLessCustomisedDimension() {
        val isWishlistOfferNotificationSwitchOn = if (wishlistViewModel.isLoggedIn()
            && wishlistNowForLessNotificationEnabled(permissionHandler, sharedPreference)
            ) 1 else 0
        mAnalytics?.logEvent(
            AnalyticsWishlistNowForLessBackgroundCheck.CATEGORY_WISHLIST.label,
            if (isWishlistOfferNotificationSwitchOn == 1) AnalyticsWishlistNowForLessBackgroundCheck.ACTION_ALERT_SUBSCRIPTIONS.label else AnalyticsWishlistNowForLessBackgroundCheck.ACTION_ALERT_UNSUBSCRIBED.label,
            AnalyticsWishlistNowForLessBackgroundCheck.LABEL_APP_LAUNCH.label,
            userStatus
            = if (isWishlistOfferNotificationSwitchOn == 1) AnalyticsWishlistNowForLessBackgroundCheck.LABEL_YES.label else AnalyticsWishlistNowForLessBackgroundCheck.LABEL_NO.label
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_wishlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wireControls(view)
    }

    override fun onResume() {
        super.onResume()
        // Screen analytics are sent before the refresh, so the choice between empty and full
        // reflects what the adapter already holds.
        logScreenAnalytics()
        // Logged-in users get a fresh list. Guests see the login screen and are reported as
        // non-subscribers to both Firebase and Salesforce.
        if (wishlistViewModel.isLoggedIn()) {
            wishlistViewModel.refreshUserWishList()
        } else {
            triggerFirebaseWishlistSubscriberProperty("No")
            triggerSalesForceWishlistSubscriberProperty("No")
            showLoginScreen()
        }

        // This runs for guests too, so the alert switch and its analytics are updated either way.
        wishlistViewModel.fetchWishlistPriceAlertNotificationStatus()
        triggerGAWishlistNowForLessCustomisedDimension()
    }

    private fun subscribeUI(wishlistViewModel: WishlistViewModel) {

        // Only a definite true keeps the list, and false or null falls back to the login screen.
        wishlistViewModel.isLoggedInLiveData.observe(viewLifecycleOwner, Observer { isLoggedIn ->
            if (isLoggedIn != true) {
                showLoginScreen()
            }
        })

        // The pair holds a status wrapper first and the product list second.
        wishlistViewModel.wishlistLiveDataPair.observe(viewLifecycleOwner, Observer { wishlist_LiveDataPair ->
            when (wishlist_LiveDataPair?.first?.status) {

                Status.LOADING -> {
                    // The full-screen loader appears only when nothing is shown yet, so a reload
                    // keeps the current items visible.
                    checkShowLoading()
                }
                Status.SUCCESS -> {
                    mSwipeContainer?.isRefreshing = false
                    updateWishList(wishlist_LiveDataPair.second)
                }
                Status.FAILED -> {
                    mSwipeContainer?.isRefreshing = false
                    // Besides showing the error, this logs the error screen to Firebase.
                    showError(wishlist_LiveDataPair.first?.throwable)
                    analytics.firebaseTracker().trackFirebaseScreen(
                        analyticsScreenNameError.lower(),
                        this,
                        Bundle().apply { putString("pageType", pageType) }
                    )

                }
                Status.REFRESHING -> {
                    // Only the pull-to-refresh spinner changes, and the list stays as it is.
                    mSwipeContainer?.isRefreshing = true
                }
                else -> {
                }
            }
        })

        wishlistViewModel.wishlistPriceAlertToggleLiveData.observe(viewLifecycleOwner,
            Observer { (wishListPriceAlertToggleServiceSuccess, isNotificationSwitchChecked) ->
                // The switch is on only when the preference is set and the system notification channel is enabled
                var isNowForLessNotificationSwitchOn =
                    if (this@WishlistFragment.permissionHandler?.isNotificationChannelEnabled(R.string.wishlist_price_drop_notifications_channel_id) == true) {
                        isNotificationSwitchChecked == true && true
                    } else {
                        // For example, a stored true with the channel turned off in the system
                        // settings still shows the switch as off.
                        false
                    }

                // The listener is removed before isChecked is set, so this change from code does
                // not log an event or toggle the preference as if the user had tapped the switch.
                switchWishlistNowForLessNotification.setOnCheckedChangeListener(null)
                switchWishlistNowForLessNotification.isChecked = isNowForLessNotificationSwitchOn
                switchWishlistNowForLessNotification.setOnCheckedChangeListener { _, isWishlistOfferNotificationSwitchOn ->
                    mAnalytics?.logEvent(
                        AnalyticsWishlistNowForLessBackgroundCheck.CATEGORY_WISHLIST.label,
                        if (isWishlistOfferNotificationSwitchOn) AnalyticsWishlistNowForLessBackgroundCheck.ACTION_ALERT_SUBSCRIPTIONS.label else AnalyticsWishlistNowForLessBackgroundCheck.ACTION_ALERT_UNSUBSCRIBED.label,
                        AnalyticsWishlistNowForLessBackgroundCheck.LABEL_FROM_WISHLIST.label,
                        userStatus
                        = if (isWishlistOfferNotificationSwitchOn) AnalyticsWishlistNowForLessBackgroundCheck.LABEL_YES.label else AnalyticsWishlistNowForLessBackgroundCheck.LABEL_NO.label
                    )
                    // Turning the switch on first requests notification permission. The preference
                    // becomes true only in onGuarantee, and the alert status is requested again
                    // straight away. Turning it off applies at once, with no permission request.
                    if (isWishlistOfferNotificationSwitchOn) {
                        (activity as AbstractBaseActivity).requestWishlistNotificationsPermission(
                            object : IPermissionCallback {
                                override fun onGuarantee() {
                                    wishlistViewModel.wishlistNotificationSwitchToggled(true)
                                }
                            })
                        wishlistViewModel.fetchWishlistPriceAlertNotificationStatus()
                    } else {
                        wishlistViewModel.wishlistNotificationSwitchToggled(false)
                    }
                }

                // The switch row is hidden when the alert status service call did not succeed.
                rlWishlistNowForLessNotificationSwitchContainer.visibility =
                    if (wishListPriceAlertToggleServiceSuccess) View.VISIBLE else View.GONE

                // The subscriber properties follow the effective switch state, not the raw stored
                // value.
                triggerFirebaseWishlistSubscriberProperty(if (isNowForLessNotificationSwitchOn) "Yes" else "No")
                triggerSalesForceWishlistSubscriberProperty(if (isNowForLessNotificationSwitchOn) "Yes" else "No")
            })

        // Scrolls the list back to the top whenever the view model signals it.
        wishlistViewModel.scrollToTopLiveData.observe(viewLifecycleOwner, Observer { reset() })

        wishlistViewModel.clearWishlistLiveData.observe(viewLifecycleOwner, Observer {
            // Passes null as the product list, and the empty or content screen is then chosen from
            // what the adapter holds afterwards.
            updateWishList(null)
        })

    }

    /**
     * Guests are sent to the login screen even when data arrives. The first load fills the adapter
     * with setProducts, and later loads go through updateProductList. The screen state is then
     * picked from whether the adapter ended up empty.
     */
    private fun updateWishList(products: List<ItemGist>?) {
        if (!wishlistViewModel.isLoggedIn()) {
            showLoginScreen()
            return
        }
        if (productListAdapter.isEmpty()) {
            productListAdapter.setProducts(products)
        } else {
            productListAdapter.updateProductList(products?.toMutableList())
        }

        if (productListAdapter.isEmpty()) {
            showEmptyScreen()
        } else {
            showScreenContent()
        }
    }

    /**
     * When nothing is on screen the error fills the screen, and otherwise a snackbar appears while
     * the current items stay visible.
     */
    private fun showError(throwable: Throwable?) {
        if (productListAdapter.isEmpty()) {
            showFullScreenError(throwable)
        } else {
            showSnackBarError(throwable)
        }
    }

    private fun checkShowLoading() {
        if (productListAdapter.isEmpty()) {
            showScreenLoading()
        }
    }

    private fun wireControls(view: View) {

        productListAdapter = ProductListAdapter(
            this,
            false,
            false,
            null,
            AnalyticsListName.WISHLIST,
            false
        )

        rlWishlistNowForLessNotificationSwitchContainer =
            view.findViewById(R.id.rl_wishlist_now_for_less_notification_container)
        switchWishlistNowForLessNotification =
            view.findViewById(R.id.switch_wishlist_hot_price_notification)

        val layoutManager = LinearLayoutManager(view.context)
        mRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            .also {
                it.adapter = productListAdapter
                it.setHasFixedSize(true)
                it.addItemDecoration(ProductGridItemDecorator())
                it.layoutManager = layoutManager
            }

        productListAdapter.hideFooterLoader()
        // The error retry button and pull-to-refresh both request the same wishlist refresh.
        mErrorResolveButton?.setOnClickListener { wishlistViewModel.refreshUserWishList() }

        mSwipeContainer?.setOnRefreshListener {
            wishlistViewModel.refreshUserWishList()
        }

    }

    /**
     * Runs on the view model's scroll-to-top signal and whenever a caller resets this tab.
     */
    override fun reset() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * For example, a guest is reported as "Wishlist Welcome", a logged-in user with no items as
     * "Wishlist Empty", and anyone else under the name passed in.
     */
    override fun setAnalyticsScreenName(name: String) {
        var analyticsName = name
        if (!wishlistViewModel.isLoggedIn()) {
            analyticsName = "Wishlist Welcome"
        } else {
            if (productListAdapter.isEmpty()) {
                analyticsName = "Wishlist Empty"
            }
        }
        super.setAnalyticsScreenName(analyticsName)
    }

    override fun openProductDetails(
        productDetailParams: ProductDetailParams,
        isFromSearchBrowse: Boolean
    ) {
        (activity as? AbstractBaseActivity)?.openProductDetails(
            productDetailParams,
            isFromSearchBrowse
        )
    }

    override fun openProductSet(
        productSet: ProductSet,
        position: Int?,
        analyticsListName: AnalyticsListName
    ) {
        (activity as? AbstractBaseActivity)?.openProductSet(
            productSet,
            position,
            analyticsListName
        )
    }

    override fun openUrl(url: String) {
        (activity as? AbstractBaseActivity)?.openUrl(url)
    }

    override fun addToWishlist(itemGist: ItemGist, origin: String) {
        (activity as? AbstractBaseActivity)?.addToWishlist(itemGist, analyticsName)
    }

    /**
     * Builds a confirmation dialog whose message shows the product name in bold, using the
     * this_item string when the name is null. Confirming removes the item, and cancelling calls
     * revertItem so the adapter restores it.
     */
    override fun showWishlistRemovalConfirmation(itemGist: ItemGist) {
        super<ICallbacks>.showWishlistRemovalConfirmation(itemGist)

        itemGist?.let { gist ->

            context?.let {
                val name = gist.productName ?: getString(R.string.this_item)
                val messageText = getString(R.string.wishlist_remove_confirmation, name)

                val spannableMessage = SpannableStringBuilder(messageText)
                // For example, if the formatted message were "Remove Lamp from your wishlist?",
                // the name "Lamp" starts at 7 and the bold span covers 7 to 11. indexOf takes the
                // first occurrence of the name.
                val nameStart = messageText.indexOf(name)
                spannableMessage.setSpan(
                    StyleSpan(Typeface.BOLD),
                    nameStart,
                    nameStart + name.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                (activity as? Context)?.let {
                    ShowAlertDialogHelper.showTwoButtonsAlertDialog(
                        it,
                        resources,
                        AlertDialogDisplayData(
                            title = getString(R.string.remove_item_q),
                            msg = spannableMessage,
                            cancelTxt = getString(android.R.string.cancel),
                            positiveTxt = getString(R.string.btn_remove),
                            onPositiveButtonClickedListener = { _, _ -> removeFromWishlist(gist, analyticsName) },
                            onNegativeButtonClickedListener = { _, _ -> revertItem(gist) }
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing while the fragment is detached. The item leaves the adapter first so the list
     * updates at once, and then the activity carries out the removal.
     */
    override fun removeFromWishlist(itemGist: ItemGist, origin: String) {
        if (context==null) return
        productListAdapter.removeItem(itemGist)
        (activity as? AbstractBaseActivity)?.removeFromWishlist(itemGist, analyticsName)
    }

    override fun isLoggedIn(): Boolean {
        return wishlistViewModel.isLoggedIn()
    }

    override fun showLoginPrompt(productToBeAddedIntoWishlist: ItemGist?) {
        (activity as? AbstractBaseActivity)?.showLoginPrompt(null)
    }

    /**
     * These resource values are supplied to the base fragment for its login and empty screens, and
     * swipeContainer is given as the root container.
     */
    override val rootContainerId: Int get() = R.id.swipeContainer

    override val loginImage: Int get() = R.drawable.icon_wishlist

    override val loginHeading: Int get() = R.string.wishlist_login_heading

    override val loginMessage: Int get() = R.string.wishlist_login_desc

    override val emptyScreenImageResource: Int get() = R.drawable.icon_wishlist

    override val emptyScreenHeading: Int get() = R.string.wishlist_empty_heading

    override val emptyScreenMessage: Int get() = R.string.wishlist_empty_message

    override val emptyScreenButtonText: Int get() = R.string.start_exploring

    private fun revertItem(itemGist: ItemGist?) {
        itemGist?.let {
            productListAdapter.revertItem(itemGist)
        }
    }

    override fun getWishlistRemovalConfirmationRequired(): Boolean = true

    override val analyticsName: String get() = "Wishlist"

    /**
     * When this tab becomes visible inside MainActivity, the search bar is shown. An expanded
     * search is then collapsed, and otherwise the app bar is expanded.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        activity?.let {
            if (isVisibleToUser && it is MainActivity) {
                it.showSearchBar()

                if (it.mIsSearchBarExpand)
                    it.toggleSearchMenu(false)
                else
                    it.expandAppBarLayout()
            }
        }
    }

    /**
     * Picks one Firebase screen name: the login name for guests, the empty name when the adapter
     * holds nothing, and otherwise the plain wishlist name. mAnalytics receives analyticsName in
     * every case.
     */
    private fun logScreenAnalytics() {
        mAnalytics?.setScreenName(analyticsName)
        if (!wishlistViewModel.isLoggedIn()) {
            analytics.firebaseTracker().trackFirebaseScreen(
                analyticsScreenNameLogin.lower(),
                this,
                Bundle().apply { putString("pageType", pageType) }
            )
        } else {
            if (productListAdapter.isEmpty()) {
                analytics.firebaseTracker().trackFirebaseScreen(
                    analyticsScreenNameEmpty.lower(),
                    this,
                    Bundle().apply { putString("pageType", pageType) }
                )

            } else {
                analytics.firebaseTracker().trackFirebaseScreen(
                    analyticsScreenName.lower(),
                    this,
                    Bundle().apply { putString("pageType", pageType) }
                )
            }
        }
    }

    //region Analytics
    private val analyticsScreenName = "wishlist"
    /**
     * Each Firebase screen name is passed through lower() before it is sent.
     */
    private val analyticsScreenNameEmpty = "wishlist empty"
    private val analyticsScreenNameLogin = "wishlist login"
    private val analyticsScreenNameError = "wishlist error"
    private val pageType = "wishlist"

    /**
     * Tracks a product view when a wishlist item is clicked:
     * category "Wishlist", action "Product View", label the product ID.
     */
    override fun onWishlistItemClicked(wishlistItem: ItemGist?) {
        // The custom dimension is built with the default notificationCount of 0.
        wishlistItem?.let {
            mAnalytics?.logEvent(
                "Wishlist",
                "Product View",
                wishlistItem.productId,
                0,
                getWishlistItemCustomisedDimension(wishlistItem)
            )
        }
    }

}


/**
 * Builds the sticker text for an item. It starts with "Now for Less" when wishlistShow is set, or
 * with "Now for Less Notification" when notificationCount is positive, and puts that before
 * badgeLabel with a comma. For example, wishlistShow true with the badge "Sale" gives "Now for
 * Less, Sale", and no flag with a count of 0 and the badge "Sale" gives "Sale". With neither,
 * badgeLabel is returned as it is, including null or blank.
 */
fun getWishlistItemCustomisedDimension(wishlistItem: ItemGist, notificationCount: Int = 0): String? =
     run {
        val onWishlistString: String = if (wishlistItem.wishlistShow) "Now for Less" else if (notificationCount > 0) "Now for Less Notification" else ""
         var itemGistStickers = wishlistItem.badgeLabel
        if (onWishlistString.isNotEmpty() && (!itemGistStickers.isNullOrBlank())) {
            itemGistStickers = "$onWishlistString, $itemGistStickers"
        } else if (onWishlistString.isNotEmpty()) {
            itemGistStickers = onWishlistString
        }
        itemGistStickers
    }
