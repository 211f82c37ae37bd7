/*
 * A band subclass that adds a required list of recommendation ids. order is required, type and
 * bandName go to Band, and every other base field keeps its default.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BandWeldeVexMixedTemplate(@Json(name = "recommendationIds") val recommendationIds: List<String>,
                                    order: Int ,
                                    type: String = "",
                                    bandName: String? = null
) : Band(order,type, bandName)
