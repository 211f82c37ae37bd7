/*
 * Converts AppConfig.ColorFacet to and from a JSON object with two nullable string members,
 * "color" and "image", and reads both through one String adapter taken from the Moshi instance.
 * fromJson records in a bitmask which names appeared. It then builds the object through the plain
 * constructor, or through a cached reflective constructor that fills in the members that were
 * absent. toJson always writes both names.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class AppConfig_ColorFacetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.ColorFacet>() {
  /**
   * The order fixes the indexes that selectName returns: 0 for "color" and 1 for "image", with -1
   * for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "image")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "color")

  /**
   * Volatile so that other threads see the cached constructor. If two threads race, both look up
   * the same constructor, so the extra lookup does no harm.
   */
  @Volatile
  private var constructorRef: Constructor<AppConfig.ColorFacet>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AppConfig.ColorFacet").append(')')
    }

  override fun fromJson(reader: JsonReader): AppConfig.ColorFacet {
    var color: String? = null
    var image: String? = null
    // Every bit starts set. Reading member i clears bit i, so a name that is present with an
    // explicit null still counts as supplied.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~3 means both bits were cleared, so the plain constructor gets every value. For
    // {"color":"red"} the mask stays ~1 with bit 1 set, so the reflective path runs instead.
    if (mask == 3.inv()) {
      return AppConfig.ColorFacet(
          color = color,
          image = image
      )
    }
    val localConstructor: Constructor<AppConfig.ColorFacet>? = constructorRef
    // This is Kotlin's defaults constructor. The set bits of its Int argument mark parameters that
    // take their declared defaults rather than the value passed in.
    val constructor = localConstructor ?: AppConfig.ColorFacet::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
    return constructor.newInstance(
        color, 
        image, 
        mask, 
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig.ColorFacet?) {
    // Callers that need to write null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
