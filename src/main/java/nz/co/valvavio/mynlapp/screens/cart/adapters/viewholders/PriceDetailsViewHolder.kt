/*
 * Fills the cart's price summary row. On each bind it first checks that both the price info and
 * the cart info exist, then runs one show helper per row in a fixed sequence; each helper sets
 * only its own row's text and visibility. One condition recurs across the helpers: delivery method
 * Empty with balanceToPay exactly 0. When it holds, the delivery fee, subtotal and total show the
 * not-available string, the flybuys row is hidden and the view-discounts link is hidden. The
 * view-discounts link is the only view here that sends an event to the listener.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.drateza.middleware.models.response.containers.DeliveryMethod

import kotlin.math.absoluteValue

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.SpanHelper
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class PriceDetailsViewHolder(itemView: View, iCartEventListener: ICartEventListener,
                             private val configManager: ConfigManager) : CartSectionViewHolder(itemView, iCartEventListener) {
    private val tvSubtotal = itemView.findViewById<TextView>(R.id.tv_subtotal)
    private val tvTotal = itemView.findViewById<TextView>(R.id.tv_total)

    private val giftCardsContainer = itemView.findViewById<View>(R.id.gift_card_discounts_container)
    private val giftCardDiscounts = itemView.findViewById<TextView>(R.id.tv_gift_card_discounts)

    private val itemDiscountContainer = itemView.findViewById<View>(R.id.item_discounts_container)
    private val itemDiscounts = itemView.findViewById<TextView>(R.id.tv_item_discounts)

    private val orderDiscountContainer = itemView.findViewById<View>(R.id.order_discount_container)
    private val orderDiscount = itemView.findViewById<TextView>(R.id.tv_order_discount)
    private val orderDiscountsViewDiscounts = itemView.findViewById<TextView>(R.id.tv_view_discount)

    private val deliveryFeeContainer = itemView.findViewById<View>(R.id.delivery_fee_container)
    private val deliveryFee = itemView.findViewById<TextView>(R.id.tv_delivery_fee)
    private val deliveryFeeHeading = itemView.findViewById<TextView>(R.id.tv_delivery_fee_header)

    private val flybuysContainer = itemView.findViewById<View>(R.id.total_flybuys_container)
    private val tvFlybuysPoints = itemView.findViewById<TextView>(R.id.tv_fly_buy_points)

    /**
     * If either the price info or the cart info is null, bind returns before any helper runs, so
     * every row keeps the text and visibility it already had.
     */
    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)
        if (cartSection.cartPriceInfo == null ||
                cartSection.cartInfo == null) return

        showGiftCardDiscounts(cartSection)
        showItemDiscounts(cartSection)
        showOrderDiscount(cartSection)
        showDeliveryFee(cartSection)
        showSubtotal(cartSection)
        showFlyBuys(cartSection)
        showTotal(cartSection)
    }

    private fun showGiftCardDiscounts(section: CartSection?) {
        val cartInfo = section?.cartInfo

        if (cartInfo == null || !cartInfo.hasGiftCards()) {
            giftCardsContainer.visibility = View.GONE
            return
        }

        // Adds the amount of each payment entry that carries a gift card, counting a null amount
        // as 0; a null paymentInfo leaves the sum at 0.
        var sum = 0.0
        cartInfo.paymentInfo?.filter {
            it.giftCard != null
        }?.forEach {
            sum += it.amount?.toDouble() ?: 0.0
        }

        // Shown as a negative figure whatever the sign of the stored amounts, so entries of 20 and
        // 5 display as -25.
        giftCardDiscounts.text = SpanHelper.getCurrencySpan(-sum.absoluteValue)
        // The row stays hidden when the amounts add up to zero, even though hasGiftCards passed.
        giftCardsContainer.visibility = if (sum.absoluteValue == 0.0) View.GONE else View.VISIBLE
    }

    private fun showItemDiscounts(section: CartSection?) {
        val cartInfo = section?.cartInfo

        if (cartInfo == null || !cartInfo.hasItemDiscounts()) {
            itemDiscountContainer.visibility = View.GONE
            return
        }

        // The value is passed through unchanged, so any sign comes from getItemDiscounts.
        itemDiscounts.text = SpanHelper.getCurrencySpan(cartInfo.getItemDiscounts().toDouble())
        itemDiscountContainer.visibility = View.VISIBLE
    }

    private fun showOrderDiscount(section: CartSection?) {
        val cartInfo = section?.cartInfo

        if (cartInfo == null || !cartInfo.hasOrderDiscount()) {
            orderDiscountContainer.visibility = View.GONE
            orderDiscountsViewDiscounts.visibility = View.GONE
            return
        }

        // In the Empty/zero-balance case the row keeps its current visibility and only its text
        // changes, and only when it is already visible. The discount link is hidden in this case.
        if (section?.cartInfo?.getDeliveryMethod() == DeliveryMethod.Empty &&
                section.cartInfo?.priceInfo?.balanceToPay == 0f) {

            if (orderDiscountContainer.visibility == View.VISIBLE) {
                orderDiscount.text = itemView.context.getString(R.string.price_not_available)
            }
            orderDiscountsViewDiscounts.visibility = View.GONE

            return
        }

        // A null order discount is shown as 0.
        orderDiscount.text = SpanHelper.getCurrencySpan(cartInfo.getOrderDiscount()?.toDouble() ?: 0.0)

        // A new listener is set on every bind, replacing the previous one, so the click always
        // reaches this holder's listener.
        orderDiscountsViewDiscounts.setOnClickListener {
            iCartEventListener.showOrderDiscountDetails()
        }

        orderDiscountContainer.visibility = View.VISIBLE
        orderDiscountsViewDiscounts.visibility = View.VISIBLE
    }

    private fun showDeliveryFee(section: CartSection?) {

        val cartInfo = section?.cartInfo

        if (cartInfo == null) {
            this.deliveryFeeContainer.visibility = View.GONE
            return
        }

        // Whenever cart info exists, the delivery row is shown, even when the fee is zero.
        this.deliveryFeeContainer.visibility = View.VISIBLE

        // Picks one of three texts. The Empty/zero-balance case shows not-available, a cost of
        // exactly 0f shows the literal FREE, and any other cost, such as 4.5, is shown as a
        // currency span.
        if (section?.cartInfo?.getDeliveryMethod() == DeliveryMethod.Empty &&
                section.cartInfo?.priceInfo?.balanceToPay == 0f) {

            deliveryFee.text = itemView.context.getString(R.string.price_not_available)

        } else if (cartInfo.getTotalDeliveryCost() == 0f) {

            deliveryFee.text = "FREE"

        } else {
            deliveryFee.text = SpanHelper.getCurrencySpan(cartInfo.getTotalDeliveryCost().toDouble())
        }

        // Carts with only digital products use the email-delivery string; other carts use the
        // delivery method description.
        val description =
            if (cartInfo.getHasOnlyDigitalProducts()) {
                itemView.context.getString(R.string.email_delivery)
            } else {
                cartInfo.getDeliveryMethodDescription()
            }
        // TextUtils.isEmpty is true for both null and "", so either falls back to the default
        // heading. A colon is always appended, so "Courier" becomes "Courier:".
        val heading = (if (TextUtils.isEmpty(description)) "Delivery/Handling Fee" else description) + ":"
        deliveryFeeHeading.text = heading
    }

    private fun showSubtotal(section: CartSection) {

        if (section.cartInfo?.getDeliveryMethod() == DeliveryMethod.Empty && section.cartInfo?.priceInfo?.balanceToPay == 0f) {
            tvSubtotal.text = itemView.context.getString(R.string.price_not_available)
            return
        }
        // The subtotal is built from cartPriceInfo, while showTotal reads cartInfo.priceInfo
        // instead.
        tvSubtotal.text = TextFormatHelper.getInstance().getSubtotalSpanForCart(section.cartPriceInfo)
    }

    private fun showFlyBuys(section: CartSection) {

        // The points are converted with toInt. A value above 0 shows the row, and 0 or a negative
        // value hides it.
        section.cartInfo?.
                flyBuysPoints?.
                totalPoints?.
                toInt()?.let { points ->

                    tvFlybuysPoints.text = points.toString()
                    flybuysContainer.visibility = if (points > 0) View.VISIBLE else View.GONE
        }

        // A null point total skips the let block above, so the row has to be hidden here
        // explicitly.
        if (section.cartInfo?.flyBuysPoints?.totalPoints == null) {
            flybuysContainer.visibility = View.GONE
        }

        // This check runs last, so it hides the row even after a positive point total made it
        // visible.
        if (section.cartInfo?.getDeliveryMethod() == DeliveryMethod.Empty && section.cartInfo?.priceInfo?.balanceToPay == 0f) {
            flybuysContainer.visibility = View.GONE
        }
    }

    /**
     * The Empty/zero-balance case shows not-available in place of the total; otherwise the total
     * is formatted from the cart's own price info.
     */
    private fun showTotal(section: CartSection?) {

        if (section?.cartInfo?.getDeliveryMethod() == DeliveryMethod.Empty && section.cartInfo?.priceInfo?.balanceToPay == 0f) {
            tvTotal.text = itemView.context.getString(R.string.price_not_available)
            return
        }
        tvTotal.text = TextFormatHelper.getInstance().getTotalSpanForCart(section?.cartInfo?.priceInfo)
    }
}
