/*
 * Holds two wish list flags, set through a nested builder whose setters each run a lambda at once
 * and store its result; build then copies both flags, which default to false, into a new
 * configuration.
 */
package com.drateza.coreui

data class WishListConfiguration(
    private var wishListNowForLessEnabled: Boolean,
    private var excludeOrderHistory: Boolean
) {

    class WishListConfigurationBuilder {

        private var excludeOrderHistory: Boolean = false
        private var wishListNowForLessEnabled: Boolean = false

        /**
         * The lambda runs once, at this call, so its result is fixed here; a second call replaces
         * the earlier value.
         */
        fun wishListNowForLessEnabled(lambda: () -> Boolean) {
            this.wishListNowForLessEnabled = lambda()
        }

        fun excludeOrderHistory(lambda: () -> Boolean) {
            this.excludeOrderHistory = lambda()
        }


        fun build(): WishListConfiguration {
            return WishListConfiguration(
                wishListNowForLessEnabled,
                excludeOrderHistory
            )
        }
    }
}
