/*
 * Shows one product set and lets the user add its chosen member products to the cart. On a fresh
 * start the view model's network state and details are observed, then the set is fetched by the id
 * from the intent; on recreation saved details are redrawn directly instead. Each delivered set is
 * stored in productSetDetails, all members are marked selected, and the title, image pager, member
 * list, button label, total and badge are redrawn from that field. Adapter callbacks recompute the
 * label and total on selection changes. wireControl must run before any render, since the views
 * are lateinit.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.models.request.AddProductsToCartDto
import com.drateza.middleware.models.request.ProductDto
import com.drateza.middleware.utils.getErrorData

import dagger.hilt.android.AndroidEntryPoint

import me.relex.circleindicator.CircleIndicator

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.badgeview.ProductBadgeView
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.infrastructure.helpers.ErrorsHelper
import nz.co.valvavio.mynlapp.infrastructure.helpers.formatAsNZD
import nz.co.valvavio.mynlapp.screens.checkout.CartOperation
import nz.co.valvavio.mynlapp.screens.checkout.CartOperationContext
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductSetViewModel
import nz.co.valvavio.mynlapp.shared.WHBaseActivity

@AndroidEntryPoint
class ProductSetActivity : Hilt_ProductSetActivity(), SetProductsAdapter.ISetProductActions {
    override val rootContainerId: Int get() {
        return R.id.container
    }

    private lateinit var indicator: CircleIndicator
    private lateinit var mImagesViewPager: ViewPager
    private lateinit var mTitle: TextView
    private lateinit var mAddToCartButton: Button
    private lateinit var mTotalContainer: View
    private lateinit var mCutoutTotal: TextView
    private lateinit var mTotal: TextView
    private lateinit var mProductBadgeView: ProductBadgeView
    private val viewModel: ProductSetViewModel by viewModels()
    /**
     * Single source for every render method and for the cart request; it is written to the saved
     * state so a recreated screen can redraw without fetching.
     */
    private var productSetDetails: ProductDetails? = null
    private var productSetId: String? = null
    /**
     * Created with this activity as its action receiver, so selection changes and taps come back
     * through onProductSelectionChange and onProductClicked.
     */
    private val setProductsAdapter: SetProductsAdapter = SetProductsAdapter(this)
    override val analyticsName get() = "Product Sets"

    /**
     * Stays 0 until onCreate resolves the colour; displayProductSetTotal reads it to tint a
     * discounted total.
     */
    private var colorRed = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_bundle)
        wireControl()
        // Resolved before the restore branch because that branch renders at once and the total may
        // need this colour.
        colorRed = ContextCompat.getColor(this, R.color.lick_red);
        mAddToCartButton.setOnClickListener {
            addSelectedItemsToCart()
        }
        // On restore saved details are redrawn directly; without them the set is observed and
        // fetched again as on a fresh start.
        if (savedInstanceState != null) {
            productSetId = savedInstanceState.getString("EXTRA_PRODUCT_SET_ID")
            productSetDetails = savedInstanceState.getParcelable("EXTRA_PRODUCT_SET")
            if (productSetDetails != null) {
                showProductSetDetails()
                return
            }
        }

        if (intent != null) {
            // A missing extra leaves the id null, and that null is passed as it is to
            // fetchProductSet.
            productSetId = intent.getStringExtra("EXTRA_PRODUCT_SET_ID")
        }
        subscribeUI(viewModel)
        viewModel.fetchProductSet(productSetId)
    }

    private fun subscribeUI(viewModel: ProductSetViewModel?) {
        // A not-found error class gives the empty screen and any other failure gives the
        // full-screen error; other statuses are ignored here, and content is revealed later by
        // renderAddToCartButton.
        viewModel?.productSetNetworkState?.observe(this, { networkState: NetworkState? ->
            when (networkState?.status) {
                Status.LOADING -> showScreenLoading()
                Status.FAILED -> {
                    if (ErrorsHelper.hasErrorClass(
                            networkState.throwable?.getErrorData(),
                            ErrorCodes.PRODUCT_NOT_FOUND_ERROR
                        )
                    ) {
                        showEmptyScreen()
                    } else {
                        showFullScreenError(networkState.throwable)
                    }
                }
                else -> {}
            }
        })
        viewModel?.productSetDetails?.observe(this, { productDetails: ProductDetails? ->
            if (productDetails == null) {
                showEmptyScreen()
            } else {
                showProductSetDetails(productDetails)
            }
        })
    }

    private fun addSelectedItemsToCart() {
        productSetDetails?.let { addProductSetToCart(it, true) }
    }

    /**
     * Adds the set's selected items to the cart, each at its default quantity (1 when none is
     * given), as the add-to-cart button's label counts them.
     */
    private fun addProductSetToCart(productDetails: ProductDetails, fromProductDetailOrProductSet: Boolean) {
        // Returns without calling the cart if the set has no member list; an empty selection would
        // still send an empty list, though the button is disabled in that case.
        val products = productDetails.setProducts?.filter { it.selected }
            ?.map { ProductDto(it.productId, it.defaultQuantity ?: 1) } ?: return
        checkoutViewModel.addItemsToCart(
            CartOperationContext(
                cartOperation = CartOperation.ADD_ITEMS_TO_CART,
                productSetDetails = productDetails,
                addProductsToCartDto = AddProductsToCartDto().apply { this.products = ArrayList(products) },
                fromProductDetailOrProductSet = fromProductDetailOrProductSet
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved together with the id so the restore path in onCreate can skip the fetch.
        outState.putParcelable("EXTRA_PRODUCT_SET", productSetDetails)
        outState.putString("EXTRA_PRODUCT_SET_ID", productSetId)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so page views are sent again each time the screen returns to the
        // foreground with a set loaded.
        productSetDetails?.run {
            trackProductPageView(setProducts)
        }
    }

    /**
     * Built on the first showImages call and reused on later calls.
     */
    private var imagesAdapter: ProductDetailsImagesAdapter? = null

    private fun wireControl() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mProductBadgeView = findViewById(R.id.badge_view)
        mTitle = findViewById(R.id.title)
        val setRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val divider: Drawable? =
            ContextCompat.getDrawable(this, R.drawable.list_divider)
        val itemDecoration = DividerItemDecoration(setRecyclerView.context, LinearLayoutManager.VERTICAL)
        if (divider != null) {
            itemDecoration.setDrawable(divider)
        }
        divider?.let {
            itemDecoration.setDrawable(it)
        }
        setRecyclerView.addItemDecoration(itemDecoration)
        setRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ProductSetActivity)
            adapter = setProductsAdapter
        }
        mImagesViewPager = findViewById(R.id.images_view_pager)
        indicator = findViewById(R.id.indicator)
        mAddToCartButton = findViewById(R.id.btn_add_to_cart)
        // Retry fetches the same id that the intent or the saved state supplied.
        errorResolveButton?.setOnClickListener { viewModel.fetchProductSet(productSetId) }
        mTotalContainer = findViewById(R.id.total_container)
        mTotal = findViewById(R.id.tv_total)
        mCutoutTotal = findViewById(R.id.tv_cutout_total)
    }

    private fun showProductSetDetails(productDetails: ProductDetails) {
        trackProductPageView(productDetails.setProducts)
        productSetDetails = productDetails
        // Every delivered set starts fully selected, so a new delivery overrides any earlier
        // deselection.
        productDetails.setProducts?.forEach { it.selected = true }
        showProductSetDetails()
    }

    private fun trackProductPageView(productList: List<ProductDetails>?) {
        productList?.let { nnProductList ->
            weldeVexManager.trackProductPageView(nnProductList)
        }
    }

    private fun showProductSetDetails() {
        mTitle.text = productSetDetails?.productName
        showImages()
        setProductsAdapter.setItems(productSetDetails?.setProducts)
        renderAddToCartButton()
        displayProductSetTotal()
        mProductBadgeView.setBadge(productSetDetails?.productBadge, false)
    }

    private fun showImages() {
        // Image order is the set's own images first, then each member's in list order; for
        // example, set [a] and members [b,c], [d] give a, b, c, d.
        val urls = ArrayList<String>()
        productSetDetails?.imageUrls?.let {
            urls.addAll(it)
        }

        productSetDetails?.setProducts?.forEach{ product ->
            product.imageUrls?.let { urls.addAll(it) }
        }

        // The first call creates the adapter and registers the indicator's observer on it; later
        // calls swap the URLs into the same adapter and re-bind the pager and indicator.
        if (imagesAdapter == null) {
            imagesAdapter = ProductDetailsImagesAdapter(urls, null)
            mImagesViewPager.adapter = imagesAdapter
            indicator.setViewPager(mImagesViewPager)
            indicator.dataSetObserver?.let { imagesAdapter?.registerDataSetObserver(it) }
        } else {
            imagesAdapter?.setImageUrls(urls)
            mImagesViewPager.adapter = imagesAdapter
            imagesAdapter?.notifyDataSetChanged()
            indicator.setViewPager(mImagesViewPager)
        }
        // Dots appear only for two or more images; INVISIBLE keeps their space in the layout.
        if (urls.isNotEmpty() && urls.size > 1) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.INVISIBLE
        }
    }

    private fun renderAddToCartButton() {
        // Counts units rather than members: selected quantities 2 and null plus an unselected 3
        // give 2 + 1 = 3, shown through the plural label; 0 shows the none-selected text and
        // disables the button.
        var numItemsSelected = 0
        productSetDetails?.setProducts?.forEach { setProduct ->
            if (setProduct.selected) {
                numItemsSelected += setProduct.defaultQuantity ?: 1
            }
        }
        val hasItemsSelected = numItemsSelected > 0
        with(mAddToCartButton) {
            text = if (hasItemsSelected) {
                resources.getQuantityString(
                    R.plurals.add_items_to_cart,
                    numItemsSelected,
                    numItemsSelected
                )
            } else {
                resources.getString(R.string.none_selected)
            }
            isEnabled = hasItemsSelected
        }
        // Content is revealed here, after the label is set, which replaces the loading state shown
        // by the network observer.
        showScreenContent()
    }

    private fun displayProductSetTotal() {
        var totalValue = 0f
        // Stays true only when every member is selected, which is also the case when the member
        // list is null or empty.
        var shouldShowTotal = true
        productSetDetails?.setProducts?.forEach { setProduct ->
            val quantity = setProduct.defaultQuantity ?: 1
            if (setProduct.selected) {
                // A member with no price adds 0, so the sum can be lower than what the member list
                // would really cost.
                totalValue += (setProduct.priceInfo?.price ?: 0f) * quantity
            } else
                shouldShowTotal = false

        }
        // With the full set selected the set's list price is shown; otherwise the sum of the
        // selected members. For example, members at 10×1 and 5×2 with list price 18: all selected
        // shows 18, while dropping the second shows 10.
        val displayTotalValue = if (shouldShowTotal) {
            productSetDetails?.productSetListPrice
        } else {
            totalValue
        }

        var totalText: SpannableStringBuilder? = null
        var cutoutTotalText: SpannableStringBuilder? = null
        // A null, zero or negative value leaves totalText null, which hides the whole total
        // container below.
        displayTotalValue?.takeIf { it.toFloat() > 0 }?.let { displayTotalValueFloat ->
            totalText = SpannableStringBuilder(displayTotalValueFloat.toFloat().formatAsNZD())
            // Only with the full set selected, and only when members cost more than the list
            // price, is the saving shown: in the example above 18 turns red and 20 appears struck
            // through.
            if (totalValue > displayTotalValueFloat.toFloat() && shouldShowTotal) {
                cutoutTotalText = SpannableStringBuilder(totalValue.formatAsNZD())
                totalText?.apply {
                    setSpan(
                        ForegroundColorSpan(colorRed),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        totalText?.let {
            mTotal.text = totalText
            mTotalContainer.visibility = View.VISIBLE
        } ?: kotlin.run {
            mTotalContainer.visibility = View.GONE
        }

        cutoutTotalText?.let {
            // The strike covers the whole formatted amount.
            it.setSpan(
                StrikethroughSpan(),
                0,
                cutoutTotalText?.length ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mCutoutTotal.text = it
            mCutoutTotal.visibility = View.VISIBLE
        } ?: kotlin.run {
            mCutoutTotal.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Both menus are inflated into the same menu, so their items appear together.
        menuInflater.inflate(R.menu.product_list, menu)
        menuInflater.inflate(R.menu.common_menu, menu)
        return true
    }

    override fun onProductSelectionChange(productDetails: ProductDetails) {
        // The argument is not used; both views are recomputed from the selected flags held in
        // productSetDetails.
        renderAddToCartButton()
        displayProductSetTotal()
    }

    override fun onProductClicked(productDetails: ProductDetails) {
        // Opens the tapped member, not the set, tagged with the product-set list name for
        // analytics.
        openProductDetails(
            ProductDetailParams(
                productId = productDetails.productId,
                analyticsListName = AnalyticsListName.PRODUCT_SET.label
            )
        )
    }

    /**
     * Heading, image and message for the screen shown by showEmptyScreen when the set is missing
     * or not found.
     */
    override fun getEmptyScreenHeading() = R.string.product_set_not_found
    override fun getEmptyScreenImageResource() = R.drawable.sad_apple
    override fun getEmptyScreenMessage() = R.string.product_set_not_found_msg

}
