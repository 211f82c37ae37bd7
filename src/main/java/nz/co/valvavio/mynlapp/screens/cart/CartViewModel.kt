/*
 * Holds the cart screen's state and checks the cart before checkout. setCartInfo stores the latest
 * CartInfo and picks a CartState; when the cart has no items, a non-empty cached guest cart (read
 * only while not logged in) gives RECOVER_CART instead of EMPTY_CART.
 * validateCartAndProceedToCheckout runs the private checks in a fixed order and posts one
 * CartValidationEvent per call. fetchRestorableCartItems loads product summaries for the cached
 * guest items off the main thread, grades their stock and caps their quantities on the ui
 * scheduler, and getCartItemsToAddCartOperationContext turns the result into an add-to-cart
 * request. Subscriptions live in a CompositeDisposable that onCleared clears.
 */
package nz.co.valvavio.mynlapp.screens.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.Coupon
import com.drateza.middleware.models.request.AddProductsToCartDto
import com.drateza.middleware.models.request.ItemDto
import com.drateza.middleware.models.request.ProductDto
import com.drateza.middleware.models.response.containers.DeliveryMethod
import com.drateza.middleware.session.AppSession
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import nz.co.valvavio.mynlapp.extensions.allNonClickAndCollectItems
import nz.co.valvavio.mynlapp.extensions.allNonDeliveryItems
import nz.co.valvavio.mynlapp.repository.ProductRepository
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository
import nz.co.valvavio.mynlapp.screens.checkout.CartOperation
import nz.co.valvavio.mynlapp.screens.checkout.CartOperationContext
import nz.co.valvavio.mynlapp.shared.CartManager

class CartViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val localProductRepository: LocalProductRepository,
    private val productRepository: ProductRepository,
    private val cartManager: CartManager,
    private val appSession: AppSession
) : ViewModel() {

    /**
     * Written only through setCartInfo; every validation reads this field, so checks run against
     * whatever cart was last passed in, and null is treated like a cart with no items.
     */
    var cartInfo: CartInfo? = null
        private set

    var hasTrackedDeliveryCosts: Boolean = false

    private val disposables = CompositeDisposable()

    /**
     * Each private MutableLiveData is exposed through a read-only getter. LiveData keeps its last
     * value, so an observer that attaches later receives the most recent validation event again.
     */
    private val cartValidationEventInternal = MutableLiveData<CartValidationEvent>()
    val cartValidationLiveData: LiveData<CartValidationEvent>
        get() = cartValidationEventInternal

    /**
     * Set to null when the product response has no product list.
     */
    private val restorableCartItemsInternal = MutableLiveData<List<RestorableCartItem>?>()
    val restorableCartItems: LiveData<List<RestorableCartItem>?>
        get() = restorableCartItemsInternal

    private val cartStateInternal = MutableLiveData<CartState>()
    val cartState: LiveData<CartState>
        get() = cartStateInternal

    /**
     * LOADING also acts as the in-flight guard in fetchRestorableCartItems.
     */
    private val restorableCartItemsStateInternal = MutableLiveData<RestorableCartItemStockState>()
    val restorableCartItemsState: LiveData<RestorableCartItemStockState>
        get() = restorableCartItemsStateInternal

    /**
     * Returns null for logged-in users, so they never get RECOVER_CART. The cache is read again on
     * each call.
     */
    private fun getCachedGuestUserCart(): List<CachedGuestCartItem>? {
        return if (!appSession.isLoggedIn) {
            cartManager.fetchGuestCartCache()
        } else null
    }

    /**
     * Cart with items gives CART_WITH_ITEMS. A null cart or one without items gives RECOVER_CART
     * if the guest cache has entries, and EMPTY_CART if the cache is empty or null. For example, a
     * guest with an empty server cart and two cached items sees RECOVER_CART.
     */
    fun setCartInfo(cartOperationContext: CartOperationContext?, cartInfo: CartInfo?) {
        this.cartInfo = cartInfo
        cartInfo?.let { info ->
            if (info.hasCartItems()) {
                cartStateInternal.value = CartState.CART_WITH_ITEMS
                // The stock check runs only after a fetch operation. Its Boolean result is ignored
                // here, so only its OutOfStock event reaches observers.
                if (cartOperationContext?.cartOperation == CartOperation.FETCH_CART) {
                    validateOutOfStock()
                }
            } else {
                getCachedGuestUserCart()?.let {
                    if (it.isNotEmpty()) {
                        cartStateInternal.value = CartState.RECOVER_CART
                    } else {
                        cartStateInternal.value = CartState.EMPTY_CART
                    }
                } ?:
                run {
                    cartStateInternal.value = CartState.EMPTY_CART
                }
            }
        } ?:
        run {
            getCachedGuestUserCart()?.let {
                if (it.isNotEmpty()) {
                    cartStateInternal.value = CartState.RECOVER_CART
                } else {
                    cartStateInternal.value = CartState.EMPTY_CART
                }
            } ?:
            run {
                cartStateInternal.value = CartState.EMPTY_CART
            }
        }
    }

    /**
     * The checks run as stock, maximum quantity, delivery method, coupons, then restrictions, and
     * the first failure returns. For example, a cart with an oversold item and a bad coupon
     * reports only OutOfStock. ValidCart is posted only when all five pass.
     */
    fun validateCartAndProceedToCheckout() {
        cartInfo?.let { cartInfo ->
            if (cartInfo.hasCartItems()) {
                if (!validateOutOfStock()) {
                    return@validateCartAndProceedToCheckout
                }

                if (!validateItemOrderQuantity()) {
                    return@validateCartAndProceedToCheckout
                }

                if (!validateDeliveryMethod()) {
                    return@validateCartAndProceedToCheckout
                }
                if (!validateCoupons()) {
                    return@validateCartAndProceedToCheckout
                }

                if (!validateCartItemRestrictions()) {
                    return@validateCartAndProceedToCheckout
                }

                cartValidationEventInternal.value = CartValidationEvent.ValidCart
            } else {
                // A cart without items skips every check.
                cartValidationEventInternal.value = CartValidationEvent.InvalidCart
            }
        } ?:
        run {
            cartValidationEventInternal.value = CartValidationEvent.InvalidCart
        }
    }

    /**
     * Not part of the checkout chain. Returns true when there is no cart or no digital gift card.
     * It stops with false at the first digital gift card whose recipient name or email is null or
     * empty.
     */
    fun isDigitalGiftCardRecipientFilled(): Boolean {
        var isRecipientFilledChecked = true
        cartInfo?.cartItems?.let { cartItems ->
            val giftCardDigitalItems = cartItems.filter { cartItem ->
                cartItem.isGiftcard && cartItem.isDigital
            }
            if (giftCardDigitalItems.isNotEmpty()) {
                for (cartItem in giftCardDigitalItems) {
                    if (cartItem.digitalDeliveryDetails?.name.isNullOrEmpty()
                        || cartItem.digitalDeliveryDetails?.email.isNullOrEmpty()) {
                        isRecipientFilledChecked = false
                        break
                    }
                }
            }
        }
        return isRecipientFilledChecked
    }

    /**
     * Unavailable items that can be preordered are skipped. An available item is flagged when its
     * quantity exceeds stockOnHand, where missing inventory counts as 0: quantity 3 with stock 2
     * is flagged. Any other item that is considered is flagged if it is sold out.
     */
    private fun validateOutOfStock(): Boolean {
        val oos: MutableList<CartItem> = ArrayList()
        cartInfo?.cartItems?.forEach { cartItem ->
            if (cartItem.isAvailable() || !cartItem.isPreorderable()) {
                if (cartItem.isAvailable() && cartItem.quantity > cartItem.inventory?.stockOnHand ?: 0) {
                    oos.add(cartItem)
                } else if (cartItem.isSoldOut) {
                    oos.add(cartItem)
                }
            }
        }

        if (oos.isNotEmpty()) {
            cartValidationEventInternal.value = CartValidationEvent.OutOfStock(oos)
            return false
        } else {
            return true
        }
    }

    /**
     * A maxOrderQuantity of zero or below means no limit. For example, max 5 with quantity 6 is
     * flagged, while max 0 with quantity 50 is not.
     */
    private fun validateItemOrderQuantity(): Boolean {
        val items = cartInfo?.cartItems?.let { cartItems ->
            cartItems.filter { cartItem ->
                val maxOrderQty: Int = cartItem.maxOrderQuantity
                maxOrderQty > 0 && cartItem.quantity > maxOrderQty
            }.toTypedArray()
        } ?: arrayOf()
        return if (items.isEmpty()) {
            true
        } else {
            cartValidationEventInternal.value = CartValidationEvent.InvalidItemQuantity(items.toList())
            false
        }
    }

    /**
     * No method selected fails with an empty item list. ClickAndCollect and Delivery fail when any
     * item cannot use that method, and those items are sent along with the event. Any other method
     * falls through and passes.
     */
    private fun validateDeliveryMethod(): Boolean {
        when {
            cartInfo?.getDeliveryMethod() == null -> {
                cartValidationEventInternal.value = CartValidationEvent.InvalidDeliveryMethod(InvalidDeliveryMethodReason.NO_OPTION_SELECTED, emptyList())
                return false
            }
            cartInfo?.getDeliveryMethod() == DeliveryMethod.ClickAndCollect -> {
                val items = cartInfo?.let {
                    it.allNonClickAndCollectItems()
                } ?: emptyList()
                if (items.isEmpty()) {
                    return true
                } else {
                    cartValidationEventInternal.value = CartValidationEvent.InvalidDeliveryMethod(
                        InvalidDeliveryMethodReason.CONTAINS_NON_CLICK_AND_COLLECT_ITEMS,
                        items
                    )
                    return false
                }
            }
            cartInfo?.getDeliveryMethod() == DeliveryMethod.Delivery -> {
                val items = cartInfo?.let {
                    it.allNonDeliveryItems()
                } ?: emptyList()
                if (items.isEmpty()) {
                    return true
                } else {
                    cartValidationEventInternal.value = CartValidationEvent.InvalidDeliveryMethod(
                        InvalidDeliveryMethodReason.CONTAINS_NON_DELIVERY_ITEMS,
                        items
                    )
                    return false
                }
            }
        }

        return true
    }

    /**
     * A coupon fails unless it is valid and its status equals "applied", ignoring case. Null
     * entries are skipped. Despite its name, validCouponList collects the failing coupons.
     */
    private fun validateCoupons(): Boolean {
        val cartCoupons: Collection<Coupon?>? = cartInfo?.coupons
        if (!cartCoupons.isNullOrEmpty()) {
            val invalidCoupons: ArrayList<Coupon>? = cartInfo?.coupons?.let {
                val validCouponList = arrayListOf<Coupon>()
                cartInfo?.coupons?.forEach { coupon ->
                    coupon?.let {
                        if (!(it.valid && it.status.equals("applied", true))) {
                            validCouponList.add(it)
                        }
                    }
                }
                validCouponList
            }
            invalidCoupons?.let {
                if (it.isNotEmpty()) {
                    cartValidationEventInternal.value = CartValidationEvent.InvalidCoupons(
                        it
                    )
                    return false
                }
            }
        }
        return true
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the pending summary fetch, so its callbacks cannot post to LiveData after the
        // ViewModel is cleared.
        disposables.clear()
    }

    fun fetchRestorableCartItems() {
        // A second call while a request is in flight is ignored. The request is still sent with an
        // empty list when the user is logged in or the cache is empty.
        if (restorableCartItemsStateInternal.value == RestorableCartItemStockState.LOADING) {
            return
        }
        restorableCartItemsStateInternal.value = RestorableCartItemStockState.LOADING
        val itemsDto = getCachedGuestUserCart()?.map { ItemDto(it.productId) } ?: listOf()

        val disposable = productRepository.fetchProductSummary(itemsDto)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ productResponse ->
                val products = productResponse.products?.map {
                    val productId = it.productId
                    val productName = it.productName ?: ""
                    // Items are matched to products by productId. A product with no cached match
                    // gets quantity 0 and no warranty.
                    val cachedGuestCartItem = getCachedGuestUserCart()?.find { cachedItem -> cachedItem.productId == productId }
                    val stockOnHand = it.inventory?.stockOnHand ?: 0
                    val isPreorderable = it.isPreorderable()
                    var quantity = cachedGuestCartItem?.quantity ?: 0
                    val warrantyId = cachedGuestCartItem?.warrantyMasterId
                    val imageUrl = it.productImageUrl ?: ""

                    // Preorderable is checked first, so it wins even with zero stock. Stock 0
                    // gives OUT_OF_STOCK, and stock 2 with quantity 5 gives LIMITED_STOCK.
                    val itemStockState = when {
                        isPreorderable -> {
                            // In case of preorderable, ignore stock availability
                            RestorableCartItemStock.IN_STOCK
                        }
                        stockOnHand == 0 -> {
                            // Out of stock
                            RestorableCartItemStock.OUT_OF_STOCK
                        }
                        quantity > stockOnHand -> {
                            // Insufficient stock
                            RestorableCartItemStock.LIMITED_STOCK
                        }
                        else -> {
                            // In stock
                            RestorableCartItemStock.IN_STOCK
                        }
                    }

                    // Readjust quantity to be valid for in stock item
                    if (quantity > stockOnHand && !isPreorderable) {
                        // Caps the quantity at stock, so the limited example restores 2 and an
                        // out-of-stock item drops to 0.
                        quantity = stockOnHand
                    }

                    RestorableCartItem(productId, productName, quantity, imageUrl, itemStockState, stockOnHand, warrantyId)
                }

                restorableCartItemsInternal.value = products

                // Update stock state
                if (products?.any { it.stockState != RestorableCartItemStock.OUT_OF_STOCK } == true) {
                    // Have at least one in stock items to proceed
                    restorableCartItemsStateInternal.value = RestorableCartItemStockState.READY_TO_RECOVER
                } else {
                    // Don't have a single in stock items to proceed
                    restorableCartItemsStateInternal.value = RestorableCartItemStockState.UNABLE_TO_RECOVER
                }
            }) {
                // Any error gives ERROR. This also clears the LOADING guard, so the fetch can be
                // retried.
                restorableCartItemsStateInternal.value = RestorableCartItemStockState.ERROR
            }
        disposables.add(disposable)
    }

    /**
     * Clears the guest cache and the shared cart before re-deriving state. The final setCartInfo
     * call then gives EMPTY_CART unless the guest cache still reports items.
     */
    fun clearGuestCart() {
        cartManager.clearGuestCartCache()
        cartManager.cartInfo = null
        setCartInfo(null, null)
    }

    fun getCartItemsToAddCartOperationContext(): CartOperationContext {
        // Only items with quantity above zero are sent, so out-of-stock items capped to 0 are
        // dropped. If no fetch has finished yet, the product list is empty.
        val items = restorableCartItemsInternal.value?.filter { it.quantity > 0 }?.map { ProductDto(it.productId, it.quantity, it.warrantyMasterId) } ?: emptyList<ProductDto>()
        return CartOperationContext(
            cartOperation = CartOperation.RECOVER_GUEST_CART_ADD_ITEMS,
            addProductsToCartDto = AddProductsToCartDto().apply {
                this.products = ArrayList(items)
            }
        )
    }

    /**
     * Last step of the checkout chain. Because it returns true, every cart that passes the earlier
     * four checks ends with ValidCart.
     */
    private fun validateCartItemRestrictions(): Boolean {
        // No item restrictions are checked at present
        return true
    }
}
