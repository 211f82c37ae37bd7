/*
 * Robolectric tests that drive the real product list, product detail, compare picker and compare
 * screens against ShopServer, which is started once for the class and stopped after it. Each test
 * builds an activity, acts on it through taps or the activity's own callbacks, then waits with
 * idleUntil, which pumps the main looper until a condition holds or 30 seconds pass, and only then
 * asserts. Two pieces of state are shared: the WishListState cache, which is cleared before every
 * test, and refinement, which is filled by a bus subscription that openKitchenAppliances opens and
 * @After disposes. shown reads the list adapter's private products field by reflection to get the
 * order on screen.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ItemGist
import com.google.android.material.textfield.TextInputLayout
import com.jaygoo.widget.RangeSeekBar
import io.reactivex.disposables.Disposable
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents.FilterLoadedEvent
import nz.co.valvavio.mynlapp.likeanimation.LikeButton
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.models.containers.SearchRefinementDataContainer
import nz.co.valvavio.mynlapp.repository.WishListState
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import nz.co.valvavio.mynlapp.screens.search.adapters.FilterParentAdapter
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductListAdapter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.ShopServer

/**
 * Product lists, product details and compare through the real screens against the shop stand-in
 * (catalogue in stubs/data/products.json, stock per store in stubs/data/stock.json).
 */
@RunWith(RobolectricTestRunner::class)
class ProductScreensTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /** The stand-in starts afresh for this class, so the process-wide wishlist cache does too (as in a new process). */
    @Before fun freshWishlistCache() { WishListState.wishlistDataContainer = null }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    private fun idleUntil(condition: () -> Boolean) {
        // When the deadline passes, the loop just stops without throwing, so a condition that
        // never holds shows up as a failing assertion in the caller.
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            // idle runs every task queued on the main looper; the sleep gives background network
            // threads time to post their answers before the next round.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle after the loop runs any callbacks posted just as the condition became true,
        // or at timeout, so the assertions see a settled UI.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * setup() takes the activity through create, start and resume; the wait then covers both
     * outcomes, so a known product and an unknown one both return once the page has decided.
     */
    private fun openProduct(productId: String): ProductDetailActivity {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java,
            ProductDetailActivity.startingIntentWith(context, productId)).setup().get()
        // A product that loads fills the name view, while an unknown id shows the error container
        // instead; anUnknownProductShowsTheNotAvailableError relies on the second branch.
        idleUntil { activity.findViewById<TextView>(R.id.tv_product_name).text.isNotEmpty()
                || activity.findViewById<View>(R.id.error_container).visibility == View.VISIBLE }
        return activity
    }

    /** The product ids the list shows, in order. */
    @Suppress("UNCHECKED_CAST")
    private fun shown(adapter: ProductListAdapter): List<String?> =
        (adapter.javaClass.getDeclaredField("products").apply { isAccessible = true }.get(adapter) as List<ItemGist>).map { it.productId }

    /** The refinement data (sort options, facets) that the open list last announced. */
    private var refinement: SearchRefinementDataContainer? = null
    /**
     * filterEvents stays null in tests that never call openKitchenAppliances, which is why the
     * safe call is used; disposing stops the singleton bus from writing into a finished test's
     * fields.
     */
    private var filterEvents: Disposable? = null
    @After fun stopListening() { filterEvents?.dispose() }

    /** Opens the Kitchen Appliances list and waits for its three products. */
    private fun openKitchenAppliances(): Pair<ProductListActivity, ProductListAdapter> {
        // The subscription is opened before the activity is built, so the FilterLoadedEvent the
        // list sends while loading is caught; each later event replaces refinement with the newest
        // data.
        filterEvents = RxEventBus.getInstance().eventBus.subscribe { if (it is FilterLoadedEvent) refinement = it.refinementData }
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProductListActivity::class.java,
            ProductListActivity.startingIntentWith("kitchen-appliances", context, "Kitchen Appliances", true)).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as ProductListAdapter
        // The list is ready once all three products of this category are in the adapter; if they
        // never arrive, later assertions fail instead.
        idleUntil { adapter.productCount == 3 }
        return activity to adapter
    }

    @Test
    fun aCategoryListsItsProductsAndSortAndFilterChangeTheList() {
        val (activity, adapter) = openKitchenAppliances()
        // With no sort chosen, the products come in catalogue order.
        assertEquals(listOf("R100001", "R100002", "R100003"), shown(adapter))

        // The sort option is taken by id from the announced refinement data, and !! fails at once
        // if no FilterLoadedEvent arrived.
        activity.onSortOptionSelected(refinement!!.sortOptions!!.first { it.id == "price-desc" })
        // The wait keys on the first item changing, then the full order is checked, so a partial
        // reorder would still fail.
        idleUntil { shown(adapter).firstOrNull() == "R100003" }
        assertEquals(listOf("R100003", "R100002", "R100001"), shown(adapter))

        // filters is the same object that was announced; a brand value is marked selected on it in
        // place and the object is handed back to onFilterApplied.
        val filters = refinement!!
        filters.facets!!.first { it?.id == "brand" }!!.values!!.first { it.id == "Homeline" }.setIsSelected(true)
        activity.onFilterApplied(filters)
        // Homeline leaves two products, still in the price-descending order chosen above, so a
        // filter is expected to keep the current sort.
        idleUntil { adapter.productCount == 2 }
        assertEquals(listOf("R100002", "R100001"), shown(adapter))
    }

    @Test
    fun aSortChosenWhileTheLastSortIsLoadingIsTheOneShown() {
        // The list must end in name-ascending order even though the price-descending request went
        // out first, so a late answer to an earlier sort must not overwrite a newer one.
        val (activity, adapter) = openKitchenAppliances()

        // The second choice comes before the first one's answer is in.
        activity.onSortOptionSelected(refinement!!.sortOptions!!.first { it.id == "price-desc" })
        // Here the expected name order is R100003, R100001, R100002, different from both the
        // catalogue order and the price order, so the assertion can tell which answer won.
        activity.onSortOptionSelected(refinement!!.sortOptions!!.first { it.id == "name-asc" })
        idleUntil { shown(adapter) == listOf("R100003", "R100001", "R100002") }
        assertEquals(listOf("R100003", "R100001", "R100002"), shown(adapter))
    }

    /** Opens the filter drawer and drags a thumb of its price slider between two points of it (0 is its left end, 1 its right). */
    private fun dragPrice(activity: ProductListActivity, from: Float, to: Float) {
        // The filter button opens the drawer; a second call reopens it, which lets
        // aDraggedPriceRange... apply two ranges in turn.
        activity.findViewById<View>(R.id.filter_button).performClick()
        // Holders exist only for laid-out rows, so the slider is searched among the current
        // children on every round of the wait.
        val filters = activity.findViewById<RecyclerView>(R.id.rv_filter_parents)
        var slider: RangeSeekBar? = null
        idleUntil {
            // The slider is assigned inside the lambda so the last one found is still available
            // after idleUntil returns.
            slider = (0 until filters.childCount).map { filters.getChildViewHolder(filters.getChildAt(it)) }
                .filterIsInstance<FilterParentAdapter.FilterSlider>().firstOrNull()?.itemView?.findViewById(R.id.seekbar)
            // The width must be above zero because the touch points below are fractions of it;
            // with width 0, every event would land at x = 0.
            filters.visibility == View.VISIBLE && (slider?.width ?: 0) > 0
        }
        val bar = slider!!
        // All four events share one down time, as one gesture does; for a 600 px bar and from 0 to
        // 0.5 they land at x 0, 150, 300 and 300.
        val time = SystemClock.uptimeMillis()
        // Touches run along the vertical middle of the bar.
        val y = bar.height / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2,
                MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x * bar.width, y, 0))
        }
        // Dragging alone changes only the slider; the apply button sends the chosen range to the
        // list.
        activity.findViewById<View>(R.id.btn_filter_apply).performClick()
    }

    @Test
    fun aDraggedPriceRangeNarrowsTheListAndAnEmptyRangeShowsTheEmptyState() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProductListActivity::class.java,
            ProductListActivity.startingIntentWith("sports", context, "Sports & Bikes", true)).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as ProductListAdapter
        // The Sports & Bikes category is expected to list three products before any price filter
        // is set.
        idleUntil { adapter.productCount == 3 }

        // The price bands run to $300: the lower thumb to the middle keeps $150 to $300.
        dragPrice(activity, from = 0f, to = 0.5f)
        // Only R100010 is expected to cost between $150 and $300.
        idleUntil { shown(adapter) == listOf("R100010") }
        assertEquals(listOf("R100010"), shown(adapter))

        // The upper thumb down as far as the slider lets it ($100 above the lower one): $150 to $250.
        dragPrice(activity, from = 1f, to = 0f)
        // No product falls in $150 to $250, so the list is expected to show its empty container
        // instead of rows.
        idleUntil { activity.findViewById<View>(R.id.empty_container).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_container).visibility)
    }

    /** Shown with a size, so a user can see and tap it (not only find it by id). */
    private fun laidOut(view: View?): Boolean = view != null && view.visibility == View.VISIBLE && view.width > 0 && view.height > 0

    /** The row of a filter list whose label view (by id) reads the text. */
    private fun rowLabelled(list: RecyclerView, labelId: Int, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(labelId)?.text?.toString() == text }

    /**
     * Unlike the first test, every step here is a tap on a view that is found by its label and
     * checked with laidOut, so a control that exists but is hidden or has no size fails the test.
     */
    @Test
    fun aBrandIsChosenByTappingTheListsFilterButtonTheBrandRowAndTheBrand() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProductListActivity::class.java,
            ProductListActivity.startingIntentWith("kitchen-appliances", context, "Kitchen Appliances", true)).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as ProductListAdapter
        idleUntil { adapter.productCount == 3 }
        // After setup() Robolectric has measured and laid out the activity, so width and height
        // are real here.
        assertTrue(laidOut(activity.findViewById(R.id.sort_button)))
        val filterButton = activity.findViewById<View>(R.id.filter_button)
        assertTrue(laidOut(filterButton))

        filterButton.performClick()
        val filters = activity.findViewById<RecyclerView>(R.id.rv_filter_parents)
        var brandRow: View? = null
        // The row is found by its label text, then its selection container is taken, because that
        // container is the view that handles the tap.
        idleUntil { brandRow = rowLabelled(filters, R.id.tv_filter_label, "Brand")?.findViewById(R.id.filter_selection_container); laidOut(brandRow) }
        assertTrue(laidOut(brandRow))
        // Tapping the Brand row opens the child list of brands.
        brandRow!!.performClick()
        var homeline: View? = null
        idleUntil {
            homeline = activity.findViewById<RecyclerView>(R.id.rv_filter_children)
                ?.let { rowLabelled(it, R.id.tv_filter_child_label, "Homeline") }?.findViewById(R.id.filter_child_container)
            laidOut(homeline)
        }
        assertTrue(laidOut(homeline))
        homeline!!.performClick()
        // No apply button is tapped here; the test expects leaving the brand list with back to be
        // enough for the chosen brand to narrow the list.
        activity.findViewById<View>(R.id.btn_back).performClick()

        idleUntil { adapter.productCount == 2 }
        // No sort was chosen in this test, so the two Homeline products keep catalogue order.
        assertEquals(listOf("R100001", "R100002"), shown(adapter))
    }

    @Test
    fun aCategoryListShowsItsTitleWithAnUpArrowInTheActionBar() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProductListActivity::class.java,
            ProductListActivity.startingIntentWith("kitchen-appliances", context, "Kitchen Appliances", true)).setup().get()
        // !! assumes the activity has installed a support action bar during setup.
        val bar = activity.supportActionBar!!
        assertTrue(bar.isShowing)
        assertEquals("Kitchen Appliances", bar.title.toString())
        // DISPLAY_HOME_AS_UP is one bit of the display options mask, so the up arrow is shown when
        // that bit is set.
        assertTrue(bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    @Test
    fun productDetailsShowTheProductTheStandInHolds() {
        val activity = openProduct("R100001")
        // The name comes from the catalogue answer that openProduct waited for.
        assertEquals("Kettle 1.7L Stainless Steel", activity.findViewById<TextView>(R.id.tv_product_name).text.toString())
    }

    @Test
    fun theProductPageLaysOutItsImagesAndItsCartCompareWishlistAndReviewControls() {
        val activity = openProduct("R100001")
        for (id in listOf(R.id.vp_product_images, R.id.btn_pdp_add_product_to_cart, R.id.btn_pdp_compare_products,
                R.id.lb_pdp_wish_list_flag, R.id.rating_container)) {
            // The resource entry name is the assertion message, so a failure names the view that
            // is not laid out.
            assertTrue(activity.resources.getResourceEntryName(id), laidOut(activity.findViewById(id)))
        }
        assertEquals(activity.getString(R.string.add_to_cart), activity.findViewById<Button>(R.id.btn_pdp_add_product_to_cart).text.toString())
        assertEquals(activity.getString(R.string.compare), activity.findViewById<Button>(R.id.btn_pdp_compare_products).text.toString())
    }

    @Test
    fun addToCartPutsTheProductInTheStandInsCart() {
        val activity = openProduct("R100001")
        val addToCart = activity.findViewById<Button>(R.id.btn_pdp_add_product_to_cart)
        assertTrue(addToCart.isEnabled)
        addToCart.performClick()
        // The cart is read through the activity's checkout view model; orEmpty covers the time
        // before any cart has been loaded.
        idleUntil { activity.checkoutViewModel.getCartInfo()?.cartItems.orEmpty().any { it.productId == "R100001" } }
        // The cart is expected to hold R100001 and nothing else.
        assertEquals(listOf("R100001"), activity.checkoutViewModel.getCartInfo()!!.cartItems!!.map { it.productId })
    }

    @Test
    fun addToWishlistPutsTheProductInTheStandInsWishlist() {
        // The wishlist heart is used by a logged-in user, so the session comes first.
        logIn()
        val first = openProduct("R100002")
        val heart = first.findViewById<LikeButton>(R.id.lb_pdp_wish_list_flag)
        assertFalse(heart.isLiked)
        heart.performClick()
        // The first element of the operation triple carries the network state; SUCCESS means the
        // server accepted the add.
        idleUntil { first.wishlistViewModel.wishlistOperationDataTriple.value?.first?.status == Status.SUCCESS }

        // A new page asks the stand-in again: the heart shows what it now holds.
        val again = openProduct("R100002")
        idleUntil { again.findViewById<LikeButton>(R.id.lb_pdp_wish_list_flag).isLiked }
        assertTrue(again.findViewById<LikeButton>(R.id.lb_pdp_wish_list_flag).isLiked)
    }

    @Test
    fun anUnknownProductShowsTheNotAvailableError() {
        // The server has no product with this id, so the page takes the error path.
        val activity = openProduct("R999999")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_container).visibility)
        assertEquals(activity.getString(R.string.product_not_available),
            activity.findViewById<TextView>(R.id.error_title).text.toString())
    }

    @Test
    fun anOutOfStockProductCannotBeAddedToTheCart() {
        val activity = openProduct("R100003")
        // The stock line reads sold out online, and the add-to-cart button must be disabled to
        // match.
        assertEquals(activity.getString(R.string.sold_out_online), activity.findViewById<TextView>(R.id.tv_stock_info).text.toString())
        assertFalse(activity.findViewById<Button>(R.id.btn_pdp_add_product_to_cart).isEnabled)
    }

    @Test
    fun twoProductsChosenFromTheListAreComparedSideBySideAndOneIsAddedToTheCart() {
        val context = RuntimeEnvironment.getApplication()
        // The picker reads its category and tray from these extras; the tray already holds
        // R100001.
        val intent = Intent(context, SelectProductsToBeComparedActivity::class.java)
            .putExtra("categoryId", "kitchen-appliances").putExtra("compareTray", arrayListOf(ProductToBeCompared("R100001")))
        val picker = Robolectric.buildActivity(SelectProductsToBeComparedActivity::class.java, intent).setup().get()
        // The callback is called directly with a CheckBox made only for this call, standing in for
        // the row's box that the picker may check or uncheck.
        picker.onProductCheckBoxClicked(ProductToBeCompared("R100003"), CheckBox(picker))
        picker.findViewById<TextView>(R.id.tv_selected_product_num_indicator).performClick()

        // The shadow records the intent the indicator tap tried to start without launching
        // anything; the compare activity is then built from that intent.
        val comparePage = shadowOf(picker).nextStartedActivity
        val activity = Robolectric.buildActivity(CompareProductsActivity::class.java, comparePage).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_compare_products)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // One column for the product already in the tray and one for the product just picked.
        assertEquals(2, list.adapter?.itemCount)

        // A column's add-to-cart puts its product in the cart.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val addToCart = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.btn_add_products_to_cart)
        assertTrue(addToCart.isEnabled)
        addToCart.performClick()
        idleUntil { activity.checkoutViewModel.getCartInfo()?.cartItems.orEmpty().any { it.productId == "R100001" } }
        assertTrue(activity.checkoutViewModel.getCartInfo()!!.cartItems!!.any { it.productId == "R100001" })
    }

    @Test
    fun afterARotationTheTrayTakesAnotherProduct() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, SelectProductsToBeComparedActivity::class.java)
            .putExtra("categoryId", "kitchen-appliances").putExtra("compareTray", arrayListOf(ProductToBeCompared("R100001")))
        // recreate() destroys and recreates the activity as a configuration change would, so the
        // tray must come back from saved state and still accept another product.
        val picker = Robolectric.buildActivity(SelectProductsToBeComparedActivity::class.java, intent).setup().recreate().get()
        idleUntil { (picker.findViewById<RecyclerView>(R.id.rv_all_products)?.adapter?.itemCount ?: 0) > 0 }
        picker.onProductCheckBoxClicked(ProductToBeCompared("R100002"), CheckBox(picker))
        // The tray keeps its original product first, then the new one.
        assertEquals(listOf("R100001", "R100002"), picker.getCompareTray()!!.map { it.productId })
    }

    @Test
    fun afterASoldOutProductIsTakenOffTheComparePageTheNextCanBeAddedToTheCart() {
        val context = RuntimeEnvironment.getApplication()
        val comparePage = Intent(context, CompareProductsActivity::class.java)
            .putStringArrayListExtra(CompareProductsActivity.EXTRA_PRODUCT_IDS, arrayListOf("R100003", "R100001", "R100002"))
        val activity = Robolectric.buildActivity(CompareProductsActivity::class.java, comparePage).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_compare_products)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The product at position 0 is sold out, so its column's add-to-cart is disabled.
        assertFalse(first.findViewById<Button>(R.id.btn_add_products_to_cart).isEnabled)

        first.findViewById<View>(R.id.iv_remove_product_from_compare_tray).performClick()
        // Both conditions are needed: the count drops when the item is removed, but the new first
        // holder exists only after the next layout.
        idleUntil { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        val addToCart = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.btn_add_products_to_cart)
        assertEquals(activity.getString(R.string.add_to_cart), addToCart.text.toString())
        assertTrue(addToCart.isEnabled)
    }

    @Test
    fun compareTrayRefusesAFourthProduct() {
        val context = RuntimeEnvironment.getApplication()
        // Three products is the tray's capacity, matching the count shown in the capacity prompt
        // below.
        val tray = arrayListOf(ProductToBeCompared("R100001"), ProductToBeCompared("R100002"), ProductToBeCompared("R100003"))
        val intent = Intent(context, SelectProductsToBeComparedActivity::class.java)
            .putExtra("categoryId", "kitchen-appliances").putExtra("compareTray", tray)
        val activity = Robolectric.buildActivity(SelectProductsToBeComparedActivity::class.java, intent).setup().get()
        idleUntil { (activity.findViewById<RecyclerView>(R.id.rv_all_products)?.adapter?.itemCount ?: 0) > 0 }
        val checkBox = CheckBox(activity)
        // The fourth product is refused: the box stays unchecked, the tray keeps three entries and
        // the indicator shows the capacity prompt.
        activity.onProductCheckBoxClicked(ProductToBeCompared("R100004"), checkBox)
        assertFalse(checkBox.isChecked)
        assertEquals(3, activity.getCompareTray()!!.size)
        assertEquals(context.getString(R.string.compare_tray_capacity_prompt_template, "3"),
            activity.findViewById<TextView>(R.id.tv_selected_product_num_indicator).text.toString())
    }

    @Test
    fun aGuestsCartKeepsWhatWasAddedOnAnEarlierProductPage() {
        // No login here, so the cart belongs to a guest session.
        val first = openProduct("R100001")
        first.findViewById<Button>(R.id.btn_pdp_add_product_to_cart).performClick()
        idleUntil { first.checkoutViewModel.getCartInfo()?.cartItems.orEmpty().any { it.productId == "R100001" } }

        val second = openProduct("R100002")
        // The add needs the button enabled (the product is in stock) and no cart operation loading (one would drop it).
        idleUntil { second.findViewById<Button>(R.id.btn_pdp_add_product_to_cart).isEnabled
                && second.checkoutViewModel.checkoutOperationLiveData.value?.first != NetworkState.LOADING }
        second.findViewById<Button>(R.id.btn_pdp_add_product_to_cart).performClick()
        idleUntil { second.checkoutViewModel.getCartInfo()?.cartItems.orEmpty().any { it.productId == "R100002" } }
        // Both products stay in the cart, in the order they were added.
        assertEquals(listOf("R100001", "R100002"), second.checkoutViewModel.getCartInfo()!!.cartItems!!.map { it.productId })
    }

    @Test
    fun comparingAFirstProductTellsTheTraysCapacity() {
        val activity = openProduct("R100001")
        activity.findViewById<View>(R.id.btn_pdp_compare_products).performClick()
        // ShadowToast records toasts, so the capacity prompt can be read as the text of the latest
        // one.
        assertEquals(activity.getString(R.string.compare_tray_capacity_prompt_template, "3"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theComparePageShowsThePriceWithOneDollarSign() {
        val context = RuntimeEnvironment.getApplication()
        val comparePage = Intent(context, CompareProductsActivity::class.java)
            .putStringArrayListExtra(CompareProductsActivity.EXTRA_PRODUCT_IDS, arrayListOf("R100001", "R100003"))
        val activity = Robolectric.buildActivity(CompareProductsActivity::class.java, comparePage).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_compare_products)
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        // The list is measured and laid out by hand at 1080 by 4000 px so it creates child views
        // and getChildAt(0) does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        val first = list.getChildAt(0).findViewById<TextView>(R.id.tv_price_of_product_to_be_compared)
        // The expected text carries exactly one dollar sign before the amount.
        assertEquals("$39.00", first.text.toString())
    }

    /** Logs jo.tester in through the app's own login screen, as a user does. */
    private fun logIn() {
        // The login screen's own fields and button are used, so the real session is set up the way
        // a user would set it up.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        // The login answer arrives on another thread; the wait ends once the session reports it is
        // logged in.
        idleUntil { login.appSession.isLoggedIn }
        assertTrue(login.appSession.isLoggedIn)
    }
}
