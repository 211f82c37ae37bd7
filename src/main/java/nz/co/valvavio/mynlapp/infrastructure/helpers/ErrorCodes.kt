/*
 * Holds the error message strings and the lists of server error names that failures are matched
 * against. Every member is a fixed value, and the object has no behaviour. The
 * NO_INTERNET_CONNECTION string is also used as the message of NoConnectivityException.
 */
package nz.co.valvavio.mynlapp.infrastructure.helpers

object ErrorCodes {
    val GENERICERRORMESSAGE = "Sorry! Please try again later."
    private val GENERIC_ERROR_CODE = -1
    val NO_INTERNET_CONNECTION = "No internet connection."
    private val NO_INTERNET_CONNECTION_ERROR_CODE = -2
    /**
     * Holds only the two negative codes declared above, while every other list here holds strings.
     */
    private val IGNORED_LOGGING_ERROR_CODES = intArrayOf(GENERIC_ERROR_CODE, NO_INTERNET_CONNECTION_ERROR_CODE)
    val WHITELIST_ERRORS = arrayOf(
            "InvalidCustomerEmailException",
            "LoginAlreadyInUseException",
            "InvalidPasswordException",
            "InvalidCouponCodeException",
            "InvalidPaymentMethodIdException",
            "TURNTO"
    )

    private val FETCH_CART_ERROR = arrayOf(
            "HAS_ORDER",
            "CustomerBasketsQuotaExceededException"
    )

    /**
     * BAD_GIFTCARD appears both here and in GIFT_CARD_NOT_ACTIVATED, so a single error name can
     * match several lists.
     */
    val IGNORED_401_ERRORS = arrayOf(
            "BAD_GIFTCARD"
    )

    val GIFT_CARD_INVALID = arrayOf(
            "GIFTCARD_ERROR"
    )

    val GIFT_CARD_NOT_ACTIVATED = arrayOf(
            "BAD_GIFTCARD"
    )

    val GIFT_CARD_NO_BALANCE = arrayOf(
            "NO_GIFTCARD_BALANCE"
    )

    val GIFT_CARD_BALANCE_CHANGED = arrayOf(
            "GIFTCARD_BALANCE_CHANGED"
    )

    val GIFT_CARD_CANNOT_RESERVE = arrayOf(
            "CANNOT_RESERVE_GIFTCARD"
    )

    val DEL_TOKEN_EXCEPTION = arrayOf(
            "BasketNotFoundException",
            "BasketQuotaExceededException"
    )


    val AUTH_ERROR = arrayOf(
            "AuthenticationFailedException"
    )

    val UNSUPPORTED_CUSTOMER = arrayOf("UNSUPPORTED_CUSTOMER")

    /**
     * Each inner array is a pair, with the error name first and the message to show second. Two of
     * these names also appear in AUTH_ERROR and OUT_OF_STOCK_ERROR.
     */
    val CUSTOM_MESSAGE_ERRORS = arrayOf(
            arrayOf("ProductItemNotAvailableException", "Sorry! Product not available for the required quantity."),
            arrayOf("AuthenticationFailedException", "Incorrect email address and/or password."),
            arrayOf("CategoryNotFoundException", "Sorry - Can't seem to find what you are looking for. Try again later."),
            arrayOf("PropertyConstraintViolationException", "Sorry! Can't add selected quantity of products in your cart."))

    private val PRODUCT_SEARCH_IGNORE_ERROR = arrayOf("StringConstraintViolationException")

    val PRODUCT_NOT_FOUND_ERROR = arrayOf("ProductNotFoundException", "DemandWare:ProductNotFoundException")

    private val OUT_OF_STOCK_ERROR = arrayOf("ProductItemNotAvailableException", "InvalidProductItemException")

    private val NO_DELIVERY_ADDRESS = arrayOf("NO_DELIVERY_ADDRESS")

    /**
     * These codes are kept as strings, so they are compared as text, not as numbers.
     */
    private val CART_EMPTY_ERROR_CODES = arrayOf("1215", "1415")
}
