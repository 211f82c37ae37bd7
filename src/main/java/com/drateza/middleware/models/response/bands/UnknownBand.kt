/*
 * Declares a Band subtype that adds no properties of its own.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UnknownBand : Band()
