/*
 * Converts HomePageData.BandLoyaltyGiveItCarousel to and from JSON with Moshi. fromJson reads five
 * constructor values, tracking the ones present by clearing bits in mask0. It reads bandName
 * separately with a presence flag, because that property is assigned after construction. Complete
 * input goes straight through the constructor; otherwise Kotlin's default-argument constructor is
 * looked up by reflection once and cached in constructorRef. In both cases bandName is applied
 * afterwards, and toJson writes all six keys back.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.bands.HomePageData.BandLoyaltyGiveItCarousel
import java.lang.reflect.Constructor

public class HomePageData_BandLoyaltyGiveItCarouselJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BandLoyaltyGiveItCarousel>() {
  /**
   * bandName comes last here and maps to branch 5, the only branch that sets a flag instead of
   * clearing a mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "slotId",
      "contentListId", "title", "bandName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<BandLoyaltyGiveItCarousel>? = null

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("HomePageData.BandLoyaltyGiveItCarousel").append(')')
    }

  override fun fromJson(reader: JsonReader): BandLoyaltyGiveItCarousel {
    // 0 is only a placeholder for the reflective call; when order is absent its mask bit stays set
    // and the default applies.
    var order: Int? = 0
    reader.beginObject()
    var mask0 = -1
    var type: String? = null
    var slotId: String? = null
    var contentListId: String? = null
    var title: String? = null
    var bandName: String? = null
    // Distinguishes a missing bandName, which keeps the object's own value, from an explicit null,
    // which overwrites it.
    var bandNameSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for order is rejected instead of being passed to the non-null Int
          // parameter.
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          slotId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          contentListId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          bandName = nullableStringAdapter.fromJson(reader)
          bandNameSet = true
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means the low five bits, one per constructor parameter, were all cleared.
    // Example: a body with every key except contentListId leaves bit 3 set, so mask0 is 0xffffffe8
    // and the reflective path supplies contentListId's default.
    if (mask0 == 0xffffffe0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BandLoyaltyGiveItCarousel(
        order = order!!,
        type = type,
        slotId = slotId,
        contentListId = contentListId,
        title = title
      ).apply {
            // bandName keeps its default unless present in the JSON.
            this.bandName = if (bandNameSet) bandName else this.bandName
      }
    } else {
      @Suppress("UNCHECKED_CAST") 
      var localDefaultConstructor = constructorRef
      if (localDefaultConstructor == null) {
        // The lookup uses the five parameter types plus the Int mask and the marker class Kotlin
        // uses for default arguments; it must track the class's primary constructor.
        localDefaultConstructor = BandLoyaltyGiveItCarousel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localDefaultConstructor
      }
      // Passing mask0 lets the constructor choose the default for each parameter whose bit is
      // still set.
      return localDefaultConstructor.newInstance(
          order,
          type,
          slotId,
          contentListId,
          title,
          mask0,
          null
      ).apply {
          // Because this runs after construction, an absent key keeps whatever value the object
          // itself gave bandName.
          this.bandName = if (bandNameSet) bandName else this.bandName
      }
    }
  }

  /**
   * Throws on a null object; bandName is written last, after the constructor properties, matching
   * the options order.
   */
  override fun toJson(writer: JsonWriter, `value`: BandLoyaltyGiveItCarousel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("slotId")
    nullableStringAdapter.toJson(writer, value.slotId)
    writer.name("contentListId")
    nullableStringAdapter.toJson(writer, value.contentListId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value.bandName)
    writer.endObject()
  }
}
