/*
 * CartActivity reacts to three CartViewModel streams. The cart state chooses between the list, the
 * empty screen, and a lookup of cached guest lines. The restorable-items state opens the restore
 * dialog. Validation events either open checkout or show a dialog, a snackbar or the delivery
 * check. Cart data passed to showCartInfo, and the result of restoring guest lines passed to
 * handleSuccess, are forwarded to CartViewModel, which drives those streams. Checkout is started
 * for a result: a finished order moves its order id to the confirmation screen and closes the
 * cart.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.ErrorData
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.RecoverCartItemsAdapter
import nz.co.valvavio.mynlapp.screens.checkout.CartOperation
import nz.co.valvavio.mynlapp.screens.checkout.CartOperationContext
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutActivity
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutContext
import nz.co.valvavio.mynlapp.screens.checkout.PaymentCardsAdapter
import nz.co.valvavio.mynlapp.screens.checkout.SuccessfulPurchaseActivity
import nz.co.valvavio.mynlapp.utils.CartHelper

/**
 * The cart: lists the cart's lines with their quantities and totals through the shared checkout
 * list, and validates the cart (CartViewModel) before it opens checkout. A guest whose cart is gone
 * but whose cached lines remain is offered to restore them.
 */
@AndroidEntryPoint
class CartActivity : Hilt_CartActivity() {

    /**
     * Set by Hilt injection; used here to turn cart info into list sections.
     */
    @Inject
    lateinit var cartHelper: CartHelper

    /**
     * Scoped to this activity by the viewModels delegate and created on first access.
     */
    private val cartViewModel: CartViewModel by viewModels()

    override val analyticsName: String
        get() = "cart"

    override val rootContainerId: Int
        get() = R.id.cart_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)
        // mNextButton may be null; then neither the label nor the click handler is set.
        mNextButton?.setText(R.string.checkout)
        // The tap does not open checkout itself. It asks for validation, and the answer comes back
        // as a cartValidationLiveData event.
        mNextButton?.setOnClickListener { cartViewModel.validateCartAndProceedToCheckout() }
        subscribeCartUI()
        // The intent that launched the activity may already carry an out-of-stock error.
        showOutOfStockFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Covers the same action when an existing instance receives a new intent.
        showOutOfStockFromIntent(intent)
    }

    /**
     * Payment sends the user back here with ACTION_SHOW_OUT_OF_STOCK when an item ran out.
     */
    private fun showOutOfStockFromIntent(intent: Intent?) {
        if (intent?.action == "ACTION_SHOW_OUT_OF_STOCK") {
            val error = intent.getSerializableExtra("EXTRA_ERROR_DATA") as? ErrorData
            // Without an ErrorData extra, a generic out-of-stock message built here is shown.
            showSnackBarError(error ?: ErrorData(getString(R.string.out_of_stock), -1))
        }
    }

    private fun subscribeCartUI() {
        // The shared view model acts for the cart, not checkout, while this screen observes it.
        checkoutViewModel.setCheckoutContext(CheckoutContext.CART)

        cartViewModel.cartState.observe(this, Observer { state ->
            when (state) {
                CartState.CART_WITH_ITEMS -> showCartSections(cartViewModel.cartInfo)
                CartState.RECOVER_CART -> {
                    showEmptyScreen()
                    // The empty screen stays while the cached guest lines are checked. The
                    // observer below opens the dialog once they reach READY_TO_RECOVER.
                    cartViewModel.fetchRestorableCartItems()
                }
                else -> showEmptyScreen()
            }
        })

        cartViewModel.restorableCartItemsState.observe(this, Observer { state ->
            if (state == RestorableCartItemStockState.READY_TO_RECOVER) {
                // A null list opens the dialog with no rows.
                showRecoverCartDialog(cartViewModel.restorableCartItems.value.orEmpty())
            }
        })

        cartViewModel.cartValidationLiveData.observe(this, Observer { event ->
            when (event) {
                is CartValidationEvent.ValidCart -> startCheckout()
                is CartValidationEvent.OutOfStock -> ProductValidationResultDialogFragment.newInstance(
                    event.outOfStockItems, getString(R.string.out_of_stock), null,
                    cartAdapter.findFirstCartItemPosition(event.outOfStockItems)
                ).show(supportFragmentManager, ProductValidationResultDialogFragment::class.java.simpleName)
                is CartValidationEvent.InvalidItemQuantity -> {
                    // The title and the max-quantity line come from the first invalid item; the
                    // dialog scrolls to the first cart row among all invalid items.
                    val item = event.invalidQuantityItems.first()
                    ProductValidationResultDialogFragment.newInstance(
                        event.invalidQuantityItems, item.productName,
                        resources.getQuantityString(R.plurals.max_qty, item.maxOrderQuantity, item.maxOrderQuantity),
                        cartAdapter.findFirstCartItemPosition(event.invalidQuantityItems)
                    ).show(supportFragmentManager, ProductValidationResultDialogFragment::class.java.simpleName)
                }
                is CartValidationEvent.InvalidDeliveryMethod -> validateDeliveryMethod()
                is CartValidationEvent.InvalidCoupons -> showInvalidCouponMessage(event.invalidCoupons)
                is CartValidationEvent.InvalidCart -> showSnackBarError(getString(R.string.oops_no_cart))
            }
        })
    }

    override fun showCartInfo(cartContext: CartOperationContext?, cartInfo: CartInfo?) {
        super.showCartInfo(cartContext, cartInfo)
        // The cart view model decides between the list, the empty screen and the recovery offer.
        cartViewModel.setCartInfo(cartContext, cartInfo)
    }

    private fun showCartSections(cartInfo: CartInfo?) {
        // A null cart leaves the list and total unchanged.
        cartInfo ?: return
        cartAdapter.setCartItems(cartHelper.cartSectionsFromCartInfoForYourCart(cartInfo))
        displayCartTotal(cartInfo)
    }

    private fun showRecoverCartDialog(items: List<RestorableCartItem>) {
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@CartActivity)
            adapter = RecoverCartItemsAdapter().apply { setRestorableCartItems(items) }
        }
        // Both buttons clear the cached guest cart; only the restore button first sends the cached
        // lines to the cart through the checkout view model.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.restore_cart_title)
            .setView(list)
            .setPositiveButton(R.string.restore_cart) { _, _ ->
                checkoutViewModel.addItemsToCart(cartViewModel.getCartItemsToAddCartOperationContext())
                cartViewModel.clearGuestCart()
            }
            .setNegativeButton(R.string.restore_cart_discard) { _, _ -> cartViewModel.clearGuestCart() }
            .show()
    }

    override fun handleSuccess(cartContext: CartOperationContext?, cartInfo: CartInfo?) {
        super.handleSuccess(cartContext, cartInfo)
        // Only the result of restoring guest lines is passed back to CartViewModel here; the
        // superclass handles every other success.
        if (cartContext?.cartOperation == CartOperation.RECOVER_GUEST_CART_ADD_ITEMS) {
            cartViewModel.setCartInfo(cartContext, cartInfo)
        }
    }

    private fun startCheckout() {
        // A digital gift card needs its recipient before checkout.
        if (!cartViewModel.isDigitalGiftCardRecipientFilled()) {
            showSnackBarError(getString(R.string.gift_card_recipient_required))
            return
        }
        // Started for a result, so onActivityResult can tell how checkout ended.
        startActivityForResult(Intent(this, CheckoutActivity::class.java), REQUEST_CHECKOUT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests are left to the superclass alone.
        if (requestCode != REQUEST_CHECKOUT) return
        when (resultCode) {
            // The order went through: the thank-you screen replaces the cart.
            1012 -> {
                startActivity(Intent(this, SuccessfulPurchaseActivity::class.java).apply {
                    // The order id is passed through as received, or null if checkout sent none.
                    putExtra("EXTRA_ORDER_ID", data?.getStringExtra("EXTRA_ORDER_ID"))
                })
                finish()
            }
            // The user closed checkout.
            1000 -> finish()
        }
    }

    /**
     * Payment cards are not chosen on this screen, so the callback does nothing.
     */
    override fun onPaymentCardSelected(paymentCard: PaymentCardsAdapter.PaymentCard) {}

    companion object {
        /**
         * The code onActivityResult matches to recognise checkout's result.
         */
        private const val REQUEST_CHECKOUT = 107
    }
}
