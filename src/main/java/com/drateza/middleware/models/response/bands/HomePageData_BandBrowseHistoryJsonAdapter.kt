/*
 * Converts HomePageData.BandBrowseHistory to and from JSON with six keys. order, type, slotId,
 * contentListId and title go to the constructor, while bandName is set afterwards as a property.
 * fromJson records which constructor keys it read in mask and whether it read bandName in mask0.
 * It rejects an explicit null for order and skips unknown keys. Whenever any constructor key is
 * absent, it uses a reflective defaulting constructor cached in constructorRef. toJson writes all
 * six keys in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomePageData_BandBrowseHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageData.BandBrowseHistory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "slotId",
            "contentListId", "title", "bandName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<HomePageData.BandBrowseHistory>? = null

    /**
     * Capacity 52 is exact: 21 for the prefix, 30 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("HomePageData.BandBrowseHistory").append(')') }

    override fun fromJson(reader: JsonReader): HomePageData.BandBrowseHistory {
        // Starts at 0 rather than null so the reflective call can always unbox it into the int
        // parameter. When order is absent, its still-set mask bit makes the constructor use its
        // own default instead of this 0.
        var order: Int? = 0
        var type: String? = null
        var slotId: String? = null
        var contentListId: String? = null
        var title: String? = null
        var bandName: String? = null
        // Constructor parameters read from the JSON clear their bit in mask,
        // properties read from the JSON clear theirs in mask0
        var mask = -1
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for order throws here rather than reaching the constructor.
                0 -> { order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                    "order", reader)
                    mask = mask and 0x1.inv() }
                1 -> { type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv() }
                2 -> { slotId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv() }
                3 -> { contentListId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv() }
                4 -> { title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv() }
                5 -> { bandName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv() }
            }
        }
        reader.endObject()

        val localConstructorRef = this.constructorRef
        // 0xffffffe0 is -1 with the five low bits cleared, so the direct call needs all five
        // constructor keys. The cast holds because order starts non-null and a null value throws.
        val result = if (mask == 0xffffffe0.toInt()) { HomePageData.BandBrowseHistory(
            order = order as Int, type = type, slotId = slotId, contentListId = contentListId,
            title = title) }
        else {
            val constructor = localConstructorRef ?: HomePageData.BandBrowseHistory::class.java.getDeclaredConstructor(Integer.TYPE,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
            // Example: JSON with only title clears just 0x10, so mask keeps bits 0x1 through 0x8
            // set and the constructor defaults order, type, slotId and contentListId; null fills
            // the marker parameter.
            constructor.newInstance(order, type, slotId, contentListId, title, mask, null)
        }
        // bandName is overwritten only if its key was read, even with a null value; otherwise the
        // value the constructor initialized stays.
        return result
            .apply { this.bandName = if (mask0 and 0x20 != 0) this.bandName else bandName }
    }

    /**
     * Whether null-valued keys appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: HomePageData.BandBrowseHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("slotId")
        nullableStringAdapter.toJson(writer, value_.slotId)
        writer.name("contentListId")
        nullableStringAdapter.toJson(writer, value_.contentListId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("bandName")
        nullableStringAdapter.toJson(writer, value_.bandName)
        writer.endObject()
    }
}
