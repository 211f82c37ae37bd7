/*
 * Base screen for the cart and checkout flow: it shows the cart in a RecyclerView through
 * CartAdapter and sends the user's edits to checkoutViewModel (coupons, gift cards, quantities,
 * removals, delivery method, delivery instructions). Results come back through LiveData observers
 * that subscribeUI registers in onCreate. Checkout operation updates are routed by network status
 * to handleSuccess or handleFailure, which subclasses may override. setContentView reads the
 * lateinit cartAdapter, so a subclass must call it only after this class's onCreate has run.
 * onResume refetches the cart unless restrictUpdateCartOnResume was set, and it clears that flag
 * on every resume.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.coreui.utils.TextFormatHelper
import com.drateza.middleware.ClickAndCollect
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.Coupon
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.analytics.toFirebaseAnalyticsRemoveFromCartBundle
import nz.co.valvavio.mynlapp.dialogs.OrderFailedDialog
import nz.co.valvavio.mynlapp.dialogs.OrderFailedDialogListener
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.infrastructure.helpers.SpanHelper
import nz.co.valvavio.mynlapp.payment.PaymentMethod
import nz.co.valvavio.mynlapp.screens.cart.AddCouponDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.AddFlybuysCardNumberDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.AddGiftCardDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.AddGiftCardPinDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.CartActivity
import nz.co.valvavio.mynlapp.screens.cart.ChangeQuantityDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.CouponValidationResultDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.DeliveryInstructionsDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.DiscountDetailsDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.IScrollToPosition
import nz.co.valvavio.mynlapp.screens.cart.LinearLayoutManagerWithSmoothScroller
import nz.co.valvavio.mynlapp.screens.cart.OrderDiscountDetailsDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.ProductValidationResultDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.SupportedCardsDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.ValidationDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.WarehouseMoneyCardDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.ZipPaymentDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.adapters.CartAdapter
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams
import nz.co.valvavio.mynlapp.screens.products.warranties.WarrantyOptionsListAdapter
import nz.co.valvavio.mynlapp.screens.stores.StorePickerActivity
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity
import nz.co.valvavio.mynlapp.shared.WHBaseActivity

abstract class AbstractCheckoutActivity : WHBaseActivity(), ICartEventListener, IScrollToPosition,
    OrderFailedDialogListener, ChangeQuantityDialogFragment.IOnQuantityChangedListener {
    /**
     * Total and savings labels, looked up in setContentView and written only by displayCartTotal;
     * they stay null until a layout is set.
     */
    private var mTotal: TextView? = null
    private var mSaveTotal: TextView? = null
    /**
     * Subclasses can read the list and the next button, but only setContentView assigns them.
     */
    protected var mRecyclerView: RecyclerView? = null
        private set
    protected var mNextButton: Button? = null
        private set
    /**
     * Created in onCreate and attached to the list in setContentView; reading it before onCreate
     * throws, because it is lateinit.
     */
    protected lateinit var cartAdapter: CartAdapter

    /**
     * A subclass sets this to skip the cart refetch in the next onResume only; onResume resets it
     * to false, so it never lasts past one resume.
     */
    protected var restrictUpdateCartOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter gets this activity as its cart event listener, plus a warranty listener that
        // forwards warranty picks to the view model.
        cartAdapter = CartAdapter(this, object :
            WarrantyOptionsListAdapter.WarrantyOptionListener {
            override fun onWarrantyOptionSelected(warrantyId: String?, cartItemId: String?) {
                // A pick with no cart item id is dropped. A null warrantyId is passed on as it is.
                if (cartItemId != null) {
                    checkoutViewModel.updateCartItemWarranty(cartItemId, warrantyId)
                }
            }
        }, configManager, analytics)
        subscribeUI()
    }

    /**
     * A code that is empty or only whitespace is ignored, and nothing is tracked for it. Otherwise
     * characters at or below a space are trimmed from both ends. The "Add" event is tracked when
     * the request is sent, not when it succeeds.
     */
    override fun addCouponToCart(couponCode: String) {
        if (couponCode.isBlank()) return
        checkoutViewModel.applyCoupon(couponCode.trim { it <= ' ' })
        analytics.googleTracker().trackGAEvent(
            "Checkout",
            "Promo Code",
            "Add"
        )
    }

    /**
     * The "Remove" event is tracked even when the coupon's id is null and nothing is removed.
     */
    override fun removeCouponFromCart(coupon: Coupon) {
        if (coupon?.couponItemId != null) {
            val couponCode =
                coupon.couponItemId?.trim { it <= ' ' }

            if (couponCode != null) {
                checkoutViewModel.removeCoupon(couponCode)
            }
        }
        analytics.googleTracker().trackGAEvent(
            "Checkout",
            "Promo Code",
            "Remove"
        )
    }

    /**
     * Open so subclasses can add their own observers; an override should call super to keep these.
     * Observing with this activity as the lifecycle owner delivers values only while it is
     * started, and drops the observers when it is destroyed.
     */
    open fun subscribeUI() {
        // Each emission is a triple of network state, operation context and cart info. Add-to-cart
        // operations are skipped here in every state: loading, success and failure. A null
        // emission passes the check, because null differs from both add operations, but its null
        // status then falls into the no-op branch.
        checkoutViewModel.checkoutOperationLiveData.observe(this, { operationResult ->
            if (operationResult?.second?.cartOperation != CartOperation.ADD_ITEMS_TO_CART
                && operationResult?.second?.cartOperation != CartOperation.ADD_ITEM_TO_CART
            ) {
                handleCheckoutOperationUpdate(
                    operationResult?.first,
                    operationResult?.second,
                    operationResult?.third
                )
            }
        })
        checkoutViewModel.flashMessageLiveData.observe(this, { message ->
            showSnackBarError(message)
        })

        // Null emissions are ignored; a non-null list opens the invalid-coupon dialog.
        checkoutViewModel.couponInvalidErrorLiveData.observe(this, { invalidCoupons ->
            invalidCoupons?.let { showInvalidCouponMessage(it) }
        })

        // A non-null card number means the backend wants a PIN, so the PIN entry dialog opens for
        // that card.
        checkoutViewModel.giftCardPinRequiredLiveData.observe(this, { giftCardNumber ->
            giftCardNumber?.let { showGiftCardPinRequired(it) }
        })

        checkoutViewModel.giftCardErrorMessageLiveData.observe(this, {
            showMessageDialog(it.first, it.second)
        })

        checkoutViewModel.giftCardBackendDownErrorMessageLiveData.observe(this, {
            showMessageDialogForGiftCardErrorWithEmailUs(it.first, it.second)
        })
    }

    /**
     * LOADING shows the blocking progress dialog except for FETCH_CART, which uses the screen
     * loading state set by onResume or by the retry button. A failed fetch swaps the screen for
     * the full-screen error, and other failures go to handleFailure. A null state or any other
     * status does nothing.
     */
    private fun handleCheckoutOperationUpdate(
        networkState: NetworkState?,
        cartContext: CartOperationContext?,
        cartInfo: CartInfo?
    ) {
        when (networkState?.status) {
            Status.LOADING -> {
                if (cartContext?.cartOperation != CartOperation.FETCH_CART) {
                    showProgressDialog()
                }
            }
            Status.SUCCESS -> {
                handleSuccess(cartContext, cartInfo)
            }
            Status.FAILED -> {
                if (cartContext?.cartOperation == CartOperation.FETCH_CART) {
                    showFullScreenError(networkState.throwable)
                } else {
                    handleFailure(cartContext, networkState.throwable)
                }
            }
            else -> {
            }
        }
    }

    /**
     * For SET_PAYMENT, the context's paymentInstrumentId is stored before the cart is shown.
     * showCartInfo must run before the delivery method check, because that check and the
     * split-cart logging read the cart stored by showCartInfo. The Boolean from
     * validateDeliveryMethod is ignored here; only its dialogs and toast matter.
     */
    open fun handleSuccess(cartContext: CartOperationContext?, cartInfo: CartInfo?) {
        if (cartContext?.cartOperation == CartOperation.SET_PAYMENT) {
            checkoutViewModel.setSelectedPaymentInstrumentId(cartContext.paymentInstrumentId)
        }
        showCartInfo(cartContext, cartInfo)

        if (cartContext?.cartOperation == CartOperation.SET_DELIVERY_METHOD) {
            validateDeliveryMethod()
            checkLogSplitCartGA()
        }
    }

    /**
     * After a failed delivery method change, every row is rebound so the list redraws from the
     * adapter's current data.
     */
    open fun handleFailure(cartContext: CartOperationContext?, throwable: Throwable?) {
        showSnackBarError(throwable)

        if (cartContext?.cartOperation == CartOperation.SET_DELIVERY_METHOD) {
            cartAdapter.notifyDataSetChanged()
        }
    }

    /**
     * An item cannot be collected when its clickAndCollect is null or matches
     * CLICK_AND_COLLECT_NOT_AVAILABLE, ignoring case. With no cart info the result is empty.
     */
    private fun getAllNonClickAndCollectItems() =
        checkoutViewModel.getCartInfo()?.cartItems.orEmpty().filter {
            it.clickAndCollect == null || ClickAndCollect.CLICK_AND_COLLECT_NOT_AVAILABLE.equals(
                it.clickAndCollect,
                ignoreCase = true
            )
        }

    /**
     * An item cannot be delivered only when its clickAndCollect matches
     * CLICK_AND_COLLECT_MANDATORY, ignoring case. Example: items with values null and "mandatory"
     * give the first for the non-collect list and the second for this list.
     */
    private fun getAllNonDeliveryItems() =
        checkoutViewModel.getCartInfo()?.cartItems.orEmpty().filter {
            it.clickAndCollect != null && ClickAndCollect.CLICK_AND_COLLECT_MANDATORY.equals(
                it.clickAndCollect,
                ignoreCase = true
            )
        }

    /**
     * Binds the views once the layout is inflated. The list, labels and button are held as
     * nullable, but total_container is dereferenced directly, so every subclass layout needs that
     * id.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val layoutManager =
            LinearLayoutManagerWithSmoothScroller(this, RecyclerView.VERTICAL, false)
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.adapter = cartAdapter
        mRecyclerView?.itemAnimator = CartSectionAnimator()
        findViewById<View>(R.id.total_container).setOnClickListener {
            // The guard keeps an empty adapter from scrolling to position -1; otherwise a tap on
            // the total scrolls to the last row.
            if (cartAdapter.itemCount > 0) {
                mRecyclerView?.smoothScrollToPosition(cartAdapter.itemCount - 1)
            }
        }
        mTotal = findViewById(R.id.tv_total)
        mSaveTotal = findViewById(R.id.tv_save_total)
        mNextButton = findViewById(R.id.btn_next)

        // Retrying from the full-screen error repeats the same three steps as onResume: loading
        // state, error action, then fetch.
        errorResolveButton?.setOnClickListener {
            showScreenLoading()
            currentErrorAction = fullScreenErrorAction
            fetchCart()
        }

        // Pull-to-refresh is off, so the cart reloads only from onResume and the retry button.
        swipeRefreshLayout?.isEnabled = false
    }

    /**
     * isLoading is set before the request; showCartInfo clears it when a result arrives.
     */
    fun fetchCart() {
        isLoading = true
        checkoutViewModel.fetchCart()
    }

    override fun onResume() {
        super.onResume()

        // The refetch shows the loading screen and marks the full-screen error action first, so a
        // failed fetch lands on the retry flow wired in setContentView.
        if (!restrictUpdateCartOnResume) {
            currentErrorAction = fullScreenErrorAction
            showScreenLoading()
            fetchCart()
        }
        restrictUpdateCartOnResume = false
    }

    override fun getEmptyScreenHeading() = R.string.empty_cart_heading

    override fun getEmptyScreenMessage() = R.string.empty_cart_message

    override fun getEmptyScreenImageResource() = R.drawable.welcome_cart

    override fun onCartItemClicked(cartItem: CartItem) {
        // Items without a product id are ignored. The list name is CART when the running screen is
        // CartActivity, and CHECKOUT otherwise.
        if (cartItem != null && !TextUtils.isEmpty(cartItem.productId)) {
            val sourceListName =
                if (this is CartActivity) AnalyticsListName.CART.label else AnalyticsListName.CHECKOUT.label
            openProductDetails(
                ProductDetailParams(
                    productId = cartItem.productId,
                    analyticsListName = sourceListName
                )
            )
        }
    }

    override fun onCartItemQuantityClicked(cartItem: CartItem) {
        // Bonus products and items without a product id get no quantity dialog.
        if (cartItem != null && !TextUtils.isEmpty(cartItem.productId) && !cartItem.bonusProduct) {
            ChangeQuantityDialogFragment.newInstance(cartItem).show(
                supportFragmentManager,
                ChangeQuantityDialogFragment::class.java.simpleName
            )
        }
    }

    override fun onEditSectionClicked(sectionDetails: CartSection) {
    }

    /**
     * Items without a cart item id are ignored; the new quantity is passed on without checks.
     */
    override fun onQuantityChanged(cartItem: CartItem?, newQuantity: Int) {
        val cartItemId = cartItem?.cartItemId ?: return
        checkoutViewModel.updateCartItemQuantity(cartItemId, newQuantity)
    }

    /**
     * The weldeVexManager event uses cartManager's cart and fires whenever both cart and item
     * exist, even if the item has no cart item id. The view model request and the Firebase and GA
     * events need that id.
     */
    override fun removeItem(cartItem: CartItem) {
        val cartInfo = cartManager.cartInfo
        if (cartInfo != null && cartItem != null) {
            weldeVexManager.fireRemoveFromCartEvent(cartInfo, cartItem)
        }
        if (cartItem != null) {
            val cartItemId = cartItem.cartItemId
            if (cartItemId != null) {
                checkoutViewModel.removeItem(
                    cartItemId,
                    cartItem.productId
                )
                val bundle = cartItem.toFirebaseAnalyticsRemoveFromCartBundle(browseRepository.cachedAllCategories)
                analytics.firebaseTracker().trackEvent("remove_from_cart", bundle)
                analytics.googleTracker().trackGAEvent(
                    "Checkout",
                    "Remove Product",
                    cartItem.productId
                )
            }
        }
    }

    /**
     * Stores the cart in the view model, then clears every loading indicator. This base version
     * does not touch the adapter or the totals, so an override that renders the cart should call
     * super to keep the stored cart and the flags in step.
     */
    open fun showCartInfo(cartContext: CartOperationContext?, cartInfo: CartInfo?) {
        checkoutViewModel.setCartInfo(cartInfo)
        hideProgressDialog()
        showScreenContent()
        hideWaiting()
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout?.isRefreshing = false
        }
        isLoading = false
    }

    override fun addPromoCodeClicked() {
        AddCouponDialogFragment().show(
            supportFragmentManager,
            AddCouponDialogFragment::class.java.simpleName
        )
    }

    override fun addFlybuysCardNumberClicked() {
        AddFlybuysCardNumberDialogFragment.newInstance()
            .show(supportFragmentManager, AddGiftCardDialogFragment::class.java.simpleName)
    }

    /**
     * An unchanged number sends no request.
     */
    override fun setFlybuysNumber(flybuysCardNumber: String) {
        if (flybuysCardNumber == checkoutViewModel.getFlybuysNumber()) return
        checkoutViewModel.setFlybuysNumber(flybuysCardNumber)
    }

    override fun addGiftCardClicked() {
        AddGiftCardDialogFragment.newInstance()
            .show(supportFragmentManager, AddGiftCardDialogFragment::class.java.simpleName)
    }

    /**
     * Blank numbers are ignored. The PIN may be null; the view model can then ask for one through
     * giftCardPinRequiredLiveData.
     */
    override fun addGiftCardToCart(giftCardNumber: String, cardPin: String?) {
        if (giftCardNumber.isBlank()) return
        checkoutViewModel.addGiftCard(giftCardNumber, cardPin)
    }

    override fun removeGiftCard(paymentInstrumentId: String) {
        checkoutViewModel.removeGiftCard(paymentInstrumentId)
    }

    /**
     * This hook and the ones after it, through onPaymentRetry, do nothing here; a subclass whose
     * screen shows those sections overrides them.
     */
    override fun saveContactDraft(contact: String) {
    }

    override fun saveEmailDraft(email: String) {
    }

    override fun saveFirstNameDraft(firstName: String) {
    }

    override fun saveLastNameDraft(lastName: String) {
    }

    override fun saveSmsNotificationOptInPreference(optInToNotifications: Boolean) {
    }

    override fun onAddAddressClicked() {
    }

    override fun onChangeAddressClicked(addressDetailsModel: AddressDetailsModel) {
    }

    override fun onPaymentOptionSelected(paymentOption: PaymentOptionsAdapter.PaymentOption) {
    }

    override fun onPaymentRetry() {
    }

    private fun showGiftCardPinRequired(giftCardNumber: String?) {
        AddGiftCardPinDialogFragment.newInstance(giftCardNumber)
            .show(supportFragmentManager, AddGiftCardPinDialogFragment::class.java.simpleName)
    }

    /**
     * Single-button dialog. A null listener on the OK button just dismisses it.
     */
    protected fun showMessageDialog(title: String, message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.button_ok, null)
            .show()
    }

    /**
     * Two-button form that takes string resource ids for the button labels. A null listener leaves
     * that button dismissing only.
     */
    private fun showMessageDialog(
        title: String,
        message: String,
        negativeButtonText: Int,
        positiveButtonText: Int,
        negativeListener: DialogInterface.OnClickListener?,
        positiveListener: DialogInterface.OnClickListener?
    ) {
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeButtonText, negativeListener)
            .setPositiveButton(positiveButtonText, positiveListener)
            .show()
    }

    override fun showDiscountDetails(cartItem: CartItem) {
        DiscountDetailsDialogFragment.newInstance(cartItem)
            .show(supportFragmentManager, DiscountDetailsDialogFragment::class.java.simpleName)
    }

    override fun showOrderDiscountDetails() {
        // The dialog opens only when both the adjustments and the savings are present; otherwise
        // the tap does nothing.
        val priceAdjustments =
            checkoutViewModel.getCartInfo()?.priceAdjustments
        val orderSavings = checkoutViewModel.getCartInfo()?.priceInfo?.orderSavings

        if (priceAdjustments != null && orderSavings != null) {
            OrderDiscountDetailsDialogFragment.newInstance(
                priceAdjustments,
                orderSavings
            )
                .show(
                    supportFragmentManager,
                    OrderDiscountDetailsDialogFragment::class.java.simpleName
                )
        }
    }

    override fun showStoresWithProductEstimatedClickAndCollectAvailabilities() {
    }

    override fun setDeliverMethod(method: DeliveryMethod) {
        method?.let {
            // Picking Click & Collect while the adapter already shows it, with no preferred stores
            // and a non-null clickAndCollectExcludedBranches on cartManager's cart, opens the
            // store picker and sends no request.
            if (method == DeliveryMethod.ClickAndCollect && cartAdapter.getSelectedDeliveryMethod() == DeliveryMethod.ClickAndCollect) {
                if (!checkoutViewModel.hasPreferredStores()) {
                    val cartInfo = cartManager.cartInfo
                    if (cartInfo?.clickAndCollectExcludedBranches != null) {
                        showStorePicker()
                        return
                    }
                }
            }

            // Set to ClickAndCollect if method selected is ClickAndCollect
            if (method == DeliveryMethod.ClickAndCollect) {
                checkoutViewModel.setToClickAndCollect()
            } else if (method == DeliveryMethod.Delivery) {
                checkoutViewModel.setToDelivery()
            }
        }
    }

    override fun scrollToPosition(position: Int) {
        // Negative positions are ignored. The scroll runs after 200 ms.
        if (position >= 0 && mRecyclerView != null) {
            Handler().postDelayed({ mRecyclerView!!.smoothScrollToPosition(position) }, 200)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.checkout, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up pops a fragment back stack entry when there is one; otherwise it behaves as
                // Back.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    onBackPressed()
                }
                return true
            }
            R.id.action_close -> {
                hideKeyboard()
                // The exit event label records whether the user is signed in or a guest. Result
                // code 1000 is handed to the caller before finish, and the item then also goes to
                // super.
                val checkoutFormat =
                    if (appSession.isLoggedIn) "Sign In" else "Guest"
                analytics.googleTracker().trackGAEvent(
                    "Checkout",
                    "Exit Checkout",
                    checkoutFormat
                )
                setResult(1000)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs a "View Cart" split event only when the chosen method leaves some items unsupported.
     * Example: Delivery chosen and one MANDATORY item gives "Split - Delivery"; with no method
     * chosen, nothing is logged. Any exception silently ends the logging.
     */
    protected fun checkLogSplitCartGA() {
        try {
            val selectedDeliveryMethod = cartAdapter.getSelectedDeliveryMethod() ?: return
            var label: String? = null
            if (selectedDeliveryMethod == DeliveryMethod.ClickAndCollect) {
                val nonClickAndCollectItems: List<CartItem> = getAllNonClickAndCollectItems()
                if (nonClickAndCollectItems.isEmpty()) return
                label = "Split - Click & Collect"
            }
            if (selectedDeliveryMethod == DeliveryMethod.Delivery) {
                val nonDeliveryItems: List<CartItem> = getAllNonDeliveryItems()
                if (nonDeliveryItems.isEmpty()) return
                label = "Split - Delivery"
            }
            if (label != null) analytics.googleTracker().trackGAEvent(
                "Checkout",
                "View Cart",
                label
            )
        } catch (ex: Exception) {
        }
    }

    /**
     * Returns true only when a cart exists, a method is chosen, and every item supports it. With
     * no cart it returns false and shows nothing. With no method chosen it scrolls to the delivery
     * section, shows a toast, and shakes the section 300 ms later.
     */
    protected fun validateDeliveryMethod(): Boolean {
        if (checkoutViewModel.getCartInfo() == null) return false
        val selectedDeliveryMethod = cartAdapter.getSelectedDeliveryMethod()
        if (selectedDeliveryMethod == null) {
            mRecyclerView?.scrollToPosition(cartAdapter.getDeliveryMethodPosition())
            Toast.makeText(
                this,
                getString(R.string.select_delivery_method),
                Toast.LENGTH_SHORT
            ).show()
            Handler().postDelayed({ cartAdapter.shakeDeliveryMethod() }, 300)
            return false
        }

        // CLICK AND COLLECT
        if (selectedDeliveryMethod === DeliveryMethod.ClickAndCollect) {
            val invalidDeliveryProducts =
                getAllNonClickAndCollectItems()
            if (!invalidDeliveryProducts.isEmpty()) {
                showNonClickAndCollectMessageForCartItems(invalidDeliveryProducts)
                return false
            }
        }

        // DELIVERY
        if (selectedDeliveryMethod === DeliveryMethod.Delivery) {
            val invalidDeliveryProducts =
                getAllNonDeliveryItems()
            if (!invalidDeliveryProducts.isEmpty()) {
                showNonDeliveryMessageForCartItems(invalidDeliveryProducts)
                return false
            }
        }
        return true
    }

    /**
     * The count picks the plural form and is also its format argument: three items format "3" with
     * the plural form for that count. The position of the first affected row goes to the dialog.
     */
    fun showNonClickAndCollectMessageForCartItems(invalidDeliveryProductItems: List<CartItem>?) {
        if (invalidDeliveryProductItems == null) return
        val postion = cartAdapter.findFirstCartItemPosition(
            invalidDeliveryProductItems
        )
        val invalidSKUsMessage = resources.getQuantityString(
            R.plurals.delivery_method_invalid_msg,
            invalidDeliveryProductItems.size,
            invalidDeliveryProductItems.size
        )
        val dialogTitle =
            resources.getQuantityString(
                R.plurals.not_click_and_collect_title,
                invalidDeliveryProductItems.size,
                invalidDeliveryProductItems.size
            )
        ProductValidationResultDialogFragment.newInstance(
            invalidDeliveryProductItems,
            dialogTitle,
            invalidSKUsMessage, postion
        ).show(
            supportFragmentManager,
            ProductValidationResultDialogFragment::class.java.simpleName
        )
    }

    /**
     * Same as the Click & Collect version, but the title uses the home delivery plural.
     */
    fun showNonDeliveryMessageForCartItems(invalidDeliveryProductItems: List<CartItem>?) {
        if (invalidDeliveryProductItems == null) return
        val postion = cartAdapter.findFirstCartItemPosition(
            invalidDeliveryProductItems
        )
        val invalidSKUsMessage = resources.getQuantityString(
            R.plurals.delivery_method_invalid_msg,
            invalidDeliveryProductItems.size,
            invalidDeliveryProductItems.size
        )
        val dialogTitle =
            resources.getQuantityString(
                R.plurals.not_home_delivery_title,
                invalidDeliveryProductItems.size,
                invalidDeliveryProductItems.size
            )
        ProductValidationResultDialogFragment.newInstance(invalidDeliveryProductItems, dialogTitle, invalidSKUsMessage, postion)
            .show(supportFragmentManager, ProductValidationResultDialogFragment::class.java.simpleName)
    }

    protected fun showPartPayValidationDialog(title: String, message: String) {
        // The dialog gets the payment cards row position, and that row is rebound; an exception
        // from the rebind is ignored.
        val position: Int = cartAdapter.getPaymentCardsPosition()
        ValidationDialogFragment.newInstance(title, message, position).show(
            supportFragmentManager,
            ValidationDialogFragment::class.java.simpleName
        )
        try {
            cartAdapter.notifyItemChanged(position)
        } catch (ex: Exception) {
        }
    }

    override fun onDeliveryInstructionsClicked(initialText: String?) {
        DeliveryInstructionsDialogFragment.newInstance(initialText).show(
            supportFragmentManager,
            DeliveryInstructionsDialogFragment::class.java.simpleName
        )
    }

    /**
     * Starts from the adapter's address, or from an empty DTO if there is none, then adds the cart
     * email. Empty instructions are sent as a single space. The signature flag currently shown in
     * the adapter is kept.
     */
    override fun addDeliveryInstructions(instructions: String) {
        val deliveryAddressInfo = cartAdapter.getDeliveryAddress()
        val deliveryDetails = if (deliveryAddressInfo == null) DeliveryAddressDto()
                    else DeliveryAddressDto.fromAddressDetailsModel(deliveryAddressInfo)
        val cartInfo = checkoutViewModel.getCartInfo()
        deliveryDetails.email = cartInfo?.email
        deliveryDetails.deliveryInstructions =
                    if (instructions.isNullOrEmpty()) " " else instructions
        deliveryDetails.signatureRequired = cartAdapter.isSignatureRequired()
        saveDeliveryDetails(deliveryDetails)
    }

    /**
     * The full delivery details are sent each time, so both callers first fill every field they
     * know.
     */
    private fun saveDeliveryDetails(deliveryDetails: DeliveryAddressDto?) {
        if (deliveryDetails == null) return
        checkoutViewModel.saveDeliveryDetails(deliveryDetails)
    }

    /**
     * Mirror of addDeliveryInstructions: it changes only the signature flag and keeps the
     * adapter's current instructions.
     */
    override fun signatureRequired(isRequired: Boolean) {
        val deliveryAddressInfo = cartAdapter.getDeliveryAddress()
        val deliveryDetails = if (deliveryAddressInfo == null) DeliveryAddressDto()
                    else DeliveryAddressDto.fromAddressDetailsModel(deliveryAddressInfo)
        val cartInfo = checkoutViewModel.getCartInfo()
        deliveryDetails.email = cartInfo?.email
        deliveryDetails.deliveryInstructions = cartAdapter.getDeliveryInstructions()
        deliveryDetails.signatureRequired = isRequired
        saveDeliveryDetails(deliveryDetails)
    }

    override fun showStorePicker() {
        val intent = Intent(this, StorePickerActivity::class.java).apply {
            // The extra asks the picker to list stores where Click & Collect is disabled as well.
            // Request code 102 identifies the result.
            putExtra("showDisabledClickAndCollectStores", true)
        }
        startActivityForResult(intent, 102)
        overridePendingTransition(R.anim.slide_up, R.anim.fade_out)
    }

    fun showInvalidCouponMessage(invalidCoupons: List<Coupon>) {
        // The dialog gets the position of the first invalid coupon's row.
        var postion = cartAdapter.findFirstCouponItemPosition(invalidCoupons)
        CouponValidationResultDialogFragment.newInstance(invalidCoupons, postion)
            .show(supportFragmentManager, ProductValidationResultDialogFragment::class.java.simpleName)
    }

    protected fun showOrderFailedDialog(
        title: String?,
        message: String? = null,
        details: String? = null,
        errorType: PaymentErrorType? = null
    ) {
        // Both order-failed dialogs are posted to the main looper and shown 100 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            showDialog(OrderFailedDialog.newInstanceWithMessageAndTitle(title, message, details, errorType))
        }, 100L)
    }

    protected fun showOrderFailedDialogWithCancelOnly(title: String?, message: String?, errorType: PaymentErrorType?) {
        Handler(Looper.getMainLooper()).postDelayed({
            showDialog(OrderFailedDialog.showOrderFailedDialogWithCancelOnly(title,message,errorType))
        }, 100L)
    }

    protected fun showMessageDialogForGiftCardErrorWithEmailUs(title: String, message: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            // "Email us" is the negative button and OK the positive, which only dismisses. The
            // dialog is shown after 100 ms on the main looper.
            val emailUsListener = EmailUsClickListener(this)
            showMessageDialog(
                title,
                message,
                R.string.email_us,
                R.string.button_ok,
                DialogInterface.OnClickListener { dialog, which -> emailUsListener(dialog, which) },
                null
            )
        }, 100L)
    }

    protected fun showMessageDialogForGiftCardErrorWithOkOnly(title: String, message: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, null)
                .show()
        }, 100L)
    }

    override fun onInfoClicked(paymentCard: PaymentCardsAdapter.PaymentCard) {
        // Other payment methods, or a null card, do nothing.
        when (paymentCard?.paymentMethod) {
            PaymentMethod.CreditCard -> showSupportedCreditCardsInfo()
            PaymentMethod.WarehouseMoney -> showWarehouseMoneyCardInfo()
            PaymentMethod.PartPay -> showPartPayInfo()
            else -> {}
        }
    }

    override fun onWarrantiesInfoClicked() {
        val warrantyLegalTextContentId = configManager.getWarrantyLegalTextContentId()
        // An empty content id shows an error snackbar instead of opening the legal text screen.
        if (warrantyLegalTextContentId.isEmpty()) {
            showSnackBarError(getString(R.string.error_msg_no_warranty_details))
        } else {
            showWarrantyLegalText()
        }
    }

    private fun showWarrantyLegalText() {
        val warrantyLegalTextContentId = configManager.getWarrantyLegalTextContentId()
        val screenHeading = getString(R.string.title_warranty_details)
        startActivity(
            HtmlContentActivity.startingIntent(
                context = this,
                htmlContentId = warrantyLegalTextContentId,
                title = screenHeading
            )
        )
        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)
    }

    private fun showSupportedCreditCardsInfo() {
        val dialog = SupportedCardsDialogFragment.newInstance()
        dialog?.show(supportFragmentManager, SupportedCardsDialogFragment::class.java.simpleName)
    }

    private fun showWarehouseMoneyCardInfo() {
        val dialog = WarehouseMoneyCardDialogFragment.newInstance()
        dialog?.show(supportFragmentManager, WarehouseMoneyCardDialogFragment::class.java.simpleName)
    }

    private fun showPartPayInfo() {
        val dialog = ZipPaymentDialogFragment.newInstance()
        dialog.show(supportFragmentManager, ZipPaymentDialogFragment::class.java.simpleName)
    }

    protected fun displayCartTotal(cartInfo: CartInfo) {
        // Savings show the absolute value of the order discount: a discount of -12.5 shows 12.5 as
        // a currency span, and a null discount shows 0.0.
        if (cartInfo.hasOrderDiscount()) {
            mSaveTotal?.text = getString(
                R.string.saved_money_number_template,
                SpanHelper.getCurrencySpan(cartInfo.getOrderDiscount()?.let { Math.abs(it.toDouble()) } ?: 0.0)
            )
            mSaveTotal?.visibility = View.VISIBLE
        } else {
            mSaveTotal?.visibility = View.GONE
        }
        val deliveryMethod: DeliveryMethod? = cartInfo.getDeliveryMethod()
        // With the Empty delivery method, the next button is disabled and greyed, savings are
        // hidden, and the total label keeps its previous text. Any other method sets the total and
        // enables the button.
        if (deliveryMethod == DeliveryMethod.Empty) {
            mNextButton?.isEnabled = false
            mNextButton?.setBackgroundResource(R.drawable.bg_grey_button)
            mNextButton?.setTextColor(ContextCompat.getColor(this, R.color.white))
            mSaveTotal?.visibility = View.GONE
        } else {
            val total = TextFormatHelper.getInstance().getTotalForCart(cartInfo.priceInfo)
            mTotal?.setText(total)
            mNextButton?.isEnabled = true
            mNextButton?.setBackgroundResource(R.drawable.bg_nl_button)
            mNextButton?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_products_to_be_compared_number_indicator
                )
            )
        }
    }
}
