package com.drateza.middleware.models.response.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Branch and company price of a product, read from the "price" and "companyPrice" fields.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class NLPrice(
    @Json(name = "price") val branchPrice: BranchPrice? = null,
    @Json(name = "companyPrice") val companyPrice: CompanyPrice? = null
) : Parcelable
