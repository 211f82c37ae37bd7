/*
 * Mutable JSON model of a postal address with a nested PhoneModel and an optional shipToStore
 * flag; every property is nullable and defaults to null.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.PhoneModel

@JsonClass(generateAdapter = true)
class AddressDto {

    @Json(name = "building")
    var building: String? = null

    @Json(name = "city")
    var city:String? = null

    /**
     * The Kotlin name dpId maps to the JSON key dpid.
     */
    @Json(name = "dpid")
    var dpId:String? = null

    @Json(name = "nzPostAddressId")
    var nzPostAddressId :String?= null

    @Json(name = "phone")
    var phone: PhoneModel? = null

    @Json(name = "postCode")
    var postCode:String? = null

    @Json(name = "shipToStore")
    var shipToStore :Boolean? = null

    @Json(name = "street")
    var street:String ?= null

    @Json(name = "suburb")
    var suburb:String? = null

}
