/*
 * Converts HomePageData.TileWeldeVex to and from JSON through Moshi. Seven keys map to constructor
 * parameters and are tracked in a bitmask. bandName, contentListId, slotId and title are mutable
 * properties outside the constructor; separate booleans track them, and they are assigned after
 * the object exists. When all seven constructor keys are present the primary constructor is
 * called. Otherwise a cached reflective default-argument constructor fills the absent keys with
 * defaults. toJson writes all eleven keys in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.weldevex.WeldeVexTile
import java.lang.reflect.Constructor

class HomePageData_TileWeldeVexJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageData.TileWeldeVex>() {
  /**
   * Indices 0 to 6 are constructor parameters and 7 to 10 are the post-construction properties;
   * the numbered branches in fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "order",
      "type", "count", "recommendationIds", "aspectRatio", "dyTiles", "bandName", "contentListId",
      "slotId", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "start")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "type")

  /**
   * Types.arrayOf makes this read a String array, so recommendationIds arrives as Array<String>
   * rather than as a List.
   */
  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter<Array<String>?>(Types.arrayOf(String::class.java), emptySet(),
      "recommendationIds")

  private val nullableAspectRatioAdapter: JsonAdapter<AspectRatio?> =
      moshi.adapter<AspectRatio?>(AspectRatio::class.java, emptySet(), "aspectRatio")

  /**
   * The result of this list adapter is treated as required: a JSON null for dyTiles throws instead
   * of being stored.
   */
  private val mutableListOfWeldeVexTileAdapter:
      JsonAdapter<MutableList<WeldeVexTile>> =
      moshi.adapter<MutableList<WeldeVexTile>>(Types.newParameterizedType(MutableList::class.java
      , WeldeVexTile::class.java), emptySet(), "dyTiles")

  /**
   * Filled by the first read that misses any of the seven constructor keys, then reused;
   * concurrent first calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HomePageData.TileWeldeVex>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("HomePageData.TileWeldeVex").append(')')
    }

  /**
   * The four mutable properties get a Set flag instead of a mask bit, because the mask only steers
   * constructor defaults and these are not constructor parameters.
   */
  override fun fromJson(reader: JsonReader): HomePageData.TileWeldeVex {
    var start: Int? = 0
    var order: Int? = 0
    var type: String? = null
    var count: Int? = 0
    var recommendationIds: Array<String>? = null
    var aspectRatio: AspectRatio? = null
    var dyTiles: MutableList<WeldeVexTile>? = null
    var bandName: String? = null
    // The flag, not the value, records presence, so an explicit JSON null for bandName replaces
    // the property's initial value with null, while an absent key leaves that value in place.
    var bandNameSet = false
    var contentListId: String? = null
    var contentListIdSet = false
    var slotId: String? = null
    var slotIdSet = false
    var title: String? = null
    var titleSet = false
    // Only bits 0 to 6 are used, following options 0 to 6; keys 7 to 10 never touch the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
              reader)
          mask0 = mask0 and 0x7ffffffe
        }
        1 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
              reader)
          mask0 = mask0 and 0x7ffffffd
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x7ffffffb
        }
        3 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
          mask0 = mask0 and 0x7ffffff7
        }
        4 -> {
          recommendationIds = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x7fffffef
        }
        5 -> {
          aspectRatio = nullableAspectRatioAdapter.fromJson(reader)
          mask0 = mask0 and 0x7fffffdf
        }
        6 -> {
          // An explicit null throws, but an absent key leaves bit 6 set, so the constructor's
          // default for dyTiles applies.
          dyTiles = mutableListOfWeldeVexTileAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dyTiles", "dyTiles", reader)
          mask0 = mask0 and 0x7fffffbf
        }
        7 -> {
          bandName = nullableStringAdapter.fromJson(reader)
          bandNameSet = true
        }
        8 -> {
          contentListId = nullableStringAdapter.fromJson(reader)
          contentListIdSet = true
        }
        9 -> {
          slotId = nullableStringAdapter.fromJson(reader)
          slotIdSet = true
        }
        10 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all seven constructor keys clears bits 0 to 6 and the sign bit of -1, leaving
    // 0x7fffff80, no matter which of keys 7 to 10 appeared.
    if (mask0 == 0x7fffff80) {
      val result = HomePageData.TileWeldeVex(
          start = start as Int,
          order = order as Int,
          type = type,
          count = count as Int,
          recommendationIds = recommendationIds,
          aspectRatio = aspectRatio,
          dyTiles = dyTiles as MutableList<WeldeVexTile>
      )
      // A property is overwritten only when its key was read; otherwise it is reassigned its own
      // current value, so the value from construction stands.
      result.bandName = if (bandNameSet) bandName else result.bandName
      result.contentListId = if (contentListIdSet) contentListId else result.contentListId
      result.slotId = if (slotIdSet) slotId else result.slotId
      result.title = if (titleSet) title else result.title
      return result
    }
    // dyTiles is looked up as java.util.List, the JVM form of MutableList, followed by the mask
    // Int and the default marker; this must match TileWeldeVex's constructor exactly, or the
    // lookup throws.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: HomePageData.TileWeldeVex::class.java
        .getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Array<String>::class.java,
        AspectRatio::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: a payload with only dyTiles and title clears bit 6 alone, leaving 0x7fffffbf, so
    // start, order, type, count, recommendationIds and aspectRatio take defaults, and titleSet
    // then applies title below.
    val result = localConstructor.newInstance(
        start,
        order,
        type,
        count,
        recommendationIds,
        aspectRatio,
        dyTiles,
        mask0,
        null
    ).apply {
      // Same rule as the direct path; these assignments must come after construction, because the
      // properties are not constructor parameters.
      this.bandName = if (bandNameSet) bandName else this.bandName
      this.contentListId = if (contentListIdSet) contentListId else this.contentListId
      this.slotId = if (slotIdSet) slotId else this.slotId
      this.title = if (titleSet) title else this.title
    }
    return result
  }

  /**
   * Writes the seven constructor fields and then the four mutable properties; null-valued ones may
   * be dropped, depending on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: HomePageData.TileWeldeVex?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    intAdapter.toJson(writer, value_.start)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("recommendationIds")
    nullableArrayOfStringAdapter.toJson(writer, value_.recommendationIds)
    writer.name("aspectRatio")
    nullableAspectRatioAdapter.toJson(writer, value_.aspectRatio)
    writer.name("dyTiles")
    mutableListOfWeldeVexTileAdapter.toJson(writer, value_.dyTiles)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value_.bandName)
    writer.name("contentListId")
    nullableStringAdapter.toJson(writer, value_.contentListId)
    writer.name("slotId")
    nullableStringAdapter.toJson(writer, value_.slotId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
