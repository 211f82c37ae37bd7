/*
 * Carries one price entry: an optional discount, method, type, price, revert date and saving, all
 * nullable and null by default, read by Moshi under the listed keys and parcelable on Android.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.receipt.Discount
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class BranchPrice(
  @Json(name = "discount")
  val discount: Discount? = null,
  @Json(name = "method")
  val method: String? = null,
  @Json(name = "type")
  val type: String? = null,
  @Json(name = "price")
  val price: Float? = null,
  @Json(name = "revertDate")
  val revertDate: String? = null,
  @Json(name = "save")
  val save: Float? = null
) : Parcelable
