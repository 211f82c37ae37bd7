/*
 * Data class pairing an optional ItemGist with an optional title, both defaulting to null when
 * absent.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.ItemGist

@JsonClass(generateAdapter = true)
data class SuggestionItem(
  @Json(name = "itemGist") val itemGist: ItemGist? = null,
  @Json(name = "title") val title: String? = null
)
