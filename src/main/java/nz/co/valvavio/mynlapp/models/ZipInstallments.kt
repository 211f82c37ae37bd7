/*
 * Carries a nullable total amount and a nullable list of installments, both defaulting to null,
 * mapped to JSON and passable as a Parcelable.
 */
package nz.co.valvavio.mynlapp.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ZipInstallments(
    @Json(name = "amount") val amount: Float? = null,
    @Json(name = "installments") val installments: List<ZipInstallment>? = null
) : Parcelable
