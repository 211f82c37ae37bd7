package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.loyalty.LoyaltyStatus

/**
 * The signed-in customer as the login call returns it; every field may be missing, so an empty
 * instance stands for no user.
 */
@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "customerId") val customerId: String? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "shipMate") val shipMate: Boolean = false,
    @Json(name = "flybuysNumber") val flybuysNumber: String? = null,
    @Json(name = "salesforceCustomerId") val salesforceCustomerId: String? = null,
    @Json(name = "demandwareCustomerNo") val demandwareCustomerNo: String? = null,
    @Json(name = "loyaltyId") val loyaltyId: String? = null,
    @Json(name = "loyaltySegmentId") val loyaltySegmentId: String? = null,
    @Json(name = "loyaltyStatus") val loyaltyStatus: LoyaltyStatus? = null,
    @Json(name = "preferredBranchIds") val preferredBranchIds: List<String>? = null,
    @Json(name = "membershipId") val membershipId: String? = null,
    @Json(name = "membershipName") val membershipName: String? = null,
    @Json(name = "isStaff") val isStaff: Boolean? = null,
    @Json(name = "teamCardNumber") val teamCardNumber: String? = null,
    @Json(name = "groupByLoginId") val groupByLoginId: String? = null
)
