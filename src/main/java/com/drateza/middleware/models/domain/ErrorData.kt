package com.drateza.middleware.models.domain

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.WarehouseResponse.Arguments

/**
 * Data Class used to hold a HTTP error response body.
 *
 * @property mErrorMessage a readable error message to show to the user.
 * @property code the error code of this error.
 * @property errorClass the class of the error.
 * @property arguments some arguments to parse and identify the error
 * @property errorDescription a description of the error.
 * @property errorTitle a title of the error.
 * @property errorAction a code describing the action for the error.
 * @property status the status of the error.
 *
 */

@JsonClass(generateAdapter = true)
data class ErrorData(
    @Json(name = "mErrorMessage") val mErrorMessage: String? = null,
    @Json(name="code") val code: Int? = null,
    @Json(name="errorClass") val errorClass: String? = null,
    @Json(name="arguments") val arguments : Arguments? = null,
    @Json(name="errorDescription") val errorDescription : String? = null,
    @Json(name="errorTitle") val errorTitle : String? = null,
    @Json(name="errorAction") val errorAction : String? = null,
    @Json(name="status") val status : String? = null): Parcelable {
    /**
     * Check if this error data contains any of the provided error codes
     * @param errorCodes an array of error codes
     * @return true if the error code is in the errorCodes array, else false
     */
    fun hasAnyErrorsCodes(errorCodes:Array<String>?) : Boolean {
        // A null array matches nothing.
        if (errorCodes == null) return false
        errorCodes.forEach {
            // Compares as strings, so a null code is matched only by an entry "null", and "07"
            // never matches code 7.
            if (it == this.code.toString()) {
                return true
            }
        }
        return false
    }


    /**
     * Check if this error data contains any of the provided error classes
     * @param errorClasses an array of error classes
     * @return true if the error class is in the errorClasses array (ignoring case), else false
     */
    fun hasAnyErrorClasses(errorClasses:Array<String>?) : Boolean {
        if (errorClasses == null) return false
        errorClasses.forEach {
            // Case is ignored; a null errorClass never equals a non-null entry.
            if (it.equals(this.errorClass, true)) {
                return true
            }
        }
        return false
    }


    /**
     * Extract a readable error message without line breaks and surrounding whitespace.
     * If the message is null or empty, the generic error message is returned.
     * @return a readable error message
     */
    fun getUiMessage() : String {
        // Null or empty falls back to the generic message; a message of only whitespace is not
        // caught here and becomes an empty string after trimming.
        return if (mErrorMessage.isNullOrEmpty()) {
            return ErrorCodes.GENERICERRORMESSAGE
        } else {
            // Removes every carriage return and line feed, then trims control characters and
            // spaces at both ends, e.g. " Out\nof stock\r\n" becomes "Outof stock".
            mErrorMessage.replace("(\\r|\\n)".toRegex(), "").trim { it <= ' ' }
        }
    }
    /**
     * Reads in writeToParcel order; code uses a 0 or 1 presence flag, and arguments a flag
     * followed by its own parcel data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0)  parcelableCreator<Arguments>().createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mErrorMessage)
        if (code == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
        parcel.writeString(errorClass)
        // Arguments is written inline after a 1 flag, so its reading must consume exactly what its
        // writeToParcel writes.
        if (arguments == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            arguments.writeToParcel(parcel, flags)
        }
        parcel.writeString(errorDescription)
        parcel.writeString(errorTitle)
        parcel.writeString(errorAction)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * A generic error with the generic error message and code -1.
         */
        val genericError = ErrorData(ErrorCodes.GENERICERRORMESSAGE,-1)

        /**
         * JvmField exposes CREATOR as a static field, which the Android runtime needs to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorData> = object : Parcelable.Creator<ErrorData> {
            override fun createFromParcel(parcel: Parcel): ErrorData {
                return ErrorData(parcel)
            }

            override fun newArray(size: Int): Array<ErrorData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
