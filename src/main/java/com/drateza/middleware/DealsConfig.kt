/*
 * Holds deals settings as nullable properties that stay null unless the same-named JSON key is
 * present.
 */
package com.drateza.middleware

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DealsConfig {
  @Json(name = "maxLifetime")
  var maxLifetime: Int? = null

  @Json(name = "minProductCount")
  var minProductCount: Int? = null

  @Json(name = "widgetIdAndroid")
  var widgetIdAndroid: String? = null
}
