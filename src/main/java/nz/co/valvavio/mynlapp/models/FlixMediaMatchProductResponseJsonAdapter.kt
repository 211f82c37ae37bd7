/*
 * Moshi adapter that converts FlixMediaMatchProductResponse to and from a JSON object with the
 * keys event and product_id. Reading walks the object once and matches each name against a fixed
 * options table. Unknown keys are skipped, and a bit mask records which of the two fields
 * appeared. When both appear it calls the constructor directly; otherwise it calls the class's
 * synthetic defaults constructor, which is found by reflection once and cached, so missing fields
 * take their declared defaults.
 */
package nz.co.valvavio.mynlapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlixMediaMatchProductResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FlixMediaMatchProductResponse>() {

    /**
     * selectName returns the index in this list, so 0 is event and 1 is product_id; the when
     * branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event", "product_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "event")

    /**
     * Stays null until the first read that lacks a field; volatile makes the stored constructor
     * visible to other threads.
     */
    @Volatile
    private var constructorRef:
            Constructor<FlixMediaMatchProductResponse>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("FlixMediaMatchProductResponse")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): FlixMediaMatchProductResponse {
        var event: String? = null
        var flixMediaProductId: String? = null

        // Every bit starts set, meaning use the default. Reading event clears bit 0 and reading
        // product_id clears bit 1, even when the JSON value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    event = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    flixMediaProductId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc. If only event is present the mask stays 0xfffffffe,
        // so this branch is skipped and the set bit 1 makes the defaults constructor use null for
        // the product id.
        if (mask0 == 0xfffffffc.toInt()) {
            return FlixMediaMatchProductResponse(
                    event = event,
                    flixMediaProductId = flixMediaProductId
            )
        } else {
            val localConstructor: Constructor<FlixMediaMatchProductResponse> =
                    this.constructorRef ?: FlixMediaMatchProductResponse::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    event,
                    flixMediaProductId,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FlixMediaMatchProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("event")
        nullableStringAdapter.toJson(writer, value_.event)

        writer.name("product_id")
        nullableStringAdapter.toJson(writer, value_.flixMediaProductId)

        writer.endObject()
    }
}
