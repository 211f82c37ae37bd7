/*
 * Converts WeldeVexTile to and from JSON with Moshi. It reads each of the thirteen known keys
 * through one of three shared value adapters and ignores any other key. While reading, fromJson
 * records in a bit mask which keys were present. If all were present it calls the primary
 * constructor; otherwise it calls the defaults-aware constructor, which is looked up by reflection
 * and cached, so that missing properties take their declared defaults. toJson writes all thirteen
 * keys in a fixed order.
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.bands.AspectRatio
import java.lang.reflect.Constructor

/**
 * See {@link WeldeVexTile}
 */
class WeldeVexTileJsonAdapter(moshi: Moshi) : JsonAdapter<WeldeVexTile>() {
    /**
     * The key order here fixes the index that selectName returns, and that index must match both
     * the when branch and the mask bit each branch clears. Reordering one without the others puts
     * values into the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "id", "typeData", "type", "disclaimer", "name", "image", "order",
        "aspectRatio", "doubleTilePosition", "tilePosition", "tileTotalNum",
        "parentBandName", "parentSlotId"
    )
    /**
     * Shared by all nine String properties. The adapters are resolved from moshi once, when this
     * adapter is built.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val nullableAspectRatioAdapter = moshi.adapter<AspectRatio?>(AspectRatio::class.java, emptySet(), "aspectRatio")

    /**
     * Uses the boxed Integer type so that a JSON null becomes a null Int for the three position
     * and count properties.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "doubleTilePosition")

    override fun toString(): String {
        return "GeneratedJsonAdapter(WeldeVexTile)"
    }

    /**
     * Filled on the first parse that lacks a key and reused after that. Volatile makes a
     * constructor stored by one thread visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<WeldeVexTile>? = null

    override fun fromJson(reader: JsonReader): WeldeVexTile {
        var id: String? = null
        var typeData: String? = null
        var type: String? = null
        var disclaimer: String? = null
        var name: String? = null
        var image: String? = null
        var order: String? = null
        var aspectRatio: AspectRatio? = null
        var doubleTilePosition: Int? = null
        var tilePosition: Int? = null
        var tileTotalNum: Int? = null
        var parentBandName: String? = null
        var parentSlotId: String? = null
        // Starts with every bit set. Bit i stays set only until key i of options has been read,
        // and a key present with a null value still clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options give -1 and are skipped together with their value, so
                    // unknown keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks id as read, and every branch below follows the same
                    // pattern with its own bit n.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    typeData = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    disclaimer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    order = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    aspectRatio = nullableAspectRatioAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    doubleTilePosition = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    tilePosition = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    tileTotalNum = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    parentBandName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    parentSlotId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with its low thirteen bits cleared, meaning every key was read, so the plain
        // constructor can take all values directly. If only id was absent, for example, bit 0
        // stays set and mask0 is -8191, which takes the other path.
        if (mask0 == -8192) {
            return WeldeVexTile(
                id = id,
                typeData = typeData,
                type = type,
                disclaimer = disclaimer,
                name = name,
                image = image,
                order = order,
                aspectRatio = aspectRatio,
                doubleTilePosition = doubleTilePosition,
                tilePosition = tilePosition,
                tileTotalNum = tileTotalNum,
                parentBandName = parentBandName,
                parentSlotId = parentSlotId
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is the thirteen property types, then an int for the mask,
                // then the marker type that selects the defaults-aware constructor.
                localConstructor = WeldeVexTile::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, AspectRatio::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Passes mask0 so the constructor uses the declared default for each parameter whose
            // bit is still set, and passes null for the marker argument.
            return localConstructor.newInstance(
                id,
                typeData,
                type,
                disclaimer,
                name,
                image,
                order,
                aspectRatio,
                doubleTilePosition,
                tilePosition,
                tileTotalNum,
                parentBandName,
                parentSlotId,
                mask0,
                null
            )
        }
    }

    /**
     * Emits a name and a value call for every property in the same order as options, handing nulls
     * on to the value adapters. A null tile itself is rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value_: WeldeVexTile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("typeData")
        nullableStringAdapter.toJson(writer, value_.typeData)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("disclaimer")
        nullableStringAdapter.toJson(writer, value_.disclaimer)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("order")
        nullableStringAdapter.toJson(writer, value_.order)
        writer.name("aspectRatio")
        nullableAspectRatioAdapter.toJson(writer, value_.aspectRatio)
        writer.name("doubleTilePosition")
        nullableIntAdapter.toJson(writer, value_.doubleTilePosition)
        writer.name("tilePosition")
        nullableIntAdapter.toJson(writer, value_.tilePosition)
        writer.name("tileTotalNum")
        nullableIntAdapter.toJson(writer, value_.tileTotalNum)
        writer.name("parentBandName")
        nullableStringAdapter.toJson(writer, value_.parentBandName)
        writer.name("parentSlotId")
        nullableStringAdapter.toJson(writer, value_.parentSlotId)
        writer.endObject()
    }
}
