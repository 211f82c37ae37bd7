/*
 * Open, mutable JSON model of a contact, holding a nested AddressDto and a home phone, with every
 * field null by default.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.PhoneModel

@JsonClass(generateAdapter = true)
open class AddressContainerGist {
    @Json(name = "address")
    var address: AddressDto?= null

    @Json(name = "company")
    var company: String?= null

    @Json(name = "firstName")
    var firstName: String?= null

    @Json(name = "homePhone")
    var homePhone: PhoneModel?= null

    @Json(name = "lastName")
    var lastName: String?= null


    /**
     * This returns null and calls nothing when homePhone is null.
     */
    fun fixPhoneNumbers(): Unit? =
        homePhone?.fixPhoneNumber()

}
