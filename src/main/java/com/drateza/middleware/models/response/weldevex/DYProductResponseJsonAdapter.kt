/*
 * Converts DYProductResponse to and from a JSON object whose only known key is "item", using
 * Moshi's adapter for DYProductItemResponse to handle the nested value. fromJson uses a bit mask
 * to record whether "item" appeared. If it did not appear, it calls the Kotlin default-argument
 * constructor so that DYProductResponse's own default for item applies.
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DYProductResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DYProductResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item")

  private val nullableDYProductItemResponseAdapter:
      JsonAdapter<DYProductItemResponse?> = moshi.adapter(DYProductItemResponse::class.java,
      emptySet(), "item")

  @Volatile
  private var constructorRef: Constructor<DYProductResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DYProductResponse").append(')') }

  override fun fromJson(reader: JsonReader): DYProductResponse {
    reader.beginObject()
    var item: DYProductItemResponse? = null
    // All bits start set. Clearing bit 0 records that "item" was read, even when its JSON value
    // was null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          item = nullableDYProductItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, so this branch runs only when "item" was present.
    return if (mask0 == 0xfffffffe.toInt()) {
      DYProductResponse(
        item = item
      )
    } else {
      // The parameters are item, the mask and the marker. Bit 0 is still set here, which tells the
      // constructor to use its default for item.
      val localConstructor: Constructor<DYProductResponse> = this.constructorRef ?:
          DYProductResponse::class.java.getDeclaredConstructor(DYProductItemResponse::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
        item,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DYProductResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    nullableDYProductItemResponseAdapter.toJson(writer, value_.item)
    writer.endObject()
  }
}
