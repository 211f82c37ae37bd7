/*
 * Holds a Qualification's progress, target and description as required non-null values.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnitsQualification(
    val progress: Int,
    val target: Int,
    val description: String
) : Qualification
