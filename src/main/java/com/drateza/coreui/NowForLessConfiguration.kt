/*
 * Carries two NowForLess flags, both false unless the builder sets them.
 */
package com.drateza.coreui

data class NowForLessConfiguration(private var nowForLessEnabled: Boolean = false, private var excludeOrderHistory: Boolean = false) {
    class NowForLessConfigurationBuilder {
        private var nowForLessEnabled: Boolean = false
        private var excludeOrderHistory: Boolean = false

        /**
         * The lambda runs once, right here, so the flag keeps the value it returned at
         * configuration time and is not re-evaluated later.
         */
        fun nowForLessEnabled(lambda: () -> Boolean) {
            nowForLessEnabled = lambda.invoke()
        }

        fun excludeOrderHistory(lambda: () -> Boolean) {
            excludeOrderHistory = lambda.invoke()
        }

        fun build(): NowForLessConfiguration {
            return NowForLessConfiguration(nowForLessEnabled, excludeOrderHistory)
        }
    }
}
