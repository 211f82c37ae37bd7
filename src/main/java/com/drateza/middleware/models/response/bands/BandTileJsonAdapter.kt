/*
 * Converts BandTile to and from JSON with Moshi, delegating each property to a sub-adapter fetched
 * once from the Moshi instance at construction. fromJson reads names in any order into local
 * variables and records in a bit mask which defaulted properties appeared. It then builds the
 * object either through the primary constructor, when all five defaulted properties were present,
 * or through Kotlin's synthetic defaults constructor, found by reflection and cached in
 * constructorRef. toJson writes all seven properties in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BandTileJsonAdapter(moshi: Moshi) : JsonAdapter<BandTile>() {
    /**
     * selectName returns a position in this list, so the numbered branches in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tiles", "order", "type",
        "bandName", "count", "aspectRatio", "segments")
    private val listOfTileAdapter: JsonAdapter<List<Tile>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Tile::class.java), emptySet<Annotation>(), "tiles")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "order")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "bandName")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "count")
    private val nullableAspectRatioAdapter: JsonAdapter<AspectRatio?> = moshi.adapter(AspectRatio::class.java, emptySet<Annotation>(), "aspectRatio")
    private val listOfSegmentAdapter: JsonAdapter<List<Segment>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Segment::class.java), emptySet<Annotation>(), "segments")
    /**
     * Caches the reflective constructor lookup. A race between threads only repeats the lookup of
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BandTile>? = null

    override fun fromJson(reader: JsonReader): BandTile {
        var tiles: List<Tile>? = null
        var order: Int? = null
        var type: String? = null
        var bandName: String? = null
        var count: Int? = null
        var aspectRatio: AspectRatio? = null
        var segments: List<Segment>? = null
        // Each cleared bit marks an optional property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their value, so the reader
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for tiles, order, type or segments fails at once.
                    // bandName, count and aspectRatio accept null and still count as present.
                    tiles = listOfTileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tiles",
                        "tiles", reader)
                }
                1 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                        reader)
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    // Bit n matches constructor parameter n, so type at position 2 clears 0x4.
                    // tiles and order have no defaults, so their bits are never cleared.
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    bandName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    aspectRatio = nullableAspectRatioAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    segments = listOfSegmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "segments", "segments", reader)
                    mask = mask and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // -125 is -1 with bits 0x4 through 0x40 (sum 124) cleared, meaning all five defaulted
        // properties appeared. If only type and segments came in, mask is -1 - 4 - 64 = -69, and
        // the else branch fills the other three with defaults.
        if (mask == -125) {
            // The !! on type and segments cannot throw here, because their bits are cleared only
            // after a non-null read. A missing tiles or order throws in either branch.
            return BandTile(tiles = tiles ?: throw Util.missingProperty(
                    "tiles", "tiles", reader), order =  order ?: throw Util.missingProperty(
                    "order", "order", reader), type = type!!, bandName = bandName, count = count,
                aspectRatio = aspectRatio,
                segments = segments!!
            )
        } else {
            var localConstructor: Constructor<BandTile>? = constructorRef
            if (localConstructor == null) {
                // The synthetic constructor takes the seven properties, then the Int defaults
                // mask, then a marker parameter that keeps its signature apart from the primary
                // constructor.
                localConstructor = BandTile::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    AspectRatio::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Passing mask makes the constructor use BandTile's declared defaults for each absent
            // property. null fills the marker slot.
            return localConstructor.newInstance(
                    tiles ?: throw Util.missingProperty("tiles", "tiles", reader),
                    order ?: throw Util.missingProperty("order", "order", reader),
                    type,
                    bandName,
                    count,
                    aspectRatio,
                    segments,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BandTile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included, in the same order as the options
        // list.
        writer.beginObject()
        writer.name("tiles")
        listOfTileAdapter.toJson(writer, value.tiles)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("bandName")
        nullableStringAdapter.toJson(writer, value.bandName)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("aspectRatio")
        nullableAspectRatioAdapter.toJson(writer, value.aspectRatio)
        writer.name("segments")
        listOfSegmentAdapter.toJson(writer, value.segments)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(30).apply {
            append("GeneratedJsonAdapter(").append("BandTile").append(')')
        }.toString()
}
