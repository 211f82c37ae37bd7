/*
 * Pairs a Product with an optional widget id; widgetId can be read from anywhere but reassigned
 * only inside this class.
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.product.Product

@JsonClass(generateAdapter = true)
class DYProduct(
        @Json(name = "widgetId") widgetId: String?,
        @Json(name = "product") val product: Product
) {
    var widgetId: String? = widgetId
        private set
}
