/*
 * Models a response carrying an error or status: a class name, a message, nested Arguments, a code
 * and a status, all of them optional. hasErrorClass lets callers test errorClass against a list of
 * names.
 */
package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
class WarehouseResponse(
    @Json(name = "class") val errorClass: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "arguments") val arguments: Arguments? = null,
    @Json(name = "errorCode") val errorCode: Int? = -1,
    @Json(name = "status") val status: String? = null
) {
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Arguments(
        @Json(name = "productId") val productId: String? = null,
        @Json(name = "quantity") val quantity: Int? = 0,
        @Json(name = "validationPath") val validationPath: String? = null
    ) : Parcelable

    /**
     * Tests whether errorClass appears as a case-insensitive substring of any entry, not whether
     * it equals one. For example, "stock" matches "OutOfStockError". It returns false when
     * errorClass is null or the array is empty.
     */
    fun hasErrorClass(errors: Array<String>): Boolean {
        errorClass ?: return false
        errors.forEach {
            if (it.contains(errorClass, ignoreCase = true))
                return true
        }

        return false
    }
}
