/*
 * Reads and writes Logo as a JSON object with the keys url, width and height. fromJson records in
 * mask0 which keys appeared. With all three present it calls the Logo constructor directly;
 * otherwise it calls Logo's defaults constructor reflectively and caches it in constructorRef.
 * Both width and height use one shared nullable Int adapter.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogoJsonAdapter : JsonAdapter<Logo> {
  @Volatile
  private var constructorRef: Constructor<Logo>? = null

  private val options: JsonReader.Options

  private val nullableStringAdapter: JsonAdapter<String?>

  /**
   * Looked up with the boxed Integer type, so JSON null maps to a null Int for both width and
   * height.
   */
  private val nullableIntAdapter: JsonAdapter<Int?>

  constructor(moshi: Moshi) : super() {
    options = JsonReader.Options.of("url", "width", "height")
    val emptySet = emptySet<Annotation>()
    nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet, "url")
    nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet, "width")
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Logo)"
  }

  override fun fromJson(reader: JsonReader): Logo {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    // Each bit still set marks a field that was absent from the JSON
    var mask0 = -1

    reader.beginObject()

    while (reader.hasNext()) {
      // selectName yields 0 to 2 by position in options, or -1 for an unknown key, which is
      // skipped together with its value.
      when (reader.selectName(options)) {
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were present. For
    // {"url":"a"}, mask0 is -2, so the reflective path runs and width and height get their
    // declared defaults.
    return if (0xfffffff8.toInt() == mask0) {
      Logo(url, width, height)
    } else {
      // The parameter types mirror Logo's three properties, with Integer for the nullable Ints,
      // followed by the int mask and the marker.
      val localConstructorRef = this.constructorRef
          ?: Logo::class.java.getDeclaredConstructor(String::class.java, Integer::class.java,
              Integer::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      localConstructorRef.newInstance(url, width, height, mask0, null)
    }
  }

  /**
   * Throws on a null Logo instead of writing JSON null; wrap the adapter with nullSafe() to allow
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: Logo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
