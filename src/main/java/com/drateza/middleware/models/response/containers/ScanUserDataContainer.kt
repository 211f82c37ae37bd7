/*
 * Declares a TWGApiResponse subtype holding one optional boltUserId, mapped by Moshi to the JSON
 * key of that name.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class ScanUserDataContainer(
    @Json(name="boltUserId") val boltUserId:String? = null
) : TWGApiResponse()
