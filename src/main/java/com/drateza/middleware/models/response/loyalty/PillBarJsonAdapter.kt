/*
 * Converts between JSON objects and PillBar instances. There are three count and three URL keys,
 * read through a nullable Int adapter and a nullable String adapter from the given Moshi instance.
 * fromJson fills locals and a presence mask, then calls PillBar's constructor directly when all
 * six keys appeared, or through the cached reflective defaults constructor when some were missing.
 * toJson writes all six keys in declaration order.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PillBarJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PillBar>() {
  /**
   * selectName returns each name's index here, from 0 for coinsCount to 5 for heartsURL, and -1
   * for unknown keys. The when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coinsCount",
      "coinsURL", "offersCount", "offersURL", "heartsCount", "heartsURL")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null is accepted and comes back
   * as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
          emptySet(), "coinsCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "coinsURL")

  @Volatile
  private var constructorRef: Constructor<PillBar>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("PillBar").append(')') }

  override fun fromJson(reader: JsonReader): PillBar {
    var coinsCount: Int? = null
    var coinsURL: String? = null
    var offersCount: Int? = null
    var offersURL: String? = null
    var heartsCount: Int? = null
    var heartsURL: String? = null
    // Every bit starts set, and each key read clears one bit, from bit 0 for coinsCount to bit 5
    // for heartsURL. If a key repeats, it overwrites the local and clears the same bit again, so
    // the later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coinsCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          coinsURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          offersCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          offersURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          heartsCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          heartsURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"coinsCount":3} clears only bit 0, so mask0 is 0xfffffffe and not 0xffffffc0. The
    // reflective branch therefore runs. Since every PillBar default is null, both branches give
    // the same property values and differ only in how the object is built.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PillBar(
          coinsCount,
          coinsURL,
          offersCount,
          offersURL,
          heartsCount,
          heartsURL
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameters must be the boxed Integer type to match the Int? properties, followed by
        // the primitive int mask and the marker class. Any change to PillBar's constructor must be
        // mirrored here, or the lookup fails at runtime.
        localConstructor = PillBar::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Any set mask bit makes Kotlin use that property's default; the marker argument is always
      // null.
      return localConstructor.newInstance(
          coinsCount,
          coinsURL,
          offersCount,
          offersURL,
          heartsCount,
          heartsURL,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PillBar?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null counts and URLs are still passed to the writer. Whether they appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("coinsCount")
    nullableIntAdapter.toJson(writer, value_.coinsCount)
    writer.name("coinsURL")
    nullableStringAdapter.toJson(writer, value_.coinsURL)
    writer.name("offersCount")
    nullableIntAdapter.toJson(writer, value_.offersCount)
    writer.name("offersURL")
    nullableStringAdapter.toJson(writer, value_.offersURL)
    writer.name("heartsCount")
    nullableIntAdapter.toJson(writer, value_.heartsCount)
    writer.name("heartsURL")
    nullableStringAdapter.toJson(writer, value_.heartsURL)
    writer.endObject()
  }
}
