/*
 * Renders one gift-card payment row in the cart. bind takes the gift card and its payment amount
 * from the cart section and fills in the name, number, expiry, balances and total. It then points
 * the remove button at the listener. Last, checkGiftCardAvailability sorts the card into a
 * GiftCardErrorType, and displayWidgetsWithErrorType lets that type set the icon, message, image
 * alpha and which widgets are visible. The visibility settings come after the text is filled, so
 * they decide what is finally shown.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.drateza.middleware.models.domain.GiftCard
import com.drateza.middleware.models.domain.PaymentInfoItem
import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.NumberExtensionsKt
import nz.co.valvavio.mynlapp.infrastructure.helpers.SpanHelper
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class GiftCardViewHolder(private val view: View, iCartEventListener: ICartEventListener, private val configManager: ConfigManager) :
        CartSectionViewHolder(view, iCartEventListener) {
    /**
     * Each lookup uses !!, so a layout without one of these ids throws when the holder is built,
     * not later in bind.
     */
    private val cardName = view.findViewById<TextView>(R.id.name)!!
    private val cardNumber = view.findViewById<TextView>(R.id.gift_card_number)!!
    private val cardImage = view.findViewById<ImageView>(R.id.gift_card_image)!!
    private val infoOrLockImage = view.findViewById<ImageView>(R.id.info_lock_image)!!
    private val cardExpiry = view.findViewById<TextView>(R.id.expiry)!!
    private val cardErrorMsg = view.findViewById<TextView>(R.id.gift_card_error_msg)!!
    private val cardAvailableBalance = view.findViewById<TextView>(R.id.available_balance)!!
    private val cardBalanceAfterTransaction = view.findViewById<TextView>(R.id.balance_after_transaction)!!
    private val cardTotal = view.findViewById<TextView>(R.id.price)!!
    private val closeButton = view.findViewById<View>(R.id.remove)!!

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)

        // With no gift-card payment item or no gift card, bind stops after super.bind and the
        // widgets keep whatever a previous bind put in them.
        val giftCardPaymentItem: PaymentInfoItem = cartSection.giftCardPaymentItem ?: return
        val giftCard = giftCardPaymentItem.giftCard ?: return
        // A missing amount counts as 0.0, so the total shows zero and the balance after the
        // transaction equals the available value.
        val orderTotal = giftCardPaymentItem.amount?.toDouble() ?: 0.0
        // The row's balance comes from the card's available value, not its balance field; both are
        // floats, and available is turned into a Double here.
        val balance = NumberExtensionsKt.convertFloatToDouble(giftCard.available)

        cardName.setText(giftCard.name)

        // start is read before the label is appended, so the bold span covers only the label; the
        // id is appended after apply and stays plain.
        cardNumber.text = SpannedString(SpannableStringBuilder().apply {
            val style = StyleSpan(Typeface.BOLD)
            val start = length
            append(view.resources.getString(R.string.cart_gift_card_colon_line))
            setSpan(style, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.append(" ${giftCard.giftCardId}"))

        cardExpiry.text = view.resources.getString(R.string.cart_gift_card_expiry_date_colon_line, giftCard.expiryDate)
        cardAvailableBalance.text = view.resources.getString(R.string.cart_gift_card_current_balance_colon_line, SpanHelper.getCurrencySpan(balance))
        // Computed as available minus amount, with no clamping: 50.0 available and a 20.0 amount
        // shows 30.0, while a 60.0 amount would show -10.0.
        cardBalanceAfterTransaction.text =
                view.resources.getString(R.string.cart_gift_card_balance_after_transaction_colon_line, SpanHelper.getCurrencySpan(balance - orderTotal))
        cardTotal.text = SpanHelper.getCurrencySpan(orderTotal)

        // The listener is set again on every bind, so it uses the current item's instrument id; if
        // that id is null, the click does nothing.
        closeButton.setOnClickListener {
            val paymentInstrumentId = giftCardPaymentItem.paymentInstrumentId ?: return@setOnClickListener
            iCartEventListener.removeGiftCard(paymentInstrumentId)
        }

        val giftCardAvailabilityType = checkGiftCardAvailability(giftCard)
        displayWidgetsWithErrorType(giftCardAvailabilityType)
    }

    /**
     * The checks run in order and the first match wins, so a disabled feature gate hides every
     * other state. Status is compared by name string. For example, an activated card with balance
     * 10 and available 0 gets ZERO_AVAILABLE.
     */
    private fun checkGiftCardAvailability(card: GiftCard): GiftCardErrorType {
        val giftCardStatus = card.status
        val giftCardBalance = card.balance
        val giftCardAvailable = card.available

        return when {
            !configManager.isRedeemGiftCardEnabled() -> GiftCardErrorType.FEATURE_GATE_OFF
            giftCardStatus == GiftCard.Status.API_ERROR.statusName -> GiftCardErrorType.GIFT_CARD_INVALID
            giftCardStatus != GiftCard.Status.ACTIVATED.statusName -> GiftCardErrorType.NOT_ACTIVATED
            giftCardBalance <= 0.0f -> GiftCardErrorType.ZERO_BALANCE
            giftCardAvailable <= 0.0f -> GiftCardErrorType.ZERO_AVAILABLE
            else -> GiftCardErrorType.NO_ERROR
        }
    }

    /**
     * Every property comes from the enum, so each bind resets all of them and a recycled row keeps
     * nothing from its last card.
     */
    private fun displayWidgetsWithErrorType(type: GiftCardErrorType) {
        infoOrLockImage.setImageResource(type.infoOrLockImageDrawableId)
        cardErrorMsg.text = view.resources.getString(type.cardErrorMsgText)
        cardImage.alpha = type.cardImageAlpha
        infoOrLockImage.visibility = type.infoOrLockImageVisibility
        cardErrorMsg.visibility = type.cardErrorMsgVisibility
        cardExpiry.visibility = type.cardExpiryVisibility
        cardAvailableBalance.visibility = type.cardAvailableBalanceVisibility
        cardBalanceAfterTransaction.visibility = type.cardBalanceAfterTransactionVisibility
        cardTotal.visibility = type.cardTotalVisibility
    }
}
