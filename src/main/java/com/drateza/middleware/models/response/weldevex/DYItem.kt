/*
 * Holds one item record whose properties are all nullable and default to null, so any subset of
 * the JSON keys can be present; DYItemJsonAdapter maps the numbered category_N_id keys onto
 * categoryId1 through categoryId7 and the categories key onto a string list.
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DYItem(
        @Json(name = "sku") val sku: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "image_url") val image_url: String? = null,
        @Json(name = "categories") val categories: List<String>? = null,
        @Json(name = "category_1_id") val categoryId1: String? = null,
        @Json(name = "category_2_id") val categoryId2: String? = null,
        @Json(name = "category_3_id") val categoryId3: String? = null,
        @Json(name = "category_4_id") val categoryId4: String? = null,
        @Json(name = "category_5_id") val categoryId5: String? = null,
        @Json(name = "category_6_id") val categoryId6: String? = null,
        @Json(name = "category_7_id") val categoryId7: String? = null,
)
