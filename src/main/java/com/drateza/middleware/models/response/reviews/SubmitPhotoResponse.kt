/*
 * Models a photo-submission reply: an optional uploaded photo plus the response fields inherited
 * from TWGApiResponse.
 */
package com.drateza.middleware.models.response.reviews

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class SubmitPhotoResponse(
        @Json(name = "photo") val photo: UploadedPhoto? = null
) : TWGApiResponse()
