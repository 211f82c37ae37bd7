/*
 * Declares a Band subtype taking a required order, a type defaulting to an empty string and four
 * nullable fields defaulting to null, all passed unchanged to Band.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BandLoyaltyCarousel(
  order: Int,
  type: String = "",
  bandName: String? = null,
  count: Int? = null,
  externalId: String? = null,
  caption: String? = null,
) : Band(
  order = order,
  type = type,
  bandName = bandName,
  count = count,
  externalId = externalId,
  caption = caption,
)
