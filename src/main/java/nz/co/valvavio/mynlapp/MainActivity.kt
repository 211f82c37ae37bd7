/*
 * Hosts the app's five main tabs in a ViewPager driven by a bottom navigation bar, and sends
 * launch intents, deep links and back presses to the right tab. Navigation runs both ways: a
 * bottom bar tap sets the pager's current item, and the pager's page-change listener then checks
 * the matching bar item. App-wide version events from RxEventBus show or dismiss a maintenance
 * dialog, refresh the pager when scan availability changes, and schedule a periodic wishlist
 * background pull through WorkManager. View setup in wireControl must run before any intent
 * handling, because most methods read the lateinit pager. At startup it also sets analytics user
 * properties, and it shows a badge on the wishlist tab while the wishlist view model asks for one.
 */
package nz.co.valvavio.mynlapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.weldevex.listener.itf.DYListenerItf
import com.weldevex.state.DYExperimentsState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents.VersionInfoLoaded
import com.drateza.coreui.bus.RxEvents.VersionInfoLoadingError
import com.drateza.middleware.models.domain.ErrorData

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import nz.co.valvavio.mynlapp.dialogs.MaintenanceModeDialogFragment
import nz.co.valvavio.mynlapp.dialogs.SoftUpdateDialogFragment
import nz.co.valvavio.mynlapp.extensions.hasAccount
import nz.co.valvavio.mynlapp.extensions.hasLogout
import nz.co.valvavio.mynlapp.extensions.hasMyWishList
import nz.co.valvavio.mynlapp.infrastructure.analytics.GAEntity
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import nz.co.valvavio.mynlapp.infrastructure.data.annotations.DataAnnotationsHelper
import nz.co.valvavio.mynlapp.managers.AppReviewManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.navigation.NavigationAction
import nz.co.valvavio.mynlapp.screens.account.MyAccountFragment
import nz.co.valvavio.mynlapp.screens.browse.BrowseFragment
import nz.co.valvavio.mynlapp.screens.deeplink.NLDeepLink
import nz.co.valvavio.mynlapp.screens.home.HomePageFragment
import nz.co.valvavio.mynlapp.screens.master.MasterContentFragment
import nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryViewModel
import nz.co.valvavio.mynlapp.screens.scan.fragments.PriceScanUnavailableFragment
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistFragment
import nz.co.valvavio.mynlapp.shared.OnErrorsListener
import nz.co.valvavio.mynlapp.shared.WHSnackbar
import nz.co.valvavio.mynlapp.utils.AppBarStateChangeListener
import nz.co.valvavio.mynlapp.utils.GuestCheckoutTextPopupChecker
import nz.co.valvavio.mynlapp.utils.InitiateScannerHelper
import nz.co.valvavio.mynlapp.utils.SearchHelper
import nz.co.valvavio.mynlapp.utils.WarrantyPopupChecker
import nz.co.valvavio.mynlapp.workers.WishlistBackgroundPullWorker

import org.json.JSONObject

/**
 * Implements the error, maintenance-dialog and DY listener interfaces so those components can
 * report back here; the DY listener is registered in onCreate.
 */
@NLDeepLink
class MainActivity : Hilt_MainActivity(),
    OnErrorsListener,
    MaintenanceModeDialogFragment.IMaintenanceDialogEvents,
    DYListenerItf {

    companion object {
        private val TAG = MainActivity::class.java.simpleName

        /**
         * When the context is already MainActivity, the tab is switched in place through
         * handleIntent and no new activity starts. Otherwise MainActivity is started with
         * CLEAR_TOP, and the caller is finished only if it is an Activity.
         */
        fun launchMain(context: Context, homeAction: String) {
            val launchIntent = Intent(context, MainActivity::class.java)
            launchIntent.action = homeAction
            if (context is MainActivity) {
                context.handleIntent(launchIntent)
            } else {
                launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(launchIntent)

                (context as? Activity)?.finish()
            }
        }
    }

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var appReviewManager: AppReviewManager

    override val autoLogScreenViewAnalytics = false

    private val mMainViewModel: MainViewModel by viewModels()

    private val mBrowseHistoryViewModel: BrowseHistoryViewModel by viewModels()

    /**
     * Controls the search item in the options menu; it is saved and restored with the instance
     * state and read by onCreateOptionsMenu.
     */
    private var mIsMenuVisible = true
    /**
     * True while the app bar is expanded; the app bar listener sets it, and it is saved across
     * recreation.
     */
    var mIsSearchBarExpand = true
    /**
     * Becomes true once DY reports one of its ready states; only experimentsReadyWithState sets
     * it, and nothing here resets it to false.
     */
    var mIsWeldeVexReady = false
        private set

    private var mAppBarLayoutMainPage: AppBarLayout? = null
    /**
     * Last bottom bar item checked by the page listener, kept so it can be unchecked when another
     * page is selected.
     */
    private var mPreMenuItem: MenuItem? = null
    private var mBottomNavigationView: BottomNavigationView? = null
    private var mBottomNavigationMenuView: BottomNavigationMenuView? = null
    private var mRlSearchBar: RelativeLayout? = null
    /**
     * Both animations are built in initAnimations.
     */
    private var mShowAction: TranslateAnimation? = null
    private var mHideAction: TranslateAnimation? = null
    /**
     * Time in ms of the last back press that showed the exit toast; 0 means no such press yet.
     */
    private var mLastClosingAttempt: Long = 0

    private var mTvLookAhead: TextView? = null

    /**
     * Written only by initData from the LOOK_AHEAD_DATE key, and saved under the same key in
     * onSaveInstanceState.
     */
    var mContentEnvironmentDate: String? = null
        private set

    /**
     * Compared with the scan-enabled flag in checkShowScanMaintenance to decide whether the pager
     * needs refreshing.
     */
    private var isScanMaintenanceScreenShown: Boolean = false

    private lateinit var mViewPager: ViewPager

    /**
     * Kept so that a second show request is skipped while the dialog is visible, and so that a
     * later successful version load can dismiss it.
     */
    private var maintenanceModeDialog: MaintenanceModeDialogFragment? = null
    private var softUpdateDialogFragment: SoftUpdateDialogFragment? = null

    /**
     * Anchor view for error snackbars.
     */
    private lateinit var rootContainer: View

    val browseHistoryViewModel: BrowseHistoryViewModel
        get() = mBrowseHistoryViewModel

    /**
     * instantiateItem returns the fragment the adapter already holds for the current position, or
     * creates one if it has none.
     */
    val currentSelectedFragment: Fragment?
        get() = mViewPager.adapter?.instantiateItem(mViewPager, mViewPager.currentItem) as? Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before wireControl looks up its views.
        setContentView(R.layout.activity_main)

        // If the DY API is null, no callback arrives and mIsWeldeVexReady stays false.
        weldeVexManager.getDyApi()?.setListener(this)

        // Must run before handleIntent and the badge observer, which use mViewPager and the bottom
        // menu view assigned here; reading the lateinit pager earlier would throw.
        wireControl()

        initAnimations()

        title = ""

        subscribeToEventBus()

        mMainViewModel.prefetchData()
        mMainViewModel.invalidateCompareTray()

        // Adds or removes the Wishlist tab badge whenever the flag changes; both helpers do
        // nothing when the badge is already in the wanted state.
        wishlistViewModel.showNotificationBadgeLiveData.observe(this) {
            if (it)
                addBottomNavigationViewItemBadge(NavigationAction.Wishlist.ordinal)
            else
                removeBottomNavigationViewItemBadge(NavigationAction.Wishlist.ordinal)
        }

        val intent = intent
        // Only intents that carry an action are routed; a plain launch keeps the pager's first
        // tab.
        if (intent != null && intent.action != null) {
            handleIntent(intent)
        }

        // Runs after intent handling; onCreateOptionsMenu is called later, so it sees the restored
        // mIsMenuVisible.
        initData(savedInstanceState)

        salesForceMarketingCloudManager.syncPushToken()

        subscribeToDealsPushNotification()

        setFirebaseUserAccountState()

        setFirebaseDealsPushNotificationProperty()

        setFirebasePreferredStoreProperty()

        setGroupByTrackerInstance()
    }

    /**
     * Runs only when group-by is enabled; a missing customer id, area or login id is passed as an
     * empty string.
     */
    private fun setGroupByTrackerInstance() {
        if (configManager.isGroupByEnabled()) {
            analytics.gbTracker().getGbTrackerInstance(
                configManager.getGroupByConfig()?.customerId ?: "",
                configManager.getGroupByConfig()?.area ?: "",
                appSession.isLoggedIn,
                loginManager.groupByLoginId ?: ""
            )
        }
    }

    /**
     * Reads the keys written by onSaveInstanceState. With a null bundle, as on a first launch,
     * each ?. chain yields null and the flags keep their default of true.
     */
    private fun initData(savedInstanceState: Bundle?) {
        mContentEnvironmentDate = savedInstanceState?.getString("LOOK_AHEAD_DATE")
        if (savedInstanceState?.getBoolean("IS_SEARCH_BAR_EXPAND") != null) {
            mIsSearchBarExpand = savedInstanceState.getBoolean("IS_SEARCH_BAR_EXPAND")
        }
        if (savedInstanceState?.getBoolean("IS_MENU_VISIBLE") != null) {
            mIsMenuVisible = savedInstanceState.getBoolean("IS_MENU_VISIBLE")
        }
    }

    /**
     * Picks the property value in priority order: the id string saved in preferences, else at most
     * the first 6 selected store ids joined by a separator, else "No". A blank saved string counts
     * as absent.
     */
    private fun setFirebasePreferredStoreProperty() {
        val selectedIdsList = mUserManager.loadSelectedStoreIdsFromPref()
        if (!selectedIdsList.isNullOrBlank()) {
            analyticsHub.firebaseSetUserProperty("has_preferred_stores", selectedIdsList)
        } else {
            if (!mUserManager.getSelectedStoreIds().isNullOrEmpty()) {
                val selectedIdsStr =
                    userManager.getFirstSeveralBranchIdsFromList(mUserManager.getSelectedStoreIds()!!, 6, "\u007C")
                analyticsHub.firebaseSetUserProperty(
                    "has_preferred_stores",
                    selectedIdsStr
                )
            } else {
                analyticsHub.firebaseSetUserProperty("has_preferred_stores", "No")
            }
        }
    }

    /**
     * Reports the session at startup as Signed in or Guest.
     */
    private fun setFirebaseUserAccountState() {
        if (appSession.isLoggedIn) {
            analyticsHub.firebaseSetUserProperty(
                "account_state",
                "Signed in"
            )
        } else {
            analyticsHub.firebaseSetUserProperty("account_state", "Guest")
        }
    }

    /**
     * Reports at startup whether deals push notifications are enabled.
     */
    private fun setFirebaseDealsPushNotificationProperty() {
        if (pushNotificationEnabled()) {
            analyticsHub.firebaseSetUserProperty(
                "deals_push_subscriber",
                "Opted In"
            )
        } else {
            analyticsHub.firebaseSetUserProperty(
                "deals_push_subscriber",
                "Opted Out"
            )
        }
    }

    /**
     * The keys must match those read in initData; the values are added before super saves the rest
     * of the state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("LOOK_AHEAD_DATE", mContentEnvironmentDate)
        outState.putBoolean("IS_MENU_VISIBLE", mIsMenuVisible)
        outState.putBoolean("IS_SEARCH_BAR_EXPAND", mIsSearchBarExpand)
        super.onSaveInstanceState(outState)
    }

    /**
     * One subscriber sees every bus event. A load error shows the maintenance dialog. A successful
     * load fetches opening hours text when a content id is configured, reschedules the wishlist
     * pull with the configured interval, dismisses the maintenance dialog and re-checks scan
     * availability.
     */
    private fun subscribeToEventBus() {

        val disposable = RxEventBus.getInstance().eventBus.subscribe { o ->

            if (o is VersionInfoLoadingError) {
                checkForMaintenanceMode(o)
            }

            if (o is VersionInfoLoaded) {
                val openingHoursID = configManager.getOpeningHoursContentId()
                if (openingHoursID != null) {
                    mMainViewModel.fetchOpeningHoursText(openingHoursID)
                }
                scheduleWishlistBackgroundPullWorker(configManager.getWishlistNowForLessIntervalMinutes())
                hideMaintenanceMode()
                checkForFeaturesEnableDisable(o)
            }
        }

        // Added to compositeSubscription alongside the screen's other subscriptions.
        compositeSubscription.add(disposable)
    }

    private fun checkForFeaturesEnableDisable(e: VersionInfoLoaded?) {
        // A missing event or missing version info is treated as scan enabled.
        val isScanFeatureEnabled = e?.versionInfo?.isScanEnabled ?: true
        checkShowScanMaintenance(isScanFeatureEnabled)
    }

    /**
     * Together the two tests refresh the pager only when both flags are equal: disabled while the
     * maintenance page is not shown, or enabled while it is. For example, enabled=false with
     * shown=false passes both tests and calls notifyDataSetChanged, while enabled=true with
     * shown=false fails the inner test and does nothing. The refresh lets getItemPosition drop a
     * PriceScanUnavailableFragment.
     */
    private fun checkShowScanMaintenance(isScanFeatureEnabled: Boolean) {
        if (isScanFeatureEnabled || !isScanMaintenanceScreenShown) {
            if (!isScanFeatureEnabled || isScanMaintenanceScreenShown) {
                mViewPager.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun checkForMaintenanceMode(e: VersionInfoLoadingError?) {
        if (e != null) {
            showMaintenanceMode()
        }
    }

    /**
     * Shows the soft update dialog only when no forced update applies, a soft update is flagged,
     * the config allows showing it now, and in-app updates are off.
     */
    private fun checkShowSoftUpdate() {
        if (!configManager.isForceUpdate
            && configManager.isSoftUpdate
            && configManager.canShowSoftUpdate()
            && !configManager.isInAppUpdatesEnabled()
        ) {
            showSoftUpdateDialogFragment()
        }
    }

    /**
     * A visible dialog blocks a second one; otherwise a new instance replaces the field and is
     * shown.
     */
    private fun showSoftUpdateDialogFragment() {
        if (softUpdateDialogFragment?.isVisible == true) {
            return
        }
        softUpdateDialogFragment = SoftUpdateDialogFragment.newInstance()
        softUpdateDialogFragment?.show(supportFragmentManager, SoftUpdateDialogFragment::class.java.simpleName)
    }

    /**
     * Does nothing when no dialog was ever created; dismissAllowingStateLoss does not throw if it
     * runs after the activity's state has been saved.
     */
    private fun hideMaintenanceMode() = maintenanceModeDialog?.dismissAllowingStateLoss()

    private fun showMaintenanceMode() {
        if (maintenanceModeDialog?.isVisible == true) {
            return
        }
        maintenanceModeDialog = MaintenanceModeDialogFragment.newInstance()
        maintenanceModeDialog?.show(
            supportFragmentManager,
            MaintenanceModeDialogFragment::class.java.simpleName
        )
    }

    /**
     * Runs on every resume, so the config, store locations and soft update check are refreshed
     * each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        mMainViewModel.fetchAppConfig()
        mMainViewModel.silentFetchStoreLocations()
        weldeVexManager.logAppVersionEvent()

        checkShowSoftUpdate()

        appReviewManager.requestReviewPrompt(this)
    }

    private fun wireControl() {
        mAppBarLayoutMainPage = findViewById(R.id.apl_main)
        // Keeps the search menu item in step with the app bar. Collapsing always shows it;
        // expanding hides it only while the search bar layout is visible. Other states change
        // nothing.
        mAppBarLayoutMainPage?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarStateChangeListener.State
            ) {
                when (state) {
                    AppBarStateChangeListener.State.EXPANDED -> {
                        mIsSearchBarExpand = true
                        if (mRlSearchBar != null && mRlSearchBar?.visibility == View.VISIBLE) {
                            toggleSearchMenu(false)
                        }
                    }

                    AppBarStateChangeListener.State.COLLAPSED -> {
                        mIsSearchBarExpand = false
                        toggleSearchMenu(true)
                    }
                    else -> {
                    }
                }
            }
        })

        mBottomNavigationView = findViewById(R.id.bnv_main)
        // The menu view is the bottom bar's first child; the badge helpers index into it by tab
        // position.
        mBottomNavigationMenuView = mBottomNavigationView?.getChildAt(0) as? BottomNavigationMenuView
        // Each menu id maps to the pager position with the same NavigationAction ordinal; any id
        // not listed goes to Account.
        mBottomNavigationView?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_home -> mViewPager.currentItem = NavigationAction.Home.ordinal
                R.id.action_products -> mViewPager.currentItem = NavigationAction.Products.ordinal
                R.id.action_services -> mViewPager.currentItem = NavigationAction.Services.ordinal
                R.id.action_wishlist -> {
                    mViewPager.currentItem = NavigationAction.Wishlist.ordinal
                    // If the tab had a badge, it is removed and the wishlist scrolls to the top;
                    // the analytics label records whether a badge was showing.
                    val pair = shouldRemoveBottomNavigationViewItemBadge(NavigationAction.Wishlist.ordinal)
                    if (pair.first) {
                        removeBottomNavigationViewItemBadge(pair.second)
                        wishlistViewModel.scrollToTop()
                    }
                    analyticsHub.logEvent(
                        "Wishlist",
                        "Wishlist View",
                        if (pair.first) "Now for Less" else "None"
                    )
                }
                else -> mViewPager.currentItem = NavigationAction.Account.ordinal
            }
            // Returning false leaves the tapped item unchecked here; the page listener checks it
            // once the page changes, so both paths end in the same checked state.
            false
        }
        mBottomNavigationView?.setOnNavigationItemReselectedListener {
            // allow current fragment to be reset to initial settings
            resetCurrentFragment()
        }

        rootContainer = findViewById(R.id.root_container)

        // The drawer toggle is set up only when a drawer exists.
        if (mDrawer != null) {
            val toggle = ActionBarDrawerToggle(
                this,
                mDrawer,
                mToolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
            )
            mDrawer?.addDrawerListener(toggle)
            // Sync open arrow icon
            toggle.syncState()
        }

        supportActionBar?.also {
            it.setDisplayUseLogoEnabled(true)
            it.setLogo(R.drawable.ic_logo_new)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_hamburger)
        }

        // Add pager
        mViewPager = findViewById(R.id.pager)
        // With five pages, a limit of 4 keeps every page alive from any position; from page 0, for
        // example, pages 1 to 4 stay attached.
        mViewPager.offscreenPageLimit = 4
        // Only the visible page is resumed; the other pages are held at started.
        mViewPager.adapter = PagerAdapter(
            supportFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )

        // Unchecks the previous item, then checks the item at the new position. On the first
        // selection there is no previous item, so item 0 is checked first.
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (mPreMenuItem != null) {
                    mPreMenuItem?.isChecked = false
                } else {
                    mBottomNavigationView?.menu?.getItem(0)?.isChecked = true
                }
                mBottomNavigationView?.menu?.getItem(position)?.isChecked = true
                mPreMenuItem = mBottomNavigationView?.menu?.getItem(position)
            }
        })

        // Search
        findViewById<TextView>(R.id.tv_home_page_search_bar).setOnClickListener {
            // A tap on the search bar opens search and logs a Home action event.
            val gaEntity =
                GAEntity(
                    "Home",
                    "Home Action",
                    "Search Bar"
                )
            (SearchHelper.goToSearchPage(this,analyticsHub,gaEntity))
        }
        // A tap on the scan icon starts the scanner through the helper.
        findViewById<ImageView>(R.id.iv_home_page_scan).setOnClickListener {
            InitiateScannerHelper.initiateScanner(this, userManager, configManager)
        }
        mRlSearchBar = findViewById(R.id.rl_main_page_search_bar)
        mTvLookAhead = findViewById(R.id.tv_content_environment_look_ahead)
    }

    /**
     * Tab positions run from 0 to 4, so larger ones are ignored, as is any call while now-for-less
     * is off. A third child in the item view is treated as the badge, so an item with more than 2
     * children already has one and nothing is added. The badge is centred horizontally, with
     * margins taken from dimension resources.
     */
    private fun addBottomNavigationViewItemBadge(itemPosition: Int) {
        if (!configManager.isWishlistNowForLessEnabled() || itemPosition > 4) {
            return
        }
        val menuItemView = mBottomNavigationMenuView?.getChildAt(itemPosition)
        if (menuItemView == null || menuItemView !is BottomNavigationItemView) {
            return
        }

        if (menuItemView.childCount > 2) return

        val badge = LayoutInflater.from(this)
            .inflate(R.layout.item_hot_price_badge, mBottomNavigationMenuView, false)

        val size = resources.getDimensionPixelSize(R.dimen.home_page_bottom_navigation_view_item_badge_size)
        with(FrameLayout.LayoutParams(size, size)) {
            gravity = Gravity.CENTER_HORIZONTAL
            marginStart = resources.getDimensionPixelSize(R.dimen.home_page_bottom_navigation_view_item_margin_start)
            topMargin = resources.getDimensionPixelSize(R.dimen.home_page_bottom_navigation_view_item_top_margin)

            menuItemView.addView(badge, this)
        }
    }

    /**
     * Removes the badge only if shouldRemoveBottomNavigationViewItemBadge finds one; otherwise it
     * does nothing.
     */
    fun removeBottomNavigationViewItemBadge(itemPosition: Int) {
        val pair = shouldRemoveBottomNavigationViewItemBadge(itemPosition)
        if (pair.first) {
            removeBottomNavigationViewItemBadge(pair.second)
        }
    }

    /**
     * Removes child index 2, the slot the badge occupies, then marks every entry of
     * nowCheaperBadgeNotifyIds as true.
     */
    private fun removeBottomNavigationViewItemBadge(bottomNavigationItemView: BottomNavigationItemView?) {
        bottomNavigationItemView?.removeViewAt(2)

        wishlistViewModel.nowCheaperBadgeNotifyIds.entries.forEach {
            it.setValue(true)
        }
    }

    /**
     * Returns true with the item view only when the position is 0 to 4, the child is a
     * BottomNavigationItemView and it has more than 2 children; every other case returns (false,
     * null).
     */
    private fun shouldRemoveBottomNavigationViewItemBadge(itemPosition: Int): Pair<Boolean, BottomNavigationItemView?> {
        if (itemPosition > 4) return Pair(false, null)
        val menuItemView = mBottomNavigationMenuView?.getChildAt(itemPosition)
        if (menuItemView == null || menuItemView !is BottomNavigationItemView) {
            return Pair(false, null)
        }

        if (menuItemView.childCount <= 2) return Pair(false, null)

        return Pair(true, menuItemView)
    }

    /**
     * Stores the flag and rebuilds the options menu, so that onCreateOptionsMenu applies it to the
     * search item.
     */
    fun toggleSearchMenu(show: Boolean) {
        mIsMenuVisible = show
        invalidateOptionsMenu()
    }

    /**
     * Tabs that implement IHomeScreenTab reset themselves; reselecting the Wishlist tab also
     * clears its badge.
     */
    private fun resetCurrentFragment() {
        val f = mViewPager.adapter?.instantiateItem(mViewPager, mViewPager.currentItem)
        if (f is IHomeScreenTab) {
            f.reset()
        }
        if (f is WishlistFragment) {
            removeBottomNavigationViewItemBadge(NavigationAction.Wishlist.ordinal)
        }
    }

    fun clearLocalWishlist() {
        wishlistViewModel.clearLocalWishList()
    }

    /**
     * Show slides the view down from one of its own heights above into place; hide does the
     * reverse. Each takes 500 ms.
     */
    private fun initAnimations() {
        mShowAction = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        ).apply {
            duration = 500
        }

        mHideAction = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f
        ).apply {
            duration = 500
        }
    }

    /**
     * Runs on creation and after each invalidateOptionsMenu call, so the search item follows
     * mIsMenuVisible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        val searchMenu = menu.findItem(R.id.action_search)
        searchMenu.isVisible = mIsMenuVisible
        return true
    }

    /**
     * Intents delivered to a running instance go through the same routing as the launch intent in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Deep links flagged by the is_deep_link_flag extra are checked first, in the order wishlist,
     * account, logout; the first match returns, so the action is then ignored. Otherwise the
     * action picks a tab, and an unknown or null action leaves the tab unchanged.
     */
    fun handleIntent(intent: Intent) {
        // check if it is launched via deep link
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            // parse the uri for paths
            val uri = intent.data
            if (uri != null && uri.hasMyWishList()) {
                // my wishlist page is requested
                mViewPager.currentItem = NavigationAction.Wishlist.ordinal
                return
            }
            if (uri != null && uri.hasAccount()) {
                // my account is requested
                mViewPager.currentItem = NavigationAction.Account.ordinal
                return
            }
            if (uri != null && uri.hasLogout()) {
                // log user out and show my account page
                if (appSession.isLoggedIn) {
                    logUserOut()
                }
                mViewPager.currentItem = NavigationAction.Account.ordinal
                return
            }
        }
        // check if there is instructions in the action
        when (intent.action) {
            "nz.co.thewarehouse.wow.MainActivity.ACTION_HOME" -> mViewPager.currentItem = NavigationAction.Home.ordinal
            "nz.co.thewarehouse.wow.MainActivity.ACTION_PRODUCTS" -> mViewPager.currentItem = NavigationAction.Products.ordinal
            "nz.co.thewarehouse.wow.MainActivity.ACTION_SERVICES" -> mViewPager.currentItem = NavigationAction.Services.ordinal
            "nz.co.thewarehouse.wow.MainActivity.ACTION_WISHLIST" -> mViewPager.currentItem = NavigationAction.Wishlist.ordinal
            "nz.co.thewarehouse.wow.MainActivity.ACTION_ACCOUNT" -> mViewPager.currentItem = NavigationAction.Account.ordinal
            "nz.co.thewarehouse.wow.MainActivity.ACTION_REGISTER" -> {
                // Register on a signed-in session goes to the Account tab instead of the sign-up
                // flow.
                if (appSession.isLoggedIn) {
                    mViewPager.currentItem = NavigationAction.Account.ordinal
                } else {
                    showRegistration(SignUpEventTriggerParamValue.MENU_REGISTER)
                }
            }
        }
    }

    fun expandAppBarLayout() = mAppBarLayoutMainPage?.setExpanded(true)

    fun showStoreFinder() {
        openStoresMap()
    }

    /**
     * Order of handling: close an open drawer; otherwise move from any non-Home tab to Home; then,
     * with an empty fragment back stack, require a second press within 2000 ms. For example, a
     * press at 10000 ms with a last attempt of 0 shows the toast and records 10000. A press at
     * 11500 then falls through (1500 ≤ 2000), clears the popup checkers and lets super close the
     * activity.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            if (handleBackPress()) {
                return
            }

            if (supportFragmentManager.backStackEntryCount == 0) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - mLastClosingAttempt > 2000L) {
                    Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show()
                    mLastClosingAttempt = currentTime
                    return
                }
            }

            WarrantyPopupChecker.clear()
            GuestCheckoutTextPopupChecker.setGuestCheckoutTextChecked(false)
            super.onBackPressed()
        }
    }

    /**
     * Consumes the press by switching to Home when another tab is showing.
     */
    private fun handleBackPress(): Boolean {
        if (mViewPager.currentItem != NavigationAction.Home.ordinal) {
            mViewPager.currentItem = NavigationAction.Home.ordinal
            return true
        }
        return false
    }

    override fun onErrors(error: ErrorData) {
        showErrors(error)
    }

    /**
     * Posted to the UI thread so that onErrors can be called from any thread.
     */
    private fun showErrors(errorData: ErrorData) {
        runOnUiThread {
            WHSnackbar.make(rootContainer, errorData.getUiMessage(), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Back on the maintenance dialog closes the activity.
     */
    override fun onMaintenanceDialogBackPressed() {
        finish()
    }

    fun showSearchBar() {
        mRlSearchBar?.visibility = View.VISIBLE
    }

    fun hideSearchBar() {
        mRlSearchBar?.visibility = View.GONE
    }

    /**
     * Public wrapper for the base class logUserOut.
     */
    fun doUserLogout() {
        super.logUserOut()
    }

    /**
     * Page order follows NavigationAction ordinals: position n maps to values()[n], the same
     * mapping the bottom bar handlers use.
     */
    inner class PagerAdapter(
        fm: FragmentManager,
        behavior: Int
    ) : FragmentStatePagerAdapter(fm, behavior) {
        /**
         * Provides page titles from the enum's display text.
         */
        private val mDataAnnotationsHelper: DataAnnotationsHelper =
            DataAnnotationsHelper(this@MainActivity)

        override fun getItem(position: Int): Fragment {
            // The when covers every NavigationAction, so every position from 0 to getCount minus 1
            // has a fragment.
            return when (NavigationAction.values()[position]) {
                NavigationAction.Home -> HomePageFragment.newInstance()
                NavigationAction.Products -> BrowseFragment.newInstance()
                NavigationAction.Services -> MasterContentFragment.newInstance("services")
                NavigationAction.Wishlist -> WishlistFragment()
                NavigationAction.Account -> MyAccountFragment.newInstance()
            }
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes the pager recreate the scan-unavailable page
            // when the data set changes; other pages keep the default behaviour.
            if (obj is PriceScanUnavailableFragment) {
                return POSITION_NONE
            }
            return super.getItemPosition(obj)
        }

        override fun getCount(): Int {
            return NavigationAction.values().size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mDataAnnotationsHelper.getDisplayTextForEnum(NavigationAction.values()[position])
        }
    }

    /**
     * Any of the three ready states marks DY as ready and tells the view model; every other state
     * is ignored.
     */
    override fun experimentsReadyWithState(dyExperimentsState: DYExperimentsState) {
        if (dyExperimentsState == DYExperimentsState.DY_READY_NO_UPDATE_NEEDED
            || dyExperimentsState == DYExperimentsState.DY_READY_AND_UPDATED
            || dyExperimentsState == DYExperimentsState.DY_READY_LOCAL_CACHE
        ) {
            mIsWeldeVexReady = true
            mMainViewModel.dyReady()
        }
    }

    ////////////////////////////////////////////////
    // WishList Now For Less Background Pull Logic
    //

    private fun scheduleWishlistBackgroundPullWorker(intervalInMinute: Long) {
        // Runs only for signed-in sessions. A positive interval is compared with the stored one: a
        // change or a missing stored value saves it and replaces the running job, while an equal
        // value keeps it. For example, stored 60 with config 60 keeps the job, and config 30
        // stores 30 and replaces it. Zero or less cancels the job. WorkManager raises intervals
        // below 15 minutes to 15.
        if (!appSession.isLoggedIn) return
        // The unique work name shared by enqueue and cancel; changing it would leave any job
        // already enqueued under the old name running.
        val tag = "WislistNowForLessBackgroundPull"
        val interval: Long
        if (intervalInMinute > 0) {
            interval = intervalInMinute
            var isIntervalDifferent = false
            mMainViewModel.getWishlistNowForLessIntervalSharedPreference()?.also {
                if (interval != it) {
                    isIntervalDifferent = true
                }
            } ?: run {
                isIntervalDifferent = true
            }
            if (isIntervalDifferent) {
                mMainViewModel.putWishlistNowForLessIntervalSharedPreference(interval)
            }
            val workManager = WorkManager.getInstance(applicationContext)
            val existingPeriodicWorkPolicy = if (isIntervalDifferent) {
                ExistingPeriodicWorkPolicy.REPLACE
            } else {
                ExistingPeriodicWorkPolicy.KEEP
            }
            // The pull runs only on an unmetered network and when the battery is not low.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .setRequiresBatteryNotLow(true)
                .build()
            val updateWorkRequest = PeriodicWorkRequest.Builder(WishlistBackgroundPullWorker::class.java, interval, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            workManager.enqueueUniquePeriodicWork(tag, existingPeriodicWorkPolicy, updateWorkRequest)
        } else {
            val workManager = WorkManager.getInstance(applicationContext)
            workManager.cancelUniqueWork(tag)
        }
    }

    /**
     * Clearing the stored interval means the next schedule finds no value, so it replaces the job.
     */
    fun removeWishlistBackgroundPullInterval() {
        mMainViewModel.removeWishlistNowForLessIntervalSharedPreference()
    }

    fun claimAndClearLocalQuotes() {
        mMainViewModel.claimQuotes()
    }

    fun clearLocalQuotes() {
        mMainViewModel.clearLocalQuotes()
    }

    /**
     * Screen name reported to analytics.
     */
    override val analyticsName: String
        get() = "Main"

    /**
     * DY smart-object callbacks required by the listener interface; both are empty here.
     */
    override fun onSmartObjectLoadResult(objectId: String?, result: String?, view: View?) {}

    override fun onSmartActionReturned(actionId: String?, data: JSONObject?) {}
}
