/*
 * Holds one review's vote state as a parcelable data class that Moshi fills from JSON, where the
 * JSON key "id" becomes reviewId. Every property has a default, so absent keys fall back to zero
 * or false.
 */
package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VoteModel(
    @Json(name = "id") val reviewId: Int = 0,
    @Json(name = "rating") val rating: Int? = 0,
    @Json(name = "upVotes") val upVotes: Int = 0,
    @Json(name = "downVotes") val downVotes: Int = 0,
    @Json(name = "isThumbsUp") val isThumbsUp: Boolean = false,
    @Json(name = "isThumbsDown") val isThumbsDown: Boolean = false
): Parcelable {
    companion object
}
