package nz.co.valvavio.mynlapp.infrastructure.helpers

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import androidx.core.content.ContextCompat
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.CartInfo.CartPriceInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.Coupon
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.PriceAdjustment
import com.drateza.middleware.models.domain.ProductDetails.Option
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.domain.StoreLocation.SpecialTradingHour
import com.drateza.middleware.models.domain.StoreLocation.TradingHour
import com.drateza.middleware.models.response.product.ProductPriceInfo
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.utils.DateTimeUtils
import timber.log.Timber

fun Float.formatAsNZD(): String = DecimalFormat("0.00").format(this).addCurrency()
fun Int.formatAsNZD(): String {
    return this.toString().addCurrency()
}

/**
 * A null receiver gives an empty string; a value starting with "." gets a leading "$0", so ".5"
 * becomes "$0.5".
 */
fun String?.addCurrency(): String {
    val result = this ?: return ""

    if (result.startsWith(".")) {
        return "$0$result"
    }

    // An existing "$" prefix is kept, so calling this twice never doubles the symbol.
    if (!result.startsWith("$")) {
        return "$$result"
    }

    return result
}
fun String.removeCentsWhenZero(): String = this.replace(".00", "")

/**
 * A Helper class for Language Text related formatting
 */
class TextFormatHelper private constructor() {
    /**
     * If NLApp.instance is null when the instance is built, these colors stay 0, which as an ARGB
     * value is fully transparent, so spans using them render invisible text.
     */
    private var colorRed = 0
    private var colorLickGreyDark = 0
    private var colorLickGreyMedium = 0
    private var colorBlack = 0
    /**
     * Grouped with exactly two decimals and no forced leading zero: 1234.5 gives "1,234.50", 0.5
     * gives ".50" and 0 gives ".00".
     */
    private val formatPatternProductPrice = "###,###,###.00"

    /**
     * Ensures single instance of this helper class
     */
    companion object {
        private val TAG = TextFormatHelper::class.java.simpleName
        private var helperInstance: TextFormatHelper? = null

        /**
         * Gets the instance.
         *
         * @return Instance of Text Format Helper Class
         */
        val instance: TextFormatHelper
            get() {
                // The instance is created lazily on first access and then reused, so the colors
                // are read from resources only once.
                if (helperInstance == null) {
                    helperInstance = TextFormatHelper()
                }
                return helperInstance!!
            }

        /** The same instance, for callers that ask for it by method. */
        @JvmName("getHelperInstance")
        fun getInstance(): TextFormatHelper = instance
    }

    /**
     * Default Constructor to create TextFormatHelper Instance
     */
    init {
        // This needs the application instance to exist, so the first call to instance must come
        // after NLApp is set up or every color stays 0.
        val context = NLApp.instance
        if (context != null) {
            colorRed = ContextCompat.getColor(context, R.color.lick_red)
            colorLickGreyDark = ContextCompat.getColor(context, R.color.lick_grey_dark)
            colorLickGreyMedium = ContextCompat.getColor(context, R.color.lick_grey_medium)
            colorBlack = ContextCompat.getColor(context, R.color.black)
        }
    }

    //********************************************************************************************************************
    // Specific Formatting Methods for Multiple Model Class/Views
    //********************************************************************************************************************
    /**
     * Gets Formatted Text for color property of product
     *
     * @param colorOption        The Color Option
     * @param enableErrorChecking Show error text in red
     *
     * @return Spanned Formatted Text
     */
    fun getTitleTextForColor(
        colorOption: Option?, enableErrorChecking: Boolean
    ): SpannedString {
        val builder = SpannableStringBuilder()

        //Text for Description
        val colorSpan0 = ForegroundColorSpan(colorBlack)
        var start: Int
        var end: Int
        start = builder.length
        builder.append("Type: ")
        end = builder.length
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range takes this color, but
        // text appended after it does not, so the next segment needs its own span.
        builder.setSpan(colorSpan0, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        if (colorOption == null) {
            // With no option chosen the placeholder is red only when error checking is requested,
            // otherwise medium grey.
            val color = if (enableErrorChecking) colorRed else colorLickGreyMedium
            val colorSpan1 = ForegroundColorSpan(color)
            start = builder.length
            builder.append(" Please Select")
            end = builder.length
            builder.setSpan(colorSpan1, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            val colorSpan1 = ForegroundColorSpan(colorLickGreyDark)
            start = builder.length
            builder.append(colorOption.description)
            end = builder.length
            builder.setSpan(colorSpan1, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return SpannedString(builder)
    }

    /**
     * Gets Formatted Text for size/capacity of product
     *
     * @param sizeOption         The Capacity Option
     * @param enableErrorChecking Show error text in red
     *
     * @return Spanned Formatted Text
     */
    fun getTitleTextForSize(
        sizeOption: Option?, enableErrorChecking: Boolean
    ): SpannedString {
        val builder = SpannableStringBuilder()

        //Text for Description
        val colorSpan0 = ForegroundColorSpan(colorBlack)
        var start: Int
        var end: Int
        start = builder.length
        builder.append("Amount: ")
        end = builder.length
        builder.setSpan(colorSpan0, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        if (sizeOption == null) {
            val color = if (enableErrorChecking) colorRed else colorLickGreyMedium
            val colorSpan1 = ForegroundColorSpan(color)
            start = builder.length
            builder.append(" Please Select")
            end = builder.length
            builder.setSpan(colorSpan1, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            val colorSpan1 = ForegroundColorSpan(colorLickGreyDark)
            start = builder.length
            builder.append(sizeOption.description)
            end = builder.length
            builder.setSpan(colorSpan1, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return SpannedString(builder)
    }

    /**
     * Gets Wording to be shown if Item is Preorder item
     *
     * @param cartItem CartItem
     *
     * @return Message for CartItem Preorder if any
     */
    fun getWordingForPreorder(cartItem: CartItem?): SpannableStringBuilder {
        var cartItemPreOrderMsg = SpannableStringBuilder()
        // Without a cart item or inventory, the result is an empty builder and not the bare
        // "Pre-Order" label.
        if (cartItem != null && cartItem.inventory != null) cartItemPreOrderMsg =
            getWordingForPreorder(cartItem.inventory?.inStockDate)

        //Return wording	for product cart page
        return cartItemPreOrderMsg
    }

    /**
     * Gets Wording to be shown if Item is Preorder item
     *
     * @param cartItemInStockDate CartItemInStockDate
     *
     * @return Message for cartItem Preorder if any
     */
    fun getWordingForPreorder(cartItemInStockDate: String?): SpannableStringBuilder {
        var preOrderSpanStr = SpannableStringBuilder("Pre-Order")
        // Null or empty dates yield just "Pre-Order" with no separator.
        if (!TextUtils.isEmpty(cartItemInStockDate)) {
            preOrderSpanStr.append(" : ")
            // If formatting throws, the " : " already appended stays, so the result can end with
            // "Pre-Order : " and no date.
            try {
                //Set formatted Date
                val inStockDate = cartItemInStockDate?.let { DateTimeUtils.getFormattedDateForApp(it) }
                val context = NLApp.instance
                preOrderSpanStr.append(context?.getString(R.string.cart_preorder_wording)).append(" ")
                // The bold span starts after the wording and space, so only the date is bold.
                val dateStart = preOrderSpanStr.length
                preOrderSpanStr.append(inStockDate)
                preOrderSpanStr.setSpan(
                    StyleSpan(Typeface.BOLD), dateStart, preOrderSpanStr.length, 0
                )
            } catch (ex: Exception) {
                Log.e(TAG, "Error while formatting pre-order", ex)
            }
        }
        return preOrderSpanStr
    }

    /**
     * Gets Price Wording for Displaying in Product Lists
     *
     * @param productPriceInfo ProductPriceInfo
     *
     * @return Product List Product price Wording
     */
    fun getPriceWordingForProductList(productPriceInfo: ProductPriceInfo?): String {
        var price = ""
        // Without a price the result is an empty string, not "0.00".
        if (productPriceInfo != null && productPriceInfo.hasPrice()) {
            price = getCurrencySpanFull(productPriceInfo.price)
        }

        return price
    }

    /**
     * Get Item price Span for display in cart item
     *
     * @param cartItem CartItem
     *
     * @return Formatted price span for cart item
     */
    fun getPriceSpanForCartItem(cartItem: CartItem?): SpannableStringBuilder {
        val priceSpan = SpannableStringBuilder()
        if (cartItem == null) return priceSpan
        else if (cartItem.bonusProduct) {
            priceSpan.append("Bonus")
        } else if (cartItem.priceInfo == null) return priceSpan
        else if (cartItem.priceInfo?.price == 0f) {
            priceSpan.append("FREE")
        } else {
            priceSpan.append(getCurrencySpanFull(cartItem.priceInfo!!.price))
        }
        return priceSpan
    }

    /**
     * Gets the actual price span for cart item
     *
     * @param cartItem CartItem
     *
     * @return Formatted price span for cart item
     */
    fun getActualPriceSpanForCartItem(cartItem: CartItem?): SpannableStringBuilder {
        var actualPriceSpan = SpannableStringBuilder()
        if (cartItem == null) return actualPriceSpan
        // Only totalPrice is shown here; without it the result is empty.
        if (cartItem.priceInfo != null &&
            cartItem.priceInfo!!.hasTotalPrice()
        ) {
            actualPriceSpan = actualPriceSpan.append(
                getCurrencySpanFull(
                    cartItem.priceInfo?.totalPrice!!
                )
            )
        }
        return actualPriceSpan
    }

    /**
     * Get Formatted Subtotal Span for Cart
     *
     * @param cartPriceInfo CartPriceInfo
     *
     * @return Subtotal Span For Cart
     */
    fun getSubtotalSpanForCart(cartPriceInfo: CartPriceInfo?): SpannableStringBuilder {
        return if (cartPriceInfo == null) SpannableStringBuilder()
        else getCurrencySpanSubScript(calculateSubtotal(cartPriceInfo))
    }

    /**
     * Calculates subtotal (sub total - line saving)
     *
     * @param cartPriceInfo CartPriceInfo
     *
     * @return subtotal for cart
     */
    fun calculateSubtotal(cartPriceInfo: CartPriceInfo): Float {
        // A subtotal of 100 with 15 in line savings gives 85. No lower bound is applied, so
        // savings above the subtotal give a negative value.
        return cartPriceInfo.subTotal - cartPriceInfo.lineSavings
    }

    /**
     * Get Formatted Total Span for Cart
     *
     * @param cartPriceInfo CartPriceInfo
     *
     * @return Total Span for Cart
     */
    fun getTotalSpanForCart(cartPriceInfo: CartPriceInfo?): SpannableStringBuilder {
        return if (cartPriceInfo == null) SpannableStringBuilder()
        else getCurrencySpanSubScript(cartPriceInfo.balanceToPay)
    }

    /**
     * Gets the currency span often used in cart/checkout.
     *
     * @param amount The Amount
     *
     * @return The Currency text with two decimals (10.00)
     */
    fun getCurrencySpanSubScript(amount: Float): SpannableStringBuilder {
        // Unlike the full form this has no grouping and always a leading digit: 1234.5 gives
        // "1234.50", 0.5 gives "0.50". DecimalFormat rounds half-even on the double value of the
        // float.
        return SpannableStringBuilder(
            DecimalFormat("0.00").format(amount.toDouble()).addCurrency()

        )
    }

    /**
     * Gets the full currency span.
     *
     * @param amount The Amount
     *
     * @return The Full Currency (10.00)
     */
    fun getCurrencySpanFull(amount: Float): String {
        // The float is widened to double before formatting, so the value formatted is the exact
        // binary float, e.g. 0.1f is 0.100000001… and still prints as .10.
        return DecimalFormat(formatPatternProductPrice).format(amount.toDouble()).addCurrency()
    }

    /**
     * Get Formatted Color and Size info for cart
     *
     * @param cartItem CartItemGist
     *
     * @return Formatted Message (Color and Capacity)
     */
    fun getProductOptionsTextForCart(cartItem: ItemGist?): SpannableStringBuilder {
        val productInfo = SpannableStringBuilder()
        if (cartItem == null) return productInfo
        if (!TextUtils.isEmpty(cartItem.colourDescription)) {
            val end: Int
            productInfo.append("Type: ")
            end = productInfo.length
            // Bold starts at 0 because the builder is always empty when this label is added.
            productInfo.setSpan(StyleSpan(Typeface.BOLD), 0, end, 0)
            productInfo.append(cartItem.colourDescription)
        }
        if (!TextUtils.isEmpty(cartItem.sizeDescription)) {
            // The newline separates the two options only when the colour line was written first.
            if (productInfo.length > 0) {
                productInfo.append("\n")
            }
            val start: Int
            val end: Int
            start = productInfo.length
            productInfo.append("Amount: ")
            end = productInfo.length
            productInfo.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
            productInfo.append(cartItem.sizeDescription)
        }
        return productInfo
    }

    /**
     * gets formatted address text against address model
     *
     * @param addressModel AddressDetailsModel
     * @param includeCompany 'true' to include company info in the formatted address
     *
     * @return Formatted text for Address Model
     */
    fun getAddressTextForAddressList(
        addressModel: AddressDetailsModel?, includeCompany: Boolean
    ): SpannableStringBuilder {
        val address = SpannableStringBuilder()
        // The whole address is skipped when the nested address is missing, even if name or email
        // exist.
        if (addressModel?.address == null) return address
        val customerName = addressModel
        val end: Int
        var newLineNeeded = false

        //Name
        if (!TextUtils.isEmpty(customerName.firstName)) {
            address.append(customerName.firstName)
            address.append(" ")
            newLineNeeded = true
        }
        if (!TextUtils.isEmpty(customerName.lastName)) {
            address.append(customerName.lastName)
            newLineNeeded = true
        }

        //Bold for name
        end = address.length
        // This span covers the name and its trailing space; with no name it is a zero-length span
        // at 0.
        address.setSpan(StyleSpan(Typeface.BOLD), 0, end, 0)
        if (newLineNeeded) {
            address.append("\n")
            newLineNeeded = false
        }
        //Company
        if (!TextUtils.isEmpty(customerName.company) && includeCompany) {
            address.append(customerName.company)
            newLineNeeded = true
        }
        if (newLineNeeded) {
            address.append("\n")
            newLineNeeded = false
        }

        //First Line
        if (!TextUtils.isEmpty(addressModel.address?.building)) {
            // Building is followed by ", " even when no street follows it.
            address.append(addressModel.address?.building).append(",").append(" ")
            newLineNeeded = true
        }
        if (!TextUtils.isEmpty(addressModel.address?.street)) {
            address.append(addressModel.address?.street)
            newLineNeeded = true
        }
        if (newLineNeeded) {
            address.append("\n")
            newLineNeeded = false
        }

        //Second Line
        if (!TextUtils.isEmpty(addressModel.address?.suburb)) {
            // Suburb, city and post code share one line, e.g. "Suburb, City 1010".
            address.append(addressModel.address?.suburb).append(",").append(" ")
            newLineNeeded = true
        }
        if (!TextUtils.isEmpty(addressModel.address?.city)) {
            address.append(addressModel.address?.city).append(" ")
            newLineNeeded = true
        }
        if (!TextUtils.isEmpty(addressModel.address?.postCode)) {
            address.append(addressModel.address?.postCode)
            newLineNeeded = true
        }
        if (newLineNeeded) {
            address.append("\n")
        }

        //Customer Email
        if (!TextUtils.isEmpty(addressModel.customerEmail)) {
            address.append(addressModel.customerEmail)
            newLineNeeded = true
        }
        if (newLineNeeded) {
            address.append("\n")
        }

        //Customer Home Phone
        if (addressModel.homePhone != null) {
            // The phone line gets no trailing newline since it is always last.
            address.append("Phone: ").append(addressModel.homePhone?.phoneNumberFormatted)
        }
        return address
    }

    /**
     * Gets Formatted Text for cart quantity message
     *
     * @param cartItem CartItem
     * @param highlight Highlight Qty
     *
     * @return Formatted Quantity Message
     */
    fun getQuantityTextForCart(
        cartItem: CartItem?, highlight: Boolean
    ): SpannableStringBuilder {
        val qty = SpannableStringBuilder()
        // Zero or negative quantities give an empty builder.
        if (cartItem != null && cartItem.quantity > 0) {
            var end: Int
            qty.append("Qty: ")
            end = qty.length
            // Only the "Qty: " label is bold; the number is red only when highlighted.
            qty.setSpan(StyleSpan(Typeface.BOLD), 0, end, 0)
            val qtyStart = qty.length
            qty.append(cartItem.quantity.toString())
            end = qty.length
            if (highlight) {
                qty.setSpan(ForegroundColorSpan(colorRed), qtyStart, end, 0)
            }
        }
        return qty
    }

    /**
     * Gets formatted Promo Code
     *
     * @param couponCode Coupon Code
     * @return Formatted promo code Message
     */
    fun getFormattedPromoCode(couponCode: String): SpannableStringBuilder {
        val promoStatusSpan = SpannableStringBuilder()
        if (TextUtils.isEmpty(couponCode)) return promoStatusSpan
        val start: Int
        val end: Int
        start = promoStatusSpan.length
        promoStatusSpan.append("Promo Code: ")
        end = promoStatusSpan.length
        promoStatusSpan.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        promoStatusSpan.append(couponCode)
        return promoStatusSpan
    }

    /**
     * Gets formatted Promo Code Status
     *
     * @param promoStatus Promo Status
     * @return Formatted promo code status Message
     */
    fun getFormattedPromoCodeStatus(promoStatus: String): SpannableStringBuilder {
        val promoStatusSpan = SpannableStringBuilder()
        if (TextUtils.isEmpty(promoStatus)) return promoStatusSpan
        var promoStatusStr = promoStatus
        // Underscores become spaces and only the first character is uppercased, rest unchanged:
        // "not_found" gives "Not found", "NOT_FOUND" gives "NOT FOUND". A single character is left
        // as is.
        promoStatusStr = promoStatusStr.replace("_", " ")
        if (promoStatusStr.length > 1) {
            val upperStr = promoStatusStr.substring(0, 1).uppercase(
                Locale.getDefault()
            )
            val remainingStr = promoStatusStr.substring(1)
            promoStatusStr = upperStr + remainingStr
        }
        val start: Int
        val end: Int
        start = promoStatusSpan.length
        promoStatusSpan.append("Status: ")
        end = promoStatusSpan.length
        promoStatusSpan.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        promoStatusSpan.append(promoStatusStr)
        return promoStatusSpan
    }

    /**
     * Gets formatted coupon heading
     *
     * @param adjustment Price Adjustment
     * @return Coupon Heading Wording
     */
    fun getFormattedCouponHeading(adjustment: PriceAdjustment?): SpannableStringBuilder {
        val couponHeadingBuilder = SpannableStringBuilder()
        //Get Heading string
        val heading = adjustment?.description
        // A null description yields an empty builder; an empty one is handled by the String
        // overload.
        return if (heading == null) couponHeadingBuilder else getFormattedCouponHeading(
            heading
        )
    }

    /**
     * Gets formatted coupon heading
     *
     * @param heading Heading
     * @return Coupon Heading Wording
     */
    fun getFormattedCouponHeading(heading: String): SpannableStringBuilder {
        val couponHeadingBuilder = SpannableStringBuilder()
        if (TextUtils.isEmpty(heading)) return couponHeadingBuilder
        couponHeadingBuilder.append(heading)

        //Style Heading
        couponHeadingBuilder.setSpan(
            StyleSpan(Typeface.BOLD), 0, couponHeadingBuilder.length, 0
        )
        return couponHeadingBuilder
    }

    /**
     * Gets formatted coupon applied products (newline delimited names of products/cart items)
     *
     * @param appliedProducts Applied Products CartItem List
     * @return Coupon applied Products Wording
     */
    fun getFormattedAppliedCouponProducts(appliedProducts: List<CartItem>?): SpannableStringBuilder {
        val productsBuilder = SpannableStringBuilder()
        if (appliedProducts == null) return productsBuilder
        var newLineNeeded = false
        for (productInfo in appliedProducts) {
            // The newline goes before every name but the first, so no trailing newline.
            if (newLineNeeded) productsBuilder.append("\n")
            //Append Product Name
            productsBuilder.append(productInfo.productName)
            newLineNeeded = true
        }
        return productsBuilder
    }

    /**
     * Gets Formatted text for price adjustments
     *
     * @param priceAdjustments List of Price Adjustment
     * @return Formatted Group Wording for price adjustments
     */
    fun getFormattedPriceAdjustment(priceAdjustments: List<PriceAdjustment>?): SpannableStringBuilder {
        val adjustmentsBuilder = SpannableStringBuilder()
        if (priceAdjustments == null) return adjustmentsBuilder
        var newLineNeeded = false
        var start: Int
        var end: Int
        for (adjustment in priceAdjustments) {
            // Each description is bolded separately so the newlines between them stay unstyled.
            if (newLineNeeded) adjustmentsBuilder.append("\n")
            start = adjustmentsBuilder.length
            adjustmentsBuilder.append(adjustment.description)
            end = adjustmentsBuilder.length

            //Style Code Style
            adjustmentsBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
            newLineNeeded = true
        }
        return adjustmentsBuilder
    }

    /**
     * Gets Formatted message for not valid/not found coupon codes
     *
     * @param coupons  Coupons
     * @return Formatted message for invalid coupon codes
     */
    fun getFormattedMsgForInvalidCoupons(coupons: List<Coupon>?): SpannableStringBuilder {
        val couponsMsg = SpannableStringBuilder()
        if (coupons == null) return couponsMsg
        couponsMsg.append("Please remove the promo code")
        // Plural "s" is added only for more than one coupon.
        if (coupons.size > 1) couponsMsg.append("s")
        couponsMsg.append(" ")
        var needInsertion = false
        var start: Int
        var end: Int
        val couponSize = coupons.size
        // Codes A, B and C give "Please remove the promo codes A, B and C to continue". With an
        // empty list the text still reads "Please remove the promo code  to continue" with a
        // double space.
        for (i in 0 until couponSize) {
            if (needInsertion) {
                // " and " goes before the last code only, ", " before the others.
                if (i == couponSize - 1) couponsMsg.append(" and ") else couponsMsg.append(", ")
            }
            start = couponsMsg.length
            couponsMsg.append(coupons[i].couponCode)
            end = couponsMsg.length

            //Make code bold
            couponsMsg.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
            needInsertion = true
        }
        couponsMsg.append(" to continue")
        return couponsMsg
    }

    /**
     * Gets formatted message for maximum allowed qty of per order  reached
     * Eg. Maximum "3" items per order for Product Name
     *
     * @param cartItem CartItem
     * @return Formatted message for maximum allowed qty of per order Reached
     */
    fun getProductMessageForMaxQuantityReached(cartItem: CartItem?): SpannableStringBuilder {
        val messageBuilder = SpannableStringBuilder()
        if (cartItem == null) return messageBuilder
        val maxQtyStartIndex: Int
        var maxQtyEndIndex: Int
        val productStartIndex: Int
        val productEndIndex: Int
        messageBuilder.append("Maximum ")
        maxQtyStartIndex = messageBuilder.length
        // The quotes are inside the bold span along with the number.
        messageBuilder.append("\"")
        messageBuilder.append(cartItem.maxOrderQuantity.toString())
        messageBuilder.append("\"")
        maxQtyEndIndex = messageBuilder.length
        messageBuilder.setSpan(StyleSpan(Typeface.BOLD), maxQtyStartIndex, maxQtyEndIndex, 0)

        //Append Items Based On Quantity
        if (cartItem.maxOrderQuantity > 1) {
            messageBuilder.append(" items ")
        } else {
            messageBuilder.append(" item ")
        }
        messageBuilder.append("per order for ")
        productStartIndex = messageBuilder.length
        messageBuilder.append(cartItem.productName)
        productEndIndex = messageBuilder.length
        messageBuilder.setSpan(StyleSpan(Typeface.BOLD), productStartIndex, productEndIndex, 0)
        return messageBuilder
    }

    /**
     * Gets formatted message for reduction of qty for max allowed qty of per order
     * Eg. Please reduce the quantity to "3" for Product Name to continue.
     *
     * @param cartItem CartItem
     * @return Formatted message for reduction in qty for max allowed qty reached
     */
    fun getProductMessageForMaxQuantityReduction(cartItem: CartItem?): SpannableStringBuilder {
        val messageBuilder = SpannableStringBuilder()
        if (cartItem == null) return messageBuilder
        val maxQtyStartIndex: Int
        var maxQtyEndIndex: Int
        val productStartIndex: Int
        val productEndIndex: Int
        messageBuilder.append("Please reduce the quantity to ")
        maxQtyStartIndex = messageBuilder.length
        messageBuilder.append("\"")
        // The same maxOrderQuantity is shown as the target value, quoted and bold.
        messageBuilder.append(cartItem.maxOrderQuantity.toString())
        messageBuilder.append("\"")
        maxQtyEndIndex = messageBuilder.length
        messageBuilder.setSpan(StyleSpan(Typeface.BOLD), maxQtyStartIndex, maxQtyEndIndex, 0)
        messageBuilder.append(" for ")
        productStartIndex = messageBuilder.length
        messageBuilder.append(cartItem.productName)
        productEndIndex = messageBuilder.length
        messageBuilder.setSpan(StyleSpan(Typeface.BOLD), productStartIndex, productEndIndex, 0)
        messageBuilder.append(" to continue.")
        return messageBuilder
    }

    /**
     * Gets formatted product title bold
     *
     * @param cartItem CartItem
     * @return Product title formatted bold
     */
    fun getProdutTitleBold(cartItem: CartItem?): SpannableStringBuilder {
        val messageBuilder = SpannableStringBuilder()
        if (cartItem == null) return messageBuilder
        val productStartIndex: Int
        val productEndIndex: Int
        productStartIndex = messageBuilder.length
        messageBuilder.append(cartItem.productName)
        productEndIndex = messageBuilder.length
        messageBuilder.setSpan(StyleSpan(Typeface.BOLD), productStartIndex, productEndIndex, 0)
        return messageBuilder
    }

    //********************************************************************************************************************
    // Specific Formatting Methods for Store Details Page
    //********************************************************************************************************************
    /**
     * Gets Store Timing Text, for today
     *
     * @param store StoreLocation
     *
     * @return Formatted text for store timing details
     */
    fun getStoreTimingText(store: StoreLocation?): SpannableStringBuilder {
        var storeOpeningTiming: SpannableStringBuilder
        storeOpeningTiming = SpannableStringBuilder()
        // Text is built only when at least one list of hours exists; otherwise the result is
        // empty.
        if (store != null && (store.tradingHours != null || store.specialTradingHours != null)) {
            val tradingHours = store.tradingHours // Normal Trading Hours
            val specialTradingHours = store.specialTradingHours // Trading Hours for Specific Day
            var todaysOpeningHour: TradingHour? = null
            var todaysSpecialOpeningHour: SpecialTradingHour? = null

            //Current Time
            val currentTimeMillis = System.currentTimeMillis()

            //Today's Day of Week (store calendar time)
            val dayOfWeek = Calendar
                .getInstance(TimeZone.getTimeZone("Pacific/Auckland"), Locale.ENGLISH)[Calendar.DAY_OF_WEEK]

            //Get Current Valid Special Trading Hour (If any)
            if (specialTradingHours != null) {
                for (specialHour in specialTradingHours) {
                    //No Date Found, then continue
                    if (specialHour.startDate == null || specialHour.endDate == null) continue
                    var startMillis = 0L
                    var endMillis = 0L
                    try {
                        // The boolean flags select start-of-day or end-of-day handling for each
                        // bound.
                        startMillis = DateTimeUtils.storeDateToMillis(specialHour.startDate, true)
                        endMillis = DateTimeUtils.storeDateToMillis(specialHour.endDate, false)
                    } catch (e: ParseException) {
                        Log.e(TAG, "Error parsing Store Special Date", e)
                    }
                    // A failed parse leaves 0, so the entry is skipped instead of matching.
                    if (startMillis <= 0 || endMillis <= 0) continue
                    // This is a strict check, start < now < end; the first matching special entry
                    // wins.
                    if (currentTimeMillis <= endMillis - 1 && startMillis +
                        1 <= currentTimeMillis
                    ) { //Current Time Within Special Date Hours
                        todaysSpecialOpeningHour = specialHour
                        break
                    }
                }
            }

            //Special Opening Time found
            if (todaysSpecialOpeningHour != null) {
                //Check if Special store is close for Today
                if (todaysSpecialOpeningHour.closed) {
                    storeOpeningTiming.append("Close today")
                    return storeOpeningTiming
                }
            }

            //Assign Valid Opening time
            var openingTime: String?
            var closingTime: String?
            if (todaysSpecialOpeningHour != null) {
                // A special entry that is open but lacks times falls back to the weekly hours for
                // today.
                if (todaysSpecialOpeningHour.openingTime == null || todaysSpecialOpeningHour.closingTime == null) {
                    openingTime = null
                    closingTime = null
                } else {
                    openingTime = todaysSpecialOpeningHour.openingTime
                    closingTime = todaysSpecialOpeningHour.closingTime
                }
            } else {
                openingTime = null
                closingTime = null
            }
            if (openingTime == null || closingTime == null) {
                if (tradingHours != null) {
                    //Find the trading hour for Today
                    for (tradingHour in tradingHours) {
                        if (tradingHour.dayOfWeek == dayOfWeek) {
                            todaysOpeningHour = tradingHour
                            break
                        }
                    }
                }

                //Normal Opening Time found
                if (todaysOpeningHour != null) {
                    //Check if store is close for Today
                    if (todaysOpeningHour.closed) {
                        // A weekly day marked closed returns "Close today" just like a closed
                        // special day.
                        storeOpeningTiming.append("Close today")
                        return storeOpeningTiming
                    }
                }
                if (todaysOpeningHour == null || todaysOpeningHour.openingTime == null || todaysOpeningHour.closingTime ==
                    null
                ) {
                    // No weekly entry for today, or one without times, gives an empty result.
                    return storeOpeningTiming // Null Opening Hours for Today
                } else {
                    //Open Today
                    openingTime = todaysOpeningHour.openingTime
                    closingTime = todaysOpeningHour.closingTime
                }
            }
            if (openingTime != null && closingTime != null) {
                //Get Millis
                var openingMillis = 0L
                var closingMillis = 0L
                try {
                    openingMillis = DateTimeUtils.todayTimeToMillis(openingTime)
                    closingMillis = DateTimeUtils.todayTimeToMillis(closingTime)

                    //Store Closes At Midnight
                    if ("00:00" == closingTime) {
                        // A closing time of "00:00" is moved to the next day so it falls after the
                        // opening time. For example 09:00 to 00:00 closes at the end of today.
                        closingMillis += (24 * 60 * 60 * 1000 //1 Day
                                ).toLong() //Plus One Day
                    }
                } catch (e: ParseException) {
                    // Any parse failure forces the empty result below through the zero check.
                    openingMillis = 0
                    Log.e(TAG, "Error parsing Store timing", e)
                }
                if (openingMillis == 0L || closingMillis == 0L) {
                    return storeOpeningTiming  //Invalid Millis
                }
                var openingStr: String? = null
                var closingStr: String? = null
                try {
                    openingStr = DateTimeUtils.getFormattedTimeForApp(openingMillis)
                    closingStr = DateTimeUtils.getFormattedTimeForApp(closingMillis)
                } catch (ex: Exception) {
                    Log.e(TAG, "Error parsing Store timing", ex)
                }
                // Text is added only when both times format; otherwise the result stays empty.
                if (openingStr != null && closingStr != null) {
                    val span = "Open today from "
                    storeOpeningTiming.append(span).append(openingStr).append(" - ").append(closingStr)
                }
            }
        }
        return storeOpeningTiming
    }

    /**
     * Return a date string transformed to the another
     *
     * @param inputDate string date
     * @param daysToChange amount of days to add or subtract (positive or negative integer)
     * @param resultFormatStr the date format needed in result
     *
     * @return the date in the format expected in the "resultFormatStr" param after add or subtract the "daysToChange"
     */
    fun getBeforeAfterDate(
        inputDate: String?, daysToChange: Int, resultFormatStr: String
    ): String? {
        // Only ParseException is caught; other failures propagate to the caller.
        return try {
            // get the date to be worked on in date format
            val d =
                Date((SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(inputDate).time))

            // change the date
            val c = Calendar.getInstance()
            c.time = d
            // The calendar is lenient, so days beyond the month roll over: "2024-01-30" with +5
            // gives 2024-02-04, and negative values roll back into the previous month.
            c[Calendar.DAY_OF_MONTH] = c[Calendar.DAY_OF_MONTH] + daysToChange

            // get and return the new date in the given format
            val df = SimpleDateFormat(resultFormatStr, Locale.ENGLISH)
            // Parsing and formatting both use the device default time zone, so the day does not
            // shift between them.
            df.format(Date(c.timeInMillis))
        } catch (e: ParseException) {
            Timber.e(e, "Date transformation error!")
            null
        }
    }

    /**
     * Returns a string with today's date but with a chosen format
     *
     * @param dateFormat the format to give to the string date, example: "yyyy-MM-dd"
     *
     * @return a date string formatted
     * @return null if a exception get when getting the date
     */
    fun getDateOfToday(dateFormat: String): String? {
        var dateStr: String? = null
        // Any failure, such as an invalid pattern, is logged and null is returned.
        try {
            val loc = Locale.ENGLISH
            val sdf = SimpleDateFormat(dateFormat, loc)

            dateStr = sdf.format(Date())
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        return dateStr
    }
}
