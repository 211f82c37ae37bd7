/*
 * Converts HomePageData.Band to and from JSON with Moshi. fromJson reads the object's keys,
 * storing each of the six constructor values and clearing one bit of mask0 per key found. When
 * every key appeared it calls the constructor directly. Otherwise it calls Kotlin's
 * default-argument constructor through reflection, caching it in constructorRef for later calls.
 * toJson writes the same six keys back.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.bands.HomePageData.Band
import java.lang.reflect.Constructor

public class HomePageData_BandJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Band>() {
  /**
   * The index in this list equals the when branch in fromJson, from order at 0 to title at 5, so
   * reordering either side breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "slotId",
      "bandName", "contentListId", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<Band>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HomePageData.Band").append(')')
    }

  override fun fromJson(reader: JsonReader): Band {
    // The placeholder 0 never becomes the value when order is missing, because bit 0 of mask0
    // stays set and the constructor default wins.
    var order: Int? = 0
    reader.beginObject()
    var mask0 = -1
    var type: String? = null
    var slotId: String? = null
    var bandName: String? = null
    var contentListId: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for order fails through Util.unexpectedNull rather than becoming 0.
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
          bandName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          contentListId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 clears exactly the low six bits, one per parameter. If title is the only missing
    // key, mask0 is 0xffffffe0, so the reflective path runs with bit 5 set and title gets its
    // default.
    if (mask0 == 0xffffffc0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return Band(
        order = order!!,
        type = type,
        slotId = slotId,
        bandName = bandName,
        contentListId = contentListId,
        title = title
      )
    } else {
      @Suppress("UNCHECKED_CAST") 
      var localDefaultConstructor = constructorRef
      if (localDefaultConstructor == null) {
        // The signature is the six parameters, then the mask and marker that Kotlin appends for
        // default arguments; any change to Band's constructor must be mirrored here.
        localDefaultConstructor = Band::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localDefaultConstructor
      }
      // The trailing null fills the marker parameter, whose type only sets this constructor's
      // signature apart.
      return localDefaultConstructor.newInstance(
          order,
          type,
          slotId,
          bandName,
          contentListId,
          title,
          mask0,
          null
      )
    }
  }

  /**
   * A null Band throws, so callers needing null must use nullSafe(); all six properties are
   * written, nulls included, through the nullable adapter.
   */
  override fun toJson(writer: JsonWriter, `value`: Band?) {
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
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value.bandName)
    writer.name("contentListId")
    nullableStringAdapter.toJson(writer, value.contentListId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
