/*
 * Loads and shows one product and handles the product page's actions. onCreate reads the intent
 * extras and closes the screen when there is no product id. It sets the view model's source and
 * product id, wires the click handlers and subscribes every LiveData observer. Only then does it
 * start the load through setProductIdAndBranchId, so no early emission is missed. The observers
 * render loading and error state, the product, the recommendation tabs, and wishlist and cart
 * outcomes. compareTray is a local copy of the view model's tray, which compareProduct reads and
 * extends.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductDetails
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.databinding.ActivityProdDetailsBinding
import nz.co.valvavio.mynlapp.databinding.ContentProdDetailBinding
import nz.co.valvavio.mynlapp.infrastructure.helpers.formatAsNZD
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.screens.checkout.CartOperation
import nz.co.valvavio.mynlapp.screens.checkout.CartOperationContext
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel
import nz.co.valvavio.mynlapp.screens.rating.AddReviewActivity
import nz.co.valvavio.mynlapp.screens.rating.ReviewSubmitted
import nz.co.valvavio.mynlapp.screens.rating.ReviewsActivity
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductListAdapter
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistOperation
import nz.co.valvavio.mynlapp.utils.LocalNotificationHelper

/**
 * The product page: name, price, images, stock, rating summary and recommendations of one
 * product, with add to cart, add to wishlist, compare and the stock-in-store check.
 */
@AndroidEntryPoint
class ProductDetailActivity : Hilt_ProductDetailActivity(), OnRecommendationProductClickedListener,
    OnGenerateStoreCartBarcodeListener {

    /**
     * Created on first access, which is in onCreate after injection. It uses
     * ProductDetailViewModelStore and ProductDetailViewModelFactory instead of the activity's
     * defaults.
     */
    private val viewModel: ProdDetailsViewModel by ViewModelLazy(
        ProdDetailsViewModel::class,
        ProductDetailViewModelStore(this),
        ProductDetailViewModelFactory(this)
    )

    private lateinit var binding: ActivityProdDetailsBinding
    private lateinit var content: ContentProdDetailBinding
    lateinit var dyRecommendationProductListAdapter: ProductListAdapter
    private var imagesAdapter: ProductDetailsImagesAdapter? = null
    /**
     * Refilled by the tray observer and appended to by compareProduct, so a second tap before the
     * LiveData updates already sees the added product.
     */
    private var compareTray: List<ProductToBeCompared> = emptyList()

    override val analyticsName: String get() = "Product Detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProdDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        content = binding.appBarProdDetails.nsvProductDetail
        setSupportActionBar(binding.appBarProdDetails.layoutCommonToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val productId = intent.getStringExtra(EXTRA_PRODUCT_ID)
        // Without a product id there is nothing to request, so the screen closes before any view
        // model work.
        if (productId.isNullOrEmpty()) {
            finish()
            return
        }
        // Opened from a price-drop notification: the product counts as clicked and its
        // notification goes, as when the notification is dismissed.
        viewModel.wishlistNowForLessNotificationKeyId = intent.getIntExtra(EXTRA_NOTIFICATION_KEY_ID, 0)
        // getIntExtra falls back to 0 when the extra is absent, so 0 means the screen was not
        // opened with a notification key.
        if (viewModel.wishlistNowForLessNotificationKeyId != 0) {
            LocalNotificationHelper.clearSpecificNotification(this, productId, viewModel.getLocalProductRepository())
        }
        val source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        // The request id and scanned code come from getPDPRequestKeys; when a scanned code comes
        // back, it replaces the source string on the view model.
        val (requestProductId, scannedCode) = getPDPRequestKeys(productId, source, intent.getStringExtra(EXTRA_SCANNED_CODE))
        viewModel.source = scannedCode ?: source
        viewModel.productId = requestProductId

        // Must be assigned before subscribeUI, because the recommendations observer writes into
        // this lateinit adapter.
        dyRecommendationProductListAdapter = ProductListAdapter(this, false, false, null, null,
            configManager.isReviewsListingEnabled(), this)
        content.rvPdpRecommendationProducts.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        content.rvPdpRecommendationProducts.adapter = dyRecommendationProductListAdapter

        wireControls()
        subscribeUI()
        viewModel.fetchProductsInCompareTray()
        // Runs last, after every observer is attached; with no known branch, an empty branch id is
        // sent.
        viewModel.setProductIdAndBranchId(Pair(requestProductId, userManager.lastKnownBranchId ?: ""))
    }

    private fun wireControls() {
        binding.appBarProdDetails.progressAndErrorContainer.btnErrorResolve.setOnClickListener {
            // Retry resends the current product id with the current branch; nothing happens if
            // productId was never set.
            viewModel.productId?.let { viewModel.setProductIdAndBranchId(Pair(it, userManager.lastKnownBranchId ?: "")) }
        }
        content.btnPdpAddProductToCart.setOnClickListener { addToCart() }
        content.lbPdpWishListFlag.setOnClickListener { toggleWishlist() }
        content.btnPdpCompareProducts.setOnClickListener { compareProduct() }
        content.ratingContainer.setOnClickListener { viewModel.showReviewsClicked() }
        content.checkInstoreAvailabilityInfo.root.setOnClickListener {
            // The stock dialog opens only while the view model has a selected product.
            viewModel.getSelectedProduct()?.let {
                StockAvailabilityDialogFragment.newInstance(it).show(supportFragmentManager, StockAvailabilityDialogFragment::class.java.simpleName)
            }
        }
    }

    private fun subscribeUI() {
        viewModel.getNetworkStateProductDetails().observe(this) { state ->
            val progress = binding.appBarProdDetails.progressAndErrorContainer
            // SUCCESS hides the overlay and shows the content; LOADING shows the spinner; FAILED
            // shows the error with the throwable's message. Any other status keeps the overlay up
            // with neither spinner nor error.
            progress.progressAndErrorContainer.visibility = if (state.status == Status.SUCCESS) View.GONE else View.VISIBLE
            progress.progressBar.visibility = if (state.status == Status.LOADING) View.VISIBLE else View.GONE
            progress.errorContainer.visibility = if (state.status == Status.FAILED) View.VISIBLE else View.GONE
            if (state.status == Status.FAILED) {
                progress.errorTitle.text = getString(R.string.product_not_available)
                progress.errorMessage.text = state.throwable?.message
            }
            content.nsvProductDetail.visibility = if (state.status == Status.SUCCESS) View.VISIBLE else View.GONE
        }
        viewModel.productDetailsLiveData.observe(this) { container ->
            container?.product?.let { showProduct(it) }
        }
        viewModel.weldeVexRecommendationProductsPairLiveData.observe(this) { (first, second) ->
            val firstGroup = ArrayList<ItemGist>(first?.products ?: emptyList())
            val secondGroup = ArrayList<ItemGist>(second?.products ?: emptyList())
            // The first group fills the list when it has items, otherwise the second. For example,
            // first empty and second with 4 items shows those 4 with the tabs hidden.
            dyRecommendationProductListAdapter.setProducts(if (firstGroup.isNotEmpty()) firstGroup else secondGroup)
            val tabs = content.tlPdpRecommendationsCaption
            // Cleared on each emission so repeated results neither stack tab listeners nor
            // duplicate tabs; tabs appear only when both groups have items.
            tabs.clearOnTabSelectedListeners()
            tabs.removeAllTabs()
            if (firstGroup.isNotEmpty() && secondGroup.isNotEmpty()) {
                tabs.addTab(tabs.newTab().setText(R.string.pdp_recommendation_tab_similar))
                tabs.addTab(tabs.newTab().setText(R.string.pdp_recommendation_tab_goes_with))
                tabs.addOnTabSelectedListener(RecommendationTabListener(this, firstGroup, secondGroup))
                tabs.visibility = View.VISIBLE
            } else {
                tabs.visibility = View.GONE
            }
        }
        viewModel.wishlistOperationStatus.observe(this) { state ->
            if (state.status == Status.FAILED) {
                // On failure the heart is redrawn from isInWishlist; the toast uses the
                // throwable's message, or the generic unavailable text when there is none.
                content.lbPdpWishListFlag.isLiked = viewModel.isInWishlist
                Toast.makeText(this, state.throwable?.message ?: getString(R.string.this_feature_is_temporarily_unavailable), Toast.LENGTH_LONG).show()
            }
        }
        // A product that a guest hearted is added once the login card's sign-in completes.
        wishlistViewModel.wishlistOperationDataTriple.observe(this) { (state, operation, gist) ->
            if (state.status == Status.SUCCESS && operation == WishlistOperation.ADD && gist.productId == viewModel.productDetailData?.productId) {
                viewModel.isInWishlist = true
                content.lbPdpWishListFlag.isLiked = true
            }
        }
        // A null tray is stored as empty, so compareProduct can read it without null checks.
        viewModel.getCompareTrayLiveData().observe(this) { compareTray = it ?: emptyList() }
        viewModel.showReviewsLiveData.observe(this) { ReviewsActivity.openReviews(this, it) }
        viewModel.showAddReviewsLiveData.observe(this) { AddReviewActivity.openAddReview(this, it) }
        checkoutViewModel.checkoutOperationLiveData.observe(this) { (state, _, _) ->
            when (state.status) {
                Status.SUCCESS -> Toast.makeText(this, R.string.added_to_cart, Toast.LENGTH_SHORT).show()
                Status.FAILED -> Toast.makeText(this, state.throwable?.message ?: getString(R.string.this_feature_is_temporarily_unavailable), Toast.LENGTH_LONG).show()
                else -> Unit
            }
        }
    }

    private fun showProduct(product: ProductDetails) {
        viewModel.addToItemBrowseHistory(product)
        title = product.productName
        content.tvProductName.text = product.productName
        content.tvCurrentPrice.text = product.priceInfo?.price?.formatAsNZD()
        val savings = product.priceInfo?.savings
        // Null, zero or negative savings hide the line: savings 50f shows it, 0f hides it.
        content.tvSavedMoney.visibility = if (savings != null && savings > 0f) View.VISIBLE else View.GONE
        content.tvSavedMoney.text = savings?.let { getString(R.string.scan_product_saving_template, it.formatAsNZD()) }
        content.tvProductDescription.text = product.productDescription
        content.tvProductFeatures.text = product.features
        // A missing inventory counts as sold out, which also disables add to cart.
        val available = product.inventory?.available == true
        content.tvStockInfo.text = getString(if (available) R.string.in_stock_online else R.string.sold_out_online)
        content.btnPdpAddProductToCart.isEnabled = available

        // A missing count renders the zero plural, and a missing rating renders zero stars.
        val reviewCount = product.reviewCount ?: 0
        content.rbProductRating.rating = product.rating ?: 0f
        content.tvReviewCount.text = resources.getQuantityString(R.plurals.review_count, reviewCount, reviewCount)

        // A non-null image list is used even when empty; only a null list falls back to the main
        // image, and listOfNotNull yields an empty list when that is null too.
        val images = product.imageUrls ?: listOfNotNull(product.productImageUrl)
        imagesAdapter = ProductDetailsImagesAdapter(images, this)
        content.vpProductImages.adapter = imagesAdapter
        content.ciProductImages.setViewPager(content.vpProductImages)

        // Wishlist state is fetched only for signed-in users; for guests the heart stays as
        // toggleWishlist leaves it.
        if (isLoggedIn()) {
            viewModel.isProductInWishlist(product.productId).observe(this) { (_, liked) ->
                viewModel.isInWishlist = liked == true
                content.lbPdpWishListFlag.isLiked = liked == true
            }
        }
    }

    private fun addToCart() {
        // Adds one unit with the view model's selected warranty; does nothing while no product is
        // selected.
        val product = viewModel.getSelectedProduct() ?: return
        checkoutViewModel.addItemToCart(
            CartOperationContext(
                cartOperation = CartOperation.ADD_ITEM_TO_CART,
                productImageUrl = product.productImageUrl,
                productId = product.productId,
                quantity = 1,
                itemGist = product,
                warrantyMasterId = viewModel.selectedWarrantyId
            )
        )
    }

    private fun toggleWishlist() {
        val product = viewModel.productDetailData ?: return
        if (!isLoggedIn()) {
            // Guests get the heart cleared and the login prompt instead of a request.
            content.lbPdpWishListFlag.isLiked = false
            showLoginPrompt(product)
            return
        }
        if (viewModel.isInWishlist) {
            removeFromWishlist(product, analyticsName)
        } else {
            addToWishlist(product, analyticsName)
        }
        // State and heart flip at once, before the request returns; a failure reaches the
        // wishlistOperationStatus observer.
        viewModel.isInWishlist = !viewModel.isInWishlist
        content.lbPdpWishListFlag.isLiked = viewModel.isInWishlist
    }

    /**
     * Puts the product in the compare tray. The tray holds three: a full tray asks which product
     * to take out first.
     */
    private fun compareProduct() {
        val product = viewModel.getSelectedProduct() ?: return
        val productToBeCompared = ProductToBeCompared.convertItemGistToProductToBeCompared(product)
        // A mutable copy, so the new id can be appended and the list handed to the compare page or
        // the removal dialog.
        val trayIds = ArrayList(compareTray.map { it.productId })
        when {
            trayIds.contains(product.productId) -> {
                // Already in the tray: the compare page opens only when another product is there
                // to compare against; a tray holding just this product does nothing.
                if (trayIds.size > 1) CompareProductsActivity.openComparePage(this, trayIds)
            }
            trayIds.size >= COMPARE_TRAY_CAPACITY -> {
                // A full tray, e.g. three ids, hands all three plus the new product to the dialog
                // that picks one to take out.
                RemoveProductFromCompareTrayDialogFragment.newInstance(trayIds, productToBeCompared)
                    .show(supportFragmentManager, RemoveProductFromCompareTrayDialogFragment::class.java.simpleName)
            }
            else -> {
                viewModel.addProductIntoCompareTray(productToBeCompared)
                compareTray = compareTray + productToBeCompared
                trayIds.add(product.productId)
                // Example: an empty tray grows to 1 and the toast names capacity 3; a tray with
                // one other product grows to 2 and the compare page opens with both ids.
                if (trayIds.size > 1) {
                    CompareProductsActivity.openComparePage(this, trayIds)
                } else {
                    Toast.makeText(this, getString(R.string.compare_tray_capacity_prompt_template, COMPARE_TRAY_CAPACITY.toString()), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun logPdpRecommendationTabClickedGaEvent(position: Int) {
        // Logs the tab position as text, under the same category literal that analyticsName
        // returns.
        analyticsHub.logEvent("Product Detail", "Recommendation Tab Clicked", position.toString())
    }

    override fun onRecommendationProductClicked(product: ItemGist) {
        // Opens another instance of this screen for the recommended product, with no source extra.
        startActivity(startingIntentWith(this, product.productId))
    }

    override fun onRetryGenerateStoreCartBarcode() {
        // The store cart barcode is generated again on the next request.
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first, so results still reach FragmentActivity's own dispatch, for example to
        // fragments that started the request.
        super.onActivityResult(requestCode, resultCode, data)
        // 201 (add review) and 202 (reviews) answer 1001 once a review was posted.
        if ((requestCode == 201 || requestCode == 202) && resultCode == 1001) {
            ReviewSubmitted.open(this)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up just finishes the activity, returning to whatever screen lies below in the task
        // rather than to a fixed parent.
        finish()
        return true
    }

    companion object {
        // The extras of the price-drop notification; the product deep link sends PRODUCT_ID too.
        const val EXTRA_PRODUCT_ID = "PRODUCT_ID"
        const val EXTRA_NOTIFICATION_KEY_ID = "NOTIFICATION_KEY_ID"
        const val EXTRA_SOURCE = "EXTRA_SOURCE"
        const val EXTRA_SCANNED_CODE = "EXTRA_SCANNED_CODE"
        /**
         * Compared with the local tray size in compareProduct, and shown in the toast after the
         * first product is added.
         */
        private const val COMPARE_TRAY_CAPACITY = 3

        fun startingIntentWith(context: Context, productId: String): Intent {
            // Sets only the product id, so onCreate reads the source as an empty string and the
            // scanned code as null.
            return Intent(context, ProductDetailActivity::class.java).putExtra(EXTRA_PRODUCT_ID, productId)
        }

        fun startingIntentWithSource(productId: String, context: Context, source: String): Intent {
            // The argument order differs from startingIntentWith: productId comes first, then
            // context.
            return startingIntentWith(context, productId).putExtra(EXTRA_SOURCE, source)
        }
    }
}
