/*
 * Converts BandLoyaltyGiveItPillBar values to and from JSON objects through Moshi. fromJson reads
 * each key, maps it to an index via the options table, and decodes its value with the int or
 * nullable-string adapter. A bitmask records which of the five constructor parameters were
 * present. With all five present it calls the constructor directly; otherwise it calls the Kotlin
 * defaults constructor by reflection and caches it in constructorRef. bandName is assigned after
 * construction in both cases, and toJson writes all six properties under the same keys.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomePageData_BandLoyaltyGiveItPillBarJsonAdapter(moshi: Moshi) :
  JsonAdapter<HomePageData.BandLoyaltyGiveItPillBar>() {
  /**
   * Key order here fixes the index selectName returns, which the when branches in fromJson match
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "slotId",
      "contentListId", "title", "bandName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; threads that race on
   * the first lookup each store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<HomePageData.BandLoyaltyGiveItPillBar>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HomePageData.BandLoyaltyGiveItPillBar)"

  override fun fromJson(reader: JsonReader): HomePageData.BandLoyaltyGiveItPillBar {
    var order: Int = 0
    var type: String? = null
    var slotId: String? = null
    var contentListId: String? = null
    var title: String? = null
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
          // An explicit JSON null throws a JsonDataException naming the path. An absent "order"
          // only leaves bit 0 set, so the constructor default applies.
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
          // bandName is not a constructor parameter, so it gets a flag instead of a mask bit and
          // is assigned once the object exists.
          bandName = nullableStringAdapter.fromJson(reader)
          bandName_set = true
        }
      }
    }
    reader.endObject()
    // Clearing all five low bits gives 0xFFFFFFE0. For example, input that lacks only "title"
    // leaves bit 4 set (0xFFFFFFF0) and takes the reflective branch.
    val localInstance = if (mask0 == 0xFFFFFFE0.toInt()) {
      HomePageData.BandLoyaltyGiveItPillBar(
          order = order,
          type = type,
          slotId = slotId,
          contentListId = contentListId,
          title = title)
    } else {
      // Some parameters were absent; the synthetic defaults constructor fills them from the mask.
      val constructorRef = this.constructorRef ?:
          HomePageData.BandLoyaltyGiveItPillBar::class.java.getDeclaredConstructor(
              Integer.TYPE, String::class.java, String::class.java, String::class.java,
              String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The values go in constructor order, followed by the presence mask and null for the marker
      // parameter.
      constructorRef.newInstance(
          order,
          type,
          slotId,
          contentListId,
          title,
          mask0,
          null)
    }
    // An absent bandName keeps whatever value the constructor gave it instead of being overwritten
    // with null.
    localInstance.bandName = if (bandName_set) bandName else localInstance.bandName
    return localInstance
  }

  override fun toJson(writer: JsonWriter, value_: HomePageData.BandLoyaltyGiveItPillBar?) {
    // A null value throws here, so callers that must write nulls wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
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
