/*
 * Holds one badge's optional identifier, priority, kind, image URL, description and legal text,
 * each defaulting to null, mapped to same-named JSON keys for Moshi and parcelable between Android
 * components.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Badge(
  @Json(name = "badgeId")
  val badgeId: String? = null,
  @Json(name = "priority")
  val priority: Int? = null,
  @Json(name = "badgeKind")
  val badgeKind: String? = null,
  @Json(name = "imageUrl")
  val imageUrl: String? = null,
  @Json(name = "description")
  val description: String? = null,
  @Json(name = "legalText")
  val legalText: String? = null
) : Parcelable {
  companion object
}
