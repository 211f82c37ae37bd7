/*
 * Models a response body that carries an optional array of content entries, each with a
 * description, body and name. It extends TWGApiResponse, which supplies the shared response
 * fields. contentText reads only the first entry.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
public class CustomContent constructor(
        @Json(name = "contents") val contents: Array<Content>? = null
)
    : TWGApiResponse() {

    /**
     * Null when contents is null or empty, or when the first entry has no body; later entries are
     * ignored.
     */
    val contentText: String?
        get() = contents?.let {
            if (it.isNotEmpty()) {
                it[0].body
            } else null
        }

    @JsonClass(generateAdapter = true)
    class Content constructor(
            @Json(name = "description") val description: String? = null,
            @Json(name = "body") val body: String? = null,
            @Json(name = "name") val name: String? = null
    )
}
