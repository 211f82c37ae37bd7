/*
 * Converts a DeliveryScenario to and from a JSON object with six keys: three booleans, two
 * integers and one string. Reading clears one mask bit for each recognised key. When every key is
 * present, it calls the constructor directly; otherwise it goes through the defaults constructor
 * so that the null defaults apply. The key networkHasStock maps to hasNetworkStock in both
 * directions.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class DeliveryScenarioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryScenario>() {
    /**
     * The index order here matches the when branches and the mask bits: key n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hasStoreStock",
        "networkHasStock",
        "orderedBeforeCutOffTime",
        "minDays",
        "maxDays",
        "deliveryPromise"
    )

    /**
     * A boxed Boolean adapter shared by the three flag keys, so a JSON null reads as a null
     * Boolean instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasStoreStock")

    /**
     * A boxed Int adapter used for minDays and maxDays; a fractional value such as 2.5 is rejected
     * rather than truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minDays")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deliveryPromise")

    /**
     * Looked up only when the first object with missing keys arrives; volatile so that other
     * threads see the cached result.
     */
    @Volatile
    private var constructorRef: Constructor<DeliveryScenario>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DeliveryScenario").append(')')
    }

    public override fun fromJson(reader: JsonReader): DeliveryScenario {
        var hasStoreStock: Boolean? = null
        var hasNetworkStock: Boolean? = null
        var orderedBeforeCutOffTime: Boolean? = null
        var minDays: Int? = null
        var maxDays: Int? = null
        var deliveryPromise: String? = null
        // A set bit among the low six marks a key not yet seen; a key whose value is null still
        // clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hasStoreStock = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    hasNetworkStock = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    orderedBeforeCutOffTime = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    minDays = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    maxDays = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    deliveryPromise = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
            }
        }
        reader.endObject()
        // All six bits cleared: every property was present in the JSON
        if (mask0 == -64) {
            return DeliveryScenario(
                hasStoreStock, hasNetworkStock, orderedBeforeCutOffTime, minDays, maxDays,
                deliveryPromise
            )
        } else {
            // The six property types in declaration order, then the int mask and the marker; the
            // boxed classes are needed because every property is nullable.
            val constructor: Constructor<DeliveryScenario> =
                this.constructorRef ?: DeliveryScenario::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // In the -25 example, bits 0, 1, 2 and 5 are still set, so those four properties take
            // their default, which is null.
            return constructor.newInstance(
                hasStoreStock, hasNetworkStock, orderedBeforeCutOffTime, minDays,
                maxDays, deliveryPromise, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DeliveryScenario?) {
        // A null scenario is refused; callers that need a JSON null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("hasStoreStock")
        this.nullableBooleanAdapter.toJson(writer, value.hasStoreStock)
        // Writes the JSON key rather than the property name, so the output reads back correctly
        // through fromJson.
        writer.name("networkHasStock")
        this.nullableBooleanAdapter.toJson(writer, value.hasNetworkStock)
        writer.name("orderedBeforeCutOffTime")
        this.nullableBooleanAdapter.toJson(writer, value.orderedBeforeCutOffTime)
        writer.name("minDays")
        this.nullableIntAdapter.toJson(writer, value.minDays)
        writer.name("maxDays")
        this.nullableIntAdapter.toJson(writer, value.maxDays)
        writer.name("deliveryPromise")
        this.nullableStringAdapter.toJson(writer, value.deliveryPromise)
        writer.endObject()
    }
}
