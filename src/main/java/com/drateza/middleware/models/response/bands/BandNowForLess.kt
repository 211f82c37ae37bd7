package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonClass

/**
 * Only order is required. type defaults to empty and bandName and count default to null, matching
 * the Band constructor's parameters.
 */
@JsonClass(generateAdapter = true)
class BandNowForLess(
  order: Int,
  type: String = "",
  bandName: String? = null,
  count: Int? = null,
) : Band(
  order = order,
  type = type,
  bandName = bandName,
  count = count,
)
