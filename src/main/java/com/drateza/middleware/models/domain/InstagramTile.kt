/*
 * Moshi-mapped tile holding a title, image and author links, and a list of tagged products, with
 * value equality over all five fields. equals accepts only exactly the same class and compares
 * each field in a null-aware way. hashCode combines the field hashes with the usual multiplier of
 * 31. The nested Coordinate holds an x/y position and link text for a product.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class InstagramTile constructor(
    @Json(name = "title") val title: String? = null,
    @Json(name = "cleaned_title") val cleaned_title: String? = null,
    @Json(name = "imageURL") val imageURL: String? = null,
    @Json(name = "authorURL") val authorURL: String? = null,
    @Json(name = "products") val products: List<InstagramProduct>? = null
) : TWGApiResponse() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing exact classes means a subclass instance is never equal to an InstagramTile.
    if (other == null || InstagramTile::class.java != other.javaClass) return false
    val that = other as InstagramTile?
    if (if (title != null) title != that!!.title else that!!.title != null) return false
    if (if (cleaned_title != null) cleaned_title != that.cleaned_title else that.cleaned_title != null)
      return false
    if (if (imageURL != null) imageURL != that.imageURL else that.imageURL != null) return false
    return if (if (authorURL != null) authorURL != that.authorURL else that.authorURL != null)
      false
    else if (products != null) products == that.products else that.products == null
  }

  override fun hashCode(): Int {
    var result = title?.hashCode() ?: 0
    result = 31 * result + (cleaned_title?.hashCode() ?: 0)
    result = 31 * result + (imageURL?.hashCode() ?: 0)
    result = 31 * result + (authorURL?.hashCode() ?: 0)
    // The list hash is built element by element starting from 1. A null list also contributes 1,
    // so null and empty lists hash the same, while equals still tells them apart.
    result = 31 * result + if (products != null) {
      var productHash = 1
      for (product in products) {
        productHash = 31 * productHash + product.hashCode()
      }
      productHash
    } else {
      1
    }
    return result
  }

  /**
   * The JSON key "instagram" fills coordinate, and index is mutable with a default of 0.
   */
  @JsonClass(generateAdapter = true)
  class InstagramProduct constructor(
    @Json(name = "instagram") val coordinate: Coordinate? = null,
    @Json(name = "index") var index: Int = 0
  ) : ItemGist()

  /**
   * As a data class, Coordinate gets equals and hashCode from x, y and linkText.
   */
  @JsonClass(generateAdapter = true)
  data class Coordinate constructor(
    @Json(name = "x") val x: Int = 0,
    @Json(name = "y") val y: Int = 0,
    @Json(name = "linkText") val linkText: String? = null
  )

}
