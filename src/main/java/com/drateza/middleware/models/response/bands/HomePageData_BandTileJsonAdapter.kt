/*
 * Maps BandTile to and from JSON objects with Moshi. fromJson decodes nine keys: two ints, four
 * strings, an ArrayList of Tile, an AspectRatio and bandName. Eight of these are constructor
 * parameters, each tracked by a bit in mask0. If every bit is cleared the constructor is called
 * directly; otherwise the cached reflective defaults constructor receives the mask, so only the
 * missing parameters take their defaults. bandName is then set as a property, and toJson writes
 * all nine keys back in the same order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomePageData_BandTileJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageData.BandTile>() {
  /**
   * The position of each name here is the value selectName returns for it, and fromJson's when
   * branches depend on that value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "slotId",
      "contentListId", "title", "count", "tiles", "aspectRatio", "bandName")

  /**
   * Both order and count use this adapter. Its fromJson yields null for a JSON null, which the
   * call sites turn into errors.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Declared as ArrayList rather than List, so the decoded value fits the tiles parameter type
   * used by the constructor lookup below.
   */
  private val nullableArrayListOfTileAdapter: JsonAdapter<ArrayList<HomePageData.Tile>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, HomePageData.Tile::class.java),
      emptySet(), "tiles")

  /**
   * The AspectRatio adapter comes from the Moshi instance, so its JSON shape is defined by
   * whatever adapter is registered there for that type.
   */
  private val nullableAspectRatioAdapter: JsonAdapter<AspectRatio?> = moshi.adapter(AspectRatio::class.java,
      emptySet(), "aspectRatio")

  @Volatile
  private var constructorRef: Constructor<HomePageData.BandTile>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HomePageData.BandTile)"

  override fun fromJson(reader: JsonReader): HomePageData.BandTile {
    var order: Int = 0
    var type: String? = null
    var slotId: String? = null
    var contentListId: String? = null
    var title: String? = null
    var count: Int = 0
    var tiles: ArrayList<HomePageData.Tile>? = null
    var aspectRatio: AspectRatio? = null
    var bandName: String? = null
    var bandName_set: Boolean = false
    // Bit n is cleared once constructor parameter n has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          slotId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          contentListId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // count follows the same rule as order: a JSON null throws with the "count" path, while
          // a missing key keeps bit 5 set for the default.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          tiles = nullableArrayListOfTileAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          aspectRatio = nullableAspectRatioAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          // bandName does not take part in the mask; the flag alone records whether the key
          // appeared.
          bandName = nullableStringAdapter.fromJson(reader)
          bandName_set = true
        }
      }
    }
    reader.endObject()
    // Eight parameter bits cleared give 0xFFFFFF00. For example, if "count" and "aspectRatio" are
    // both absent, bits 5 and 7 remain set (0xFFFFFFA0), so the defaults constructor fills those
    // two.
    val localInstance = if (mask0 == 0xFFFFFF00.toInt()) {
      HomePageData.BandTile(
          order = order,
          type = type,
          slotId = slotId,
          contentListId = contentListId,
          title = title,
          count = count,
          tiles = tiles,
          aspectRatio = aspectRatio)
    } else {
      // Some parameters were absent; the synthetic defaults constructor fills them from the mask.
      val constructorRef = this.constructorRef ?:
          HomePageData.BandTile::class.java.getDeclaredConstructor(Integer.TYPE, String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, ArrayList::class.java, AspectRatio::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Each mask bit set here is one whose argument is ignored in favour of its default, so
      // passing the zero or null placeholder for it does no harm.
      constructorRef.newInstance(
          order,
          type,
          slotId,
          contentListId,
          title,
          count,
          tiles,
          aspectRatio,
          mask0,
          null)
    }
    // When bandName is missing, the value set during construction is kept; when it is present,
    // even as null, it replaces that value.
    localInstance.bandName = if (bandName_set) bandName else localInstance.bandName
    return localInstance
  }

  override fun toJson(writer: JsonWriter, value_: HomePageData.BandTile?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output repeats every property on each call, including count and order, which are written
    // from their current values even if they came from defaults.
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
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("tiles")
    nullableArrayListOfTileAdapter.toJson(writer, value_.tiles)
    writer.name("aspectRatio")
    nullableAspectRatioAdapter.toJson(writer, value_.aspectRatio)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value_.bandName)
    writer.endObject()
  }
}
