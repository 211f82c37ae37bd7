/*
 * Reads and writes MTEConfig, whose single key config holds a list of MTEEvent values handled by a
 * parameterized list adapter. fromJson rejects an explicit null for config. When the key is
 * missing, fromJson uses MTEConfig's defaults constructor, found once by reflection and then
 * cached in constructorRef.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MTEConfigJsonAdapter(moshi: Moshi) : JsonAdapter<MTEConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("config")

  private val listOfMTEEventAdapter: JsonAdapter<List<MTEEvent>> = moshi.adapter(Types.newParameterizedType(List::class.java, MTEEvent::class.java), emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<MTEConfig>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(MTEConfig)"
  }

  override fun fromJson(reader: JsonReader): MTEConfig {
    var config: List<MTEEvent>? = null
    // The bit still set marks a field that was absent from the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of being stored, because config is non-nullable.
          config = listOfMTEEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // -2 means bit 0 was cleared, so config was present and, given the check above, non-null,
    // which makes config!! hold. An empty object {} leaves mask0 at -1 and takes the else branch,
    // which yields the empty-list default.
    return if (mask0 == 0xfffffffe.toInt()) {
      MTEConfig(config!!)
    } else {
      val localConstructor = constructorRef
          ?: MTEConfig::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(config, mask0, null)
    }
  }

  /**
   * Throws on a null MTEConfig instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: MTEConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("config")
    listOfMTEEventAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
