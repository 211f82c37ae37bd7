/*
 * Declares the callbacks that cart view holders use to pass user actions, such as item taps,
 * address changes, coupons, gift cards, delivery choices and draft contact fields, up to whoever
 * owns the cart screen. It extends the payment-option selection listener, so one implementation
 * also receives payment-option choices. That is why PaymentOptionsViewHolder can hand it straight
 * to PaymentOptionsAdapter.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.Coupon
import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.screens.cart.models.CartSection
import nz.co.valvavio.mynlapp.screens.checkout.PaymentCardsAdapter
import nz.co.valvavio.mynlapp.screens.checkout.PaymentOptionsAdapter

interface ICartEventListener : PaymentOptionsAdapter.IPaymentOptionSelectionListener {
    fun onCartItemClicked(cartItem: CartItem)
    fun onCartItemQuantityClicked(cartItem: CartItem)
    fun onChangeAddressClicked(address: AddressDetailsModel)
    fun onAddAddressClicked()
    fun signatureRequired(signatureRequired: Boolean)
    fun showDiscountDetails(cartItem: CartItem)
    fun showOrderDiscountDetails()
    fun removeItem(cartItem: CartItem)
    fun setFlybuysNumber(flybuysNumberTag: String)
    fun setDeliverMethod(deliveryMethod: DeliveryMethod)
    fun addCouponToCart(couponCode: String)
    /**
     * pin defaults to null, so callers with only a card number can leave it out.
     */
    fun addGiftCardToCart(cardNumber: String, pin: String? = null)
    /**
     * Removal is keyed by payment instrument id, not by the card number used to add the card;
     * GiftCardViewHolder passes giftCardPaymentItem.paymentInstrumentId here.
     */
    fun removeGiftCard(paymentInstrumentId: String)
    fun removeCouponFromCart(coupon: Coupon)
    fun hideKeyboard()
    fun onInfoClicked(paymentCard: PaymentCardsAdapter.PaymentCard)
    fun onPaymentCardSelected(paymentCard: PaymentCardsAdapter.PaymentCard)
    fun saveFirstNameDraft(firstName: String)
    fun saveLastNameDraft(lastName: String)
    fun saveEmailDraft(email: String)
    fun saveContactDraft(contact: String)
    fun addDeliveryInstructions(deliveryInstructions: String)
    fun onEditSectionClicked(cartSection: CartSection)
    fun onDeliveryInstructionsClicked(deliveryInstructions: String?)
    fun onWarrantiesInfoClicked()
    fun saveSmsNotificationOptInPreference(isSmsOptIn: Boolean)
    fun addFlybuysCardNumberClicked()
    fun addPromoCodeClicked()
    fun addGiftCardClicked()
    fun showStorePicker()
    fun showStoresWithProductEstimatedClickAndCollectAvailabilities()
}
