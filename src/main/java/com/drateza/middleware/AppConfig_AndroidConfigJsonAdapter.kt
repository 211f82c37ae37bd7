/*
 * Reads and writes AppConfig.AndroidConfig as a JSON object with six named fields, using Moshi
 * adapters for Int, nullable String and Boolean values. fromJson matches each name against options
 * and clears one bit in mask0 for each field it finds. When all six are present it calls the
 * primary constructor. Otherwise it calls the synthetic defaults constructor, cached in
 * constructorRef, so the class's own defaults fill the missing fields. toJson writes the six
 * fields in a fixed order.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class AppConfig_AndroidConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppConfig.AndroidConfig>() {
    /**
     * Each name's position is the index selectName returns, and both the when branches and the
     * mask bits depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minVersionCode",
            "softVersionCode",
            "minimumSdkForUpdatePrompt",
            "updateMessage",
            "updateTitle",
            "inAppUpdatesEnabled")

    /**
     * One Int adapter serves all three integer fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "minVersionCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "updateMessage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "inAppUpdatesEnabled")

    /**
     * Filled on the first reflective lookup and reused afterwards; if two threads race, the lookup
     * simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<AppConfig.AndroidConfig>? =
            null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AppConfig.AndroidConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AppConfig.AndroidConfig {
        // These starting values matter only for absent fields, and even then the defaults
        // constructor ignores them in favour of the class defaults because the matching mask bit
        // is still set.
        var minVersionCode: Int? = 0
        var softVersionCode: Int? = 0
        var minimumSdkForUpdatePrompt: Int? = 0
        var updateMessage: String? = null
        var updateTitle: String? = null
        var inAppUpdatesEnabled: Boolean? = false
        // All bits start at 1, and each field read clears its own bit, from 0x1 for minVersionCode
        // to 0x20 for inAppUpdatesEnabled.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minVersionCode = intAdapter.fromJson(reader)
                    // A JSON null is rejected for the Int and Boolean fields, while updateMessage
                    // and updateTitle accept it.
                    if (minVersionCode == null) {
                        throw Util.unexpectedNull("minVersionCode", "minVersionCode",
                                reader)
                    }
                    // For example, -1 and 0x1.inv() gives -2, with only the lowest bit cleared.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    softVersionCode = intAdapter.fromJson(reader)
                    if (softVersionCode == null) {
                        throw Util.unexpectedNull("softVersionCode",
                                "softVersionCode", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    minimumSdkForUpdatePrompt = intAdapter.fromJson(reader)
                    if (minimumSdkForUpdatePrompt == null) {
                        throw Util.unexpectedNull("minimumSdkForUpdatePrompt",
                                "minimumSdkForUpdatePrompt", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    updateMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    updateTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    inAppUpdatesEnabled = booleanAdapter.fromJson(reader)
                    if (inAppUpdatesEnabled == null) {
                        throw Util.unexpectedNull("inAppUpdatesEnabled",
                                "inAppUpdatesEnabled", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The two skips together discard an unknown field. A repeated known name is
                    // read again, and its last value wins.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the six low bits cleared, meaning every field was present. If only
        // updateTitle is missing, bit 0x10 stays set, mask0 is -48, and the reflective branch
        // runs.
        if (mask0 == -64) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppConfig.AndroidConfig(minVersionCode!!, softVersionCode!!,
                    minimumSdkForUpdatePrompt!!, updateMessage, updateTitle, inAppUpdatesEnabled!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AppConfig.AndroidConfig> =
                    this.constructorRef ?:
                    AppConfig.AndroidConfig::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                            String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask0 tells the synthetic constructor which parameters to default, and
            // null fills the marker parameter.
            return localConstructor.newInstance(minVersionCode, softVersionCode,
                    minimumSdkForUpdatePrompt, updateMessage, updateTitle, inAppUpdatesEnabled, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppConfig.AndroidConfig?) {
        if (value_ == null) {
            // Wrapping this adapter with nullSafe() handles null before this point is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minVersionCode")
        intAdapter.toJson(writer, value_.minVersionCode)
        writer.name("softVersionCode")
        intAdapter.toJson(writer, value_.softVersionCode)
        writer.name("minimumSdkForUpdatePrompt")
        intAdapter.toJson(writer, value_.minimumSdkForUpdatePrompt)
        writer.name("updateMessage")
        nullableStringAdapter.toJson(writer, value_.updateMessage)
        writer.name("updateTitle")
        nullableStringAdapter.toJson(writer, value_.updateTitle)
        writer.name("inAppUpdatesEnabled")
        booleanAdapter.toJson(writer, value_.inAppUpdatesEnabled)
        writer.endObject()
    }
}
