/*
 * Holds an HTTP response's status code, body, status message, start and end times and headers as
 * an immutable Parcelable value. The nested class a collects the same fields through chained
 * setters and builds an instance, filling unset headers with an empty map. The companion's
 * two-argument a uses it to make a response stamped with the current time. writeToParcel and the
 * nested creator c must use the same field order: code, body, message, start, end, header count,
 * then each key followed by its list.
 */
package com.salesforce.marketingcloud.http

import android.os.Parcel
import android.os.Parcelable

class d(
    code: Int,
    body: String?,
    message: String?,
    startTimeMillis: Long,
    endTimeMillis: Long,
    headers: Map<String, List<String>>
) : Parcelable {
    private val a: Int = code
    private val b: String? = body
    private val c: String? = message
    private val d: Long = startTimeMillis
    private val e: Long = endTimeMillis
    private val f: Map<String, List<String>> = headers

    // response body
    fun a(): String? = b

    // status code
    fun b(): Int = a

    // end time in milliseconds
    fun c(): Long = e

    // response headers
    fun d(): Map<String, List<String>> = f

    // status message
    fun e(): String? = c

    // start time in milliseconds
    fun f(): Long = d

    // true for a 2xx status code
    fun g(): Boolean = a in 200..299

    // duration in milliseconds
    fun h(): Long = e - d

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(a)
        out.writeString(b)
        out.writeString(c)
        out.writeLong(d)
        out.writeLong(e)
        // The header count is written first, so createFromParcel knows how many key and list pairs
        // to read.
        out.writeInt(f.size)
        f.forEach {
            out.writeString(it.key)
            out.writeStringList(it.value)
        }
    }

    companion object g {
        @JvmField
        val CREATOR: Parcelable.Creator<d> = d.c()

        fun a(): a = d.a()

        @JvmStatic
        fun a(message: String, code: Int): d {
            // Start and end get the same timestamp, so h returns 0. Body stays null and headers
            // stay empty. For example, a("timeout", 408) gives status 408, message timeout and g
            // false.
            val now = System.currentTimeMillis()
            return a()
                .a(code)
                .b(message)
                .b(now)
                .a(now)
                .a()
        }
    }

    class c : Parcelable.Creator<d> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): d =
            com.salesforce.marketingcloud.http.d(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                run {
                    val size = parcel.readInt()
                    // The LinkedHashMap keeps header entries in the order they were written.
                    val map = LinkedHashMap<String?, List<String>?>(size)
                    for (i in 0 until size) {
                        map.put(parcel.readString(), parcel.createStringArrayList())
                    }
                    map as Map<String, List<String>>
                }
            )

        override fun newArray(size: Int): Array<d?> = arrayOfNulls(size)

    }

    class a {
        /**
         * The defaults are code 0, both times 0, body and message null, and headers null until
         * set.
         */
        private var a: Int = 0
        private var b: String? = null
        private var c: String? = null
        private var d: Long = 0
        private var e: Long = 0
        private var f: Map<String, List<String>>? = null

        fun a(code: Int): a {
            this.a = code
            return this
        }

        fun a(body: String): a {
            this.b = body
            return this
        }

        fun b(message: String): a {
            this.c = message
            return this
        }

        fun b(startTimeMillis: Long): a {
            this.d = startTimeMillis
            return this
        }

        fun a(endTimeMillis: Long): a {
            this.e = endTimeMillis
            return this
        }

        fun a(headers: Map<String, List<String>>): a {
            this.f = headers
            return this
        }

        /**
         * Unset headers become an empty map, so a built response never has null headers.
         */
        fun a(): d =
            com.salesforce.marketingcloud.http.d(
                a,
                b,
                c,
                d,
                e,
                f ?: emptyMap()
            )
    }
}
