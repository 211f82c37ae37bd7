/*
 * Drives the cart and checkout screen. Every cart-changing request goes through execute, which
 * drops overlapping requests and stores the returned CartInfo. It then sends the change to
 * analytics and publishes a (state, operation, cart) triple on checkoutOperationLiveData. After
 * operations that change what ships or how, it fetches product shipment availability and flattens
 * it into a per-branch stock map. From that map it derives home delivery and click and collect
 * time frames, plus an optional prompt to switch to a faster preferred store. Draft click and
 * collect and digital delivery details live in memory and are mirrored in CheckoutStateManager;
 * placing an order validates delivery, payment and coupons, saves changed drafts and then signals
 * START_PAYMENT, with errors reaching the UI as one-shot events.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.telephony.PhoneNumberUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.groupby.tracker.AddToCartBeacon
import com.groupby.tracker.model.AddToCartEvent
import com.groupby.tracker.model.Experiments
import com.salesforce.marketingcloud.analytics.PiCart
import com.drateza.analytics.Analytics
import com.drateza.analytics.groupBy.toGbTrackerMetadata
import com.drateza.coreui.analytics.FirebaseAppErrorBuilder
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.repositories.OrderHistoryRepository
import com.drateza.coreui.utils.ResourceProvider
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.VersionInfo
import com.drateza.middleware.extensions.getGroupByMetaData
import com.drateza.middleware.extensions.isDayBeforePreOrderDate
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.Coupon
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.domain.GiftCard
import com.drateza.middleware.models.domain.PhoneModel
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.request.ClickAndCollectDto
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.request.DigitalDeliveryDetailsDto
import com.drateza.middleware.models.request.ProductShipmentAvailabilityDto
import com.drateza.middleware.models.request.ProductWithQuantity
import com.drateza.middleware.models.response.containers.DeliveryMethod
import com.drateza.middleware.models.response.containers.DeliveryScenario
import com.drateza.middleware.models.response.containers.ProductShipmentAvailabilityContainer
import com.drateza.middleware.session.AppSession
import com.drateza.middleware.utils.getErrorData
import com.synovo.common.rx.SchedulerProvider
import com.synovo.common.utils.PhoneNumberHelper
import com.synovo.common.utils.getCurrencyFormattedPrice

import io.reactivex.Observable
import io.reactivex.Single

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.analytics.toFirebaseAnalyticsCheckoutProgressBundle
import nz.co.valvavio.mynlapp.extensions.allNonClickAndCollectItems
import nz.co.valvavio.mynlapp.extensions.allNonDeliveryItems
import nz.co.valvavio.mynlapp.extensions.getHomeDeliveryTime
import nz.co.valvavio.mynlapp.extensions.toAdobeAnalyticsProductXdm
import nz.co.valvavio.mynlapp.extensions.toGbTrackerAddToCartEvent
import nz.co.valvavio.mynlapp.extensions.toSalesForcePiCart
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.infrastructure.helpers.ErrorsHelper
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.managers.LoginManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.payment.PaymentMethod
import nz.co.valvavio.mynlapp.repository.BrowseRepository
import nz.co.valvavio.mynlapp.repository.CheckoutRepository
import nz.co.valvavio.mynlapp.repository.ProductRepository
import nz.co.valvavio.mynlapp.screens.cart.ValidationHelper
import nz.co.valvavio.mynlapp.screens.cart.models.ClickAndCollectDeliveryType
import nz.co.valvavio.mynlapp.screens.cart.models.DeliveryMethodTimes
import nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe.ProductTimeFrameData
import nz.co.valvavio.mynlapp.screens.stores.StorePickerLocationInfo
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import nz.co.valvavio.mynlapp.shared.CartManager
import nz.co.valvavio.mynlapp.utils.CartHelper
import nz.co.valvavio.mynlapp.utils.GuestCheckoutTextPopupChecker
import com.drateza.coreui.viewmodel.SingleLiveEvent
import nz.co.valvavio.mynlapp.utils.Utils

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber

/**
 * The draft fields below are read from CheckoutStateManager while this ViewModel is being built,
 * so state saved there earlier is only picked up if it exists before construction.
 */
class CheckoutViewModel(private val checkoutRepository: CheckoutRepository,
                        private val loginManager: LoginManager,
                        private val weldeVexManager: WeldeVexManager,
                        private val analyticsHub: AnalyticsHub,
                        private val checkoutStateManager: CheckoutStateManager,
                        private val loggedInUserTasks: LoggedInUserTasks,
                        private val guestUserTasks: GuestUserTasks,
                        private val configManager: ConfigManager,
                        private val orderHistoryRepository: OrderHistoryRepository,
                        private val productRepository: ProductRepository,
                        private val userManager: UserManager,
                        private val storeManager: StoreManager,
                        private val cartManager: CartManager,
                        private val cartHelper: CartHelper,
                        private val analytics: Analytics,
                        private val resourceProvider: ResourceProvider,
                        private val browseRepository: BrowseRepository,
                        private val appSession: AppSession,
                        schedulerProvider: SchedulerProvider) : BaseViewModel(schedulerProvider) {

    /**
     * Carries the state of the latest cart request, the operation that caused it and, on success,
     * the new cart. execute reads the LOADING state to drop overlapping requests, and
     * confirmValidatedOrder also writes a LOADED START_PAYMENT triple here to hand the flow over
     * to payment.
     */
    val checkoutOperationLiveData = MutableLiveData<Triple<NetworkState, CartOperationContext?, CartInfo?>>()

    /**
     * Last cart from a successful execute, or the one the screen set. Most validation, tracking
     * and time frame code reads this field rather than a parameter, so it must be updated before
     * those run.
     */
    private var cartInfo: CartInfo? = null
    /**
     * Switches on checkout-only behaviour: with CHECKOUT, a successful request logs checkout
     * progress once, and a fetched cart may have its gift cards stripped.
     */
    private var checkoutContext: CheckoutContext? = null

    private val _flashMessageLiveData = MutableLiveData<String>()
    val flashMessageLiveData: LiveData<String> = _flashMessageLiveData
    private val _deliveryErrorLiveData = SingleLiveEvent<Unit>()
    val deliveryErrorLiveData: LiveData<Unit> = _deliveryErrorLiveData
    private val _clickAndCollectErrorLiveData = SingleLiveEvent<Unit>()
    val clickAndCollectErrorLiveData: LiveData<Unit> = _clickAndCollectErrorLiveData
    private val _digitalDeliveryDetailErrorLiveData = SingleLiveEvent<Unit>()
    val digitalDeliveryDetailErrorLiveData: LiveData<Unit> = _digitalDeliveryDetailErrorLiveData
    private val _partPayRestrictionErrorLiveData = SingleLiveEvent<List<CartItem>>()
    val partPayRestrictionErrorLiveData: LiveData<List<CartItem>> = _partPayRestrictionErrorLiveData
    private val _giftCardRestrictionErrorLiveData = SingleLiveEvent<List<CartItem>>()
    val giftCardRestrictionErrorLiveData: LiveData<List<CartItem>> = _giftCardRestrictionErrorLiveData
    private val _partPayErrorLiveData = SingleLiveEvent<Unit>()
    val partPayErrorLiveData: LiveData<Unit> = _partPayErrorLiveData
    private val _paymentCardErrorLiveData = SingleLiveEvent<Unit>()
    val paymentCardErrorLiveData: LiveData<Unit> = _paymentCardErrorLiveData
    private val _couponInvalidErrorLiveData = SingleLiveEvent<List<Coupon>>()
    val couponInvalidErrorLiveData: LiveData<List<Coupon>> = _couponInvalidErrorLiveData
    private val _giftCardPinRequiredLiveData = SingleLiveEvent<String>()
    val giftCardPinRequiredLiveData: LiveData<String> = _giftCardPinRequiredLiveData
    private val _giftCardErrorMessageLiveData = SingleLiveEvent<Pair<String, String>>()
    val giftCardErrorMessageLiveData: LiveData<Pair<String, String>> = _giftCardErrorMessageLiveData
    private val _giftCardBackendDownErrorMessageLiveData = SingleLiveEvent<Pair<String, String>>()
    val giftCardBackendDownErrorMessageLiveData: LiveData<Pair<String, String>> = _giftCardBackendDownErrorMessageLiveData
    private val _showGuestCheckoutTextLiveData = SingleLiveEvent<Unit>()
    val showGuestCheckoutTextLiveData: LiveData<Unit> = _showGuestCheckoutTextLiveData

    /**
     * Holder passed to the logged-in and guest cart tasks on each fetch; saveDeliveryDetails reads
     * its stored addresses and fetchCart reads its store locations.
     */
    private var cartInfoContainer = CartInfoContainer()

    /**
     * Guards checkLogCheckoutProgress so that the progress event is attempted at most once for
     * this ViewModel.
     */
    private var isCheckoutProgressFirebaseEventLogged = false

    // Prefer the saved C&C dto, then a locally stored one, else start with an empty one
    private var draftClickAndCollectDto: ClickAndCollectDto =
            checkoutStateManager.getClickAndCollectDto() ?: checkoutStateManager.getLocalClickAndCollectDto()
            ?: ClickAndCollectDto()

    /**
     * Draft digital delivery contact, restored from the state manager when one was saved,
     * otherwise empty; it is validated and sent only when the cart holds nothing but digital
     * products.
     */
    private var draftDigitalDeliveryDto: DigitalDeliveryDetailsDto =
            checkoutStateManager.getDigitalDeliveryDto() ?: DigitalDeliveryDetailsDto()

    /**
     * Latest availability response from fetchDeliveryMethodTimesFrames.
     * shouldFetchDeliveryMethodTime removes products from it in place when an item is removed, so
     * it can diverge from the copy held by CheckoutStateManager.
     */
    private var productShipmentAvailabilityContainer: ProductShipmentAvailabilityContainer? = null

    /**
     * Cart-wide time frames for both fulfilment methods, filled by updateDeliveryMethodTimeFrames,
     * the fallback path or the disabled-feature path.
     */
    private val deliveryAndClickAndCollectTimesInternal = MutableLiveData<DeliveryMethodTimes>()
    val deliveryAndClickAndCollectTimes: LiveData<DeliveryMethodTimes> = deliveryAndClickAndCollectTimesInternal

    /**
     * Time frame for the currently saved click and collect store; it is read when building the
     * faster-store prompt and when tracking an Order Placed event.
     */
    private val selectedClickAndCollectStoreTimesInternal = MutableLiveData<DeliveryMethodTimes>()
    private val selectedClickAndCollectStoreTimes: LiveData<DeliveryMethodTimes> = selectedClickAndCollectStoreTimesInternal

    // branchId -> whether the branch has sufficient stock for all the considered cart products
    private var productShipmentAvailabilityMap: HashMap<String, Boolean> = HashMap()
    /**
     * Snapshot of the cart items, rebuilt on each availability fetch; nothing in this class reads
     * it back.
     */
    private var cartProductTimeFrameData = ArrayList<ProductTimeFrameData>()

    // Used for same day click and collect feature
    private var isFetchingDeliveryTimes: Boolean = false

    /**
     * Parses the configured cutoff as 24-hour hours and minutes, for example "14:30"; a value in
     * any other shape makes LocalTime.parse throw.
     */
    private val sourceTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * One-shot prompt payload. Its stored value also marks that the prompt was already offered for
     * this ViewModel, which is why the prompt method checks it first.
     */
    private val fasterSameDayClickAndCollectInfoInternal = SingleLiveEvent<FasterSameDayClickAndCollectInfo>()
    val fasterSameDayClickAndCollectInfo: LiveData<FasterSameDayClickAndCollectInfo> =
            fasterSameDayClickAndCollectInfoInternal

    /**
     * Stored by GuestCheckoutTextPopupChecker rather than this ViewModel, so the choice outlives
     * this screen; placeOrder reads it to decide whether a guest sees the notice first.
     */
    var isGuestCheckoutTextChecked: Boolean
        get() = GuestCheckoutTextPopupChecker.isGuestCheckoutTextChecked()
        set(it) = GuestCheckoutTextPopupChecker.setGuestCheckoutTextChecked(it)

    fun getCartInfo(): CartInfo? = cartInfo

    /**
     * Lets the screen seed the cart; the next successful execute overwrites it.
     */
    fun setCartInfo(cartInfo: CartInfo?) {
        this.cartInfo = cartInfo
    }

    fun getCartInfoContainer(): CartInfoContainer = cartInfoContainer

    /**
     * Runs after each successful availability fetch. It offers the user's preferred stores that
     * can hand over today (before the cutoff) or tomorrow, but only when some store has the whole
     * considered cart in stock and the saved store does not. Example: a map of {A:true, B:false},
     * saved store B and preferred stores {A, C} give a prompt listing A; with saved store A
     * nothing is shown.
     */
    private fun showUserFasterClickAndCollectOptionIfAvailable() {
        // Ensure this feature is enabled and we haven't shown the prompt for this cart,
        // ie. don't show the prompt again if the user changes their selected store
        // into a slower one.
        if (!configManager.isSameDayClickAndCollectEnabled() ||
                !configManager.isSDCCFasterStorePromptEnabled() ||
                fasterSameDayClickAndCollectInfoInternal.value != null) return


        // if we don't meet the following checks, just return
        val currentClickAndCollectDto = checkoutStateManager.getClickAndCollectDto() ?: return

        // ensure there are same day stock status for stores
        val sameDayStoreAvailabilityMap = productShipmentAvailabilityMap
        val hasSameDayStoreStock = sameDayStoreAvailabilityMap.isNotEmpty() &&
                sameDayStoreAvailabilityMap.values.any { it }

        // Bail if there is no same day stock at all, or the current store already has it
        if (!hasSameDayStoreStock ||
                sameDayStoreAvailabilityMap[currentClickAndCollectDto.branchId] == true) return

        // {
        //   "storeId": true/false, // has same day stock
        //   "storeId": true/false,
        // }
        val mapOfStoresWithSameDayStock = sameDayStoreAvailabilityMap.filterValues { hasStock -> hasStock }
        // List of Store Ids with same day stock
        val sameDayStockStoreIds = mapOfStoresWithSameDayStock.keys

        // Get the user saved preferred stores.
        val preferredStoreIds = userManager.getSelectedStoreIds()?.intersect(sameDayStockStoreIds) ?: emptySet()

        // Get the configured prompt content
        var pickupTitle = ""
        // Title and message are read from config separately. The built-in defaults below replace
        // them only when both are empty, so a config with only a title keeps an empty message.
        configManager.getSameDayClickAndCollect()?.fasterStorePromptTitle?.let {
            pickupTitle = it
        }
        var pickupMessage = ""
        configManager.getSameDayClickAndCollect()?.fasterStorePromptMessage?.let {
            pickupMessage = it
        }

        // Set default title and messages if not configured on backend
        if (pickupTitle.isEmpty() && pickupMessage.isEmpty()) {
            // The wording follows the same cutoff used for the store times, so the prompt says
            // today before the cutoff and tomorrow after it; with no configured cutoff it always
            // says tomorrow.
            if (isTimeBeforeSameDayClickAndCollectCutoff()) {
                pickupTitle = "Want to pick up today?"
                pickupMessage = "Some of your preferred stores offer \n same day Click & Collect for this order."
            } else {
                pickupTitle = "Want to pick up tomorrow?"
                pickupMessage = "Some of your preferred stores offer \n next day Click & Collect for this order."
            }
        }

        // Look up the preferred stores that offer same day click and collect
        val disposable = storeManager.getStoreLocations()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ storesContainer ->
                    val preferredStoreInfo = storesContainer.stores
                            ?.filter {
                                // A store qualifies only if it is among the preferred ids that
                                // have stock and its location record has both click and collect
                                // flags set; the list is then sorted alphabetically by name.
                                preferredStoreIds.contains(it.branchId)
                                        && it.availableForClickAndCollect
                                        && it.availableForSameDayClickAndCollect
                            }
                            ?.sortedBy { it.name }
                            ?.map {

                                // Every listed store gets the same cart-wide time, taken from the
                                // availability scenarios rather than from that store.
                                val clickAndCollectTime = if (isTimeBeforeSameDayClickAndCollectCutoff()) {
                                    getClickAndCollectTime(ClickAndCollectDeliveryType.TODAY)
                                } else {
                                    getClickAndCollectTime(ClickAndCollectDeliveryType.TOMORROW)
                                }

                                StorePickerLocationInfo(it, true, clickAndCollectTime, true)
                            }

                    // Describe the currently selected store, with its time frame when known
                    val cachedSdccCheckoutTime = selectedClickAndCollectStoreTimesInternal.value
                    // Example: a cached entry with store name "Store X" and time "Today" gives
                    // "Store X (Today)". If either part is blank, or no entry is cached, the saved
                    // dto's name is used instead.
                    val currentStoreTimeFrame = if (cachedSdccCheckoutTime != null) {

                        if (cachedSdccCheckoutTime.currentClickAndCollectStoreName.isBlank() ||
                                cachedSdccCheckoutTime.clickAndCollectTime.isBlank()) {
                            currentClickAndCollectDto.name
                        }
                        else {
                            "${cachedSdccCheckoutTime.currentClickAndCollectStoreName} (${cachedSdccCheckoutTime.clickAndCollectTime})"
                        }

                    } else {
                        currentClickAndCollectDto.name
                    }

                    // The prompt is published only for a click and collect cart that has at least
                    // one candidate store and a description of the current store. Otherwise the
                    // event stays unset, so a later fetch can try again.
                    if (cartInfo?.hasClickAndCollect() == true &&
                            !preferredStoreInfo.isNullOrEmpty() &&
                            !currentStoreTimeFrame.isNullOrEmpty()) {

                        fasterSameDayClickAndCollectInfoInternal.value = FasterSameDayClickAndCollectInfo(
                                pickupTitle,
                                pickupMessage,
                                preferredStoreInfo,
                                currentStoreTimeFrame
                        )
                    }


                }, { Timber.e(it) })

        // Adding the subscription to disposables ties the store lookup to this ViewModel's
        // lifetime.
        disposables.add(disposable)
    }

    /**
     * Recomputes the cart-wide time frames after the stock map changes. Only branches that are
     * preferred or currently saved, and that have both click and collect flags, count. If any of
     * them has full stock, the type is TODAY or TOMORROW depending on the cutoff; otherwise it is
     * OTHER, which uses the slow out-of-stock time. The last argument flags pre-orders that are
     * not yet due.
     */
    private fun updateDeliveryMethodTimeFrames() {
        val preferredOrStoredStoreIds = getAllPreferredStoreBranchIds()

        // Only concerned about stores that we are interested in for fast / slow click and collect.
        // all reqs are:
        // a) the stores that are saved as the user's preferred or current stored selected store
        // b) The store has click & collect enabled
        // c) The store has same day click & collect enabled
        val mapOfStoresToConsider = productShipmentAvailabilityMap.filter {
            preferredOrStoredStoreIds.contains(it.key) &&
                    storeManager.isStoreClickAndCollectEnabled(it.key) &&
                    storeManager.isStoreSameDayClickAndCollectEnabled(it.key)
        }


        val defaultDeliveryTiming = getDefaultDeliveryTime()
        // Example: a considered map of {A:false, B:true} before the cutoff gives TODAY; {A:false}
        // or an empty map gives OTHER.
        val clickAndCollectDeliveryType = if (mapOfStoresToConsider.isNotEmpty() && mapOfStoresToConsider.values.any { it }) {
            if (isTimeBeforeSameDayClickAndCollectCutoff()) {
                ClickAndCollectDeliveryType.TODAY
            } else {
                ClickAndCollectDeliveryType.TOMORROW
            }

        } else {
            ClickAndCollectDeliveryType.OTHER
        }

        val clickAndCollectDeliveryTiming = getClickAndCollectTime(clickAndCollectDeliveryType)
        deliveryAndClickAndCollectTimesInternal.value = DeliveryMethodTimes(
                NetworkState.LOADED,
                defaultDeliveryTiming,
                clickAndCollectDeliveryTiming,
                "",
                clickAndCollectDeliveryType,
                hasPreferredStores(),
                cartInfo?.cartItems?.any { it.isPreorderable() && !it.isDayBeforePreOrderDate() }
                        ?: false)
    }

    fun getDraftClickAndCollectDto(): ClickAndCollectDto = draftClickAndCollectDto

    /**
     * The passed object itself is changed: for a logged-in session its email is replaced with the
     * session username before it becomes the draft, so the caller's instance changes too.
     */
    fun setDraftClickAndCollectDto(value: ClickAndCollectDto) {
        // Use the logged in user's username as the email
        if (appSession.isLoggedIn) {
            value.email = appSession.getUserName()
        }

        draftClickAndCollectDto = value
    }

    fun getDraftDigitalDeliveryDto(): DigitalDeliveryDetailsDto = draftDigitalDeliveryDto

    /**
     * Same rule as the click and collect draft: for a logged-in session the username overrides the
     * email on the passed object.
     */
    fun setDraftDigitalDeliveryDto(value: DigitalDeliveryDetailsDto) {
        // Use the logged in user's username as the email
        if (appSession.isLoggedIn) {
            value.email = appSession.getUserName()
        }

        draftDigitalDeliveryDto = value
    }

    fun setCheckoutContext(checkoutContext: CheckoutContext?) {
        this.checkoutContext = checkoutContext
    }

    /**
     * The promo code is tracked only after the request succeeds; a failure goes through execute's
     * error path without tracking.
     */
    fun applyCoupon(couponCode: String) {
        val single = checkoutRepository.applyCoupon(couponCode)
                .doAfterSuccess {
                    weldeVexManager.trackPromoCodeEntered(couponCode)
                }
        execute(single, CartOperationContext(CartOperation.APPLY_COUPON))
    }

    /**
     * Turns a cart change into Adobe product list add or removal events. It builds a map from cart
     * item to the quantity that changed, then sends one event per item plus one for its warranty
     * line. Adds read the new cart, removals read previousCartInfo, and updates compare the two.
     * soldByAvailabilityStr, when given, replaces the per-product home delivery time.
     */
    private fun trackCartEventAdobe(cartOperationContext: CartOperationContext, soldByAvailabilityStr: String? = null) {
        val map = HashMap<CartItem, Int>()
        var productListStr: String? = null
        val quantity = cartOperationContext.quantity
        val productGist = cartOperationContext.itemGist
        cartOperationContext.masterData
        val addCartDto = cartOperationContext.addProductsToCartDto
        val previousCartInfo = cartOperationContext.previousCartInfo
        val currentCartInfo = cartInfo

        // An operation not listed here, or an add whose item cannot be found, leaves
        // productListStr null, and the function returns further down without tracking anything.
        when (cartOperationContext.cartOperation) {
            CartOperation.ADD_ITEM_TO_CART -> {
                productGist?.let {
                    currentCartInfo?.cartItems?.firstOrNull { it.productId == productGist.productId }
                            ?.let {
                                map[it] = quantity
                            }

                    productListStr = "commerce.productListAdds"
                }
            }

            // Each requested product is matched by id in the new cart and recorded with the
            // quantity that was requested, not the quantity now in the cart.
            CartOperation.ADD_ITEMS_TO_CART -> {
                addCartDto?.products?.forEach { addProducts ->
                    currentCartInfo?.cartItems?.firstOrNull{
                        it.productId == addProducts.productId }?.let {

                        map[it] = addProducts.quantity
                    }
                }

                productListStr = "commerce.productListAdds"
            }

            CartOperation.UPDATE_CART_ITEM -> {
                val productItem = previousCartInfo?.cartItems
                        ?.firstOrNull{ it.productId == cartOperationContext.productId }

                val updatedItem = currentCartInfo?.cartItems
                        ?.firstOrNull { it.productId == cartOperationContext.productId }

                if (productItem != null) {
                    // A product missing from the new cart was removed entirely, so its whole
                    // previous quantity counts as a removal.
                    if (updatedItem == null) {
                        map[productItem] = productItem.quantity

                        productListStr = "commerce.productListRemovals"
                    } else {
                        // Example: a previous quantity of 3 and a new quantity of 1 record a
                        // removal of 2; 1 to 4 records an add of 3. Equal quantities leave
                        // productListStr null, so nothing is sent. The map key is always the
                        // previous item.
                        if (productItem.quantity > updatedItem.quantity) {
                            map[productItem] = productItem.quantity - updatedItem.quantity

                            productListStr = "commerce.productListRemovals"

                        } else if (productItem.quantity < updatedItem.quantity) {
                            map[productItem] = updatedItem.quantity - productItem.quantity
                            productListStr = "commerce.productListAdds"
                        }
                    }
                }
            }

            CartOperation.REMOVE_ITEM_FROM_CART -> {
                previousCartInfo?.cartItems
                        ?.firstOrNull{ it.productId == cartOperationContext.productId }
                        ?.let {
                            map[it] = it.quantity
                        }

                productListStr = "commerce.productListRemovals"
            }

            else -> {}
        }

        // The nested commerce key is the list name without the "commerce." prefix; any other
        // value, which can only be null, ends tracking here.
        val eventTypeName = when (productListStr) {
            "commerce.productListAdds" -> {
                "productListAdds"
            }

            "commerce.productListRemovals" -> {
                "productListRemovals"
            }

            else -> return
        }

        // Each item sends its own event: the commerce block carries a fixed value of 1, and the
        // changed quantity goes into the product XDM.
        map.forEach {
            val availability = soldByAvailabilityStr
                    ?: productShipmentAvailabilityContainer?.getHomeDeliveryTime(it.key.productId)
            val eventData =
                    mapOf(
                            "eventType" to productListStr,
                            "commerce" to hashMapOf(
                                    eventTypeName to hashMapOf(
                                            "id" to it.key.productId,
                                            "value" to 1
                                    )
                            ),
                            "productListItems" to listOf(it.key.toAdobeAnalyticsProductXdm(
                                it.value,
                                null,
                                browseRepository.cachedAllCategories,
                                availability
                            ))
                    )
            analytics.adobeTracker().trackEvent(eventData)

            // The warranty event reuses the parent's changed quantity and passes the parent item,
            // with no category list or availability.
            it.key.warrantyLine?.let { warrantyCartItem ->
                val wEventData =
                        mapOf(
                                "eventType" to productListStr,
                                "commerce" to hashMapOf(
                                        eventTypeName to hashMapOf(
                                                "id" to warrantyCartItem.productId,
                                                "value" to 1
                                        )
                                ),
                                "productListItems" to listOf(warrantyCartItem.toAdobeAnalyticsProductXdm(
                                        it.value,
                                        it.key,
                                        null,
                                        null
                                ))
                        )
                analytics.adobeTracker().trackEvent(wEventData)
            }

        }
    }


    /**
     * The context carries no product data, so execute triggers neither item tracking nor a time
     * frame refetch for this operation.
     */
    fun removeCoupon(couponItemId: String) {
        val single = checkoutRepository.removeCoupon(couponItemId)
        execute(single, CartOperationContext(CartOperation.REMOVE_COUPON))
    }

    /**
     * Returns silently when the context has no productId. Otherwise the whole context goes to
     * execute, so tracking can read the quantity, the item gist and the search attribution token.
     */
    fun addItemToCart(cartOperationContext: CartOperationContext) {
        val productId = cartOperationContext.productId ?: return
        val single = checkoutRepository.addItemToCart(productId, cartOperationContext.quantity, cartOperationContext.warrantyMasterId)
        execute(single, cartOperationContext)
    }

    /**
     * Adds a gift card product, then saves the recipient's digital delivery details against the
     * shipment that the add created. The response to that save becomes the cart that execute
     * publishes. If the updated cart has no item list, the cart from the add is passed through
     * unchanged.
     */
    fun addItemToCartForGiftCardRecipient(cartOperationContext: CartOperationContext,
                                          digitalDeliveryDetailsDto: DigitalDeliveryDetailsDto) {
        val productId = cartOperationContext.productId ?: return

        // Read from CartManager rather than from this ViewModel's cartInfo; it must still hold the
        // cart from before this add for the shipment diff to find the new id.
        val currentCartItems = cartManager.getCartInfo()?.cartItems

        val single = checkoutRepository.addItemToCart(productId, cartOperationContext.quantity, cartOperationContext.warrantyMasterId)
                .flatMap { updatedCartInfo ->
                    updatedCartInfo.cartItems?.let {
                        // Set the gift card shipment ID here so it can be posted with the digital delivery details
                        digitalDeliveryDetailsDto.shipmentId = getNewShipmentId(currentCartItems, it)
                        checkoutRepository.saveDigitalDeliveryDetails(digitalDeliveryDetailsDto)
                    } ?: Single.just(updatedCartInfo)
                }
        execute(single, cartOperationContext)
    }

    /**
     * Takes the set difference of digital gift card shipment ids, after minus before. Example:
     * before {S1} and after {S1, S2} returns S2. toSet keeps cart order, so with several new ids
     * the one from the last item wins. With no new id, last() throws NoSuchElementException;
     * because this runs inside flatMap, the failure reaches execute's error path.
     */
    private fun getNewShipmentId(orgCartItems: List<CartItem>?,
                                 updatedCartItems: List<CartItem>?): String {

        val allOldShipmentIds = mutableListOf<String>()
        val allNewShipmentIds = mutableListOf<String>()

        updatedCartItems?.filter { it.isGiftcard && it.isDigital }?.forEach {
            allNewShipmentIds.add(it.shipmentId ?: return@forEach)
        }

        orgCartItems?.filter { it.isGiftcard && it.isDigital }?.forEach {
            allOldShipmentIds.add(it.shipmentId ?: return@forEach)
        }

        return (allNewShipmentIds.toSet() - allOldShipmentIds.toSet()).last()
    }

    /**
     * Does nothing when the context carries no products dto; otherwise the context goes to
     * execute, so Adobe tracking can report each requested quantity.
     */
    fun addItemsToCart(cartOperationContext: CartOperationContext) {
        val addProductsToCart = cartOperationContext.addProductsToCartDto ?: return
        val single = checkoutRepository.addItemsToCart(addProductsToCart)
        execute(single, cartOperationContext)
    }

    /**
     * previousCartInfo is captured before the request, so analytics can still report the removed
     * item and its quantity once the new cart replaces cartInfo.
     */
    fun removeItem(cartItemId: String, productId: String) {
        val single = checkoutRepository.removeItemsFromCart(listOf(cartItemId))
        execute(single, CartOperationContext(CartOperation.REMOVE_ITEM_FROM_CART,
                productId = productId,
                quantity = 0,
                previousCartInfo = cartInfo))
    }

    /**
     * Flatten out the ProductShipmentAvailabilityResponse container into a map with branchId as key and a boolean for sufficientStock
     * ie. { branchId:true,
     *        branchId2:false }
     */
    private fun flattenProductShipmentAvailabilityResponse(productShipmentAvailabilityContainer: ProductShipmentAvailabilityContainer) {

        // Cleared first so that branches from an earlier response, or from a removed product, do
        // not linger; a response without products leaves the map empty.
        productShipmentAvailabilityMap.clear()

        if (productShipmentAvailabilityContainer.products == null
        ) return

        for (product in productShipmentAvailabilityContainer.products!!) {

            val productItem: CartItem? = cartInfo?.cartItems
                    ?.firstOrNull{ it.productId == product.productId }
            // Skip if preOrderable, and not preorder date is yet to come
            if (productItem?.isPreorderable() == true && !productItem.isDayBeforePreOrderDate()) continue

            // Stock is ANDed across products for each branch: once a branch is false it stays
            // false. Example: product 1 lists branch X as true and product 2 lists X as false,
            // which gives X false in either order. A branch missing from some product's list keeps
            // the value from the products that do list it, and branches without an id are skipped.
            product.branches?.forEach { currentBranch ->

                val branchId = currentBranch.branchId ?: return@forEach
                if (productShipmentAvailabilityMap[branchId] == false) return@forEach // If another product we looked at doesn't have stock at this branch, we keep it as false
                productShipmentAvailabilityMap[branchId] = (currentBranch.hasSufficientStock
                        ?: false)
            }
        }
    }

    /**
     * Returns the click and collect time for the given delivery type
     */
    private fun getClickAndCollectTime(clickAndCollectDeliveryType: ClickAndCollectDeliveryType, specificBranchId: String? = null): String {

        // Returns a fixed message when any item cannot use click and collect, whatever the
        // requested type.
        if (!isClickAndCollectEnabledForCart()) {
            return "Not available for this order."
        }
        var clickAndCollectTime = ""
        when (clickAndCollectDeliveryType) {
            ClickAndCollectDeliveryType.TODAY -> {
                // TODAY and TOMORROW pick the scenario whose cutoff flag matches, and return an
                // empty string when none is found. Any other type computes a slow out-of-stock
                // time, for one branch when specificBranchId is given.
                clickAndCollectTime = findClickAndCollectScenario(true)?.deliveryPromise ?: return clickAndCollectTime
            }

            ClickAndCollectDeliveryType.TOMORROW -> {
                clickAndCollectTime = findClickAndCollectScenario(false)?.deliveryPromise ?: return clickAndCollectTime
            }

            else -> clickAndCollectTime = getSlowClickCollectTimeDeliveryPromiseForOutOfStockProducts(specificBranchId)
        }

        return clickAndCollectTime
    }

    // Takes the matching scenario of the last product in the availability response
    private fun findClickAndCollectScenario(orderedBeforeCutOff: Boolean): DeliveryScenario? {
        var scenario: DeliveryScenario? = null
        productShipmentAvailabilityContainer?.products?.forEach { product ->
            scenario = product.clickAndCollectInfo?.scenarios
                    ?.firstOrNull { it.orderedBeforeCutOffTime == orderedBeforeCutOff }
        }
        return scenario
    }


    /**
     * Returns the slowest home delivery time frame across the cart products, skipping pre-order items
     * that are not yet due unless the cart only holds such items.
     */
    private fun getHomeDeliveryPromise(): String {
        // Keeps the product with the largest maxDays from its first home delivery scenario and, on
        // ties, the smallest minDays. Example: products at 2-5, 3-5 and 1-3 give "2-5 business
        // days". Missing scenarios count as 0 days. It reads the container held by
        // CheckoutStateManager, not the field, and skips pre-orders that are not yet due unless
        // every item is one.
        var longestMaxDays = 0
        var longestMinDays = 999 // Use 999 as default to allow for checking if a min is lower than the current min (at worst, min = 998)
        val isCartLongPreOrderableOnly = isCartLongPreOrderableOnly()

        checkoutStateManager.getProductShipmentAvailabilityContainer()?.products?.forEach { product ->

            val productItem: CartItem? = cartInfo?.cartItems
                    ?.firstOrNull{ it.productId == product.productId }

            if (!isCartLongPreOrderableOnly && productItem?.isPreorderable() == true && !productItem.isDayBeforePreOrderDate()) return@forEach

            val productMaxDay = product.homeDeliveryInfo?.scenarios?.firstOrNull()?.maxDays ?: 0
            val productMinDay = product.homeDeliveryInfo?.scenarios?.firstOrNull()?.minDays ?: 0

            if (productMaxDay > longestMaxDays) {
                longestMaxDays = productMaxDay
                longestMinDays = productMinDay
            } else if (productMaxDay == longestMaxDays) {
                if (productMinDay < longestMinDays) {
                    longestMinDays = productMinDay
                }
            }
        }


        // If max/min still hold their defaults, there is no home delivery promise available.
        return if (longestMaxDays == 0 && longestMinDays == 999) {
            ""
        } else "$longestMinDays-$longestMaxDays business days"
    }

    /**
     * Returns the click and collect time frame for the products that are out of stock at the given store,
     * or at the preferred stores with click and collect, keeping the fastest store's time frame.
     * Falls back to the slowest click and collect time frame across all products.
     */
    private fun getSlowClickCollectTimeDeliveryPromiseForOutOfStockProducts(selectedBranchId: String? = null): String {
        // Gives each store the slowest time among the cart products that lack stock there, using
        // each product's first scenario without store stock. A store replaces the running result
        // only when both of its bounds are smaller. Example: store A at 3-7 and then store B at
        // 2-5 give 2-5; a later store C at 1-7 keeps 2-5 because its max is not smaller. Without a
        // branch id, the preferred stores with click and collect enabled are used.
        var longestMaxDays = 0
        var longestMinDays = 999
        val storeBranchIdsToGetTimeFor = when (selectedBranchId.isNullOrEmpty()) {
            true ->
                getAllPreferredStoreBranchIds().filter { storeManager.isStoreClickAndCollectEnabled(it) }
            else -> listOf(selectedBranchId!!)
        }

        val isCartLongPreOrderableOnly = isCartLongPreOrderableOnly()

        storeBranchIdsToGetTimeFor.forEach { branchId ->
            // Cart products that don't have sufficient stock at this store
            val soldByOutOfStockProducts = productShipmentAvailabilityContainer?.products
                    ?.filter { product ->
                        val productItem: CartItem? = cartInfo?.cartItems?.firstOrNull{
                            it.productId == product.productId }

                        // A product counts for this store only if it is in the cart, and either
                        // the whole cart is not-yet-due pre-orders or this item is not one. The
                        // store must also appear in the product's branch list with
                        // hasSufficientStock false; a branch the product does not list does not
                        // count.
                        productItem != null && (isCartLongPreOrderableOnly || !productItem.isPreorderable() || productItem.isPreorderable() && productItem.isDayBeforePreOrderDate()) &&
                                product.branches?.any { branch ->
                                    val storeAvailable = branch.branchId == branchId
                                    val notEnoughStockFoThisStore = branch.hasSufficientStock == false
                                    storeAvailable && notEnoughStockFoThisStore
                                } ?: false
                    } ?: emptyList()

            // Find the slowest time frame among these products for this store
            var storeMaxDays = 0
            var storeMinDays = 999
            soldByOutOfStockProducts.forEach { product ->

                val productMaxDay = product.clickAndCollectInfo?.scenarios?.firstOrNull { it.hasStoreStock == false }?.maxDays
                        ?: 0
                val productMinDay = product.clickAndCollectInfo?.scenarios?.firstOrNull { it.hasStoreStock == false }?.minDays
                        ?: 0

                if (productMaxDay > storeMaxDays) {
                    storeMaxDays = productMaxDay
                    storeMinDays = productMinDay
                } else if (productMaxDay == storeMaxDays) {
                    if (productMinDay < storeMinDays) {
                        storeMinDays = productMinDay
                    }
                }
            }

            // Use this store's time frame if none is set yet, or if it is faster than the current one
            if ((longestMaxDays == 0 && longestMinDays == 999) || (longestMaxDays > storeMaxDays && longestMinDays > storeMinDays)) {
                longestMaxDays = storeMaxDays
                longestMinDays = storeMinDays
            }
        }

        // If no out of stock products gave a time frame, fall back to the slowest time frame of all products
        return if (longestMaxDays == 0 && longestMinDays == 999) {
            // This fallback reads CheckoutStateManager's container and ignores stores, so it can
            // still produce a time when no store yielded one.
            getSlowestClickAndCollectProductTimeFrameForAllProducts()
        } else "$longestMinDays-$longestMaxDays business days"
    }

    /**
     * Uses the same largest-max, smallest-min-on-tie rule as home delivery, across every product
     * in the stored container and with no pre-order filter. For example, 1-4 and 2-6 give "2-6
     * business days", and an empty container gives "".
     */
    private fun getSlowestClickAndCollectProductTimeFrameForAllProducts(): String {
        var longestMaxDays = 0
        var longestMinDays = 999
        checkoutStateManager.getProductShipmentAvailabilityContainer()?.products?.forEach { product ->

            val productMaxDay = product.clickAndCollectInfo?.scenarios?.firstOrNull { it.hasStoreStock == false }?.maxDays
                    ?: 0
            val productMinDay = product.clickAndCollectInfo?.scenarios?.firstOrNull { it.hasStoreStock == false }?.minDays
                    ?: 0

            if (productMaxDay > longestMaxDays) {
                longestMaxDays = productMaxDay
                longestMinDays = productMinDay
            } else if (productMaxDay == longestMaxDays) {
                if (productMinDay < longestMinDays) {
                    longestMinDays = productMinDay
                }
            }
        }

        // If max/min still hold their defaults, there is no click and collect promise available.
        return if (longestMaxDays == 0 && longestMinDays == 999) {
            ""
        } else "$longestMinDays-$longestMaxDays business days"
    }

    /**
     * Track the cart state for GroupBy analytics
     */
    private fun trackCartStateInGroupBy(cartOperationContext: CartOperationContext?, cartInfo: CartInfo?) {
        // Only adds reach GroupBy. ADD_ITEM_TO_CART uses the requested quantity and the search
        // attribution token from masterData. UPDATE_CART_ITEM is sent only when the quantity rose,
        // with the difference, so 2 to 5 sends 3. Removals and decreases send nothing.
        val collection = configManager.getGroupByConfig()?.collection
        val context = cartOperationContext ?: return

        when (context.cartOperation) {
            CartOperation.ADD_ITEM_TO_CART -> {
                val addedItem = cartInfo?.cartItems
                        ?.firstOrNull { cartItem -> cartItem.productId == context.productId }

                var addToCartEvent: AddToCartEvent? = null
                if (addedItem != null) {
                    val searchAttributionToken = context.masterData?.searchAttributionToken
                    addToCartEvent = addedItem
                            .toGbTrackerAddToCartEvent(collection, context.quantity, searchAttributionToken)
                }
                trackGroupByAddToCartEvent(addToCartEvent)
            }

            CartOperation.UPDATE_CART_ITEM -> {
                val previousItem = context
                        .previousCartInfo?.cartItems
                        ?.firstOrNull { cartItem -> cartItem.productId == context.productId }

                val updatedItem = cartInfo?.cartItems
                        ?.firstOrNull { cartItem -> cartItem.productId == context.productId }

                if (previousItem != null && updatedItem != null &&
                        previousItem.quantity < updatedItem.quantity) {

                    val addToCartEvent = updatedItem
                            .toGbTrackerAddToCartEvent(collection, updatedItem.quantity - previousItem.quantity)
                    trackGroupByAddToCartEvent(addToCartEvent)
                }
            }

            else -> {}
        }
    }

    /**
     * Decides, after a successful request, whether to refetch availability, and also updates
     * LiveData. With same day click and collect off it posts NO_DATA. For ineligible operations it
     * re-posts the current values so observers run again. For a removal it drops the product from
     * the cached response and recomputes locally, with no network call. Only the other eligible
     * operations return true.
     */
    fun shouldFetchDeliveryMethodTime(cartOperationContext: CartOperationContext?): Boolean {
        // We have disabled the feature. Stop processing this further
        if (!configManager.isSameDayClickAndCollectEnabled()) {
            deliveryAndClickAndCollectTimesInternal.value = DeliveryMethodTimes(NetworkState.NO_DATA)

            return false
        }

        val cartOperation = cartOperationContext?.cartOperation

        if (!(cartOperation != null && isEligibleForShippingTimeFrames(cartOperation))) {
            deliveryAndClickAndCollectTimesInternal.value = deliveryAndClickAndCollectTimesInternal.value
            selectedClickAndCollectStoreTimesInternal.value = selectedClickAndCollectStoreTimesInternal.value
            return false
        } else {
            if (cartOperation == CartOperation.REMOVE_ITEM_FROM_CART) {
                val productAvailabilityContainer = productShipmentAvailabilityContainer
                if (productAvailabilityContainer != null) {
                    val productShipmentItem = productAvailabilityContainer.products
                            ?.firstOrNull { it.productId == cartOperationContext.productId }
                    if (productShipmentItem != null) {
                        // The product list is changed in place, so
                        // productShipmentAvailabilityContainer keeps pointing at the same, now
                        // smaller, object.
                        productAvailabilityContainer.products?.remove(productShipmentItem)
                        // Recompute the time frames from the updated container without the removed product
                        flattenProductShipmentAvailabilityResponse(productAvailabilityContainer)
                        updateDeliveryMethodTimeFrames()

                    }
                }
                return false
            }
            return true
        }
    }

    /**
     * Single entry point for cart requests. The LOADING guard drops a call made while another is
     * in flight without any callback, so a caller cannot assume its request ran. On success the
     * cart is stored first, because the trackers, validation and time frame code all read
     * cartInfo. Analytics, flash messages and coupon filtering run before LOADED is posted, and
     * time frames are fetched afterwards.
     */
    private fun execute(single: Single<out CartInfo?>, cartOperationContext: CartOperationContext?) {

        // Ignore new requests while one is still in progress
        if (checkoutOperationLiveData.value?.first == NetworkState.LOADING) {
            return
        }

        checkoutOperationLiveData.value = Triple(NetworkState.LOADING, cartOperationContext, null)
        val disposable = single
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({

                    cartInfo = it
                    // updateCachedCart needs the new cartInfo, which is why it runs only after the
                    // assignment above.
                    cartOperationContext?.cartOperation?.let { operation ->
                        updateCachedCart(operation)

                        // Keep the locally stored flybuys number in sync with the one on the cart
                        if (operation == CartOperation.SET_FLYBUYS_CARD_NUMBER) {
                            // A cart without a flybuys number clears the local copy by writing an
                            // empty string.
                            cartInfo?.flybuysNumber?.let { flybuysNumber ->
                                checkoutRepository.updateFlybuysNumberToLocal(flybuysNumber)
                            } ?: checkoutRepository.updateFlybuysNumberToLocal("")
                        }
                    }

                    trackCartStateInSalesforce(cartOperationContext, cartInfo)

                    if (configManager.isGroupByEnabled()) {
                        trackCartStateInGroupBy(cartOperationContext, cartInfo)
                    }

                    if (checkoutContext == CheckoutContext.CHECKOUT) {
                        checkLogCheckoutProgress()
                    }

                    it.flash?.let { flash ->
                        if (flash.isNotEmpty()) {
                            handleCartFlashMessage(flash)
                        }
                    }

                    // This filters the coupon list inside the CartInfo itself, so neither the cart
                    // posted below nor a later validateCoupons sees those coupons.
                    it.coupons?.let { coupons ->
                        removeGiveItCoupons(coupons)
                    }

                    // LOADED is posted before any time frame fetch starts, so observers get the
                    // new cart while the time frames are still LOADING.
                    checkoutOperationLiveData.value = Triple(NetworkState.LOADED, cartOperationContext, it)

                    // When a fetch runs, Adobe tracking waits for the fresh availability and
                    // happens in fetchDeliveryMethodTimesFrames; otherwise it happens here. An
                    // empty cart skips fetching and is tracked immediately.
                    if (it.hasCartItems()) {
                        if (shouldFetchDeliveryMethodTime(cartOperationContext)) {
                            fetchDeliveryMethodTimesFrames(cartOperationContext)
                        } else {
                            var removedProductTiming: String? = null
                            if (cartOperationContext != null &&
                                    cartOperationContext.cartOperation == CartOperation.REMOVE_ITEM_FROM_CART) {
                                val removedProductId = cartOperationContext.productId
                                if (removedProductId != null) {
                                    removedProductTiming = productShipmentAvailabilityContainer?.getHomeDeliveryTime(removedProductId)
                                }
                            }

                            cartOperationContext?.let { context -> trackCartEventAdobe(context, removedProductTiming) }
                        }
                    } else {
                        cartOperationContext?.let { context -> trackCartEventAdobe(context) }
                    }

                    // If the cart now has delivery details that differ from the locally saved ones, save them
                    val extractedDelivery = Utils.extractDeliveryAddressDto(it)
                    extractedDelivery?.let { deliveryDto ->
                        if (deliveryDto != checkoutStateManager.getLocalAddressDto()) {
                            checkoutStateManager.saveDeliveryDto(deliveryDto)
                        }
                    }
                }, {
                    // Only ADD_GIFT_CARD failures are checked for gift card codes. A handled one
                    // posts LOADED with the unchanged previous cart, so the screen leaves its
                    // loading state without a generic error. Anything else posts the error state
                    // and is logged to Firebase and Timber.
                    val giftCardToAdd: String? = when {
                        cartOperationContext?.cartOperation == CartOperation.ADD_GIFT_CARD -> cartOperationContext?.giftCardId
                        else -> null
                    }

                    val handledGiftCardError = if (giftCardToAdd != null) handleGiftCardAddErrors(it.getErrorData(), giftCardToAdd) else false

                    if (handledGiftCardError) {
                        checkoutOperationLiveData.value = Triple(NetworkState.LOADED, cartOperationContext, cartInfo)
                    } else {
                        checkoutOperationLiveData.value = Triple(NetworkState.error(it), cartOperationContext, null)
                        trackFirebaseError(it, cartOperationContext)
                        Timber.e(it)
                    }
                })
        disposables.add(disposable)
    }

    /**
     * Wraps the event in a beacon with the shared metadata and a single experiment entry built
     * from the GroupBy experiment config; when none is configured, both experiment fields are
     * null.
     */
    private fun trackGroupByAddToCartEvent(gbTrackerEvent: AddToCartEvent?) {
        val groupByMetaData = getGroupByMetaData("5.0.1")
        val event = AddToCartBeacon().apply {
            setEvent(gbTrackerEvent)
            setMetadata(groupByMetaData.toGbTrackerMetadata())

            val groupByExperiment = configManager.getGroupByExperiment()
            setExperiments(
                    listOf(Experiments(
                            groupByExperiment?.experimentId,
                            configManager.getGroupByExperiment()?.experimentVariant)))
        }

        analytics.gbTracker().addToCartEvent(event)
    }

    /**
     * The flag is set before the null check, so if cartInfo is null at that moment, no progress
     * event is sent later either.
     */
    private fun checkLogCheckoutProgress() {
        if (!isCheckoutProgressFirebaseEventLogged) {
            isCheckoutProgressFirebaseEventLogged = true

            cartInfo?.let { cartInfo ->
                val bundle = cartInfo.toFirebaseAnalyticsCheckoutProgressBundle(
                    2,
                    browseRepository.cachedAllCategories
                )
                analytics.firebaseTracker().trackEvent("checkout_progress", bundle)
            }
        }
    }

    /**
     * Maps a failed gift card add to a UI event and reports whether it did. Status 401 always asks
     * for a PIN for that card. For 403 and 404 the result depends on the error class, and the same
     * class gives different messages per status: GIFT_CARD_INVALID means an incorrect PIN under
     * 403 but the generic backend message under 404. Any other status is handled only for
     * GIFT_CARD_INVALID. Returning false sends the error to execute's generic path.
     */
    private fun handleGiftCardAddErrors(errorData: ErrorData, giftCardId: String): Boolean {
        val handledGiftCardError: Boolean

        when (errorData.code) {
            // 401: Invalid or missing PIN, so prompt for it.
            401 -> {
                _giftCardPinRequiredLiveData.value = giftCardId
                handledGiftCardError = true
            }

            // 403: Card can't be used: incorrect PIN, not active or expired, or no balance
            403 -> {
                handledGiftCardError = when {
                    ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_INVALID) -> {
                        _giftCardErrorMessageLiveData.value = Pair(
                                resourceProvider.getString(R.string.cart_gift_card_error_title_incorrect_pin),
                                resourceProvider.getString(R.string.cart_gift_card_error_message_incorrect_pin))
                        true
                    }

                    ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_NOT_ACTIVATED) -> {
                        // Under 403 the not-activated class is split by the status field:
                        // EXPIRED's status name shows the expired message, and any other status
                        // shows the not-active one.
                        _giftCardErrorMessageLiveData.value =
                                if (errorData.status == GiftCard.Status.EXPIRED.statusName) {
                                    Pair(
                                            resourceProvider.getString(R.string.cart_gift_card_error_title_expired),
                                            resourceProvider.getString(R.string.cart_gift_card_error_message_expired))
                                } else {
                                    Pair(
                                            resourceProvider.getString(R.string.cart_gift_card_error_title_not_active),
                                            resourceProvider.getString(R.string.cart_gift_card_error_message_not_active))
                                }
                        true
                    }

                    ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_NO_BALANCE) -> {
                        _giftCardErrorMessageLiveData.value = Pair(
                                resourceProvider.getString(R.string.cart_gift_card_error_title_no_balance),
                                resourceProvider.getString(R.string.cart_gift_card_error_message_no_balance))
                        true
                    }

                    else -> false
                }
            }

            // 404: Card not found
            404 -> {
                handledGiftCardError = when {
                    ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_NOT_ACTIVATED) -> {
                        _giftCardErrorMessageLiveData.value = Pair(
                                resourceProvider.getString(R.string.cart_gift_card_error_title_not_found),
                                resourceProvider.getString(R.string.cart_gift_card_error_message_not_found))
                        true
                    }

                    ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_INVALID) -> {
                        _giftCardBackendDownErrorMessageLiveData.value = Pair(
                                resourceProvider.getString(R.string.cart_gift_card_error_title_generic_error),
                                resourceProvider.getString(R.string.cart_gift_card_error_message_generic_error))
                        true
                    }

                    else -> false
                }
            }

            else -> {
                handledGiftCardError = if (ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_INVALID)) {
                    _giftCardBackendDownErrorMessageLiveData.value = Pair(
                            resourceProvider.getString(R.string.cart_gift_card_error_title_generic_error),
                            resourceProvider.getString(R.string.cart_gift_card_error_message_generic_error))
                    true
                } else {
                    false
                }
            }
        }

        return handledGiftCardError
    }

    /**
     * Adds send the whole new cart. A removal sends the remaining cart, or an empty PiCart so
     * Salesforce sees the cart cleared. Other operations, including quantity updates, send
     * nothing.
     */
    private fun trackCartStateInSalesforce(cartOperationContext: CartOperationContext?, cartInfo: CartInfo?) {

        when (cartOperationContext?.cartOperation) {
            CartOperation.ADD_ITEM_TO_CART,
            CartOperation.ADD_ITEMS_TO_CART -> {
                cartInfo?.toSalesForcePiCart()?.let {
                    analytics.salesforceTracker().trackCart(it)
                }
            }

            CartOperation.REMOVE_ITEM_FROM_CART -> {
                // Send the remaining cart, or an empty cart when nothing is left
                if (cartInfo != null &&
                        cartInfo.hasCartItems()) {
                    val piCart = cartInfo.toSalesForcePiCart()
                    analytics.salesforceTracker().trackCart(piCart)
                } else {
                    val piCart = PiCart(emptyList())
                    analytics.salesforceTracker().trackCart(piCart)
                }
            }

            else -> {}
        }
    }

    /**
     * Clears the guest cart cache only when a removal or quantity update leaves an item list that
     * exists and is empty; a null item list leaves the cache as it is.
     */
    private fun updateCachedCart(operation: CartOperation) {
        if (cartInfo?.cartItems?.isEmpty() == true &&
                (operation == CartOperation.REMOVE_ITEM_FROM_CART ||
                        operation == CartOperation.UPDATE_CART_ITEM)) {
            cartManager.clearGuestCartCache()
        }
    }

    /**
     * Drops coupons whose code contains giveit in any letter case, for example GIVEIT10 or
     * promo-GiveIt; coupons with no code are kept. The list is changed in place.
     */
    private fun removeGiveItCoupons(coupons: ArrayList<Coupon>) {
        val discardCoupons = coupons.filter { coupon ->
            return@filter coupon.couponCode?.contains("giveit", true) == true
        }

        coupons.removeAll(discardCoupons)
    }

    /**
     * Only two flash types produce a message, and when several match the last one wins. An empty
     * result, including one that overwrote an earlier match, is not posted.
     */
    private fun handleCartFlashMessage(flashList: List<CartInfo.Flash>) {
        var flashMessage = ""
        flashList.forEach {
            when (it.type) {
                "LoyaltyRewardTooBig" -> {
                    flashMessage = ErrorCodes.CART_FLASH_MESSAGES[it.type ?: ""] ?: ""
                }

                "NonEssentialsRestriction" ->
                    it.message?.let { message -> flashMessage = message }
            }
        }

        if (flashMessage.isNotEmpty()) {
            _flashMessageLiveData.value = flashMessage
        }
    }

    /**
     * Every report carries the operation name. The when below adds the screen and one
     * operation-specific detail where one is known; unlisted operations are reported without a
     * screen.
     */
    private fun trackFirebaseError(throwable: Throwable, cartOperationContext: CartOperationContext?) {
        val errorData = throwable.getErrorData()

        val firebaseAppErrorBuilder = FirebaseAppErrorBuilder()
                .event("action_cart")
                .code(errorData.code)
                .description(errorData.errorDescription ?: throwable.message)
                .addDataExtra("cart_action", cartOperationContext?.cartOperation?.name)

        when (cartOperationContext?.cartOperation) {
            CartOperation.ADD_ITEM_TO_CART -> {
                firebaseAppErrorBuilder
                        .screen("Product Detail")
                        .addDataExtra("product_id", cartOperationContext?.productId)
            }

            CartOperation.UPDATE_CART_ITEM -> {
                firebaseAppErrorBuilder.screen("Cart")
                        .addDataExtra("product_quantity", cartOperationContext?.quantity.toString())
            }

            CartOperation.REMOVE_ITEM_FROM_CART -> {
                firebaseAppErrorBuilder.screen("Cart")
                        .addDataExtra("product_id", cartOperationContext?.productId)
            }

            CartOperation.START_PAYMENT -> firebaseAppErrorBuilder.screen("Checkout")
            CartOperation.SET_DELIVERY_METHOD -> firebaseAppErrorBuilder.screen("Cart")
            CartOperation.SET_DELIVERY_DETAIL -> firebaseAppErrorBuilder.screen("Checkout")
            CartOperation.SET_PAYMENT -> firebaseAppErrorBuilder
                    .screen("Checkout")
                    .addDataExtra("payment_method", cartOperationContext?.paymentInstrumentId)
            CartOperation.ADD_LOYALTY_REWARD,
            CartOperation.REMOVE_LOYALTY_REWARD -> firebaseAppErrorBuilder.screen("Checkout")
            else -> {}
        }

        analyticsHub.logFirebaseError(firebaseAppErrorBuilder.build())
    }

    /**
     * The signature flag is stored before the request, whatever its outcome. If the address equals
     * a stored address that has an id, the dto is switched to that id and its full address is
     * cleared, so the backend receives a reference. The operation defaults to SET_DELIVERY_DETAIL.
     */
    fun saveDeliveryDetails(deliveryAddressDto: DeliveryAddressDto, cartOperation: CartOperation? = null) {
        // Remember whether the delivery requires a signature
        checkoutStateManager.setDeliveryRequiresSignature(deliveryAddressDto.signatureRequired)

        cartInfoContainer.storedAddressesContainer?.addresses?.firstOrNull {
            it.address != null && it.address == deliveryAddressDto.address
        }?.let { existingDetail ->
            if (existingDetail.addressId?.isNotEmpty() == true) {
                // The address is already stored, so reference it by id instead of sending it in full
                deliveryAddressDto.address = null
                deliveryAddressDto.addressId = existingDetail.addressId
                deliveryAddressDto.minifyDetails()
            }
        }

        val single = checkoutRepository.saveDeliveryDetails(deliveryAddressDto)
        execute(single, CartOperationContext(cartOperation ?: CartOperation.SET_DELIVERY_DETAIL))
    }

    fun setToClickAndCollect() {
        val single = checkoutRepository.setToClickAndCollect()
        execute(single, CartOperationContext(CartOperation.SET_DELIVERY_METHOD))
    }

    /**
     * Prefers the locally saved address, so switching back to delivery restores it in one request;
     * without a saved address it only changes the method.
     */
    fun setToDelivery() {
        val deliveryAddressDto = checkoutStateManager.getLocalAddressDto()
        val single = when {
            deliveryAddressDto != null -> checkoutRepository.saveDeliveryDetails(deliveryAddressDto)
            else -> checkoutRepository.setToDelivery()
        }
        execute(single, CartOperationContext(CartOperation.SET_DELIVERY_METHOD))
    }

    /**
     * No request is sent for an unknown item or an unchanged quantity. The warranty master id is
     * passed so the item keeps its warranty, and previousCartInfo lets analytics compute the
     * change.
     */
    fun updateCartItemQuantity(cartItemId: String, newQuantity: Int) {
        val item = cartInfo?.cartItems?.firstOrNull { it.cartItemId == cartItemId } ?: return
        if (item.quantity == newQuantity) return
        val masterProductId = item.warrantyLine?.masterProductId
        val single = checkoutRepository.updateCartItem(cartItemId, newQuantity, masterProductId)
        execute(single, CartOperationContext(CartOperation.UPDATE_CART_ITEM,
                productId = item.productId,
                quantity = newQuantity,
                previousCartInfo = cartInfo))
    }

    // newWarrantyMasterId is null when deselecting a warranty
    fun updateCartItemWarranty(cartItemId: String, newWarrantyMasterId: String?) {
        val item = cartInfo?.cartItems?.firstOrNull { it.cartItemId == cartItemId } ?: return
        // Returns when the item already has the requested warranty; passing null for an item
        // without a warranty matches too, so nothing is sent.
        if (item.warrantyLine?.masterProductId == newWarrantyMasterId) return

        val single = if (newWarrantyMasterId != null) {
            checkoutRepository.updateCartItem(cartItemId, item.quantity, newWarrantyMasterId)
        } else {
            // Deselecting sets the warranty line's own quantity to 0; if the item has no warranty
            // line id, nothing is sent.
            val warrantyLineCartItemId = item.warrantyLine?.cartItemId ?: return
            checkoutRepository.updateCartItem(warrantyLineCartItemId, 0, null)
        }

        execute(single, CartOperationContext(CartOperation.UPDATE_CART_ITEM))
    }

    fun setFlybuysNumber(flybuysCardNumber: String) {
        val single = checkoutRepository.setFlybuysNumber(flybuysCardNumber)
        execute(single, CartOperationContext(CartOperation.SET_FLYBUYS_CARD_NUMBER,
                    flybuysCardNumber = flybuysCardNumber))
    }

    /**
     * Deletes every gift card payment; flatMapSingle may run the requests concurrently, and the
     * cart from the deletion that finishes last is emitted. The default when there are no
     * deletions, and the fallback on error, are both the cart passed in, because lastCartInfo is
     * read when the chain is built. A gift card payment without paymentInstrumentId throws here,
     * and a cart with no paymentInfo is returned unchanged.
     */
    private fun removeGiftCards(cartInfo: CartInfo): Single<CartInfo> = cartInfo.paymentInfo?.let {
        val giftCards = it.filter { paymentInfoItem -> paymentInfoItem.giftCard != null }
        val paymentInstrumentIds: ArrayList<String> = arrayListOf()
        for (giftCard in giftCards) {
            paymentInstrumentIds.add(giftCard.paymentInstrumentId!!)
        }
        var lastCartInfo = cartInfo
        Observable.just(paymentInstrumentIds)
                .flatMapIterable { values -> values }
                .flatMapSingle { paymentInstrumentId ->
                    checkoutRepository.deleteGiftCard(paymentInstrumentId).map { newCartInfo -> lastCartInfo = newCartInfo; newCartInfo }
                }
                .last(lastCartInfo)
                .onErrorReturnItem(lastCartInfo)
    } ?: Single.just(cartInfo)

    /**
     * An "R" flag marks an item that cannot be paid with gift cards; validatePaymentCards reports
     * these items when the cart has gift cards.
     */
    fun getGiftCardRestrictionItemList() = cartInfo?.cartItems?.filter { it.giftCardRestricted == "R" }
            ?: emptyList()

    /**
     * An "R" flag marks an item that cannot be paid with part pay; validatePaymentCards reports
     * these items when the cart uses part pay.
     */
    fun getPartPayRestrictionItemList() = cartInfo?.cartItems?.filter { it.partPayRestricted == "R" }
            ?: emptyList()

    /**
     * Nothing runs until the caller subscribes. cartInfo, the loading state and execute's local
     * flybuys sync are all left untouched.
     */
    fun setFlybuysNumberSilently(flybuysCardNumber: String): Single<*> {
        // Sets the flybuys number without going through the checkout operation flow
        return checkoutRepository.setFlybuysNumber(flybuysCardNumber)
    }

    fun getFlybuysNumber(): String? {
        return checkoutRepository.getFlybuysNumber()
    }

    /**
     * The context carries the card id, so a 401 reply can prompt for a PIN for that exact card;
     * pin is nullable.
     */
    fun addGiftCard(giftCardId: String, pin: String?) {
        execute(checkoutRepository.addGiftCard(giftCardId, pin), CartOperationContext(CartOperation.ADD_GIFT_CARD, giftCardId = giftCardId))
    }

    /**
     * OTHER means no analytics, no time frame refetch and no screen in error reports.
     */
    fun removeGiftCard(paymentInstrumentId: String) {
        val single = checkoutRepository.deleteGiftCard(paymentInstrumentId)
        execute(single, CartOperationContext(CartOperation.OTHER))
    }

    fun fetchInformation(): Single<VersionInfo> {
        return checkoutRepository.fetchInformation()
    }

    fun saveDigitalDeliveryDetails(digitalDelivery: DigitalDeliveryDetailsDto,
                                   cartOperationContext: CartOperationContext?) {
        val single = checkoutRepository.saveDigitalDeliveryDetails(digitalDelivery)
        execute(single, cartOperationContext)
    }

    /**
     * Sends the current draft with its own operation, so the screen can tell this save apart from
     * the save that starts payment.
     */
    fun saveClickAndCollectDetailsOnBackPress() {
        saveClickAndCollectAddress(draftClickAndCollectDto,
                CartOperationContext(CartOperation.SET_CLICK_AND_COLLECT_DETAIL_ON_BACK))
    }

    private fun saveClickAndCollectAddress(clickAndCollectDto: ClickAndCollectDto,
                                           cartOperationContext: CartOperationContext) {
        val single = checkoutRepository.saveClickAndCollectAddress(clickAndCollectDto)
        execute(single, cartOperationContext)
    }

    /**
     * A guest who has not checked the guest checkout text is shown it, and this call stops there;
     * everyone else goes straight to confirmOrder.
     */
    fun placeOrder() {

        if (!appSession.isLoggedIn && !isGuestCheckoutTextChecked) {
            showGuestCheckoutText()
        } else {
            confirmOrder()
        }
    }

    /**
     * A validation failure posts its own error event and stops here. A cart with gift cards
     * refreshes the version info first, so the redemption flag is read after processVersionInfo
     * has updated the config; if redemption is off, an error message is shown instead of
     * continuing.
     */
    fun confirmOrder() {
        if (!validateCart()) return
        cartInfo?.let {

            if (it.hasGiftCards()) {
                // observeOn comes before flatMap, so processVersionInfo runs on the UI scheduler
                // and the flag check in subscribe sees its result.
                val disposable = fetchInformation()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .flatMap { versionInfo ->
                            configManager.processVersionInfo(versionInfo)
                            Single.just("Success")
                        }
                        .subscribe({
                            if (!configManager.isRedeemGiftCardEnabled()) {
                                _giftCardErrorMessageLiveData.value = Pair(
                                        resourceProvider.getString(R.string.cart_gift_card_error_title_generic_error),
                                        resourceProvider.getString(R.string.cart_gift_card_error_message_feature_gate_off))
                                return@subscribe
                            } else {
                                confirmValidatedOrder()
                            }
                        }, {
                            Timber.e(it)
                            _flashMessageLiveData.value = resourceProvider.getString(R.string.payment_generic_error)
                        })

                disposables.add(disposable)

            } else {
                confirmValidatedOrder()
            }
        }
    }

    fun showGuestCheckoutText() = _showGuestCheckoutTextLiveData.call()

    /**
     * True only for a digital-only cart whose saved details differ from the draft; the session's
     * login state is passed to the comparison.
     */
    fun hasDigitalDeliveryDetailsChanged(): Boolean = cartInfo?.getHasOnlyDigitalProducts() == true &&
            Utils.isDiffDigitalDelivery(cartInfo, draftDigitalDeliveryDto, appSession.isLoggedIn)

    fun hasClickAndCollectDetailsChanged(): Boolean {
        return cartInfo?.hasClickAndCollect() == true && Utils.isDiffClickAndCollect(cartInfo, draftClickAndCollectDto, appSession.isLoggedIn)

    }

    /**
     * A changed draft is saved with a START_PAYMENT context, so execute's LOADED post for that
     * save becomes the payment signal; a digital-only change takes precedence over click and
     * collect. When nothing changed, the signal is posted directly with the current cart, and only
     * this path clears the order history cache.
     */
    private fun confirmValidatedOrder() {
        val cartOperationContext = CartOperationContext(CartOperation.START_PAYMENT)

        when {
            // Save any changed draft details before starting the payment
            cartInfo?.getHasOnlyDigitalProducts() == true && hasDigitalDeliveryDetailsChanged() ->
                saveDigitalDeliveryDetails(draftDigitalDeliveryDto, cartOperationContext)

            hasClickAndCollectDetailsChanged() -> saveClickAndCollectAddress(draftClickAndCollectDto, cartOperationContext)

            else -> {
                orderHistoryRepository.clearCache()
                checkoutOperationLiveData.value = Triple(NetworkState.LOADED, cartOperationContext, cartInfo)
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only that check's error event
     * fires; a null cart is invalid without any event.
     */
    fun validateCart(): Boolean {
        var isValid = cartInfo != null && validateDeliveryClickAndCollect()
        isValid = isValid && validatePaymentCards()
        isValid = isValid && validateCoupons()

        return isValid
    }

    /**
     * Only one method is validated, in the order digital, delivery, then click and collect; a cart
     * with none of these fails with no event.
     */
    private fun validateDeliveryClickAndCollect(): Boolean {
        val isValid = when {
            cartInfo?.hasDigitalDelivery() == true -> {
                val isValid = validateDigitalDeliveryDetails()
                if (!isValid) _digitalDeliveryDetailErrorLiveData.call()
                isValid
            }

            cartInfo?.hasDelivery() == true -> {
                val isValid = validateDelivery()
                if (!isValid) _deliveryErrorLiveData.call()
                isValid
            }

            cartInfo?.hasClickAndCollect() == true -> {
                val isValid = validateClickAndCollect()
                if (!isValid) _clickAndCollectErrorLiveData.call()
                isValid
            }

            else -> false
        }
        return isValid
    }

    private fun validateDelivery(): Boolean {
        return cartInfo?.hasValidDeliveryAddress() ?: false
    }

    /**
     * All four contact fields and the branch must pass, and this method fires no events itself.
     * The SMS opt-in result goes to the contact check, and config supplies the mobile prefixes and
     * maximum lengths. Example: a valid contact with a branch listed in
     * clickAndCollectExcludedBranches fails.
     */
    private fun validateClickAndCollect(): Boolean {
        val mobile = draftClickAndCollectDto.pickupPerson?.homePhone?.phoneNumberUnFormatted
        val email = draftClickAndCollectDto.pickupPerson?.email
        val firstName = draftClickAndCollectDto.pickupPerson?.firstName
        val lastName = draftClickAndCollectDto.pickupPerson?.lastName
        val branchId = draftClickAndCollectDto.branchId

        // Validate mobile number
        if (ValidationHelper.validateContact(mobile, isSmsNotificationOptInEnabled(), configManager.getMobileNumberPrefixes(), configManager.getFieldValidations().maxContactNumberLength) != ValidationHelper.ContactValidationResult.VALID) {
            return false
        }

        // Validate email
        if (ValidationHelper.validateEmail(email, configManager.getFieldValidations().maxEmailLength) != ValidationHelper.EmailValidationResult.VALID) {
            return false
        }

        // Validate first name
        if (ValidationHelper.validateFirstName(firstName) != ValidationHelper.FirstNameValidationResult.VALID) {
            return false
        }

        // Validate last name
        if (ValidationHelper.validateLastName(lastName) != ValidationHelper.LastNameValidationResult.VALID) {
            return false
        }

        // Branch ID is invalid if it's null or empty, or if it's in the list of excluded stores.
        return (!branchId.isNullOrEmpty() && !isExcludedBranch(branchId))
    }

    /**
     * A null cart or a null excluded list counts as not excluded.
     */
    private fun isExcludedBranch(storeId: String?): Boolean {
        return cartInfo?.clickAndCollectExcludedBranches?.contains(storeId) ?: false
    }

    /**
     * Runs the same checks as click and collect, without the branch, and always passes true to the
     * contact check.
     */
    private fun validateDigitalDeliveryDetails(): Boolean {
        val mobile = draftDigitalDeliveryDto.homePhone?.phoneNumberUnFormatted
        val email = draftDigitalDeliveryDto.email
        val firstName = draftDigitalDeliveryDto.firstName
        val lastName = draftDigitalDeliveryDto.lastName

        // Validate mobile number
        if (ValidationHelper.validateContact(
                        mobile,
                        true,
                        configManager.getMobileNumberPrefixes(), configManager.getFieldValidations().maxContactNumberLength) != ValidationHelper.ContactValidationResult.VALID) {
            return false
        }

        // Validate email
        if (ValidationHelper.validateEmail(email, configManager.getFieldValidations().maxEmailLength) != ValidationHelper.EmailValidationResult.VALID) {
            return false
        }

        // Validate first name
        if (ValidationHelper.validateFirstName(firstName) != ValidationHelper.FirstNameValidationResult.VALID) {
            return false
        }

        // Validate last name
        if (ValidationHelper.validateLastName(lastName) != ValidationHelper.LastNameValidationResult.VALID) {
            return false
        }

        return true
    }

    /**
     * Order matters. A gift card restriction blocks first. A payment fully covered by gift cards
     * then passes without any part pay checks. Part pay restricted items block next, then an
     * invalid part pay amount, which fires both the part pay and the card events. Finally any
     * payment type passes; reaching the end fires the card error. A null cart returns false with
     * no event.
     */
    private fun validatePaymentCards(): Boolean {
        cartInfo?.let {
            val itemsWithGiftCardRestriction = getGiftCardRestrictionItemList()
            if (it.hasGiftCards() && itemsWithGiftCardRestriction.isNotEmpty()) {
                _giftCardRestrictionErrorLiveData.value = itemsWithGiftCardRestriction
                return false
            }

            if (it.isFullGiftCardPayment()) {
                return true
            }

            val itemsWithPartPayRestriction = getPartPayRestrictionItemList()
            if (it.hasPartPay() && itemsWithPartPayRestriction.isNotEmpty()) {
                _partPayRestrictionErrorLiveData.value = itemsWithPartPayRestriction
                return false
            }

            if (it.hasPartPay() && !cartHelper.validatePartPayAmount(it)) {
                _partPayErrorLiveData.call()
                _paymentCardErrorLiveData.call()
                return false
            }

            if (it.hasPaymentType()) {
                return true
            }

            _paymentCardErrorLiveData.call()
        }
        return false
    }

    /**
     * A null coupon list skips this first check, but the loop then finds nothing, so it also
     * passes. A coupon is invalid unless valid is true and its status equals applied, ignoring
     * case; null entries are skipped.
     */
    private fun validateCoupons(): Boolean {

        // If the cart contains no coupons, then we're good!
        if (cartInfo?.coupons?.isEmpty() == true) {
            return true
        }

        // If the cart contains coupons, we need to find the invalid ones and notify
        // the user, then prevent the checkout from continuing.
        val invalidCoupons = arrayListOf<Coupon>()

        cartInfo?.coupons?.forEach { coupon ->
            coupon?.let {
                if (!coupon.valid || !"applied".equals(coupon.status, true)) {
                    invalidCoupons.add(coupon)
                }
            }
        }

        if (invalidCoupons.isNotEmpty()) {
            _couponInvalidErrorLiveData.value = invalidCoupons
        }

        // If the list of invalid coupons is empty, then the coupons must be valid
        // and the customer can continue with their checkout.
        return invalidCoupons.isEmpty()
    }

    fun setPaymentInstrumentId(paymentInstrumentId: String, cartOperationContext: CartOperationContext) {
        val single = checkoutRepository.setPaymentInstrumentId(paymentInstrumentId)
        execute(single, cartOperationContext)
    }

    /**
     * Maps the chosen method to the backend payment type. PartPay uses the configured zip value
     * when it is set, and WarehouseMoney uses the configured warehouseMoney value when it is set.
     * Every other method, and those two without config, uses the method's cardType.
     */
    fun setCartPaymentType(paymentMethod: PaymentMethod, cartOperationContext: CartOperationContext) {
        var paymentType = configManager.getPaymentType()?.zip
        val warehouseType = configManager.getPaymentType()?.warehouseMoney

        when {
            paymentMethod == PaymentMethod.PartPay && !paymentType.isNullOrEmpty() -> {}

            paymentMethod == PaymentMethod.WarehouseMoney && !warehouseType.isNullOrEmpty() ->
                paymentType = warehouseType

            else -> paymentType = paymentMethod.cardType
        }
        val single = checkoutRepository.setCartPaymentType(paymentType)
        execute(single, cartOperationContext)
    }

    private fun loggedInCartObservable(): Single<CartInfoContainer> {
        return loggedInUserTasks.loggedInCartObservable(cartInfoContainer)
    }

    private fun guestCartObservable(): Single<CartInfoContainer> {
        return guestUserTasks.guestCartObservable(cartInfoContainer)
    }

    /**
     * Loads the cart through the logged-in or guest task and fails the request with a Throwable
     * when the container holds no cart. In checkout with redemption off it strips gift cards, then
     * merges the drafts. FETCH_CART makes execute refetch the time frames.
     */
    fun fetchCart() {
        val single = (if (appSession.isLoggedIn) loggedInCartObservable() else guestCartObservable())
                .flatMap {

                    val fetchedCartInfo = it.cartInfo
                            ?: throw Throwable("Invalid cart retrieved")

                    // The result of the removal replaces the fetched cart, so the drafts below are
                    // merged against the cart without gift cards.
                    if (shouldRemoveGiftCards(fetchedCartInfo)) removeGiftCards(fetchedCartInfo) else Single.just(fetchedCartInfo)

                }
                .map {

                    // The drafts are merged using the fetched cart, since this map runs before
                    // execute replaces cartInfo with the fetched cart.
                    setDraftClickAndCollectDto(Utils.getMergedClickAndCollect(it, draftClickAndCollectDto,
                            cartInfoContainer.storeLocationsContainer, appSession, loginManager))

                    setDraftDigitalDeliveryDto(Utils.getMergedDigitalDelivery(it, draftDigitalDeliveryDto,
                            appSession, loginManager))

                    it
                }
        execute(single, CartOperationContext(CartOperation.FETCH_CART))
    }

    /**
     * All three must hold: the checkout context, at least one gift card, and gift card redemption
     * disabled in config.
     */
    private fun shouldRemoveGiftCards(fetchedCartInfo: CartInfo) = checkoutContext == CheckoutContext.CHECKOUT &&
            fetchedCartInfo.hasGiftCards() &&
            !configManager.isRedeemGiftCardEnabled()

    fun setSelectedPaymentInstrumentId(paymentInstrumentId: String?) {
        checkoutStateManager.setSelectedPaymentInstrumentId(paymentInstrumentId)
    }

    fun getSelectedPaymentInstrumentId(): String? {
        return checkoutStateManager.getSelectedPaymentInstrumentId()
    }

    fun saveCartDetailsForFutureUsage() {
        cartInfo?.let { checkoutStateManager.saveCartDetailsForFutureUsage(it) }
    }

    /**
     * Fills the branch details into the draft, normalises its phone numbers and saves it, so
     * getClickAndCollectDto now returns this store for the time frame code. With same day click
     * and collect on, the saved store's time is recomputed and a fast or slow event is sent, but
     * only if the store is in the stock map.
     */
    fun storeSelected(storeLocation: StoreLocation) {
        draftClickAndCollectDto.fillInBranchDetailsFromStoreLocation(storeLocation)
        draftClickAndCollectDto.fixPhoneNumbers()
        checkoutStateManager.saveClickAndCollectDto(draftClickAndCollectDto)

        if (configManager.isSameDayClickAndCollectEnabled()) {
            updateSelectedClickAndCollectTimeFrame()

            productShipmentAvailabilityMap[storeLocation.branchId]?.let {
                analytics.googleTracker().trackGAEvent(
                        "Checkout",
                        "Store Picker",
                        if (it) "Fast Store Chosen" else "Slow Store Chosen"
                )
            }
        }
    }

    /**
     * A digital-only cart writes to the digital draft and any other cart to the click and collect
     * pickup person. Input is trimmed and the draft saved on each call. If pickupPerson is null,
     * the name is dropped but the draft is still saved.
     */
    fun saveFirstNameDraft(firstName: String) {
        if (cartInfo?.getHasOnlyDigitalProducts() == true) {
            draftDigitalDeliveryDto.firstName = firstName.trim()
            checkoutStateManager.saveDigitalDeliveryDto(draftDigitalDeliveryDto)
        } else {
            draftClickAndCollectDto.pickupPerson?.firstName = firstName.trim()
            checkoutStateManager.saveClickAndCollectDto(draftClickAndCollectDto)
        }
    }

    fun saveLastNameDraft(lastName: String) {
        if (cartInfo?.getHasOnlyDigitalProducts() == true) {
            draftDigitalDeliveryDto.lastName = lastName.trim()
            checkoutStateManager.saveDigitalDeliveryDto(draftDigitalDeliveryDto)
        } else {
            draftClickAndCollectDto.pickupPerson?.lastName = lastName.trim()
            checkoutStateManager.saveClickAndCollectDto(draftClickAndCollectDto)
        }
    }

    /**
     * For click and collect, the email goes to both the pickup person and the dto itself.
     */
    fun saveEmailDraft(email: String) {
        if (cartInfo?.getHasOnlyDigitalProducts() == true) {
            draftDigitalDeliveryDto.email = email.trim()
            checkoutStateManager.saveDigitalDeliveryDto(draftDigitalDeliveryDto)
        } else {
            draftClickAndCollectDto.pickupPerson?.email = email.trim()
            draftClickAndCollectDto.email = email.trim()
            checkoutStateManager.saveClickAndCollectDto(draftClickAndCollectDto)
        }
    }

    /**
     * PhoneNumberUtils first strips separators such as spaces and dashes. PhoneNumberHelper then
     * splits the prefix from the number, and the pair is stored as a PhoneModel on the matching
     * draft.
     */
    fun saveContactDraft(contact: String) {
        val unSeparated = contact.trim().let {
            PhoneNumberUtils.stripSeparators(it)
        }
        val prefix = PhoneNumberHelper.stripPrefix(unSeparated)
        val number = PhoneNumberHelper.stripNumber(unSeparated)
        if (cartInfo?.getHasOnlyDigitalProducts() == true) {
            draftDigitalDeliveryDto.homePhone = PhoneModel(prefix, number)
            checkoutStateManager.saveDigitalDeliveryDto(draftDigitalDeliveryDto)
        } else {
            draftClickAndCollectDto.pickupPerson?.homePhone = PhoneModel(prefix, number)
            checkoutStateManager.saveClickAndCollectDto(draftClickAndCollectDto)
        }
    }

    fun saveSmsNotificationOptInPreference(enabled: Boolean) {
        checkoutStateManager.saveSmsNotificationOptInPreference(enabled)
    }

    /**
     * A delivery cart without a valid delivery mobile reports opt-in as off, whatever the saved
     * preference; otherwise the saved preference is returned.
     */
    fun isSmsNotificationOptInEnabled(): Boolean {
        cartInfo?.let {
            if (it.hasDelivery() && !cartHelper.hasValidDeliveryMobileNumber(it)) {
                return false
            }
        }
        return checkoutStateManager.fetchSmsNotificationOptInPreference()
    }

    /**
     * Operations after which the delivery and click and collect time frames are fetched again.
     */
    private fun isEligibleForShippingTimeFrames(operation: CartOperation): Boolean {
        // REMOVE_ITEM_FROM_CART is eligible, but shouldFetchDeliveryMethodTime handles it locally
        // instead of refetching.
        return operation == CartOperation.SET_DELIVERY_METHOD
                || operation == CartOperation.ADD_ITEM_TO_CART
                || operation == CartOperation.ADD_ITEMS_TO_CART
                || operation == CartOperation.REMOVE_ITEM_FROM_CART
                || operation == CartOperation.RECOVER_GUEST_CART_ADD_ITEMS
                || operation == CartOperation.UPDATE_CART_ITEM
                || operation == CartOperation.FETCH_CART
    }

    /**
     * Fetch the delivery and click and collect time frames for the cart items
     */
    fun fetchDeliveryMethodTimesFrames(cartOperationContext: CartOperationContext?) {
        // Requests availability for every cart item, passing the shipping method of the first
        // delivery shipment, or else of the first click and collect one. On success the response
        // is stored in both the state manager and the field, then flattened, and the times are
        // recomputed in an order that matters: the map feeds the cart-wide times, then the saved
        // store, then the prompt. On failure, fallback times are posted from whatever container is
        // already held.
        val cartItems = cartInfo?.cartItems
        val localCartTimeFrames: MutableList<ProductTimeFrameData> = mutableListOf()
        cartItems?.forEach {
            localCartTimeFrames.add(ProductTimeFrameData(it.productId, it.quantity,
                    it.productName ?: "",
                    it.getPreOrderableInStockDate(),
                    it.deliveryTime ?: "",
                    it.productImageUrl))
        }

        // Copied into a new list so later changes to the local list do not reach this field.
        cartProductTimeFrameData = ArrayList(localCartTimeFrames)

        // LOADING is posted so the time frame views show a loading state until the response or the
        // fallback arrives.
        deliveryAndClickAndCollectTimesInternal.value = DeliveryMethodTimes(NetworkState.LOADING)

        val cartInfo = this.cartInfo
        val currentCartItems = cartInfo?.cartItems

        val productsWithQuantity = ArrayList<ProductWithQuantity>()
        currentCartItems?.forEach {
            productsWithQuantity.add(ProductWithQuantity(it.productId, null, it.quantity, it.subClassId
                    ?: "", it.soldOnline ?: "", it.shippingSize ?: "", it.inventory?.stockOnHand
                    ?: 0, it.deliveryTime ?: ""))
        }

        val homeDeliveryMethodStr = cartInfo?.getFirstDeliveryShipment()?.method
                ?: cartInfo?.getFirstClickAndCollectShipment()?.method

        val productShipmentAvailabilityDto = ProductShipmentAvailabilityDto(products = productsWithQuantity, shippingMethod = homeDeliveryMethodStr)

        cartInfo?.getFirstDeliveryShipment()?.method
                ?: cartInfo?.getFirstClickAndCollectShipment()?.method

        isFetchingDeliveryTimes = true

        val disposable = productRepository.fetchProductShipmentAvailability(productShipmentAvailabilityDto)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({

                    isFetchingDeliveryTimes = false
                    checkoutStateManager.setProductShipmentAvailabilityContainer(it)
                    this.productShipmentAvailabilityContainer = it

                    flattenProductShipmentAvailabilityResponse(it)

                    // Refresh the time frames, and offer a faster store if one is available
                    this.updateDeliveryMethodTimeFrames()
                    this.updateSelectedClickAndCollectTimeFrame()
                    this.showUserFasterClickAndCollectOptionIfAvailable()

                    // Track the cart event now that the shipment availability is known
                    cartOperationContext?.let { operationContext -> trackCartEventAdobe(operationContext) }

                }, {
                    isFetchingDeliveryTimes = false
                    deliveryAndClickAndCollectTimesInternal.value = this.getDefaultFallbackDeliveryMethodTimes()
                    Timber.e(it)
                })

        disposables.add(disposable)
    }

    /**
     * Only pre-orders that are not yet due report an in-stock date; every other item gives null.
     */
    private fun CartItem.getPreOrderableInStockDate(): String? {
        if (this.inventory?.preorderable == true && !this.isDayBeforePreOrderDate()) {
            return this.inventory?.inStockDate
        }

        return null
    }

    /**
     * Used when the availability request fails; the click and collect time is the slow
     * out-of-stock time for preferred stores, and no same day type is set.
     */
    private fun getDefaultFallbackDeliveryMethodTimes() = DeliveryMethodTimes(NetworkState.LOADED,
            getDefaultDeliveryTime(),
            getSlowClickCollectTimeDeliveryPromiseForOutOfStockProducts(),
            "",
            hasPreferredClickAndCollectStore = hasPreferredStores())

    /**
     * Returns true if every cart item is a pre-order that is not yet due.
     */
    private fun isCartLongPreOrderableOnly(): Boolean {
        // An empty item list counts as pre-order-only, because all is true for no elements; a null
        // cart gives false.
        return cartInfo?.cartItems?.all { cartItem -> cartItem.isPreorderable() && !cartItem.isDayBeforePreOrderDate() }
                ?: false
    }

    /**
     * @return the home delivery time frame, or a not available message when some items can't be delivered
     */
    private fun getDefaultDeliveryTime(): String {
        // When any item cannot be delivered, a fixed message replaces the time frame.
        val defaultDeliveryTime = when (isDeliveryEnabledForCart()) {
            true -> getHomeDeliveryPromise() ?: ""
            false -> "Not available for this order."
        }
        return defaultDeliveryTime
    }

    /**
     * @return true unless some cart items can't be collected
     */
    private fun isClickAndCollectEnabledForCart(): Boolean {
        // A null cart counts as enabled.
        return cartInfo?.allNonClickAndCollectItems()?.isEmpty() ?: true
    }

    private fun isDeliveryEnabledForCart(): Boolean {
        return cartInfo?.allNonDeliveryItems()?.isEmpty() ?: true
    }

    /**
     * The saved click and collect store counts as preferred, so a saved store alone makes this
     * true.
     */
    fun hasPreferredStores():Boolean {
        return getAllPreferredStoreBranchIds().isNotEmpty()
    }

    /**
     * Returns the user's valid preferred store ids plus the selected click and collect store
     */
    private fun getAllPreferredStoreBranchIds():ArrayList<String> {

        // Drop invalid selected store ids
        val allSelectedStoreIds = ArrayList(storeManager.filterInvalidSelectedStoreIds(userManager.getSelectedStoreIds() ?: arrayListOf()))

        // Include the currently selected click and collect store
        checkoutStateManager.getClickAndCollectDto()?.let {
            val currentStoredStoreId = it.branchId

            if (currentStoredStoreId != null) {
                // The saved store is appended even when it is already among the preferred ids, so
                // the list can hold duplicates.
                allSelectedStoreIds.add(currentStoredStoreId)
            }
        }

        return allSelectedStoreIds
    }

    /**
     * Updates the click and collect time frame for the selected store
     */
    private fun updateSelectedClickAndCollectTimeFrame() {
        // Posts NO_DATA when no store is saved, or when the store is missing from the stock map or
        // has click and collect off. Otherwise a store with full stock gets TODAY or TOMORROW
        // depending on the cutoff, and a store known to lack stock gets OTHER with its own slow
        // time. The resulting code and text are also saved as the fulfilment promise.
        val clickAndCollectDto = checkoutStateManager.getClickAndCollectDto()
        clickAndCollectDto?.branchId?.let {

            val productClickAndCollectStockAvailableForStore = productShipmentAvailabilityMap.containsKey(it) && storeManager.isStoreClickAndCollectEnabled(it)

            if (!productClickAndCollectStockAvailableForStore) {
                selectedClickAndCollectStoreTimesInternal.value = DeliveryMethodTimes(NetworkState.NO_DATA)
                return
            }

            val clickAndCollectDeliveryType = when (productShipmentAvailabilityMap[it]) {
                true -> if (isTimeBeforeSameDayClickAndCollectCutoff()) ClickAndCollectDeliveryType.TODAY else ClickAndCollectDeliveryType.TOMORROW
                else -> ClickAndCollectDeliveryType.OTHER
            }

            val clickAndCollectTime = getClickAndCollectTime(clickAndCollectDeliveryType, checkoutStateManager.getClickAndCollectDto()?.branchId)
            val storeNames = storeManager.getStoreNamesForStoreIds(arrayListOf(it))

            val currentClickAndCollectStoreName = storeNames?.firstOrNull() ?: ""

            selectedClickAndCollectStoreTimesInternal.value = DeliveryMethodTimes(
                    NetworkState.LOADED,
                    clickAndCollectTime = clickAndCollectTime,
                    currentClickAndCollectStoreName = currentClickAndCollectStoreName,
                    clickAndCollectDeliveryType = clickAndCollectDeliveryType,
                    hasPreOrderItems = cartInfo?.cartItems?.any { it.isPreorderable() && !it.isDayBeforePreOrderDate()} == true)

            checkoutStateManager.setFulfillmentPromiseCode(clickAndCollectDeliveryType.toFulfillmentPromiseCode())
            checkoutStateManager.setFulfillmentPromiseText(clickAndCollectTime)

        } ?: run {
            selectedClickAndCollectStoreTimesInternal.value = DeliveryMethodTimes(NetworkState.NO_DATA)
        }
    }

    /**
     * Compares the device's local time with the configured cutoff. Example: a cutoff of 14:00
     * gives true at 13:59 and false at exactly 14:00. Without a configured cutoff the answer is
     * always false, so TOMORROW is chosen.
     */
    private fun isTimeBeforeSameDayClickAndCollectCutoff():Boolean {
        val cutOffTimeString = configManager.getSameDayClickAndCollect()?.orderTimeCutoff
        return cutOffTimeString?.let {

            val currentTime = LocalTime.now()
            val cutOffTime = LocalTime.parse(cutOffTimeString, sourceTimeFormatter)

            currentTime.isBefore(cutOffTime)

        } ?: false
    }

    /**
     * Payload for the faster-store prompt: the text, the qualifying stores sorted by name, and a
     * description of the current store.
     */
    data class FasterSameDayClickAndCollectInfo(
            val pickupTitle: String,
            val pickupMessage: String,
            val fasterStoreLocations: List<StorePickerLocationInfo>,
            val currentStoreTimeFrame: String
    )

    /**
     * Tracks the selected delivery method and its cost
     */
    fun trackSelectedDeliveryMethodCost(category: String, action: String) {
        /**
         * Builds the GA label from the method, the cost and a speed flag. The cost is added only
         * for the Delivery Option and Order Placed actions, with FREE reported as $0. Example:
         * click and collect at FREE cost on Order Placed, with a saved store type other than
         * OTHER, gives "Click & Collect $0 Fast". No event is sent when the cart has no method.
         */
        val selectedDeliveryMethod = cartInfo?.getDeliveryMethod()

        if (selectedDeliveryMethod == null) {
            return
        }

        val listOfDependentHomeDeliverySelectionActions = listOf("Delivery Option", "Order Placed")

        val homeDeliveryText = if (selectedDeliveryMethod == DeliveryMethod.Delivery) "Delivery" else "Click & Collect"
        val homeDeliveryCost = if (listOfDependentHomeDeliverySelectionActions.contains(action)) {
            getCurrencyFormattedPrice(cartInfo?.getTotalDeliveryCost() ?: 0f)
        } else {
            ""
        }
        val normalizedHomeDeliveryCost = if (homeDeliveryCost == "FREE") "$0" else homeDeliveryCost
        val shippingOption = StringBuilder()
                .append(homeDeliveryText)
                .let {
                    if (normalizedHomeDeliveryCost.isNotEmpty()) {
                        it.append(" $normalizedHomeDeliveryCost")
                    } else it
                }

        /**
         * The Fast suffix applies only when same day click and collect is on, the cart uses click
         * and collect and every item can be collected.
         */
        if (configManager.isSameDayClickAndCollectEnabled() &&
                selectedDeliveryMethod == DeliveryMethod.ClickAndCollect &&
                isClickAndCollectEnabledForCart()) {

            // For the Order Placed event use the selected store, otherwise the general time frames
            val isFastClickAndCollect = when (action) {
                "Order Placed" -> {
                    val selectedClickAndCollectStoreTimeStates = selectedClickAndCollectStoreTimes.value
                    selectedClickAndCollectStoreTimeStates?.clickAndCollectDeliveryType != ClickAndCollectDeliveryType.OTHER
                }
                else -> deliveryAndClickAndCollectTimes.value?.clickAndCollectDeliveryType != ClickAndCollectDeliveryType.OTHER
            }

            if (isFastClickAndCollect) {
                shippingOption.append(" Fast")
            }
        }

        analytics.googleTracker().trackGAEvent(category, action, shippingOption.toString())
    }

    companion object
}
