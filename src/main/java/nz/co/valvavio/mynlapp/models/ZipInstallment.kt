/*
 * Carries an installment's nullable sequence, amount and date, each defaulting to null, mapped to
 * same-named JSON keys and passable as a Parcelable.
 */
package nz.co.valvavio.mynlapp.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ZipInstallment(
    @Json(name = "sequence") val sequence: Int? = null,
    @Json(name = "amount") val amount: Float? = null,
    @Json(name = "date") val date: String? = null
) : Parcelable
