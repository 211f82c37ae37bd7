/*
 * Gets a logged-in user's cart ready for checkout. Config, cart, saved addresses, store locations
 * and saved cards are loaded in parallel into one CartInfoContainer. If a delivery address is
 * missing, a saved address is written to the server, and if a payment choice is missing, one is
 * written too. Each step changes the same container and passes it on. The selected payment
 * instrument id in CheckoutStateManager is read and overwritten along the way, so it can change
 * even when no server call is made.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.annotation.SuppressLint
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.response.containers.CardsContainer
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.session.AppSession
import com.synovo.checkout.CheckoutRepository

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function6

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.payment.PaymentMethod

class LoggedInUserTasks(
    private val checkoutRepository: CheckoutRepository,
    private val appSession: AppSession,
    private val checkoutStateManager: CheckoutStateManager,
    private val storeManager: StoreManager,
    private val configManager: ConfigManager
)
{


    /**
     * Saves the address on the server, puts the returned cart into the container and emits that
     * same container.
     */
    private fun applyDeliveryDetails(
        cartInfoContainer: CartInfoContainer,
        address: DeliveryAddressDto
    ): Single<CartInfoContainer> {
        return checkoutRepository.saveDeliveryDetails(address).map { cartInfo ->
            cartInfoContainer.cartInfo = cartInfo as CartInfo?; cartInfoContainer
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchAllInfoInParallel(cic: CartInfoContainer): Single<CartInfoContainer> {
        // The config load completes without a value, so toSingleDefault turns it into a Single
        // that can join the zip; its value is then ignored.
        val configObs = configManager.loadVersionInfoFromServerCompletable().toSingleDefault(true)
        val cartInfoObservable = checkoutRepository.fetchCart()
        // Cards already held in the container are reused, so only a missing container causes a
        // fetch.
        var cardsObservable = cic.cardsContainer?.let { Single.just(it) }
                ?: checkoutRepository.fetchUserSavedCards()

        val locationsObs = getStoredAddressObservable(cic)
        // The zip emits only after all six sources succeed, and any error fails the whole result;
        // Single.just(cic) passes the container into the zipper.
        return Single.zip(
                configObs, cartInfoObservable, locationsObs, storeManager.getStoreLocations(),
                cardsObservable,
                Single.just(cic),
                Function6 { _, cartInfo, storedAddresses, storeLocations, cardsContainer, cicArg ->
                    storedAddresses.verify()
                    cicArg.cartInfo = cartInfo as CartInfo?
                    cicArg.storedAddressesContainer = storedAddresses
                    cicArg.storeLocationsContainer = storeLocations
                    cicArg.cardsContainer = cardsContainer as CardsContainer?
                    cicArg
                })
    }

    /* If we have a delivery CartInfoContainer, but there's no valid delivery address, set it to the user's first saved address.
     * */
    private fun saveDeliveryDetails(cic: CartInfoContainer): Single<CartInfoContainer> {
        val savedAddresses = cic.storedAddressesContainer
        // With no cart or no delivery, the container is passed on unchanged.
        val cartInfo = cic.cartInfo ?: return Single.just(cic)
        if (!cartInfo.hasDelivery()) return Single.just(cic)

        // With no saved address the cart is left alone, even when its delivery address is invalid.
        val firstAddress = savedAddresses?.addresses?.getOrNull(0) ?: return Single.just(cic)

        // A valid address with an invalid email is saved again from the cart's own first shipment,
        // using the session user name as the email.
        if (cartInfo.hasValidDeliveryAddress()) {
            if (cartInfo.hasValidEmail()) {
                return Single.just(cic)
            }
            val address = DeliveryAddressDto.fromAddressDetailsModel(cartInfo.getFirstDeliveryShipment()?.address)
            address.email = appSession.getUserName()
            address.deliveryInstructions = cartInfo.deliveryInstructions
            address.signatureRequired = cartInfo.isSignatureRequired
            return applyDeliveryDetails(cic, address)
        } else {
            // Otherwise the user's first saved address replaces the invalid one, keeping the
            // cart's instructions and signature flag.
            val address = DeliveryAddressDto.fromAddressDetailsModel(firstAddress)
            address.email = appSession.getUserName()
            address.deliveryInstructions = cartInfo.deliveryInstructions
            address.signatureRequired = cartInfo.isSignatureRequired
            return applyDeliveryDetails(cic, address)
        }
    }

    private fun savePaymentInfo(cic: CartInfoContainer): SingleSource<CartInfoContainer> {
        val cartInfo = cic.cartInfo ?: return Single.just(cic)
        val cards = cic.cardsContainer
        // Picks the last card whose id matches the current selection, but only when the container
        // reports a valid card.
        var savedCard = if (cards != null && cards.hasValidCard()) {
            val selectedId = checkoutStateManager.selectedPaymentInstrumentId
            cic.cardsContainer?.cards.orEmpty().lastOrNull { card -> card.paymentInstrumentId == selectedId }
        } else null
        // A saved card only stays selected if it matches the cart's payment type
        if (cartInfo.hasPaymentType() && savedCard != null) {
            // For example, cardType "twgfs" expects FS_CARD, and any other value expects
            // CREDIT_CARD.
            val expectedMethodId = if (cartInfo.cardType.equals("TWGFS", ignoreCase = true)) "FS_CARD" else "CREDIT_CARD"
            if (!savedCard.paymentMethodId.equals(expectedMethodId, ignoreCase = true)) {
                savedCard = null
            }
        }
        // Written back even when null, so a missing or mismatched card clears the selection.
        checkoutStateManager.selectedPaymentInstrumentId = savedCard?.paymentInstrumentId

        // A cart that already has a payment type needs no server call.
        if (cartInfo.hasPaymentType()) {
            return Single.just(cic)
        } else {

            var paymentInstrumentId = checkoutStateManager.selectedPaymentInstrumentId
            if (paymentInstrumentId == null) {
                // With no selection, the container's default card is tried next.
                paymentInstrumentId = cic.cardsContainer?.defaultCardToApply?.paymentInstrumentId
            }
            checkoutStateManager.selectedPaymentInstrumentId = paymentInstrumentId

            return if (paymentInstrumentId != null) {
                checkoutRepository.setPaymentInstrumentId(paymentInstrumentId).map { cartInfo2 -> cic.cartInfo = cartInfo2 as CartInfo?; cic }
            } else {


                // With no instrument at all, the cart falls back to the credit card payment type.
                checkoutRepository.setCartPaymentType(PaymentMethod.CreditCard.cardType).map { cartInfo3 -> cic.cartInfo = cartInfo3 as CartInfo?; cic }
            }
        }
    }

    private fun getStoredAddressObservable(cic: CartInfoContainer): Single<StoredAddressesContainer> {
        val addressesContainer = cic.storedAddressesContainer
        // An absent or empty container triggers a fetch, and a failed fetch becomes an empty
        // container so the zip does not fail.
        val hasValidSavedAddresses = addressesContainer != null && !addressesContainer.isEmpty
        return if (hasValidSavedAddresses) {
            Single.just(addressesContainer)
        } else {
            checkoutRepository.fetchSavedAddressList().map { it as StoredAddressesContainer }.onErrorReturn { StoredAddressesContainer() }
        }
    }

    /**
     * The order matters: delivery needs the addresses loaded in the first step, and payment needs
     * the loaded cards.
     */
    fun loggedInCartObservable(cartInfoContainer: CartInfoContainer): Single<CartInfoContainer> {
        return fetchAllInfoInParallel(cartInfoContainer)
                .flatMap(this::saveDeliveryDetails)
                .flatMap(this::savePaymentInfo)
    }
}
