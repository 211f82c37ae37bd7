/*
 * Converts JSON objects to and from Customer through Moshi. Reading makes one pass over the
 * object. Each known key is matched through options and decoded by the one shared string adapter,
 * and a bit mask records which keys were seen. Unknown keys are skipped. If all three keys were
 * seen, the primary constructor builds the result. Otherwise Kotlin's defaults constructor does,
 * found once by reflection and kept in constructorRef. Writing emits all three names in a fixed
 * order.
 */
package com.drateza.middleware.models.response.storereceipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerJsonAdapter(moshi: Moshi) : JsonAdapter<Customer>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Customer").append(')') }

    @Volatile
    private var constructorRef: Constructor<Customer>? = null
    override fun fromJson(reader: JsonReader): Customer {
        var displayName: String? = null
        var email: String? = null
        var salesForceId: String? = null
        // Every bit starts set, and bit 0, 1 or 2 is cleared once displayName, email or
        // salesForceId is read, even as explicit null. A repeated key keeps its last value.
        var mask: Int = -1
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                        reader.skipValue() }
                0 -> { displayName = nullableStringAdapter.fromJson(reader)
                        mask = mask and (1.inv()) }
                1 -> { email = nullableStringAdapter.fromJson(reader)
                        mask = mask and (2.inv()) }
                2 -> { salesForceId = nullableStringAdapter.fromJson(reader)
                        mask = mask and (4.inv()) }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, so every key was read. With only email read
        // the mask is -3, and displayName and salesForceId fall to their null defaults.
        if (mask == -8) {
            return Customer(displayName, email, salesForceId)
        } else {
            // Missing fields are left to the defaults constructor, selected by the mask bits still set
            return (this.constructorRef ?: Customer::class.java.getDeclaredConstructor(String::class.java,
                                                                                             String::class.java,
                                                                                             String::class.java,
                                                                                             Int::class.javaPrimitiveType,
                                                                                             Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
                .newInstance(displayName, email, salesForceId, mask, null) }
    }

    override fun toJson(writer: JsonWriter, value_: Customer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("salesForceId")
        nullableStringAdapter.toJson(writer, value_.salesForceId)
        writer.endObject()
    }

    init {
        this.options = JsonReader.Options.of("displayName", "email", "salesForceId")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "displayName")
    }
}
