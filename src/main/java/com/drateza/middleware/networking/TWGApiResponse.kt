package com.drateza.middleware.networking

import com.squareup.moshi.Json

/**
 * The Warehouse API response data model
 *
 * @constructor Create empty warehouse response
 */
open class TWGApiResponse(
    @Json(name = "requestUrl")var requestUrl: String? = null,
    // errorClass would return the class reference from which the error is thrown
    @Json(name = "errorClass") var errorClass : String? = null,
    // Error message which has occurred while calling the web service
    @Json(name = "message")var message: String? = null,
    // Platform which is used to build the end point URL, will be either demanware or overridden
    @Json(name = "platformDemandWare") var platformDemandWare: String? = null,
    // Environment which was configured for the end point URL
    @Json(name = "environment") var environment: String? = null,
    // Will indicate whether it uses development platform or not
    @Json(name = "developmentPlatform") var developmentPlatform : Boolean? = null,
    @Json(name ="apiVersion") var apiVersion : Double? = null,
    @Json(name = "requestedApiVersion") var requestedApiVersion : Double? = null
)
