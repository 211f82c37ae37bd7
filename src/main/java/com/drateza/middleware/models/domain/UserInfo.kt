/*
 * Carries the user's name, login and password, logged-in flag, session token with its expiry text,
 * email, shipmate flag and customer id, read from the JSON keys given in each @Json annotation.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

/**
 * generateAdapter = true makes Moshi's code generator produce UserInfoJsonAdapter, which reads the
 * ten constructor parameters and also fills properties inherited from TWGApiResponse.
 */
@JsonClass(generateAdapter = true)
class UserInfo(
    @Json(name = "firstName")
    val mFirstName: String? = null,
    @Json(name = "lastName")
    val mLastName: String? = null,
    @Json(name = "userLogin")
    val userName: String? = null,
    @Json(name = "userPass")
    val password: String? = null,
    @Json(name = "isLoggedin")
    val mIsLoggedIn: Boolean? = false,
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "expires_datetime")
    val tokenExpireDateTime: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "shipmate")
    val shipmate: Boolean = false,
    @Json(name = "salesforceCustomerId")
    val salesforceCustomerId: String? = null,
) : TWGApiResponse()
