/*
 * Reads and writes a Cause as a JSON object with the keys causeId, name, balances,
 * shortDescription and oloUrl. fromJson walks the object once. It stores each recognised value in
 * a local and clears that property's bit in a mask. It then builds the Cause through its primary
 * constructor, or, when a key was missing, through a reflective constructor that takes the mask
 * and applies Cause's own defaults. That constructor is looked up on first need and kept in
 * constructorRef for later calls, and toJson names the five keys in a fixed order.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CauseJsonAdapter(moshi: Moshi) : JsonAdapter<Cause>() {

    /**
     * The index order here drives fromJson: selectName returns 0 for causeId through 4 for oloUrl,
     * matching the when branches and the mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "causeId",
            "name",
            "balances",
            "shortDescription",
            "oloUrl"
        )

    /**
     * One instance serves all four string properties, not just causeId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "causeId")

    private val nullableListOfCauseBalanceAdapter: JsonAdapter<List<CauseBalance>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CauseBalance::class.java),
            emptySet(),
            "balances"
        )

    /**
     * Volatile so a constructor stored by one thread is seen by others; it stays null until the
     * first object with a missing key is read.
     */
    @Volatile
    private var constructorRef: Constructor<Cause>? = null

    override fun toString(): String {
        // 27 is the exact length of GeneratedJsonAdapter(Cause).
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Cause")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): Cause? {
        var causeId: String? = null
        var name: String? = null
        var balances: List<CauseBalance>? = null
        var shortDescription: String? = null
        var oloUrl: String? = null
        // All bits start set, and each key read clears its bit, so a bit still set later means use
        // the default. A JSON null also clears the bit, so an explicit null is passed as null
        // rather than replaced by a default. A repeated key just overwrites the local.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped, name first and then value, so extra
            // fields in the response are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    causeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    balances = nullableListOfCauseBalanceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    shortDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    oloUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // Every field present: call the primary constructor, otherwise let the defaults constructor fill the gaps
        if (mask0 == 0xffffffe0.toInt()) {
            return Cause(
                causeId = causeId,
                name = name,
                balances = balances,
                shortDescription = shortDescription,
                oloUrl = oloUrl
            )
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The parameter list is the five properties followed by the mask Int and the
                // marker type; if it does not match a declared constructor, getDeclaredConstructor
                // throws NoSuchMethodException.
                localConstructorRef = Cause::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructorRef
            }
            // The trailing null fills the marker parameter; the bits still set in mask0 tell Cause
            // which parameters take their defaults.
            return localConstructorRef.newInstance(
                causeId, name, balances, shortDescription, oloUrl, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Cause?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is named even when its value is null; whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("causeId")
        nullableStringAdapter.toJson(writer, value_.causeId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("balances")
        nullableListOfCauseBalanceAdapter.toJson(writer, value_.balances)
        writer.name("shortDescription")
        nullableStringAdapter.toJson(writer, value_.shortDescription)
        writer.name("oloUrl")
        nullableStringAdapter.toJson(writer, value_.oloUrl)
        writer.endObject()
    }
}
