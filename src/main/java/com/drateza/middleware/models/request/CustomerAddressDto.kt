/*
 * Extends AddressContainerGist with an address id and a non-null default flag, which is false
 * unless JSON sets it.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CustomerAddressDto : AddressContainerGist() {

  @Json(name = "addressId")
  var addressId: String? = null

  @Json(name = "default")
  var isDefault: Boolean = false

}
