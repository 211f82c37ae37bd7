/*
 * Backs a product detail screen: it loads one product by id and branch, works out its option,
 * warranty, part-pay, recommendation and click-and-collect state, and publishes each result
 * through its own LiveData. Calling setProductIdAndBranchId feeds a pair into
 * productDetailsLiveData's switchMap, which runs fetchProductDetails; on success
 * onProductDetailsFetched starts the recommendations, computes the part-pay and warranty state,
 * builds the colour and size maps, picks the selected variation and then publishes the container.
 * Shipment and store stock are loaded separately by fetchShipmentInfoForProduct, and the
 * product-view event for adobeTracker waits until that result arrives. Each Rx call runs on
 * schedulerProvider.io(), delivers on schedulerProvider.ui() and is added to disposables, which
 * onCleared clears. setPDPABTestGroup, setSearchAttributionToken and setProductVariantGroupId must
 * be called before the details arrive for their values to take effect.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.weldevex.engine.DYPageContext
import com.drateza.analytics.Analytics
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.utils.ResourceProvider
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.models.domain.ProductGist
import com.drateza.middleware.models.domain.ProductItem
import com.drateza.middleware.models.domain.ProductOption
import com.drateza.middleware.models.domain.StockAvailability
import com.drateza.middleware.models.request.ItemDto
import com.drateza.middleware.models.request.StoreCartDto
import com.drateza.middleware.models.response.containers.DYWidgetItems
import com.drateza.middleware.models.response.containers.DeliveryScenario
import com.drateza.middleware.models.response.containers.ProductDetailsContainer
import com.drateza.middleware.models.response.containers.ProductShipmentInfoContainer
import com.drateza.middleware.models.response.containers.ProductShipmentInfoItem
import com.drateza.middleware.models.response.containers.ProductSummaryContainer
import com.drateza.middleware.models.response.containers.StockAvailabilityContainer
import com.drateza.middleware.models.response.containers.SuggestedProductsContainer
import com.drateza.middleware.services.WarehouseTokenizeService
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.analytics.toFirebaseAnalyticsProductViewBundle
import nz.co.valvavio.mynlapp.extensions.toAdobeAnalyticsProductXdm
import nz.co.valvavio.mynlapp.extensions.companyOnlinePrice
import nz.co.valvavio.mynlapp.extensions.deliveryTimeFrame
import nz.co.valvavio.mynlapp.extensions.getProductShipmentTimeFrame
import nz.co.valvavio.mynlapp.extensions.overallAverageRating
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.models.abtest.GroupType
import nz.co.valvavio.mynlapp.models.abtest.PDPRecommendationProductsTestGroup
import nz.co.valvavio.mynlapp.repository.BrowseRepository
import nz.co.valvavio.mynlapp.repository.WeldeVexRepository
import nz.co.valvavio.mynlapp.repository.FlixMediaRepository
import nz.co.valvavio.mynlapp.repository.ProductRepository
import nz.co.valvavio.mynlapp.repository.StockAndShipmentInfoRepository
import nz.co.valvavio.mynlapp.repository.WishlistRepository
import nz.co.valvavio.mynlapp.repository.ZipRepository
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository
import nz.co.valvavio.mynlapp.screens.home.viewmodel.fetchProductSummaryAndSaveProductUrls
import nz.co.valvavio.mynlapp.screens.products.warranties.WarrantyOptionLineItem
import nz.co.valvavio.mynlapp.screens.rating.getOverallAverageRatingString
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import nz.co.valvavio.mynlapp.utils.AbsentLiveData
import com.drateza.coreui.viewmodel.SingleLiveEvent
import org.json.JSONArray
import timber.log.Timber

class ProdDetailsViewModel(private val localProductRepository: LocalProductRepository,
                                         schedulerProvider: SchedulerProvider,
                                         private val userManager: UserManager,
                                         private val storeManager: StoreManager,
                                         private val productRepository: ProductRepository,
                                         private val zipRepository: ZipRepository,
                                         private val configManager: ConfigManager,
                                         private val wishlistRepository: WishlistRepository,
                                         private val flixMediaRepository: FlixMediaRepository,
                                         private val weldeVexRepository: WeldeVexRepository,
                                         private val stockAndShipmentInfoRepository: StockAndShipmentInfoRepository,
                                         private val warehouseTokenizeService: WarehouseTokenizeService,
                                         private val resourceProvider: ResourceProvider,
                                         private val analytics: Analytics,
                                         private val browseRepository: BrowseRepository) : BaseViewModel(schedulerProvider) {

    /**
     * Set to LOADING when a details fetch starts, to LOADED only after the container is published,
     * and to the error on failure; exposed through getNetworkStateProductDetails.
     */
    private val networkStateProductDetails = MutableLiveData<NetworkState>()
    /**
     * Written only by fetchSuggestedProductsApi: LOADING before the request, LOADED after the
     * suggestions are published, or the error.
     */
    private val networkStateSuggestedProducts = MutableLiveData<NetworkState>()
    /**
     * Shared by fetchProductsInCompareTray, deleteProductFromCompareTray and clearCompareTray, so
     * it shows the state of whichever of these finished last.
     */
    private val networkStateCompareTray = MutableLiveData<NetworkState>()
    var isWishlishOperationInProgress = false

    /**
     * Holds the barcodeId returned by generateStoreCart.
     */
    private val _storeCartBarcodeLiveData = MutableLiveData<String>()
    val storeCartBarcodeLiveData: LiveData<String> = _storeCartBarcodeLiveData

    private val _networkStateStoreCartBarcodeGeneration = MutableLiveData<NetworkState>()
    val networkStateStoreCartBarcodeGeneration: LiveData<NetworkState> = _networkStateStoreCartBarcodeGeneration

    /**
     * Holds the item built by fetchShipmentInfoForProduct; both Adobe tracking methods read its
     * home delivery time frame.
     */
    private val _productShipmentInfoLiveData = MutableLiveData<ProductShipmentInfoItem>()
    val productShipmentInfoLiveData: LiveData<ProductShipmentInfoItem> = _productShipmentInfoLiveData

    val wishlistOperationProgress = MutableLiveData<NetworkState>()
    val wishlistOperationStatus = MutableLiveData<NetworkState>()

    /**
     * Set only by fetchProductsInCompareTray; adding, deleting or clearing does not refresh it.
     */
    private val compareTrayLiveData = MutableLiveData<List<ProductToBeCompared>>()

    /**
     * Filled by getProductDetails(List) with the summary for several ids, separate from the
     * single-product details flow.
     */
    private val productSummaryLiveData = MutableLiveData<ProductSummaryContainer>()
    private val productSummaryNetworkState = MutableLiveData<NetworkState>()

    var productId: String? = null
    /**
     * Passed into the Firebase view_item bundle in trackProductDetail.
     */
    private var productVariantGroupId: String? = null
    /**
     * Copied onto the loaded product in onProductDetailsFetched, so it has to be set before the
     * details response arrives.
     */
    private var searchAttributionToken: String? = null

    private val _flixMediaProductFurtherInfoUrlLiveData = MutableLiveData<String>()
    val flixMediaProductFurtherInfoUrlLiveData: LiveData<String> = _flixMediaProductFurtherInfoUrlLiveData

    /**
     * The last product loaded; isExcludedBranch and productOverallAverageRatingsStr read it, so
     * both see null until the first load succeeds.
     */
    var productDetailData: ProductDetails? = null
        private set

    /**
     * Picks the recommendation source; while it is null, fetchPDPRecommendationsByGroupType
     * fetches no recommendations.
     */
    private var _pdpRecommendationProductsTestGroup: PDPRecommendationProductsTestGroup? = null

    private val _productIdAndBranchIdLiveData = MutableLiveData<Pair<String, String>>()
    /**
     * Each new pair starts a new fetch, and switchMap stops forwarding the earlier fetch's
     * LiveData. Because switchMap only watches its source while it has an active observer, no
     * fetch happens until productDetailsLiveData is observed.
     */
    val productDetailsLiveData: LiveData<ProductDetailsContainer> = _productIdAndBranchIdLiveData.switchMap {
        // A null pair maps to AbsentLiveData instead of starting a request.
        if (it == null) {
            AbsentLiveData.create()
        } else {
            fetchProductDetails(it.first, it.second)
        }
    }

    /**
     * Filled only when the test group is SALES_FORCE.
     */
    private val _salesForceSuggestedProductsLiveData = MutableLiveData<SuggestedProductsContainer>()
    val salesForceSuggestedProductsLiveData: LiveData<SuggestedProductsContainer> = _salesForceSuggestedProductsLiveData

    /**
     * First holds the first experiment's products; second holds the filtered second experiment, or
     * null when only one experiment id was used.
     */
    private val _weldeVexRecommendationProductsPairLiveData = MutableLiveData<Pair<ProductSummaryContainer?, ProductSummaryContainer?>>()
    val weldeVexRecommendationProductsPairLiveData: LiveData<Pair<ProductSummaryContainer?, ProductSummaryContainer?>> =
        _weldeVexRecommendationProductsPairLiveData

    /**
     * Part-pay state computed by calculateZipState for the loaded product.
     */
    private val _zipLiveData = MutableLiveData<ZipPaymentData>()
    val zipLiveData: LiveData<ZipPaymentData> = _zipLiveData

    /**
     * Emits the same product object again after each colour or size change, once the enabled and
     * selected flags have been updated.
     */
    private val _productOptionSelectionLiveData = MutableLiveData<ProductDetails>()
    val productOptionSelectionLiveData: LiveData<ProductDetails> = _productOptionSelectionLiveData

    private val _warrantyOptionsLiveData = MutableLiveData<List<WarrantyOptionLineItem>>()
    val warrantyOptionsLiveData: LiveData<List<WarrantyOptionLineItem>> = _warrantyOptionsLiveData

    /**
     * Receives the product id when showReviewsClicked finds a review count of zero or none.
     */
    private val _showAddReviewsLiveData =  SingleLiveEvent<String>()
    val showAddReviewsLiveData: LiveData<String> = _showAddReviewsLiveData

    /**
     * Receives the product id when the product has at least one review.
     */
    private val _showReviewsLiveData =  SingleLiveEvent<String>()
    val showReviewsLiveData: LiveData<String> = _showReviewsLiveData

    /**
     * Maps store name to a click-and-collect time frame, or to "N/A" for excluded or
     * non-click-and-collect stores. It is replaced only when the shipment info contains
     * clickAndCollectInfo; otherwise the previous map stays.
     */
    var storeNameAndClickCollectTimeFrameMap: HashMap<String, String>? = null
        private set
    var wishlistShow = false
    var wishlistNowForLessNotificationKeyId = 0
    var isInWishlist = false
    var source: String? = null
    /**
     * Colour attribute to every product option with that colour; enableDisableSize uses it to find
     * the sizes that go with the chosen colour.
     */
    val colorProductOptionMap =
        HashMap<String, ArrayList<ProductOption>>()
    /**
     * Size attribute to every product option with that size; enableDisableColor uses it to find
     * the colours that go with the chosen size.
     */
    val sizeProductOptionMap =
        HashMap<String, ArrayList<ProductOption>>()
    /**
     * Set once the details load and cleared when shipment info arrives. The deferred adobeTracker
     * product-view event can then include the home delivery time frame.
     */
    private var pendingProductViewsTracking = false
    /**
     * Recomputed from productDetailData on each read, so it is based on the most recently loaded
     * product.
     */
    val productOverallAverageRatingsStr: String?
        get() = productDetailData?.ratings?.overallAverageRating().getOverallAverageRatingString()

    /**
     * Storing a new id rebuilds the warranty line items from the product already loaded. Before
     * the first load nothing is published, and the id is applied when the details arrive.
     */
    var selectedWarrantyId: String? = null
        set(value) {
            field = value
            val productDetailsContainer = productDetailsLiveData.value
            productDetailsContainer?.product?.let { updateWarrantyOptions(it) }
        }

    fun setProductVariantGroupId(productVariantGroupId: String?){
        this.productVariantGroupId = productVariantGroupId
    }

    fun setSearchAttributionToken(searchAttributionToken: String?){
        this.searchAttributionToken = searchAttributionToken
    }

    /**
     * Returns this so calls can be chained; the new pair triggers the switchMap above.
     */
    fun setProductIdAndBranchId(data: Pair<String, String>): ProdDetailsViewModel {
        _productIdAndBranchIdLiveData.value = data
            return this
    }

    /**
     * Must run before the details response arrives, because onProductDetailsFetched reads the
     * group to choose the recommendation source.
     */
    fun setPDPABTestGroup(group: PDPRecommendationProductsTestGroup): ProdDetailsViewModel{
        _pdpRecommendationProductsTestGroup  = group
        return this
    }

    /**
     * Returns the selected product option, filled in with the parent product's category,
     * barcode and brand, or the product itself when no option is selected.
     * null if the product details haven't been loaded yet.
     */
    fun getSelectedProduct(): ProductGist? {
        val product = productDetailsLiveData.value?.product ?: return null
        // The option object itself is changed, so these three fields stay set on the entry in
        // productOptions after the call.
        return product.selectedProductOption?.also {
            it.categoryId = product.categoryId
            it.productBarcode = product.productBarcode
            it.brandDescription = product.brandDescription
        } ?: product
    }

    /**
     * Returns a new LiveData for each call, and it only gets a value on success; a failure shows
     * up only in networkStateProductDetails.
     */
    private fun fetchProductDetails(productId: String, branchId: String): LiveData<ProductDetailsContainer> {
        val data = MutableLiveData<ProductDetailsContainer>()
        networkStateProductDetails.value = NetworkState.LOADING
        disposables.add(
            productRepository.getProductDetails(productId, branchId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onProductDetailsFetched(productId, data, it)
                }, {
                    networkStateProductDetails.value = NetworkState.error(it)
                })
        )
        return data
    }

    private fun onProductDetailsFetched(productId: String, liveData: MutableLiveData<ProductDetailsContainer>,
                            container: ProductDetailsContainer) {
        // Recommendations start first and run independently; a failure here does not affect the
        // details flow.
        fetchPDPRecommendationsByGroupType(productId)

        val product = container.product
            product?.let {
            it.searchAttributionToken = searchAttributionToken
            productDetailData = it
            // A product with options gets part-pay state only when none of them is a gift card. If
            // productOptions is null, any() yields null, which is not false, so no state is
            // computed.
            if (it.hasProductOptions()) {
                if (it.productOptions?.any { productOption -> productOption.isGiftcard } == false) {
                    calculateZipState(it)
                }
            } else {
                calculateZipState(it)
            }
            // Warranty items are built with the current selectedWarrantyId, so an id set before
            // the load is reflected here.
            updateWarrantyOptions(it)
            it.applyMasterProductIdProductOptions()
            // The maps must be filled before enableDisableColor and enableDisableSize run below,
            // since both look up options in them.
            initOptionsMap(it)
            // Chooses the option matching the requested productId, falling back to the first
            // option.
            val selectedVariation = getSelectedVariation(it, productId)
            selectedVariation?.let {
                product.fillInOptionUsingSelectedOption(selectedVariation)
                product.checkFillDefaultOptions()
                // Colour availability is narrowed from the selected size first, then size
                // availability from the selected colour.
                enableDisableColor(product)
                enableDisableSize(product)
                _productOptionSelectionLiveData.value = product
            }

        }
        // The container is published before options are read elsewhere, because
        // getSelectedColorOption and getSelectedSizeOption read productDetailsLiveData.value.
        // The block above reads the selected options from the product itself, since those reads
        // would still return the previous value there.
        liveData.value = container
        // LOADED is set only after the container is published, so observers of the state can read
        // the value.
        networkStateProductDetails.value = NetworkState.LOADED
        container.product?.let {
            // The Firebase view is tracked right away; the adobeTracker view waits for shipment
            // info through pendingProductViewsTracking.
            trackProductDetail(it)
            pendingProductViewsTracking = true
        }
    }

    /**
     * Groups the recommended products by the last category of each item. Every product in a group
     * smaller than the configured threshold is removed; in larger groups only the fallback
     * products are removed. Example with threshold 3: a group with 2 products loses both, and a
     * group with 4, one of them fallback, keeps 3. Items without categories share the null group
     * and follow the same rule.
     */
    private fun filterDYUnrelatedProducts(dyWidgetItems: DYWidgetItems): DYWidgetItems{
        val filtered: MutableList<String> = mutableListOf()
        val threshold = configManager.getPdpGoesWithCategoryProductMinCount()

        //Group the products by category
        val groups = dyWidgetItems.dyProducts?.groupBy {
           it.item?.categories?.lastOrNull()
        }?.toMutableMap() ?: mutableMapOf()

        //Decide which products to keep from each group
        for ((_, products) in groups){
            //If the group is small, filter out all products
            if (products.size < threshold){
                // Removal is by sku, so a product with a removed sku disappears from every group.
                // Products with a null sku are never collected here and so are always kept.
                filtered += products.mapNotNull { it.item?.sku }
                continue
            }
            //Else filter out the fallback products but keep the dy curated ones
            filtered += products.filter {it.fallback}.mapNotNull { it.item?.sku }
        }

        //Filter the original list by the differences
        val filteredWidgetItems = dyWidgetItems.dyProducts?.filterNot { filtered.contains(it.item?.sku) } ?: listOf()
        // The widget id is carried over unchanged; only the product list is narrowed.
        return DYWidgetItems(dyWidgetItems.widgetId, filteredWidgetItems)
    }

    private fun trackProductDetail(productDetail: ProductDetails) = analytics.firebaseTracker().trackEvent("view_item", productDetail.toFirebaseAnalyticsProductViewBundle(browseRepository.cachedAllCategories, productVariantGroupId))

    /**
     * Reports the selected option, or the product when no option is selected. A delivery time
     * frame is sent only for an available product whose shipment info has already loaded;
     * otherwise null is sent.
     */
    private fun trackProductViewsAdobe() = getSelectedProduct()?.let { selectedProduct ->
        analytics.adobeTracker().trackEvent(
            "commerce.productViews",
            mapOf("productViews" to hashMapOf("value" to 1)),
            mutableListOf(selectedProduct.toAdobeAnalyticsProductXdm(
                1,
                null,
                browseRepository.cachedAllCategories,
                if (selectedProduct.isAvailable()) productShipmentInfoLiveData.value?.homeDeliveryInfo?.deliveryTimeFrame() else null
            )),
        )
    }

    /**
     * Fires only when a product is loaded; it reports the product id under viewProductReview and
     * the same delivery time frame rule as trackProductViewsAdobe.
     */
    private fun trackViewProductReviewAdobe() = productDetailsLiveData.value?.product?.let { product ->
        analytics.adobeTracker().trackEvent(
            "commerce.viewProductReview",
            mapOf("_thewarehouse" to mapOf("viewProductReview" to mapOf("productId" to product.productId, "value" to 1))),
            mutableListOf(product.toAdobeAnalyticsProductXdm(
                1,
                productDetailsLiveData.value?.product,
                browseRepository.cachedAllCategories,
                if (product.isAvailable()) productShipmentInfoLiveData.value?.homeDeliveryInfo?.deliveryTimeFrame() else null
            )))
    }

    /**
     * Options missing either a size or a colour attribute are skipped. Each remaining option is
     * added to one size list and one colour list, and new lists are created on first use of an
     * attribute.
     */
    private fun initOptionsMap(productDetails: ProductDetails) {
        productDetails.productOptions?.forEach {
            val sizeAttr = it.sizeAttribute
            val colorAttr = it.colourAttribute
            if (sizeAttr == null || colorAttr == null) return@forEach
            if (sizeProductOptionMap[sizeAttr] == null) {
                sizeProductOptionMap[sizeAttr] = ArrayList()
            }
            if (colorProductOptionMap[colorAttr] == null) {
                colorProductOptionMap[colorAttr] = ArrayList()
            }
            sizeProductOptionMap[sizeAttr]?.add(it)
            colorProductOptionMap[colorAttr]?.add(it)
        }
    }

    /**
     * Uses the first scenario where the store has no stock but hasNetworkStock is set. If no
     * scenario matches, the store gets no entry in the map.
     */
    private fun handleScenarioHasNoStoreStock(productShipmentInfoData: ProductShipmentInfoData) {
        productShipmentInfoData.productShipmentInfo.clickAndCollectInfo?.scenarios?.firstOrNull {
            it.hasStoreStock == false && it.hasNetworkStock != null
        }?.run {
            setStoreClickAndCollectShipmentDateInfo(
                this,
                productShipmentInfoData.storeNameAndStockAvailabilityMap,
                productShipmentInfoData.storeName
            )
        }
    }

    /**
     * Uses the first in-stock scenario whose cutoff flag matches whether the current time is
     * before today's cutoff.
     */
    private fun handleScenarioHasStoreStock(productShipmentInfoData: ProductShipmentInfoData) {
        productShipmentInfoData.productShipmentInfo.clickAndCollectInfo?.scenarios?.firstOrNull {
            it.hasStoreStock == true && it.orderedBeforeCutOffTime == productShipmentInfoData.isBeforeCutoffTime
        }?.run {
            setStoreClickAndCollectShipmentDateInfo(
                this,
                productShipmentInfoData.storeNameAndStockAvailabilityMap,
                productShipmentInfoData.storeName
            )
        }
    }

    /**
     * With a single colour-and-size combination the first option is used whatever the id.
     * Otherwise the match on productId ignores case and skips empty ids. With no match, or without
     * options, it falls back to the first option, or null when productOptions is null.
     */
    private fun getSelectedVariation(productDetails: ProductDetails?, productId: String?): ProductOption? {
        if (productDetails != null && productDetails.hasProductOptions()) {
            if (productDetails.hasOnlyOneColorAndSizeOption()) {
                return productDetails.productOptions?.firstOrNull()
            } else {
                productDetails.productOptions?.forEach {
                    if (it.productId.isNotEmpty() && it.productId.equals(productId, true)) {
                        return it
                    }
                }
            }
        }
        return productDetails?.productOptions?.firstOrNull()
    }

    /**
     * Builds one line per warranty product, then appends a "no thanks" line only when at least one
     * warranty exists. Example: two warranties and selectedWarrantyId null give three items, and
     * only the last is selected. With no warranties an empty list is published.
     */
    private fun updateWarrantyOptions(productDetails: ProductDetails) {
        var options = productDetails.warrantyProducts?.map {
            WarrantyOptionLineItem(
                isSelected = selectedWarrantyId == it.productId,
                warrantyId = it.productId,
                description = it.productName.orEmpty(),
                price = it.warrantyVariant?.priceInfo?.price
            )
        } ?: emptyList()
        val optionsMutable = options.toMutableList()

        if(optionsMutable.isNotEmpty()){
            optionsMutable.add(
                WarrantyOptionLineItem(
                    isSelected = selectedWarrantyId == null,
                    warrantyId = null,
                    description = resourceProvider.getString(R.string.no_thanks)
                )
            )
        }
        _warrantyOptionsLiveData.value = optionsMutable
    }

    /**
     * Does nothing until a product with an id is loaded; a null reviewCount counts as zero
     * reviews.
     */
    fun showReviewsClicked(){
        val product = productDetailsLiveData.value?.product
        val productId = product?.productId
        if(productId != null) {
            val hasReviews = (product?.reviewCount ?: 0) > 0
            if (!hasReviews) {
                _showAddReviewsLiveData.value = productId
            } else {
                _showReviewsLiveData.value = productId
                trackViewProductReviewAdobe()
            }
        }
    }

    /**
     * Any group other than SALES_FORCE uses its experiment ids: exactly two ids fetch a pair, any
     * other non-empty count uses only the first id, and an empty list fetches nothing.
     */
    private fun fetchPDPRecommendationsByGroupType(productId: String) {
        if (_pdpRecommendationProductsTestGroup?.getGroupType() == GroupType.SALES_FORCE) {
            fetchSuggestedProductsApi(productId)
        } else {
            _pdpRecommendationProductsTestGroup?.experimentIds?.run {
                if (this.isNotEmpty()) {
                    if (this.size == 2) {
                        getDoubleWeldeVexRecommendations(this, productId)
                    } else {
                        getSingleWeldeVexRecommendation(this[0], productId)
                    }
                }
            }

        }
    }

    private fun getSingleWeldeVexRecommendation(recommendationId: String, productId: String) {
        disposables.add(
            fetchDYRecommendationProducts(recommendationId, productId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    _weldeVexRecommendationProductsPairLiveData.value = Pair(it, null)
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * zip waits for both requests. If either fails the whole result fails and is only logged, so
     * nothing is published. Only the second request filters out unrelated products.
     */
    private fun getDoubleWeldeVexRecommendations(recommendationIds: List<String>, productId: String) {
        disposables.add(
            Observable.zip(
                fetchDYRecommendationProducts(recommendationIds[0], productId),
                fetchDYRecommendationProducts(recommendationIds[1], productId, true),
                BiFunction<ProductSummaryContainer, ProductSummaryContainer, Pair<ProductSummaryContainer?, ProductSummaryContainer?>>
                { firstBespokeContainer, secondBespokeContainer -> getWeldeVexRecommendationProductsPairLiveData(firstBespokeContainer, secondBespokeContainer) })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    _weldeVexRecommendationProductsPairLiveData.value = it
                }, {
                    Timber.e(it)
                }))
    }

    private fun getWeldeVexRecommendationProductsPairLiveData(productSummaryContainer1: ProductSummaryContainer,
                                                                  productSummaryContainer2: ProductSummaryContainer): Pair<ProductSummaryContainer?, ProductSummaryContainer?> {
        return Pair(productSummaryContainer1, productSummaryContainer2)
    }

    /**
     * The online price replaces the regular price only when it is present and not higher. Example:
     * price 120 and online 100 give 100, while online 130 keeps 120. Below the lower limit the
     * limits are published without a request; above the upper limit part-pay is off. A price equal
     * to either limit still fetches installments, because both comparisons are strict.
     */
    private fun calculateZipState(itemGist: ItemGist) {
        val onlinePrice: Float? = itemGist.priceInfo?.nlPrice?.companyPrice?.companyOnlinePrice()
        val price: Float? = itemGist.priceInfo?.price
        var finalPrice: Float? = price
        if(onlinePrice != null && price != null && onlinePrice <= price){
            finalPrice = onlinePrice
        }
        if (configManager.isPartPayEnabled() && finalPrice != null) {
            if (finalPrice < configManager.getPartPayLowerLimit()) {
                _zipLiveData.value = ZipPaymentData(true, false, minLimit = configManager.getPartPayLowerLimit(), maxLimit = configManager.getPartPayUpperLimit())
                return
            }
            else if (finalPrice > configManager.getPartPayUpperLimit()) {
                _zipLiveData.value = ZipPaymentData(false)
                return
            }
            disposables.add(
                zipRepository.fetchInstallments(finalPrice)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        val listOfZipInstallments = it.installments ?: emptyList()

                        val firstZipInstallment = if (listOfZipInstallments.isNotEmpty()) {
                            // The largest installment amount is used as the per-payment amount,
                            // and null amounts count as 0.
                            listOfZipInstallments.maxByOrNull { installment -> installment.amount ?: 0F }
                        } else {
                            null
                        }

                        // Example: four installments of 25 publish ZipPaymentData(true, true, 4,
                        // 25). An empty list, or a largest amount of 0 or less, turns part-pay
                        // off.
                        val numberOfZipPayment = listOfZipInstallments.size
                        val zipPaymentAmount = firstZipInstallment?.amount ?: 0F

                        if (numberOfZipPayment == 0 || zipPaymentAmount <= 0) {
                            _zipLiveData.value = ZipPaymentData(false)
                        } else {
                            _zipLiveData.value =
                                ZipPaymentData(true, true, numberOfZipPayment, zipPaymentAmount)
                        }
                    }, {
                        Timber.e(it)
                        // A failed installment request turns part-pay off instead of leaving the
                        // previous state.
                        _zipLiveData.value = ZipPaymentData(false)
                    })
                )

        } else {
            _zipLiveData.value = ZipPaymentData(false)
        }
    }

    private fun fetchSuggestedProductsApi(productId: String) {
        networkStateSuggestedProducts.value = NetworkState.LOADING
        disposables.add(
            productRepository.getSuggestedProducts(productId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    _salesForceSuggestedProductsLiveData.value = it
                    networkStateSuggestedProducts.value = NetworkState.LOADED
                }, {
                    networkStateSuggestedProducts.value = NetworkState.error(it)
                })
        )
    }

    fun getNetworkStateProductDetails(): MutableLiveData<NetworkState> = networkStateProductDetails

    /**
     * Records the item in local browse history; the result and any error are ignored.
     */
    fun addToItemBrowseHistory(itemGist: ItemGist) {
        disposables.add(localProductRepository.itemViewed(itemGist)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe())
    }

    /**
     * Success does nothing here; to see the added product, compareTrayLiveData has to be reloaded
     * with fetchProductsInCompareTray.
     */
    fun addProductIntoCompareTray(productToBeCompared: ProductToBeCompared) {
        disposables.add(localProductRepository.addProductIntoCompareTray(productToBeCompared)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({

            }, { throwable ->
                Timber.e(throwable)
            }))
    }

    fun matchFlixMediaContentAndGetProductId(manufacturerSku: String) {
        disposables.add(
            flixMediaRepository.matchFlixMediaContentAndGetProductId(manufacturerSku)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // The id returned by the match call is appended to a fixed media URL.
                _flixMediaProductFurtherInfoUrlLiveData.value = "https://media.flixcar.com/delivery/mobile/show/1544/nz/$it"
            }, {
                Timber.e(it)
            })
        )
    }

    fun getLocalProductRepository(): LocalProductRepository {
        return localProductRepository
    }

    fun getNetworkStateCompareTray(): MutableLiveData<NetworkState> {
        return networkStateCompareTray
    }

    /**
     * LOADING is set before the local read; on success the list is published before LOADED.
     */
    fun fetchProductsInCompareTray() {
        networkStateCompareTray.value = NetworkState.LOADING
        disposables.add(localProductRepository.fetchProductsInCompareTray()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                compareTrayLiveData.value = it
                networkStateCompareTray.value = NetworkState.LOADED
            }, { throwable ->
                networkStateCompareTray.value = NetworkState.error(throwable)
            }))
    }

    /**
     * Reports LOADED on success but does not reload compareTrayLiveData.
     */
    fun deleteProductFromCompareTray(productId: String) {
        disposables.add(localProductRepository.deleteProductFromCompareTray(productId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                networkStateCompareTray.value = NetworkState.LOADED
            }, { throwable ->
                Timber.e(throwable)
                networkStateCompareTray.value = NetworkState.error(throwable)
            }))
    }

    /**
     * Like deletion, it only updates the network state and leaves compareTrayLiveData unchanged.
     */
    fun clearCompareTray() {
        disposables.add(localProductRepository.clearCompareTray()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                networkStateCompareTray.value = NetworkState.LOADED
            }, { throwable ->
                Timber.e(throwable)
                networkStateCompareTray.value = NetworkState.error(throwable)
            }))
    }

    fun getCompareTrayLiveData(): MutableLiveData<List<ProductToBeCompared>> {
        return compareTrayLiveData
    }

    fun purgeHistory() {
        disposables.add(localProductRepository.purgeHistory()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe())
    }

    /**
     * Returns a new LiveData for each call. The pair keeps the requested id next to the answer, so
     * observers can match the reply to a product, and any error is reported as false.
     */
    fun isProductInWishlist(selectedProductId: String): MutableLiveData<Pair<String, Boolean?>> {
        val data = MutableLiveData<Pair<String, Boolean?>>()
        disposables.add(wishlistRepository.isProductInWishlist(selectedProductId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                data.value = Pair(selectedProductId, it)
            }, { _ ->
                data.value = Pair(selectedProductId, false)
            }))

        return data
    }

    /**
     * Unlike the single-product flow, LOADED is set here before the summary value.
     */
    fun getProductDetails(productIdList: List<String>) {
        productSummaryNetworkState.value = NetworkState.LOADING
        disposables.add(productRepository.fetchProductSummary(productIdList.map { ItemDto(it) })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                productSummaryNetworkState.value = NetworkState.LOADED
                productSummaryLiveData.value = it
            }, {
                productSummaryNetworkState.value = NetworkState.error(it)
            }))
    }

    fun getProductSummaryLiveData(): MutableLiveData<ProductSummaryContainer> {
        return productSummaryLiveData
    }

    fun getProductSummaryNetworkState(): MutableLiveData<NetworkState> {
        return productSummaryNetworkState
    }

    /**
     * Publishes LOADING first; on success the barcode is published before LOADED, and on failure
     * the error is published and logged.
     */
    fun generateStoreCart(storeCartDto: StoreCartDto) {
        _networkStateStoreCartBarcodeGeneration.value = NetworkState.LOADING
        disposables.add(warehouseTokenizeService.generateStoreCartBarCode(storeCartDto)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                _storeCartBarcodeLiveData.value = it.barcodeId
                _networkStateStoreCartBarcodeGeneration.value = NetworkState.LOADED
            }, {
                _networkStateStoreCartBarcodeGeneration.value = NetworkState.error(it)
                Timber.e(it)
            }))
    }

    /**
     * Requests the recommendation for the product, filters unrelated products if asked, fetches
     * summaries and then swaps in the recommendation image URLs. productUrlList is created for
     * each call and handed to fetchProductSummaryAndSaveProductUrls, and the overwrite step reads
     * the same list.
     */
    private fun fetchDYRecommendationProducts(recommendationId: String, productId: String,
                                              filterUnrelatedProducts: Boolean = false): Observable<ProductSummaryContainer> {
        val productUrlList = ArrayList<String>()
        val currentLanguageLocale = "en_NZ"
        return weldeVexRepository.fetchHomeRecommendation(recommendationId, DYPageContext(currentLanguageLocale, 3, JSONArray().put(productId)))
            .subscribeOn(Schedulers.newThread())
            .map {
               if (filterUnrelatedProducts) filterDYUnrelatedProducts(it) else it
            }
            .flatMap {
              return@flatMap fetchProductSummaryAndSaveProductUrls(it, productUrlList, productRepository)
            }
            .flatMap {
                return@flatMap overwriteMiddlewareImageUrlsWithWeldeVexOnes(productUrlList, it)
            }
    }

    private fun overwriteMiddlewareImageUrlsWithWeldeVexOnes(productUrlList: ArrayList<String>,
        productSummaryContainer: ProductSummaryContainer): Observable<ProductSummaryContainer> {
        // URLs are matched to products by position, so they are applied only when the counts
        // agree; otherwise the middleware images stay. Each product is cast to ProductItem.
        if (productUrlList.size == productSummaryContainer.products?.size) {
            productSummaryContainer.products?.forEachIndexed { index, s ->
                (s as ProductItem).productImageUrl = productUrlList[index]
            }
        }
        return Observable.just(productSummaryContainer)
    }

    private fun fetchProductShipmentInfo(productId: String)
            : Single<ProductShipmentInfoContainer> {
        return stockAndShipmentInfoRepository.fetchProductShipmentInfo(listOf(productId))
            .subscribeOn(Schedulers.newThread())
    }

    /**
     * Without a preferred store an empty container is returned, so the zip in
     * fetchShipmentInfoForProduct still completes. The !! relies on haveNoPreferredStore being
     * false whenever store ids exist.
     */
    private fun fetchProductStockInPreferredStores(productId: String)
            : Single<StockAvailabilityContainer> {
        return if (!userManager.haveNoPreferredStore) {
            stockAndShipmentInfoRepository.fetchStockAvailability(
                userManager.getSelectedStoreIds()!!,
                productId
            ).subscribeOn(Schedulers.newThread())
        } else {
            Single.just(StockAvailabilityContainer())
        }
    }

    /**
     * Does nothing when both PDP click-and-collect and delivery info are disabled by config.
     * Shipment info and store stock are fetched in parallel, and a missing item becomes an empty
     * ProductShipmentInfoItem, so a result is always published. A failure is only logged and
     * leaves pendingProductViewsTracking set.
     */
    fun fetchShipmentInfoForProduct(productId: String) {
        if (configManager.isPdpClickCollectInfoEnabled() || configManager.isPdpDeliveryInfoEnabled()) {
            disposables.add(
                Single.zip(
                    fetchProductShipmentInfo(productId),
                    fetchProductStockInPreferredStores(productId),
                    { productShipmentInfo, stockAvailabilityInfo ->
                        var productShipmentInfoItem =
                            productShipmentInfo.getShipmentInfoItem(productId)
                        if (productShipmentInfoItem == null) {
                            productShipmentInfoItem = ProductShipmentInfoItem()
                        }
                        // Runs inside the zip combiner, before the result is delivered on the UI
                        // scheduler, and fills storeNameAndClickCollectTimeFrameMap.
                        organizeShipmentInfoForProduct(
                            productShipmentInfoItem, stockAvailabilityInfo,
                            configManager.isPdpClickCollectInfoEnabled(),
                            configManager.getClickAndCollectCutoffTime()
                        )
                        productShipmentInfoItem
                    })
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        _productShipmentInfoLiveData.value = it
                        if (pendingProductViewsTracking){
                            pendingProductViewsTracking = false
                            trackProductViewsAdobe()
                        }
                    }, {
                        Timber.e(it, "PDP fetchShipmentInfoForProduct failed.")
                    })
            )
        }
    }

    /**
     * If several sizes are flagged selected, the last one wins.
     */
    fun getSelectedSizeOption(): ProductDetails.Option? {
        return productDetailsLiveData.value?.product?.options?.sizeList?.lastOrNull {
            it.selected == true
        }
    }

    fun getSelectedColorOption(): ProductDetails.Option? {
        return productDetailsLiveData.value?.product?.options?.colourList?.lastOrNull {
            it.selected == true
        }
    }

    /**
     * The early return leaves colorChanged entirely, so no tracking fires for an option without an
     * attribute. After a change, sizes are narrowed by the new colour before colours are narrowed
     * by the size that remains selected.
     */
    fun colorChanged(option: ProductDetails.Option) {
        val container = productDetailsLiveData.value
        container?.product?.run {
            if (option.attribute == null || options?.colourList == null) {
                return
            }
            selectDeselectOption(options?.colourList, option)

            enableDisableSize(this)
            enableDisableColor(this)
            _productOptionSelectionLiveData.value = this
        }
        trackProductViewsAdobe()
    }

    /**
     * Mirrors colorChanged with the roles reversed: colours are narrowed by the new size first,
     * then sizes by the colour that remains selected.
     */
    fun sizeChanged(option: ProductDetails.Option) {
        val container = productDetailsLiveData.value
        container?.product?.run {
            if(option.attribute == null || options?.sizeList == null) return

            selectDeselectOption(options?.sizeList, option)

            enableDisableColor(this)
            enableDisableSize(this)

            _productOptionSelectionLiveData.value = this
        }
        trackProductViewsAdobe()
    }

    /**
     * Enables every option in the list and marks as selected only the one with a matching
     * attribute, copying option.selected. Example: tapping an already selected option whose
     * selected is now false leaves nothing in the list selected.
     */
    private fun selectDeselectOption(
        optionList: List<ProductDetails.Option>?,
        option: ProductDetails.Option
    ) {
        option.attribute?.let { attr ->
            optionList?.forEach {
                it.enabled = true
                it.selected = attr == it.attribute && option.selected
            }
        }
    }

    /**
     * With no colour selected, every size is enabled. With a selected colour that has no known
     * options, every size is disabled. Otherwise sizes found among that colour's options are
     * enabled, and the others are disabled and deselected.
     */
    private fun enableDisableSize(productDetails: ProductDetails) {
        val selectedColorOption = productDetails.options?.colourList?.lastOrNull { it.selected == true }
        if (selectedColorOption == null || TextUtils.isEmpty(selectedColorOption.attribute)) {
            enableDisableAllSizes(true, productDetails)
            return
        }
        val productOptionsSeparatedByColorAttr =
            colorProductOptionMap[selectedColorOption.attribute]
        if (productOptionsSeparatedByColorAttr == null || productOptionsSeparatedByColorAttr.size == 0) {
            enableDisableAllSizes(false, productDetails)
            return
        }
        productDetails.options?.sizeList?.forEach {
            if (isOptionInProductOptionListAndAvailable(productOptionsSeparatedByColorAttr, it)) {
                it.enabled = true
            } else {
                it.enabled = false
                it.selected = false
            }
        }
        return
    }

    /**
     * Works the same way as enableDisableSize, but narrows colours from the selected size through
     * sizeProductOptionMap.
     */
    private fun enableDisableColor(productDetails: ProductDetails) {
        val selectedSizeOption = productDetails.options?.sizeList?.lastOrNull { it.selected == true }
        if (selectedSizeOption == null || TextUtils.isEmpty(selectedSizeOption.attribute)) {
            enableDisableAllColors(true, productDetails)
            return
        }
        val productOptionsSeparatedBySizeAttr =
            sizeProductOptionMap[selectedSizeOption.attribute]
        if (productOptionsSeparatedBySizeAttr == null || productOptionsSeparatedBySizeAttr.isEmpty()) {
            enableDisableAllColors(false, productDetails)
            return
        }
        productDetails.options?.colourList?.forEach {
            if (isOptionInProductOptionListAndAvailable(productOptionsSeparatedBySizeAttr, it)) {
                it.enabled = true
            } else {
                it.enabled = false
                it.selected = false
            }
        }

    }

    private fun enableDisableAllColors(enable: Boolean, productDetails: ProductDetails) {
        productDetails.options?.colourList?.forEach {
            it.enabled = enable
        }
    }

    private fun enableDisableAllSizes(enable: Boolean, productDetails: ProductDetails) {
        productDetails.options?.sizeList?.forEach {
            it.enabled = enable
        }
    }

    /**
     * Returns true when any option's colour or size attribute equals op.attribute, and false for a
     * null list or attribute.
     */
    private fun isOptionInProductOptionListAndAvailable(productOptions: ArrayList<ProductOption>?,
                                                        op: ProductDetails.Option?): Boolean {
        if (op?.attribute == null || productOptions == null) {
            return false
        }
        productOptions.forEach {
            if (it.colourAttribute != null && it.colourAttribute == op.attribute) {
                return true
            } else if (it.sizeAttribute != null && it.sizeAttribute == op.attribute) {
                return true
            }
        }
        return false
    }

    private fun organizeShipmentInfoForProduct(
        productShipmentInfo: ProductShipmentInfoItem,
        stockAvailabilityInfo: StockAvailabilityContainer,
        isClickAndCollectInfoEnabled: Boolean,
        cutoffTime: String?) {
        // Store info is built only when click-and-collect info is enabled and the user has a
        // preferred store; otherwise the map is left unchanged.
        if(isClickAndCollectInfoEnabled && !userManager.haveNoPreferredStore){
            val storeNameAndStockAvailabilityMap: HashMap<String, String> = HashMap()
            if (!stockAvailabilityInfo.branches.isNullOrEmpty()) {
                // Selected stores missing from the response are added with availability "N" before
                // the loop, so they appear as out of stock. If the list is not an ArrayList, the
                // cast yields null and nothing is added.
                handlePartNoStockSituation(stockAvailabilityInfo.branches as? ArrayList<StockAvailability>)
                for (stockAvailability in stockAvailabilityInfo.branches!!){
                    stockAvailability.branchId?.run {
                        putProductShipmentInfoIntoMap(ProductShipmentInfoData(false, this, storeNameAndStockAvailabilityMap, productShipmentInfo, stockAvailability, cutoffTime, "",false))
                    }
                }
            } else {
                userManager.getSelectedStoreIds()?.forEach {
                    // An empty stock response treats every selected store as having no stock.
                    putProductShipmentInfoIntoMap(ProductShipmentInfoData(true, it, storeNameAndStockAvailabilityMap, productShipmentInfo, storeName = "", isBeforeCutoffTime = false))
                }
            }

            if(productShipmentInfo.clickAndCollectInfo != null) {
                storeNameAndClickCollectTimeFrameMap = storeNameAndStockAvailabilityMap
            }
        }
    }

    /**
     * Only adds entries; branches returned for stores that are not selected are kept.
     */
    private fun handlePartNoStockSituation(stockAvailabilityList: ArrayList<StockAvailability>?) {
        val selectedIds = userManager.getSelectedStoreIds() ?: emptyList<String>()
        selectedIds.forEach {
            if (stockAvailabilityList?.any { branch -> branch.branchId == it } == false) {
                stockAvailabilityList.add(StockAvailability(it, "N"))
            }
        }
    }

    /**
     * Stops without an entry when there are no click-and-collect scenarios or the store name
     * cannot be found. Excluded branches, and stores without click-and-collect, map to "N/A".
     * Other stores get the time frame of the scenario that matches their stock and the cutoff.
     */
    private fun putProductShipmentInfoIntoMap(
        productShipmentInfoData: ProductShipmentInfoData) {
        val isStoreHavingStock = isStoreHavingStock(
            productShipmentInfoData.stockAvailabilityResponseEmpty,
            productShipmentInfoData.stockAvailability
        )
        val todayDate =
            TextFormatHelper.getInstance().getDateOfToday("yyyy-MM-dd")
        val isBeforeCutoff = isBeforeCutoffTime(productShipmentInfoData.cutoffTime, todayDate)
        if (productShipmentInfoData.productShipmentInfo.clickAndCollectInfo?.scenarios.isNullOrEmpty()) {
            return
        }
        val storeNames = storeManager.getStoreNamesForStoreIds(arrayListOf(productShipmentInfoData.storeId))
        val storeName = if(storeNames.isNullOrEmpty()) "" else storeNames[0]
        if(storeName.isNullOrEmpty()){
            return
        }
        if (isExcludedBranch(productShipmentInfoData.storeId)){
            productShipmentInfoData.storeNameAndStockAvailabilityMap[storeName] = "N/A"
        }
        else {
            if (storeManager.isStoreClickAndCollectEnabled(productShipmentInfoData.storeId)) {
                if (isStoreHavingStock) {
                    productShipmentInfoData.isBeforeCutoffTime = isBeforeCutoff
                    productShipmentInfoData.storeName = storeName
                    handleScenarioHasStoreStock(productShipmentInfoData)
                } else {
                    productShipmentInfoData.storeName = storeName
                    handleScenarioHasNoStoreStock(productShipmentInfoData)
                }
            } else {
                productShipmentInfoData.storeNameAndStockAvailabilityMap[storeName] = "N/A"
            }
        }
    }

    /**
     * Returns false when no product is loaded or it lists no excluded branches.
     */
    private fun isExcludedBranch(storeId: String): Boolean {
        val excludeBranches = productDetailData?.clickAndCollectExcludedBranches
        excludeBranches?.run {
            if(contains(storeId))
                return true
        }
        return false
    }

    /**
     * Example: soh 3 with availability "Y" has stock; availability "n" never does, because the
     * check ignores case; soh 0 or null does not.
     */
    private fun isStoreHavingStock(stockAvailabilityResponseEmpty: Boolean,
                                   stockAvailability: StockAvailability?): Boolean {
        if (stockAvailabilityResponseEmpty) {
            return false
        }
        val soh = stockAvailability?.soh
        val availability = stockAvailability?.availability
        return if ("N".equals(availability, ignoreCase = true) || soh == null) {
            false
        } else {
            soh > 0
        }
    }

    /**
     * The cutoff time, such as "14:00", is joined to today's date and parsed in the device's
     * default time zone. The result is true only while the current time is earlier, and a missing
     * value or a parse failure gives false.
     */
    private fun isBeforeCutoffTime(cutoffTime: String?, dateOfToday: String?): Boolean {
        if (cutoffTime.isNullOrEmpty() || dateOfToday.isNullOrEmpty()) {
            return false
        }
        var beforeCutoffTimeInfo = false
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            val date = sdf.parse("$dateOfToday $cutoffTime") ?: return false
            beforeCutoffTimeInfo = System.currentTimeMillis() < date.time
        } catch (e: Exception) {
            Timber.e(e, "Parse pdp product shipment info cutoff time failed!")
        }
        return beforeCutoffTimeInfo

    }

    /**
     * A null time frame leaves the map unchanged, so the store gets no entry; a null store name is
     * stored under "".
     */
    private fun setStoreClickAndCollectShipmentDateInfo(
        scenario: DeliveryScenario,
        storeNameAndStockAvailabilityMap: HashMap<String, String>,
        storeName: String?) {
        val shipmentTimeFrame = scenario.getProductShipmentTimeFrame()
        shipmentTimeFrame?.run {
            storeNameAndStockAvailabilityMap[storeName ?: ""] = this
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object
}
