package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A gift card applied to the cart; status holds one of the Status names as the server sends it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class GiftCard(
    @Json(name = "giftCardId") val giftCardId: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "expiryDate") val expiryDate: String? = null,
    @Json(name = "balance") val balance: Float = 0f,
    @Json(name = "reserved") val reserved: Float = 0f,
    @Json(name = "available") val available: Float = 0f,
    @Json(name = "status") val status: String? = null
) : Parcelable {

    /**
     * status stays a String, so compare it with statusName; a server value outside these names is
     * kept as sent.
     */
    enum class Status(val statusName: String) {
        ACTIVATED("ACTIVATED"),
        EXPIRED("EXPIRED"),
        API_ERROR("API_ERROR")
    }
}
