/*
 * Cart row for one promo code: bind reads the coupon and cart info from the CartSection, builds a
 * multi-line heading from item, delivery, click-and-collect and cart-level price adjustments for
 * that code, and lists the items it applies to. The coupon is stored in the remove button's tag
 * during bind, so the listener set once in init can confirm removal for whichever coupon the
 * recycled row currently shows. Each private helper filters price adjustments by the coupon code
 * and passes them to TextFormatHelper, returning null when the cart data or code is missing.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.Coupon
import com.drateza.middleware.models.domain.getPriceAdjustmentsForCouponCode
import com.drateza.middleware.models.domain.isCouponCodeApplied
import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class CouponViewHolder(itemView: View, iCartEventListener: ICartEventListener)
    : CartSectionViewHolder(itemView, iCartEventListener) {

    private val couponCode: TextView
    private val productCouponCodeApplied: TextView
    private val couponHeading: TextView
    private val couponApplied: TextView
    private val discountLabel: TextView
    private val remove: View
    private val invalidCouponMessage: View

    init {
        couponCode = itemView.findViewById(R.id.coupon_code)
        productCouponCodeApplied = itemView.findViewById(R.id.products_coupon_code_applied)
        couponHeading = itemView.findViewById(R.id.coupon_code_heading)
        couponApplied = itemView.findViewById(R.id.coupon_code_applied)
        discountLabel = itemView.findViewById(R.id.discount_label)
        remove = itemView.findViewById(R.id.remove)
        invalidCouponMessage = itemView.findViewById(R.id.invalid_promo_code)
        // The tag check skips taps on a row that was never bound with a coupon; only the confirmed
        // dialog calls removeCouponFromCart, and cancel just dismisses it.
        remove.setOnClickListener { view ->
            if (view.tag != null && view.tag is Coupon && view.context != null) {
                val v = view.tag as Coupon
                val removeCouponMessage = SpannableStringBuilder("Do you really want to remove promo code ")
                // An empty or null code is replaced by the phrase "this promo code" so the
                // sentence still reads correctly.
                if (v.couponCode.isNullOrEmpty()) {
                    removeCouponMessage.append("this promo code")
                } else {
                    // s is the offset where the code starts, so the bold span covers exactly the
                    // code: the fixed prefix is 40 characters long, so "SAVE10" is bolded from 40
                    // to 46.
                    val s = removeCouponMessage.length
                    removeCouponMessage.append(v.couponCode)
                    removeCouponMessage.setSpan(StyleSpan(Typeface.BOLD), s, removeCouponMessage.length, 0)
                }
                removeCouponMessage.append(" from your cart?")
                MaterialAlertDialogBuilder(view.context)
                        .setTitle("Remove Promo Code?")
                        .setMessage(removeCouponMessage)
                        .setPositiveButton("Remove") { _, _ -> iCartEventListener.removeCouponFromCart(v) }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
            }
        }
    }

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)

        // With no coupon in the section nothing is updated, so the views keep whatever an earlier
        // binding set.
        cartSection.coupon?.let { c ->
            invalidCouponMessage.visibility = if (c.valid) View.GONE else View.VISIBLE
            // Read by the remove listener at tap time, which ties the dialog to the current
            // binding.
            remove.tag = c
            if (c.couponCode.isNullOrEmpty()) {
                couponCode.visibility = View.GONE
            } else {
                couponCode.visibility = View.VISIBLE
                val formattedCode = TextFormatHelper.getInstance().getFormattedPromoCode(c.couponCode)
                couponCode.text = formattedCode
            }

            // All five texts are computed up front; any of them may be null or empty and is then
            // left out below.
            val couponHeadingFormatted = getCouponHeadingFromProducts(cartSection)
            val productsCouponCodeAppliedFormatted = getAppliedCouponProducts(cartSection)
            val couponDescriptionFormattedFromDelivery = getCouponDescriptionFromDelivery(cartSection)
            val couponDescriptionFormattedFromClickAndCollect = getCouponDescriptionFromClickAndCollect(cartSection)
            val couponDescriptionFormattedFromCart = getCouponDescriptionFromCartInfo(cartSection)

            val couponHeadingSpannable = SpannableStringBuilder()

            // hasItems tracks whether text is already present, so parts are separated by single
            // line breaks with none leading; e.g. only delivery and cart texts give
            // "delivery\ncart".
            var hasItems = false

            if (null != couponHeadingFormatted && couponHeadingFormatted.isNotEmpty()) {
                couponHeadingSpannable.append(couponHeadingFormatted)
                hasItems = true
            }

            if (null != couponDescriptionFormattedFromDelivery && couponDescriptionFormattedFromDelivery.isNotEmpty()) {
                if (hasItems) {
                    couponHeadingSpannable.append("\n")
                }
                couponHeadingSpannable.append(couponDescriptionFormattedFromDelivery)
                hasItems = true
            }

            if (null != couponDescriptionFormattedFromClickAndCollect && couponDescriptionFormattedFromClickAndCollect.isNotEmpty()) {
                if (hasItems) {
                    couponHeadingSpannable.append("\n")
                }
                couponHeadingSpannable.append(couponDescriptionFormattedFromClickAndCollect)
                hasItems = true
            }

            // The cart-level part comes last, so hasItems need not be updated after it.
            if (null != couponDescriptionFormattedFromCart && couponDescriptionFormattedFromCart.isNotEmpty()) {
                if (hasItems) {
                    couponHeadingSpannable.append("\n")
                }
                couponHeadingSpannable.append(couponDescriptionFormattedFromCart)
            }

            // The heading is hidden only when all four parts are missing or empty.
            if (couponHeadingSpannable.isNotEmpty()) {
                couponHeading.visibility = View.VISIBLE
                couponHeading.text = couponHeadingSpannable
            } else {
                couponHeading.visibility = View.GONE
            }

            if (null != productsCouponCodeAppliedFormatted && productsCouponCodeAppliedFormatted.isNotEmpty()) {
                productCouponCodeApplied.visibility = View.VISIBLE
                productCouponCodeApplied.text = productsCouponCodeAppliedFormatted
            } else {
                productCouponCodeApplied.visibility = View.GONE
            }

            if (c.status.isNullOrEmpty()) {
                couponApplied.visibility = View.GONE
            } else {
                couponApplied.visibility = View.VISIBLE
                // The trim drops every leading and trailing character at or below a space, which
                // covers control characters as well as blanks.
                val t = c.status?.trim { it <= ' ' }
                couponApplied.text = TextFormatHelper.getInstance().getFormattedPromoCodeStatus(t.orEmpty())
            }

            // This holder always hides the discount label.
            discountLabel.visibility = View.GONE
        }
    }

    /**
     * Collects the non-null items whose price adjustments mark this code as applied; returns an
     * empty list when none match, and null when the cart has no items or the code is null or
     * empty.
     */
    private fun getAllAppliedCouponCartItems(cartSection: CartSection?): List<CartItem>? {
        val cartItems = cartSection?.cartInfo?.cartItems
        val couponCode = cartSection?.coupon?.couponCode

        if (null != cartItems && cartItems.isNotEmpty() && null != couponCode && couponCode.isNotEmpty()) {
            val appliedCouponCartItems = ArrayList<CartItem>()
            for (cartItem in cartItems) {
                if (cartItem != null && cartItem.priceAdjustments.isCouponCodeApplied(couponCode)) {
                    appliedCouponCartItems.add(cartItem)
                }
            }
            return appliedCouponCartItems
        }
        return null
    }

    /**
     * Only the first matching item's first adjustment for the code is formatted, so differing
     * adjustments on later items do not change the heading.
     */
    private fun getCouponHeadingFromProducts(cartSection: CartSection?): SpannableStringBuilder? {
        val cartItems = cartSection?.cartInfo?.cartItems
        val couponCode = cartSection?.coupon?.couponCode

        if (null != cartItems && cartItems.isNotEmpty() && null != couponCode && couponCode.isNotEmpty()) {
            val allAppliedCouponCartItems = getAllAppliedCouponCartItems(cartSection)

            if (allAppliedCouponCartItems.isNullOrEmpty()) {
                return null
            }

            // Indexing with 0 relies on the null-or-empty check just above.
            val priceAdjustmentsForCouponCode = allAppliedCouponCartItems[0].priceAdjustments.getPriceAdjustmentsForCouponCode(couponCode)

            // When the matched item has no adjustment for the code, no heading is produced.
            if (priceAdjustmentsForCouponCode.isNotEmpty()) {
                return TextFormatHelper.getInstance().getFormattedCouponHeading(priceAdjustmentsForCouponCode[0])
            }
        }
        return null
    }

    /**
     * Returns the formatted list of items the code applies to, or null when no item matches.
     */
    private fun getAppliedCouponProducts(cartSection: CartSection?): SpannableStringBuilder? {
        val cartItems = cartSection?.cartInfo?.cartItems
        val couponCode = cartSection?.coupon?.couponCode

        if (null != cartItems && cartItems.isNotEmpty() && null != couponCode && couponCode.isNotEmpty()) {
            val allAppliedCouponCartItems = getAllAppliedCouponCartItems(cartSection)

            if (allAppliedCouponCartItems?.isNotEmpty() == true) {
                return TextFormatHelper.getInstance().getFormattedAppliedCouponProducts(allAppliedCouponCartItems)
            }
        }
        return null
    }

    /**
     * Only the first delivery shipment is used; its adjustments for the code are passed on even
     * when empty, so the result then depends on getFormattedPriceAdjustment, and bind drops null
     * or empty results.
     */
    private fun getCouponDescriptionFromDelivery(cartSection: CartSection?): SpannableStringBuilder? {
        val firstDeliveryShipment = cartSection?.cartInfo?.getFirstDeliveryShipment()
        val couponCode = cartSection?.coupon?.couponCode

        return if (null != firstDeliveryShipment && null != couponCode && couponCode.isNotEmpty()) {
            val priceAdjustmentsForCouponCodeFromDelivery = firstDeliveryShipment.getPriceAdjustmentsForCouponCode(couponCode)
            TextFormatHelper.getInstance().getFormattedPriceAdjustment(priceAdjustmentsForCouponCodeFromDelivery)
        } else {
            null
        }
    }

    /**
     * Same steps as the delivery helper, applied to the first click-and-collect shipment.
     */
    private fun getCouponDescriptionFromClickAndCollect(cartSection: CartSection?): SpannableStringBuilder? {
        val firstClickAndCollectShipment = cartSection?.cartInfo?.getFirstClickAndCollectShipment()
        val couponCode = cartSection?.coupon?.couponCode
        return if (null != firstClickAndCollectShipment && null != couponCode && couponCode.isNotEmpty()) {
            val priceAdjustments = firstClickAndCollectShipment.getPriceAdjustmentsForCouponCode(couponCode)
            TextFormatHelper.getInstance().getFormattedPriceAdjustment(priceAdjustments)
        } else {
            null
        }
    }

    /**
     * Uses the cart-level adjustments, so unlike the shipment helpers it needs only cartInfo and a
     * non-empty code.
     */
    private fun getCouponDescriptionFromCartInfo(cartSection: CartSection?): SpannableStringBuilder? {
        val cartInfo = cartSection?.cartInfo
        val couponCode = cartSection?.coupon?.couponCode
        return if (null != cartInfo && null != couponCode && couponCode.isNotEmpty()) {
            val priceAdjustmentsForCouponCodeFromCart = cartInfo.priceAdjustments.getPriceAdjustmentsForCouponCode(couponCode)
            TextFormatHelper.getInstance().getFormattedPriceAdjustment(priceAdjustmentsForCouponCodeFromCart)
        } else {
            null
        }
    }

}
