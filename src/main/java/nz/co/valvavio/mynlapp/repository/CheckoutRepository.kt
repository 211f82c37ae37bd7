/*
 * Sends checkout requests to the tokenized warehouse service and keeps the shared cart in
 * CartManager up to date. Each cart-changing method returns the service's Single with a side
 * effect that stores the emitted CartInfo in cartManager.cartInfo. Because doAfterSuccess runs
 * after the subscriber's onSuccess, subscribers see the new cart before the shared copy is
 * replaced. fetchCart instead reads through CheckoutStateManager and uses doOnSuccess, so there
 * the shared cart is updated first. Flybuys numbers take two paths: one is sent with the order,
 * and the other is kept only in CheckoutStateManager.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.request.AddProductsToCartDto
import com.drateza.middleware.models.request.ClickAndCollectDto
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.request.DigitalDeliveryDetailsDto
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import io.reactivex.Single
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.shared.CartManager

/**
 * Nothing is requested until a returned Single is subscribed, and a failed request leaves
 * cartManager.cartInfo holding its previous value.
 */
class CheckoutRepository(private val warehouseTokenizeService: WarehouseTokenizeService,
                         private val warehouseService: WarehouseService,
                         private val checkoutStateManager: CheckoutStateManager,
                         private val cartManager: CartManager): com.synovo.checkout.CheckoutRepository {

    /**
     * The cached cart is replaced only with the cart the server returns after applying the coupon,
     * so any discount it shows comes from the server.
     */
    fun applyCoupon(couponCode: String): Single<CartInfo?> {
        return warehouseTokenizeService.applyCoupon(couponCode).doAfterSuccess {
            cartManager.cartInfo = it
        }
    }

    fun removeCoupon(couponCode: String): Single<CartInfo?> {
        return warehouseTokenizeService.removeCoupon(couponCode).doAfterSuccess {
            cartManager.cartInfo = it
        }
    }
    fun addItemToCart(productId: String, quantity: Int, option: String?): Single<CartInfo?> {
        return warehouseTokenizeService.addItemToCart(productId, quantity, option).doAfterSuccess {
            cartManager.cartInfo = it
        }
    }

    fun addItemsToCart(dto: AddProductsToCartDto): Single<CartInfo?> {
        return warehouseTokenizeService.addItemsToCart(dto).doAfterSuccess {
            cartManager.cartInfo = it
        }
    }

    fun removeItemsFromCart(cartItemIds: List<String>): Single<CartInfo?> {
        return warehouseTokenizeService.removeCartItems(cartItemIds).doAfterSuccess {
            cartManager.cartInfo = it
        }
    }

    override fun saveDeliveryDetails(deliveryAddressDto: DeliveryAddressDto): Single<CartInfo?> {
        return warehouseTokenizeService.saveDeliveryDetails(deliveryAddressDto).doAfterSuccess {
            cartManager.cartInfo = it
        }
    }

    override fun setToClickAndCollect(clickNCollect: Boolean?): Single<CartInfo?> =
        warehouseTokenizeService.setToClickAndCollect().doAfterSuccess {
            cartManager.cartInfo = it
        }

    fun setToDelivery(): Single<CartInfo?> {
        return warehouseTokenizeService.setToDelivery().doAfterSuccess {
            cartManager.cartInfo = it
        }
    }

    /**
     * Targets an existing cart line by its cart item id, not the product id that addItemToCart
     * takes. The option is passed through as given, null included.
     */
    fun updateCartItem(cartItemId: String, quantity: Int, option: String?): Single<CartInfo?> {
        return warehouseTokenizeService.updateCartItem(
            cartItemId,
            quantity,
            option
        ).doAfterSuccess {
            cartManager.cartInfo = it
        }
    }

    override fun saveClickAndCollectAddress(clickAndCollectDto: ClickAndCollectDto): Single<CartInfo?> {
        return warehouseTokenizeService.saveClickAndCollectAddress(clickAndCollectDto)
                .doAfterSuccess {
                    cartManager.cartInfo = it
                }
    }

    /*For the flybuys number associated with an order */
    fun setFlybuysNumber(flybuysCardNumber: String): Single<CartInfo?> {
        return warehouseTokenizeService.setFlybuysNumber(flybuysCardNumber).doAfterSuccess {
            cartManager.cartInfo = it
        }
    }

    /*For the flybuys number kept locally by the checkout state*/
    fun getFlybuysNumber(): String? {
        return checkoutStateManager.getFlybuysNumber()
    }

    /**
     * Stores the number only in CheckoutStateManager and makes no server call. setFlybuysNumber is
     * the call that attaches it to the order.
     */
    fun updateFlybuysNumberToLocal(flybuysCardNumber: String) {
        checkoutStateManager.setFlybuysNumber(flybuysCardNumber)
    }

    /**
     * Passes the service result through unchanged and does not touch the cached cart.
     */
    fun fetchInformation() =
        warehouseService.fetchInformation()

    fun addGiftCard(giftCardId: String, validationValue: String?): Single<CartInfo?>  =
        warehouseTokenizeService.addGiftCard(giftCardId, validationValue).doAfterSuccess {
            cartManager.cartInfo = it
        }

    /**
     * Gift cards are removed through the general payment-deletion call. So this takes a payment
     * instrument id rather than the giftCardId passed to addGiftCard.
     */
    fun deleteGiftCard(paymentInstrumentId: String): Single<CartInfo?>  =
            warehouseTokenizeService.deletePayment(paymentInstrumentId).doAfterSuccess {
                cartManager.cartInfo = it
            }

    fun saveDigitalDeliveryDetails(digitalDeliveryDetailsDto: DigitalDeliveryDetailsDto): Single<CartInfo?> =
            warehouseTokenizeService.saveDigitalDeliveryDetails(digitalDeliveryDetailsDto)
                    .doAfterSuccess {
                        cartManager.cartInfo = it
                    }

    override fun setPaymentInstrumentId(paymentInstrumentId: String): Single<CartInfo> =
            warehouseTokenizeService.setPaymentInstrumentId(paymentInstrumentId)
                    .doAfterSuccess {
                        cartManager.cartInfo = it
                    }

    override fun setCartPaymentType(cardType: String): Single<CartInfo> =
            warehouseTokenizeService.setCartPaymentType(cardType)
                    .doAfterSuccess {
                        cartManager.cartInfo = it
                    }

    /**
     * doOnSuccess runs before the subscriber's onSuccess. Code that reads cartManager.cartInfo
     * from inside the subscriber therefore already sees the fetched cart.
     */
    override fun fetchCart(): Single<CartInfo> {
        return checkoutStateManager.fetchUserCart().doOnSuccess {
            cartManager.cartInfo = it
        }
    }

    /**
     * Saved cards and saved addresses are plain pass-throughs with no effect on the cached cart.
     */
    override fun fetchUserSavedCards() =
            warehouseTokenizeService.fetchUserSavedCards()

    override fun fetchSavedAddressList() =
            warehouseTokenizeService.fetchSavedAddressList()
}
