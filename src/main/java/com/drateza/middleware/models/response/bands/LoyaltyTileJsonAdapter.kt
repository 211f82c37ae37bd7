/*
 * Converts a LoyaltyTile to and from a JSON object with a single content entry. The nested object
 * goes to the LoyaltyTileContent adapter that Moshi supplies. Unknown names are skipped. A one-bit
 * mask records whether content appeared and so chooses between the primary constructor and the
 * cached defaults constructor.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LoyaltyTileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoyaltyTile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  /**
   * Looked up once per adapter, so content is read through whichever adapter Moshi holds for
   * LoyaltyTileContent.
   */
  private val nullableLoyaltyTileContentAdapter: JsonAdapter<LoyaltyTileContent?> = moshi.adapter<LoyaltyTileContent?>(LoyaltyTileContent::class.java, emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<LoyaltyTile>? = null

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("LoyaltyTile").append(')') }

  override fun fromJson(reader: JsonReader): LoyaltyTile {
    var content: LoyaltyTileContent? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content = nullableLoyaltyTileContentAdapter.fromJson(reader)
          mask0 = mask0 and 0x01.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0x01 cleared, which holds only when content was read, even as JSON
    // null; an empty object keeps -1 and uses the defaults constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return LoyaltyTile(
        content = content
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef =
        this.constructorRef ?:
        LoyaltyTile::class.java.getDeclaredConstructor(
          LoyaltyTileContent::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructorRef.newInstance(
        content,
        mask0,
        null
      )
    }
  }

  /**
   * Always writes the content name and passes a null content on to the nullable nested adapter.
   */
  override fun toJson(writer: JsonWriter, value_: LoyaltyTile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableLoyaltyTileContentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
