/*
 * Converts DeliveryInformation to and from JSON with Moshi, using one nested adapter for the six
 * String keys and one for the scenarios list. fromJson records in a bit mask which of the seven
 * keys appeared. When all seven are present it calls the constructor with named arguments.
 * Otherwise it calls Kotlin's default-arguments constructor through reflection and caches that
 * lookup, while toJson writes all seven keys in a fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryInformation>() {
    /**
     * An index here matches both its when branch and its mask bit: the key at index n clears bit
     * n, so scenarios, at index 3, clears 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message",
        "description", "scenarios", "calloutKey", "calloutHeading", "calloutMessage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableListOfDeliveryScenarioAdapter: JsonAdapter<List<DeliveryScenario>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryScenario::class.java),
        emptySet(), "scenarios")

    @Volatile
    private var constructorRef: Constructor<DeliveryInformation>? = null

    /**
     * 41 is the exact output length: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("DeliveryInformation").append(')')
        }

    override fun fromJson(reader: JsonReader): DeliveryInformation {
        var title: String? = null
        var message: String? = null
        var description: String? = null
        var scenarios: List<DeliveryScenario>? = null
        var calloutKey: String? = null
        var calloutHeading: String? = null
        var calloutMessage: String? = null
        // Starts with all bits set. Each recognised key clears its own bit even when its value is
        // JSON null, so that null is passed as given instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and then value, so the reader stays on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_fffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_fffd.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_fffb.toInt()
                }
                3 -> {
                    scenarios = nullableListOfDeliveryScenarioAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_fff7.toInt()
                }
                4 -> {
                    calloutKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_ffef.toInt()
                }
                5 -> {
                    calloutHeading = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_ffdf.toInt()
                }
                6 -> {
                    calloutMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_ffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has bits 0 to 6 clear, which means all seven keys were read. Example:
        // {"title":"A","scenarios":[]} leaves 0xfffffff6, so the reflective path runs.
        if (mask0 == 0xffff_ff80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return DeliveryInformation(
                title = title,
                message = message,
                description = description,
                scenarios = scenarios,
                calloutKey = calloutKey,
                calloutHeading = calloutHeading,
                calloutMessage = calloutMessage
            )
        } else {
            // The parameter types mirror the seven properties plus the int mask and marker. If the
            // class's constructor changes, this list must change too, or getDeclaredConstructor
            // throws NoSuchMethodException.
            val localConstructor: Constructor<DeliveryInformation> = constructorRef ?:
                DeliveryInformation::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Every default in DeliveryInformation is null, so a missing key ends up null here just as
        // it would with explicit nulls.
        return localConstructor.newInstance(
            title,
            message,
            description,
            scenarios,
            calloutKey,
            calloutHeading,
            calloutMessage,
            mask0,
            null
        )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryInformation?) {
        // Throws before beginObject, so nothing is written for a null value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when null, and the writer's null setting decides whether those
        // entries are kept.
        writer.beginObject()
        writer.name("title")
          nullableStringAdapter.toJson(writer, value_.title)

        writer.name("message")
          nullableStringAdapter.toJson(writer, value_.message)

        writer.name("description")
          nullableStringAdapter.toJson(writer, value_.description)

        writer.name("scenarios")
          nullableListOfDeliveryScenarioAdapter.toJson(writer, value_.scenarios)

        writer.name("calloutKey")
          nullableStringAdapter.toJson(writer, value_.calloutKey)

        writer.name("calloutHeading")
          nullableStringAdapter.toJson(writer, value_.calloutHeading)

        writer.name("calloutMessage")
          nullableStringAdapter.toJson(writer, value_.calloutMessage)

        writer.endObject()
    }
}
