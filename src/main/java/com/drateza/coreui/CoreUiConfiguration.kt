/*
 * Bundles the API endpoint and key with the band and wish-list sections. The nested builder fills
 * these through DSL calls and assembles them in build().
 */
package com.drateza.coreui

data class CoreUiConfiguration(
    private val apiUrl: String,
    private val apiKey: String,
    val bandConfiguration: BandConfiguration,
    private val wishListConfiguration: WishListConfiguration,
    private var onUpdateAppConfig: suspend () -> Unit = {}
)  {
    class CoreUiConfigurationBuilder {
        /**
         * These four fields are lateinit, so build() throws UninitializedPropertyAccessException
         * unless apiConfiguration, bandConfiguration and wishListConfiguration were all called
         * first.
         */
        lateinit var apiUrl: String
        lateinit var apiKey: String
        lateinit var bandConfiguration: BandConfiguration
        lateinit var wishListConfiguration: WishListConfiguration

        fun apiConfiguration(apiUrl: String, apiKey: String) {
            this.apiUrl = apiUrl
            this.apiKey = apiKey
        }

        fun bandConfiguration(lambda: BandConfiguration.BandConfigurationBuilder.() -> Unit) {
            val bandConfiguration = BandConfiguration.BandConfigurationBuilder()
            lambda.invoke(bandConfiguration)
            this.bandConfiguration = bandConfiguration.build()
        }

        fun wishListConfiguration(lambda: WishListConfiguration.WishListConfigurationBuilder.() -> Unit) {
            val wishListConfiguration = WishListConfiguration.WishListConfigurationBuilder()
            lambda.invoke(wishListConfiguration)
            this.wishListConfiguration = wishListConfiguration.build()
        }

        fun build(): CoreUiConfiguration {
            // onUpdateAppConfig is not passed, so a built configuration always carries the empty
            // default lambda.
            return CoreUiConfiguration(apiUrl, apiKey, bandConfiguration, wishListConfiguration)
        }
    }
}
