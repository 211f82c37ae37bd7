/*
 * Lets the user pick up to three products for comparison, on two tabbed pages: all products in a
 * category and recently viewed products. The compare tray comes in through the launch intent or
 * the saved state and is kept as a local list. Every add, remove or clear updates that list and
 * the ProdDetailsViewModel, refreshes the count prompt and tells both page fragments through
 * ICompareProductListener. The pages report taps through onProductCheckBoxClicked. Tapping the
 * prompt opens the comparison when at least two products are chosen, and the screen then closes.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel
import nz.co.valvavio.mynlapp.screens.products.viewmodel.RecentlyViewedProductsViewModel
import nz.co.valvavio.mynlapp.screens.products.viewmodel.SelectProductsToBeComparedViewModel
import nz.co.valvavio.mynlapp.shared.WHBaseFragment
import nz.co.valvavio.mynlapp.utils.TextViewDrawableData
import nz.co.valvavio.mynlapp.utils.TextViewDrawableIconUtil

class SelectProductsToBeComparedActivity : Hilt_SelectProductsToBeComparedActivity() {
    /**
     * Created in initViewPager, which runs last in initTabLayout, so it is null while the tabs are
     * first being added.
     */
    private var mNsvpProductsToBeCompared: ViewPager? = null
    /**
     * Both page fragments are recorded by the adapter when it creates or restores them, and are
     * told of every tray change.
     */
    private var mAllProductsFragment: WHBaseFragment? = null
    private var mRecentViewedProductsFragment: WHBaseFragment? = null
    private val mSelectProductsToBeComparedViewModel: SelectProductsToBeComparedViewModel by viewModels()
    private val mRecentlyViewedProductsViewModel: RecentlyViewedProductsViewModel by viewModels()
    private val mCompareTrayViewModel: ProdDetailsViewModel by viewModels()

    private var mTvCompareTrayCapacityPrompt: TextView? = null
    private var mTvClearCompareTray: TextView? = null
    private var mIvClosePage: ImageView? = null
    private var mCategoryId: String? = null
    private var mRlClearOrCompareContainer: RelativeLayout? = null

    /**
     * The activity's working copy of the tray; mirrored to mCompareTrayViewModel on each change
     * and written to the saved state.
     */
    private var mCompareTray: ArrayList<ProductToBeCompared>? = null
    /**
     * Ids of the tray as it stood when initData ran; add and delete do not update it.
     */
    private var mCompareTrayProductIdList: ArrayList<String>? = null

    companion object {
        /**
         * The extra keys must match those read in initData; the bottom-up enter animation is
         * paired with the exit animation in finish.
         */
        fun goToSelectProductsToBeComparedPage(activity: Activity, compareTray: ArrayList<ProductToBeCompared>, categoryId: String?) {
            val intent = Intent(activity, SelectProductsToBeComparedActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("compareTray", compareTray)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.activity_enter_from_bottom, R.anim.hold)
        }
    }


    override val rootContainerId: Int get() = R.id.fl_content_products_to_be_compared

    override val analyticsName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_products_to_be_compared)
        // Data must be loaded first, because wireControls builds the pager, whose first page needs
        // mCategoryId, and sets the prompt from mCompareTray.
        initData(savedInstanceState)
        wireControls()
    }

    private fun initData(savedInstanceState: Bundle?) {
        // A saved state marks a restored instance, so the tray is read from the saved state
        // instead of the launch intent. A missing tray becomes an empty list, so mCompareTray is
        // never null after this.
        if (savedInstanceState != null) {
            mCategoryId = savedInstanceState.getString("categoryId")
            mCompareTray = savedInstanceState.getParcelableArrayList<ProductToBeCompared>("compareTray") ?: arrayListOf()
        } else {
            mCategoryId = intent.getStringExtra("categoryId")
            mCompareTray = intent.getParcelableArrayListExtra<ProductToBeCompared>("compareTray") ?: arrayListOf()
        }

        // Example: a tray holding products with ids "A" and "B" gives ["A", "B"].
        mCompareTrayProductIdList = arrayListOf()
        mCompareTray?.forEach {
            mCompareTrayProductIdList?.add(it.productId)
        }
    }

    /**
     * Uses the same keys as initData's restored branch, so tray edits made on this screen survive
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("categoryId", mCategoryId)
        outState.putParcelableArrayList("compareTray", mCompareTray)
        super.onSaveInstanceState(outState)
    }

    private fun wireControls() {
        initTabLayout()
        mIvClosePage = findViewById(R.id.iv_close_select_products_to_compare)
        mIvClosePage?.setOnClickListener {
            finish()
        }

        mTvCompareTrayCapacityPrompt = findViewById(R.id.tv_selected_product_num_indicator)
        mTvCompareTrayCapacityPrompt?.setOnClickListener {
            goToComparePage()
        }

        initClearCompareTrayButton()
        mRlClearOrCompareContainer = findViewById(R.id.rl_clear_and_compare_buttons_container)
        // Sets the prompt text and button state for the starting tray, e.g. hiding the buttons
        // when it arrived empty.
        updateCompareTrayCapacityPrompt()
    }

    /**
     * Takes the product ids in tray order and opens the comparison only with two or more; with one
     * or none the screen just closes.
     */
    private fun goToComparePage() {
        val productsToBeCompared = mCompareTray?.map {
            it.productId
        } as? ArrayList<String> ?: arrayListOf()

        if (productsToBeCompared.size > 1) {
            CompareProductsActivity.openComparePage(this, productsToBeCompared)
        }
        // Runs in both cases, so this screen never stays open behind the comparison page.
        finish()
    }

    /**
     * Logs one event listing every product as id:name joined by commas, e.g. ids "A1", "B2" named
     * "Desk", "Chair" give "A1:Desk,B2:Chair".
     */
    private fun trackClearAllCompareTrayWithProductDetails() {
        mCompareTray?.map {
            it.productId + ":" + it.productName
        }?.let {
            analyticsHub.logEvent("Compare", "Clear All", it.joinToString(","))
        }
    }

    private fun clearCompareTray() {
        // Must run before the list is cleared, or the event would list no products.
        trackClearAllCompareTrayWithProductDetails()
        // The view model is cleared first, then the local list, then the prompt, then both pages,
        // so every view of the tray ends up empty.
        mCompareTrayViewModel.clearCompareTray()
        mCompareTray?.clear()
        updateCompareTrayCapacityPrompt()
        (mAllProductsFragment as ICompareProductListener).onUnselectAllProducts()
        (mRecentViewedProductsFragment as ICompareProductListener).onUnselectAllProducts()
    }

    private fun initClearCompareTrayButton() {
        mTvClearCompareTray = findViewById(R.id.tv_clear_all_selected_products)
        val clearCompareTrayButtonData = TextViewDrawableData(
        ResourcesCompat.getDrawable(resources, R.drawable.icon_close, null),11f, 11f, 1f, 1f)
        TextViewDrawableIconUtil.setTextViewDrawable(clearCompareTrayButtonData, mTvClearCompareTray, 0)

        mTvClearCompareTray?.setOnClickListener {
            clearCompareTray()
        }
    }

    /**
     * Both pages share supportFragmentManager through the adapter, which records each fragment it
     * creates or restores.
     */
    private fun initViewPager(pTlSelectProductsToBeCompared: TabLayout) {
        mNsvpProductsToBeCompared = findViewById(R.id.nsvp_select_products_to_be_compared)
        // With only two pages, a limit of one keeps both fragments alive, so both can be notified
        // of tray changes whichever tab is showing.
        mNsvpProductsToBeCompared?.offscreenPageLimit = 1
        mNsvpProductsToBeCompared?.adapter =
                ViewPagerAdapter(
                        supportFragmentManager
                )
        // Page changes go to a listener built with the tab layout; the other direction, from tab
        // to page, is set up in initTabLayout.
        mNsvpProductsToBeCompared?.addOnPageChangeListener(SelectProductsToBeComparedActivityInitViewPagerClosure(pTlSelectProductsToBeCompared))
    }

    private fun initTabLayout() {
        val tabLayout: TabLayout = findViewById(R.id.tl_select_products_to_be_compared)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Moves the pager to the tapped tab's page; the tab positions 0 and 1 match the
            // adapter's page positions.
            override fun onTabSelected(tab: TabLayout.Tab) {
                mNsvpProductsToBeCompared?.currentItem = tab.position
            }
        })
        val firstTab = tabLayout.newTab()
        firstTab.text = getString(R.string.tab_title_all)
        val secondTab = tabLayout.newTab()
        secondTab.text = getString(R.string.tab_title_recently_viewed)
        tabLayout.addTab(firstTab)
        tabLayout.addTab(secondTab)
        // The pager does not exist yet here, so the safe call in onTabSelected does nothing; the
        // pager starts on page 0 by default.
        tabLayout.getTabAt(0)?.select()
        initViewPager(tabLayout)
    }

    override fun finish() {
        super.finish()
        // The page slides down on exit, matching the bottom-up entry set in
        // goToSelectProductsToBeComparedPage.
        overridePendingTransition(0, R.anim.activity_exit_to_bottom)
    }

    inner class ViewPagerAdapter : FragmentStatePagerAdapter {
        constructor(fm: FragmentManager) : super(fm) {}

        override fun getCount(): Int {
            return 2
        }

        /**
         * After recreation the state adapter can hand back restored fragments without calling
         * getItem, so the references are also taken here.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            if (position == 0) {
                mAllProductsFragment = item as? WHBaseFragment
            } else {
                mRecentViewedProductsFragment = item as? WHBaseFragment
            }
            return item
        }

        /**
         * Page 0 shows all products for mCategoryId, or for an empty id when none was given; any
         * other position shows the recently viewed page.
         */
        override fun getItem(position: Int): Fragment {
            var result: WHBaseFragment = if (position == 0) {
                AllProductsFragment.newInstance(mCategoryId.orEmpty())
            } else {
                RecentlyViewedProductsFragment()
            }

            if (position == 0) {
                mAllProductsFragment = result
            } else {
                mRecentViewedProductsFragment = result
            }

            return result
        }
    }

    /**
     * Duplicates are ignored by product id: with "A" already in the tray, adding another "A"
     * changes nothing and notifies no one.
     */
    private fun addProductToCompareTray(productToBeCompared: ProductToBeCompared) {
        if (mCompareTray?.map { it.productId }?.contains(productToBeCompared.productId) == true) return

        // The flag is set on the same object that goes into the view model and the local list.
        productToBeCompared.isInCompareTray = true
        mCompareTrayViewModel.addProductIntoCompareTray(productToBeCompared)
        mCompareTray?.add(productToBeCompared)
        updateCompareTrayCapacityPrompt()
        (mRecentViewedProductsFragment as ICompareProductListener).onSelectOneProduct(productToBeCompared.productId)
        (mAllProductsFragment as ICompareProductListener).onSelectOneProduct(productToBeCompared.productId)
    }

    /**
     * Removes every tray entry with a matching id, from the view model and then from the local
     * list, and then unchecks it on both pages.
     */
    private fun deleteProductFromCompareTray(productToBeCompared: ProductToBeCompared) {
        // The view model is updated inside the loop and the list is changed only afterwards by
        // removeAll, so the list is never changed while it is being iterated.
        mCompareTray?.forEach {
            if (it.productId == productToBeCompared.productId) {
                mCompareTrayViewModel.deleteProductFromCompareTray(productToBeCompared.productId)
            }
        }
        mCompareTray?.removeAll {
            it.productId == productToBeCompared.productId
        }
        updateCompareTrayCapacityPrompt()
        (mRecentViewedProductsFragment as ICompareProductListener).onUnselectOneProduct(productToBeCompared.productId)
        (mAllProductsFragment as ICompareProductListener).onUnselectOneProduct(productToBeCompared.productId)
    }

    /**
     * Example: with two products the prompt shows "2" in the template, and the buttons are shown
     * and enabled.
     */
    private fun updateCompareTrayCapacityPrompt() {
        mCompareTray?.let { compareTray ->
            mTvCompareTrayCapacityPrompt?.text = getString(R.string.compare_tray_capacity_prompt_template, compareTray.size.toString())
        }
        // An empty tray hides the buttons; comparing needs at least two products
        mCompareTray?.size?.let {
            when(it) {
                0 -> { mRlClearOrCompareContainer?.visibility = View.GONE }
                // One product shows the buttons, so the tray can be cleared, but leaves comparing
                // disabled.
                1 -> { disableCompareButton() }
                else -> { enableCompareButton() }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip the view model and the
     * prompt update.
     */
    fun getCompareTray(): ArrayList<ProductToBeCompared>? {
        return mCompareTray
    }

    fun getCompareTrayProductIdList(): ArrayList<String>? {
        return mCompareTrayProductIdList
    }

    /**
     * Enabling also makes the prompt clickable, so taps reach goToComparePage.
     */
    private fun enableCompareButton() {
        mTvCompareTrayCapacityPrompt?.isEnabled = true
        mTvCompareTrayCapacityPrompt?.isClickable = true
        mTvCompareTrayCapacityPrompt?.setBackgroundResource(R.drawable.bg_nl_button)
        mRlClearOrCompareContainer?.visibility = View.VISIBLE
    }

    /**
     * Shows the container but blocks taps on the prompt and gives it the disabled background.
     */
    private fun disableCompareButton() {
        mTvCompareTrayCapacityPrompt?.isEnabled = false
        mTvCompareTrayCapacityPrompt?.isClickable = false
        mTvCompareTrayCapacityPrompt?.setBackgroundResource(R.drawable.bg_select_product_to_compare_button_disabled)
        mRlClearOrCompareContainer?.visibility = View.VISIBLE
    }

    /**
     * Gives both a visual and a haptic cue that a fourth product was refused.
     */
    private fun shakeCompareButtonWhenCompareTrayFull() {
        val shake: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        mTvCompareTrayCapacityPrompt?.startAnimation(shake)
        vibrate()
    }

    /**
     * Called with the checkbox in its state from before this tap: unchecked means add and checked
     * means remove, and the box is then set to match the result.
     */
    fun onProductCheckBoxClicked(productToBeCompared: ProductToBeCompared, cb: CheckBox) {
        // The tray is only null before initData has run.
        if (mCompareTray == null) return

        if (!cb.isChecked) {
            // The compare tray holds at most three products
            if (mCompareTray?.size!! < 3) {
                addProductToCompareTray(productToBeCompared)
                cb.isChecked = true
            } else {
                // Example: with three products already chosen, tapping a fourth leaves its box
                // unchecked and the tray unchanged.
                shakeCompareButtonWhenCompareTrayFull()
            }
        } else {
            // Removal is always allowed, whatever the tray size.
            deleteProductFromCompareTray(productToBeCompared)
            cb.isChecked = false
        }
    }
}
