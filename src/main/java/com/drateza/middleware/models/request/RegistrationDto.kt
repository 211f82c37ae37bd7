/*
 * Registration request body that Moshi maps to and from JSON and that can travel between Android
 * components as a Parcelable.
 */
package com.drateza.middleware.models.request

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Only firebaseToken and emailOptIn have defaults, so the other five values must always be
 * supplied.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class RegistrationDto(

    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "preferredBranchIds")
    val preferredBranchIds: List<String>,
    @Json(name = "firebaseToken")
    val firebaseToken: String = "",

    /**
     * The customer allowed to receive master email marketing
     */
    @Json(name = "masterEmailOptIn")
    val emailOptIn: Boolean? = null
) : Parcelable
