/*
 * Band subtype adding no fields; order is required, type defaults to "" and bandName to null.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BandPushNotificationPromotion(
    order: Int, type: String = "", bandName: String? = null
) : Band(
    order = order, type = type, bandName = bandName
)
