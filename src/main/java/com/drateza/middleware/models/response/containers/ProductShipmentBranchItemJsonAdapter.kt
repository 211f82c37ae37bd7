/*
 * Reads and writes a ProductShipmentBranchItem as a JSON object with the keys branchId, soh and
 * hasSufficientStock, each through a nullable adapter taken from the supplied Moshi instance.
 * fromJson records which keys appeared. When all three appeared, it calls the constructor
 * directly. Otherwise it looks up the default-arguments constructor once, caches it in
 * constructorRef, and passes the presence mask so that absent keys take the class defaults. toJson
 * always writes all three keys in the same order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] implementation for [ProductShipmentBranchItem]
 *
 */
class ProductShipmentBranchItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProductShipmentBranchItem>() {

    /**
     * Volatile so that a constructor looked up on one thread is seen by other threads; two threads
     * decoding at once may both do the lookup, and both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProductShipmentBranchItem>? = null

    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("branchId", "soh", "hasSufficientStock")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "branchId")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "soh")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasSufficientStock")

    override fun toString(): String = "GeneratedJsonAdapter(ProductShipmentBranchItem)"

    override fun fromJson(reader: JsonReader): ProductShipmentBranchItem {
        reader.beginObject()
        var branchId: String? = null
        var soh: Int? = null
        var hasSufficientStock: Boolean? = null
        // Each cleared bit marks a field that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    branchId = nullableStringAdapter.fromJson(reader)
                    // Each key clears its own bit whether its value is a real value or JSON null,
                    // so an explicit null counts as present and overrides the default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    soh = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    hasSufficientStock = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in a
                    // response do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all three keys are present, exactly the low three bits are clear and mask0 is -8.
        // For example, JSON with only branchId gives -2, so soh and hasSufficientStock still have
        // their bits set and the code takes the default path below.
        if (mask0 == 0x7.inv()) {
            return ProductShipmentBranchItem(
                    branchId = branchId, soh = soh, hasSufficientStock = hasSufficientStock
            )
        }
        // Missing fields fall back to the constructor defaults through the synthetic default constructor
        val localConstructor = this.constructorRef ?: ProductShipmentBranchItem::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The set bits of mask0 tell the constructor which parameters to replace with their
        // declared defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(branchId, soh, hasSufficientStock, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ProductShipmentBranchItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("branchId")
        nullableStringAdapter.toJson(writer, value_.branchId)
        writer.name("soh")
        nullableIntAdapter.toJson(writer, value_.soh)
        writer.name("hasSufficientStock")
        nullableBooleanAdapter.toJson(writer, value_.hasSufficientStock)
        writer.endObject()
    }
}
