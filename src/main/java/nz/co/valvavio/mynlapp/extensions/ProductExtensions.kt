/*
 * Extension functions that turn product, price, stock and delivery models into display strings and
 * yes/no flags for screens. Each function reads only its receiver, plus the passed Context or
 * today's date where used, and returns a fresh value. Nothing is shared between calls, so they can
 * run in any order. Some price helpers build on each other: isOnPromotion decides
 * promotionEndsDate, and companyOnlinePrice feeds onlinePrice. The was-price checks compare
 * getCurrentLowestPrice for a saved last-viewed or wishlist price against the current one.
 */
package nz.co.valvavio.mynlapp.extensions

import android.content.Context
import android.text.SpannableStringBuilder

import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.models.domain.ProductGist
import com.drateza.middleware.models.response.containers.DeliveryInformation
import com.drateza.middleware.models.response.containers.DeliveryScenario
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.drateza.middleware.models.response.containers.QuoteProduct
import com.drateza.middleware.models.response.product.CompanyPrice
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.synovo.common.utils.getFormattedDateTimeExcludingMidnightTime

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.utils.DateTimeUtils
import nz.co.valvavio.mynlapp.utils.getCurrentLowestPrice

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber

/**
 * True only when the inventory is flagged preorderable and also carries a non-empty in-stock date;
 * a missing inventory gives false.
 */
val ItemGist.isPreOrderable: Boolean
    get() = this.inventory?.preorderable == true &&
            !this.inventory?.inStockDate.isNullOrEmpty()

fun ItemGist.getPreOrderExpectedDisplayText(context: Context): String? {
    val inStockDate = this.inventory?.inStockDate
    return if (inStockDate.isNullOrEmpty()) {
        null
    } else {
        // The stored date is parsed as an ISO local date-time and reformatted as month
        // abbreviation, day and year before it fills the string resource. Any parse or format
        // failure is logged and yields null instead of throwing.
        try {
            context.getString(
                R.string.preorder_expected_date,
                LocalDateTime.parse(inStockDate)
                    .format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse $inStockDate for display")
            null
        }
    }
}

fun DeliveryScenario.getProductShipmentTimeFrame(): String? {
    val minDays = this.minDays
    val maxDays = this.maxDays
    // The range check requires 0 <= minDays <= maxDays. For example, min 3 and max 2 give null,
    // while min 2 and max 5 give "2 - 5 business days". Exactly 0/0 and 1/1 become today's or
    // tomorrow's date.
    return if (minDays == null || maxDays == null || !(0..maxDays).contains(
            minDays
        )
    ) {
        null
    } else if (minDays == 0 && maxDays == 0) {
        "Today, ${LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM"))}"
    } else if (minDays == 1 && maxDays == 1) {
        "Tomorrow, ${
            LocalDate.now().plusDays(1)
                .format(DateTimeFormatter.ofPattern("dd MMM"))
        }"
    } else {
        "$minDays - $maxDays business days"
    }
}

/**
 * Card price wins over charge price; with neither present the result is null.
 */
fun CompanyPrice.companyOnlinePrice(): Float? {
    return cardPrice ?: chargePrice?.toFloat()
}

fun ProductPriceInfo.isOnPromotion(): Boolean {
    return expiryDateTime != null
}

fun DeliveryInformation.deliveryTimeFrame(): String? {
    // Only the first scenario is read, and one whose hasNetworkStock is null yields null even when
    // its day range is valid.
    return this.scenarios
        ?.firstOrNull()
        ?.let { scenario -> if (scenario.hasNetworkStock == null) null else scenario }
        ?.getProductShipmentTimeFrame()
}

fun ProductGist.sizeChartId(): String? {
    // Among the categories that carry a size chart, the one with the longest categoryId wins. Ties
    // keep the earliest in the hierarchy, and null is returned when none has a chart.
    val categories = this.categoryHierarchy
        ?.filter { !it.sizeChartId.isNullOrEmpty() }
    return categories
        ?.maxByOrNull { it.categoryId.orEmpty().length }
        ?.sizeChartId
}

fun ProductPriceInfo.promotionEndsDate(): String? {
    // Past this check expiryDateTime is non-null, since isOnPromotion is true exactly when it is
    // set.
    return if (!isOnPromotion()) {
        null
    } else {
        "PRICE OFFER ENDS ${getFormattedDateTimeExcludingMidnightTime(expiryDateTime)}"
    }
}

fun ProductsDataContainer.isAnyRefinementDataSelected(): Boolean {
    val facets = this.facets
    // initial check - need to have at least one facet set
    if (facets.isNullOrEmpty()) {
        return false
    }
    // Keeps facets with at least one selected value other than id_any, so a facet whose only
    // selected value is id_any does not count.
    val nonAnyFacetIds = facets.filter { facetModel ->
        // skip values whose ID is 'id_any' (case-insensitive)
        val values = facetModel.values
        if (values != null && values.isNotEmpty()) {
            val result = values.filter { !"id_any".equals(it.id, true) }
            result.any { it.isSelected }
        } else {
            false
        }
    }
    return nonAnyFacetIds.isNotEmpty()
}

fun QuoteProduct.shipmentInfo(): String? {
    // Blank codes and any code other than S or D give null.
    return when {
        this.shipment.isNullOrBlank() -> null
        this.shipment == "S" -> "CLICK & COLLECT"
        this.shipment == "D" -> "DELIVERY"
        else -> null
    }
}

fun ProductPriceInfo.onlinePrice(): Float {
    // For example, price 20 with company price 18 gives 18, while a company price of 22 or none
    // leaves 20.
    var lastPrice = this.price
    // Picks the lower of the base price and the company price.
    val cardPrice = this.nlPrice?.companyPrice?.companyOnlinePrice()
    if (cardPrice != null && cardPrice < lastPrice) {
        lastPrice = cardPrice
    }
    return lastPrice
}

/**
 * The price a product list shows: the current lowest price (the member price where it applies);
 * empty when the item has no price.
 */
fun ItemGist.getPriceSpan(): SpannableStringBuilder = SpannableStringBuilder().apply {
    if (priceInfo?.hasPrice() == true) {
        append(TextFormatHelper.getInstance().getCurrencySpanFull(getCurrentLowestPrice(priceInfo)))
    }
}

fun ItemGist.getWasPriceString(): String {
    // The was-price comes from the price info saved at last view and is formatted the same way as
    // the current price.
    val wasPrice = getCurrentLowestPrice(this.nowCheaperLastViewedPriceInfo)
    return TextFormatHelper.getInstance().getCurrencySpanFull(wasPrice)
}

fun ItemGist.getWasPriceViewedDateString(): String? {
    // Null when no last-viewed timestamp is stored; otherwise the timestamp is read as a long and
    // formatted for the app.
    return this.nowCheaperLastViewedTimeStamp?.let {
        DateTimeUtils.getFormattedDateForApp(it.toLong())
    }
}

fun ItemGist.getWishlistWasPriceString(): String {
    val wasPrice = getCurrentLowestPrice(this.wishlistLastViewedPriceInfo)
    return TextFormatHelper.getInstance().getCurrencySpanFull(wasPrice)
}

fun ItemGist.getWishlistWasPriceViewedDateString(): String? {
    return this.wishlistLastViewedTimeStamp?.let {
        DateTimeUtils.getFormattedDateForApp(it.toLong())
    }
}

fun ItemGist.showNowForLessWasPriceInfo(): Boolean {
    // first check whether it is enabled
    if (!show) {
        return false
    }

    // A negative result from getCurrentLowestPrice is treated as no valid price. For example, last
    // viewed 20 and now 15 give true, and equal prices give false.
    val lowestPrice = getCurrentLowestPrice(nowCheaperLastViewedPriceInfo)
    val currentLowestPrice = getCurrentLowestPrice(priceInfo)

    // validate
    // check whether lowest price is valid
    if (lowestPrice < 0f) {
        return false
    }
    // check whether current price is valid
    if (currentLowestPrice < 0f) {
        return false
    }
    // the current price is cheaper than the last viewed price
    return currentLowestPrice < lowestPrice
}

fun ItemGist.showWishlistNowForLessWasPriceInfo(): Boolean {
    // first check whether it is enabled
    if (!wishlistShow) {
        return false
    }

    // Same rule as showNowForLessWasPriceInfo, but gated by wishlistShow and compared against the
    // wishlist's last viewed price.
    val lowestPrice = getCurrentLowestPrice(wishlistLastViewedPriceInfo)
    val currentLowestPrice = getCurrentLowestPrice(priceInfo)

    // validate
    // check whether lowest price is valid
    if (lowestPrice < 0f) {
        return false
    }
    // check whether current price is valid
    if (currentLowestPrice < 0f) {
        return false
    }
    // the current price is cheaper than the last viewed price
    return currentLowestPrice < lowestPrice
}

fun ProductDetails.writeReviewUrl(): String {
    // Drops only the first N in the id, wherever it occurs, so N123 becomes 123; the result fills
    // both key and url_key.
    val numericProductId = productId.replaceFirst("N", "")
    // A null name or url is written as an empty value.
    return with(StringBuilder()) {
        append("https://reviews.testfreaks.com/reviews/new?client_id=")
        append("REVIEWS_CLIENT_ID")
        append("&key=$numericProductId")
        append("&name=")
        append(productName ?: "")
        append("&url_key=$numericProductId")
        append("&url=")
        append(productUrl ?: "")
        append("&messageid=write")
        toString()
    }
}
