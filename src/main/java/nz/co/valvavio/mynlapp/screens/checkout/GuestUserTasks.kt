/*
 * Prepares a guest user's cart for checkout as one RxJava Single chain. It first loads version
 * info, the cart and store locations in parallel. It then sets a credit card payment type if the
 * cart has none. Finally it copies a locally stored delivery address or click and collect details
 * onto the cart. A single CartInfoContainer runs through every step and is changed in place, with
 * each step storing the server's returned cart in it. The steps must run in this order, because
 * each one reads the cartInfo written by the step before it.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import com.synovo.checkout.CheckoutRepository

import io.reactivex.Single
import io.reactivex.functions.Function4

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.payment.PaymentMethod

class GuestUserTasks(
        private val checkoutRepository: CheckoutRepository,
        private val checkoutStateManager: CheckoutStateManager,
        private val storeManager: StoreManager,
        private val configManager: ConfigManager) {

    /**
     * zip emits only after all four sources succeed, and fails as soon as any one of them fails.
     */
    private fun fetchAllInfoInParallel(container: CartInfoContainer): Single<CartInfoContainer> {
        // The Completable becomes a Single of true only so that it can join the zip; the combiner
        // ignores that value.
        val getVersionInfo = configManager
                .loadVersionInfoFromServerCompletable()
                .toSingleDefault(true)
        val fetchCart = checkoutRepository.fetchCart().map { it as CartInfo }
        val fetchStoreLocations = storeManager.getStoreLocations()

        // Passing the caller's container through Single.just lets the combiner fill it in place
        // and emit that same object.
        return Single.zip(getVersionInfo, fetchCart, fetchStoreLocations, Single.just(container),
                Function4 { _: Boolean,
                       cartInfo: CartInfo,
                       storeLocationsContainer: StoreLocationsContainer,
                       cic: CartInfoContainer ->
            cic.cartInfo = cartInfo
            cic.storeLocationsContainer = storeLocationsContainer
            cic
        })
    }

    private fun applyPaymentMethod(container: CartInfoContainer): Single<CartInfoContainer> {
        val cartInfo = container.cartInfo
        // A null cartInfo does not count as having a payment type, so the request is still made.
        if (cartInfo?.hasPaymentType() == true) {
            return Single.just(container)
        }

        return checkoutRepository.setCartPaymentType(PaymentMethod.CreditCard.cardType)
                .map {
                    container.apply {
                        // Replacing cartInfo with the server's response lets applyAddress read the
                        // cart as it is after the payment update.
                        this.cartInfo = it as CartInfo?
                    }
                }
    }

    private fun applyDeliveryAddress(container: CartInfoContainer): Single<CartInfoContainer> {
        val cartInfo = container.cartInfo
        val localAddressDto = checkoutStateManager.getLocalAddressDto()

        // A save happens only when the cart lacks a valid delivery address and the local DTO
        // exists and passes isValid. For example, a null cartInfo with a valid local DTO still
        // triggers the save.
        return if ((cartInfo?.hasValidDeliveryAddress() != true) && localAddressDto != null && localAddressDto.isValid()) {
            checkoutRepository.saveDeliveryDetails(localAddressDto)
                    .map {
                        container.apply {
                            this.cartInfo = it as CartInfo?
                        }
                    }
        } else {
            Single.just(container)
        }
    }

    private fun applyClickAndCollect(container: CartInfoContainer): Single<CartInfoContainer> {
        val cartInfo = container.cartInfo
        val clickAndCollectDto = checkoutStateManager.getLocalClickAndCollectDto()

        // Here the local DTO is only checked for null, not for validity as in the delivery branch.
        return if ((cartInfo?.hasValidClickAndCollectAddress() != true) && clickAndCollectDto != null) {
            checkoutRepository.saveClickAndCollectAddress(clickAndCollectDto)
                    .map {
                        container.apply {
                            this.cartInfo = it as CartInfo?
                        }
                    }
        } else {
            Single.just(container)
        }
    }

    private fun applyAddress(container: CartInfoContainer): Single<CartInfoContainer> {
        val cartInfo = container.cartInfo
        // Delivery is checked first, so a cart that reports both delivery and click and collect
        // gets only the delivery step.
        return when {
            // When cart hasDelivery, save the locally stored delivery address to the cart
            cartInfo?.hasDelivery() == true -> applyDeliveryAddress(container)
            // When cart hasClickAndCollect, save the locally stored click and collect details to the cart
            cartInfo?.hasClickAndCollect() == true -> applyClickAndCollect(container)

            else -> Single.just(container)
        }
    }

    fun guestCartObservable(cartInfoContainer: CartInfoContainer): Single<CartInfoContainer> {
        return fetchAllInfoInParallel(cartInfoContainer)
                .flatMap {
                    applyPaymentMethod(cartInfoContainer)
                }
                .flatMap {
                    applyAddress(cartInfoContainer)
                }
    }
}
