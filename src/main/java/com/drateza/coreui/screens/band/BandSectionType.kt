/*
 * Pairs each band section type with the string that identifies it, plus a lookup from that string
 * to its constant.
 */
package com.drateza.coreui.screens.band

/**
 * Enum for SectionTypes
 */
internal enum class BandSectionType(private val value: String) {
    DY_TILE("dynamic-yield-tile"),
    DY_PRODUCT("dynamic-yield-product"),
    LOYALTY_CAROUSEL("loyalty-carousel"),
    TILE("tile"),
    PRODUCT("product"),
    PRODUCT_SET("product-set"),
    NOW_FOR_LESS("for-less"),
    PUSH_NOTIFICATION_PROMOTION("push-notification-promotion"),
    DEAL_ROW("deal-row"),
    DEAL_TILE("deal-tile");

    companion object {
        /**
         * associateBy keeps the last constant for a repeated value; the values listed here are all
         * distinct.
         */
        private val map = values().associateBy(BandSectionType::value)
    }
}
