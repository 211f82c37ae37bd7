/*
 * Holds the band settings, made up of the NowForLess section and built through a nested DSL
 * builder.
 */
package com.drateza.coreui

data class BandConfiguration(private var nowForLessConfiguration: NowForLessConfiguration) {

    class BandConfigurationBuilder {
        /**
         * If nowForLessConfiguration is never called, this keeps its both-false defaults.
         */
        private var nowForLessConfiguration: NowForLessConfiguration = NowForLessConfiguration()

        fun nowForLessConfiguration(lambda: NowForLessConfiguration.NowForLessConfigurationBuilder.() -> Unit) {
            // Each call starts from a fresh builder, so a second call replaces all earlier
            // NowForLess settings instead of merging with them.
            val nowForLessBuilder = NowForLessConfiguration.NowForLessConfigurationBuilder()
            lambda.invoke(nowForLessBuilder)
            nowForLessConfiguration = nowForLessBuilder.build()
        }

        fun build(): BandConfiguration {
            return BandConfiguration(nowForLessConfiguration = nowForLessConfiguration)
        }
    }
}
