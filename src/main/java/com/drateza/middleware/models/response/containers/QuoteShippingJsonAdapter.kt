/*
 * Converts QuoteShipping objects to and from JSON objects keyed delivery and clickAndCollect,
 * passing each value through a nested Moshi adapter. fromJson records in a bit mask which keys
 * appeared. It uses that mask to choose between the plain constructor and a reflective one that
 * fills absent parameters with their Kotlin defaults. toJson always writes both keys in a fixed
 * order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class QuoteShippingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuoteShipping>() {
  private val options: JsonReader.Options = JsonReader.Options.of("delivery", "clickAndCollect")

  private val nullableDeliveryAdapter: JsonAdapter<Delivery?> =
      moshi.adapter(Delivery::class.java, emptySet(), "delivery")

  private val nullableClickAndCollectAdapter: JsonAdapter<ClickAndCollect?> =
      moshi.adapter(ClickAndCollect::class.java, emptySet(), "clickAndCollect")

  @Volatile
  private var constructorRef: Constructor<QuoteShipping>? = null

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("QuoteShipping").append(')')
  }

  override fun fromJson(reader: JsonReader): QuoteShipping {
    var delivery: Delivery? = null
    var clickAndCollect: ClickAndCollect? = null
    // All bits start set and each key read clears its own bit. A body with only delivery leaves -1
    // and 1.inv() = -2, while both keys give -4 and the plain constructor runs; a key sent as null
    // still clears its bit, so null is passed instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          delivery = nullableDeliveryAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          clickAndCollect = nullableClickAndCollectAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // An unknown key makes selectName return -1, and both its name and its value are
          // discarded so the loop stays aligned on the next pair.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -4) {
      QuoteShipping(delivery, clickAndCollect)
    } else {
      // Bits still set tell the Kotlin default-argument constructor which parameters to default.
      // The lookup is cached after first use, and two threads racing here only repeat the same
      // lookup.
      val localConstructor = this.constructorRef ?: QuoteShipping::class.java.getDeclaredConstructor(
          Delivery::class.java,
          ClickAndCollect::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          delivery,
          clickAndCollect,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: QuoteShipping?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery")
    nullableDeliveryAdapter.toJson(writer, value.delivery)
    writer.name("clickAndCollect")
    nullableClickAndCollectAdapter.toJson(writer, value.clickAndCollect)
    writer.endObject()
  }
}
