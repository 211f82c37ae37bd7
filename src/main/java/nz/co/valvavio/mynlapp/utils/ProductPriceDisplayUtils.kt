/*
 * Sets up the two secondary price labels beside a product price and picks the lowest current
 * price. The member check passes when both the company online price and the regular price exist
 * and the online price is no higher. When it passes, the regular price is shown struck through,
 * but only if it is strictly higher and brand-colour text is on. Otherwise, a promotion shows the
 * member label, and in every other case both labels are hidden. getCurrentLowestPrice uses the
 * same member check to pick between the two prices.
 */
package nz.co.valvavio.mynlapp.utils

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.drateza.middleware.models.response.product.ProductPriceInfo

import nz.co.valvavio.mynlapp.extensions.companyOnlinePrice
import nz.co.valvavio.mynlapp.extensions.isOnPromotion
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper

fun displayExtraPriceInfo(
    productPriceInfo: ProductPriceInfo?,
    tvProductPriceExtra: TextView?,
    tvProductPriceExtraMember: TextView?,
    shouldShowBrandColorPriceText: Boolean = true
) {
    productPriceInfo?.let {
        // For example, an online price of 8.99 against 9.99 passes the check, and so does 9.99
        // against 9.99.
        val isMemberPriceAvailable =
            shouldShowMemberPrice(it.nlPrice?.companyPrice?.companyOnlinePrice(), it.price)
        val isPriceOnPromotion = shouldShowPromotionPrice(it)

        if (isMemberPriceAvailable) {
            // Equal prices pass the member check but fail this strict test, so the struck-through
            // label is hidden for them.
            if (it.nlPrice?.companyPrice?.companyOnlinePrice()!! < it.price && shouldShowBrandColorPriceText) {
                // Assigning flags replaces every other paint flag with only the strike-through
                // flag.
                tvProductPriceExtra?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                tvProductPriceExtra?.text =
                    TextFormatHelper.instance.getCurrencySpanFull(it.price)
                tvProductPriceExtra?.visibility = View.VISIBLE
            } else {
                tvProductPriceExtra?.visibility = View.GONE
            }
            // INVISIBLE keeps the member label's space in the layout, while GONE removes it.
            tvProductPriceExtraMember?.visibility =
                if (shouldShowBrandColorPriceText) View.INVISIBLE else View.GONE
        } else if (isPriceOnPromotion == true && shouldShowBrandColorPriceText) {
            // Reached only when the member check fails; the promotion result is Boolean?, so a
            // null counts as no promotion.
            tvProductPriceExtraMember?.visibility = View.VISIBLE
            tvProductPriceExtra?.visibility = View.GONE
        } else {
            hideExtraPriceInfo(tvProductPriceExtra, tvProductPriceExtraMember)
        }
    } ?: hideExtraPriceInfo(tvProductPriceExtra, tvProductPriceExtraMember)
}

private fun hideExtraPriceInfo(tvProductPriceExtra: TextView?, tvProductPriceExtraMember: TextView?) {
    tvProductPriceExtra?.visibility = View.GONE
    tvProductPriceExtraMember?.visibility = View.GONE
}

private fun shouldShowMemberPrice(companyOnlinePrice: Float?, price: Float?): Boolean =
    price != null && companyOnlinePrice != null && companyOnlinePrice <= price

private fun shouldShowPromotionPrice(productPriceInfo: ProductPriceInfo?): Boolean? = productPriceInfo?.isOnPromotion()

/**
 * With a price of 10 and an online price of 9 this returns 9. With an online price of 11 it
 * returns 10. Null info, or a null result from the chosen branch, gives -1f.
 */
fun getCurrentLowestPrice(productPriceInfo: ProductPriceInfo?): Float =
    productPriceInfo?.let { pi: ProductPriceInfo ->
        if (shouldShowMemberPrice(pi.nlPrice?.companyPrice?.companyOnlinePrice(), pi.price)) { pi.nlPrice?.companyPrice?.companyOnlinePrice() } else pi.price
    } ?: -1f
