/*
 * Immutable Qualification with Float progress and target values and a description; none has a
 * default, so all three are required.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DollarsQualification(
    val progress: Float,
    val target: Float,
    val description: String
) : Qualification
