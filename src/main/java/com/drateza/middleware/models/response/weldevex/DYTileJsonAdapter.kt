/*
 * Converts DYTile to and from a JSON object with eleven known keys. fromJson reads each key
 * through a type-specific adapter and clears one mask bit per key found. If any key is missing, it
 * calls DYTile's default-argument constructor by reflection, so the class defaults fill the absent
 * properties. toJson writes all eleven keys in a fixed order and rejects a null DYTile.
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.bands.AspectRatio
import java.lang.reflect.Constructor

class DYTileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DYTile>() {
  /**
   * selectName returns a name's index in this list. Each branch in fromJson and each mask bit (1
   * shl index) depends on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "typeData", "type",
      "disclaimer", "name", "image", "order", "tilePosition", "aspectRatio", "count",
      "parentBandName")

  /**
   * A single String? adapter serves all seven string properties. The last argument only names the
   * property in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tilePosition")

  private val nullableAspectRatioAdapter: JsonAdapter<AspectRatio?> =
      moshi.adapter(AspectRatio::class.java, emptySet(), "aspectRatio")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  @Volatile
  private var constructorRef: Constructor<DYTile>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("DYTile").append(')') }

  override fun fromJson(reader: JsonReader): DYTile {
    reader.beginObject()
    var id: String? = null
    var typeData: String? = null
    var type: String? = null
    var disclaimer: String? = null
    var name: String? = null
    var image: String? = null
    var order: String? = null
    var tilePosition: Int? = null
    var aspectRatio: AspectRatio? = null
    // This value is only a placeholder. If "count" never appears, bit 0x200 stays set and the
    // constructor uses DYTile's default of 1 instead.
    var count: Int = 0
    var parentBandName: String? = null
    // Bit n corresponds to options index n. A bit is cleared when its key is read, even if the
    // key's value is null. If a key appears twice, the later value overwrites the earlier one.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          typeData = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          disclaimer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          order = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          tilePosition = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          aspectRatio = nullableAspectRatioAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          // A JSON null for count throws the exception from Util.unexpectedNull rather than
          // leaving a non-null Int unset.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          parentBandName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values, so extra fields never cause parsing
          // to fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with bits 0 through 10 cleared, so this branch runs only when all eleven
    // keys were present. JSON with only "id" and "count" gives -1 & ~0x1 & ~0x200 = 0xfffffdfe,
    // which takes the reflective path.
    return if (mask0 == 0xfffff800.toInt()) {
      DYTile(
        id = id,
        typeData = typeData,
        type = type,
        disclaimer = disclaimer,
        name = name,
        image = image,
        order = order,
        tilePosition = tilePosition,
        aspectRatio = aspectRatio,
        count = count,
        parentBandName = parentBandName
      )
    } else {
      // The parameter types are the eleven property types in declared order, then an Int for the
      // mask, then the marker type. Both the types and their order must match DYTile's
      // constructor.
      val localConstructor: Constructor<DYTile> = this.constructorRef ?:
          DYTile::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, AspectRatio::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // null fills the marker slot. In the "id"/"count" example, the nine bits still set make
      // DYTile use null defaults for the other nine properties.
      localConstructor.newInstance(
        id,
        typeData,
        type,
        disclaimer,
        name,
        image,
        order,
        tilePosition,
        aspectRatio,
        count,
        parentBandName,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DYTile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in options order. Whether null-valued keys appear in the output depends
    // on the writer's serializeNulls setting.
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
    writer.name("tilePosition")
    nullableIntAdapter.toJson(writer, value_.tilePosition)
    writer.name("aspectRatio")
    nullableAspectRatioAdapter.toJson(writer, value_.aspectRatio)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("parentBandName")
    nullableStringAdapter.toJson(writer, value_.parentBandName)
    writer.endObject()
  }
}
