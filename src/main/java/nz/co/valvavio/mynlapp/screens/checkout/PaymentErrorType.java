/*
 * Nine payment failure categories: a generic case, a shipping address error, restricted items, a
 * 502 gateway error and five gift card failures.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public enum PaymentErrorType {
    GENERIC,
    INVALID_SHIPPING_ADDRESS,
    RESTRICTED_CART_ITEMS,
    BAD_GATEWAY_502,
    GIFT_CARD_INVALID,
    BAD_GIFT_CARD,
    NO_GIFTCARD_BALANCE,
    GIFTCARD_BALANCE_CHANGED,
    CANNOT_RESERVE_GIFTCARD
}
