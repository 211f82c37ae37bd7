/*
 * Delivery address request body that adds an address id, email, signature flag and instructions to
 * the name, phone, company and address fields it inherits. fromAddressDetailsModel fills a new
 * instance from an AddressDetailsModel. isValid checks email, phone and names. When an addressId
 * is set, minifyDetails clears the inherited contact and address fields so the request carries the
 * id instead of the full details.
 */
package com.drateza.middleware.models.request

import android.text.TextUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.Address
import com.drateza.middleware.models.domain.AddressDetailsModel

@JsonClass(generateAdapter = true)
class DeliveryAddressDto : AddressContainerGist() {
  @Json(name = "addressId")
  var addressId: String? = null

  @Json(name = "email")
  var email: String? = null

  @Json(name = "signatureRequired")
  var signatureRequired: Boolean = false

  @Json(name = "deliveryInstructions")
  var deliveryInstructions: String? = null

  /**
   * This returns true only when email and homePhone are non-empty and both names are non-empty.
   * TextUtils.isEmpty treats null as empty, and a null or empty homePhone returns false.
   */
  fun isValid(): Boolean {
    if (TextUtils.isEmpty(this.email)) {
      return false
    }
    if (this.homePhone != null) {
      if (!this.homePhone!!.isEmpty()) {
        return !TextUtils.isEmpty(this.firstName) && !TextUtils.isEmpty(this.lastName)
      }
    }
    return false
  }

  /**
   * Email, signatureRequired and deliveryInstructions are kept. Without an addressId, nothing is
   * cleared.
   */
  fun minifyDetails() {
    if (!TextUtils.isEmpty(this.addressId)) {
      this.firstName = null
      this.lastName = null
      this.homePhone = null
      this.company = null
      this.address = null
    }
  }

  companion object {
    fun fromAddressDetailsModel(details: AddressDetailsModel?): DeliveryAddressDto {
      val dto = DeliveryAddressDto()
      // Null details give a blank instance with signatureRequired left false.
      if (details == null) {
        return dto
      }
      dto.addressId = details.addressId
      dto.email = details.customerEmail
      dto.firstName = details.firstName
      dto.lastName = details.lastName
      dto.homePhone = details.homePhone
      dto.company = details.company
      val address: Address? = details.address
      // A null address stays null; otherwise it is converted through toAddressDto.
      dto.address = address?.toAddressDto()
      return dto
    }
  }
}
