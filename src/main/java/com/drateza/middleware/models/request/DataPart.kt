/*
 * Request part holding required raw content bytes with an optional file name and type, serialized
 * by a generated Moshi adapter.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DataPart(
  @Json(name = "fileName")
  val fileName: String? = null,

  @Json(name = "content")
  val content: ByteArray,

  @Json(name = "type")
  val type: String? = null
)
