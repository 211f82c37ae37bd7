/*
 * Carries the click-and-collect part of a request and is serialized through a generated Moshi
 * adapter. branchAddress and pickupPerson start as empty objects, so the helpers can fill or fix
 * them without creating them first.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.PickupPerson
import com.drateza.middleware.models.domain.StoreLocation

@JsonClass(generateAdapter = true)
class ClickAndCollectDto {
  @Json(name = "branchId")
  var branchId: String? = null

  @Json(name = "email")
  var email: String? = null

  @Json(name = "name")
  var name: String? = null

  @Json(name = "branchAddress")
  var branchAddress: AddressDto? = AddressDto()

  @Json(name = "branchEmail")
  var branchEmail: String? = null

  @Json(name = "pickupPerson")
  var pickupPerson: PickupPerson? = PickupPerson()

  @Json(name = "shipToStore")
  var shipToStore: Boolean? = null

  /**
   * Fix the phone numbers of the branch address and the pickup person, if present.
   */
  fun fixPhoneNumbers() {
    // Each step is skipped silently when any link in its chain is null.
    this.branchAddress?.phone?.fixPhoneNumber()
    this.pickupPerson?.homePhone?.fixPhoneNumber()
  }

  /**
   * Fill in the branch address and details from the supplied store location.
   */
  fun fillInBranchDetailsFromStoreLocation(storeLocation: StoreLocation?) {
    // A null location leaves the object unchanged.
    storeLocation ?: return
    this.branchId = storeLocation.branchId
    this.name = storeLocation.name
    // Only street, suburb, city, postCode and phone are copied; fields such as building and dpId
    // keep their values. When storeLocation.address is null, the four address fields become null.
    this.branchAddress?.apply {
      this.street = storeLocation.address?.street
      this.suburb = storeLocation.address?.suburb
      this.city = storeLocation.address?.city
      this.postCode = storeLocation.address?.postCode
      this.phone = storeLocation.phone
    }
    this.branchEmail = storeLocation.email
  }
}
