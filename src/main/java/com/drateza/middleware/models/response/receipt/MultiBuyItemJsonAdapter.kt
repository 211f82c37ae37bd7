/*
 * Converts MultiBuyItem values to and from JSON objects with the names price, kitId, docketPrice
 * and quantity. Each value is passed to a nullable Double or Int adapter taken from the given
 * Moshi instance. While reading, fromJson records in a bit mask which names it has met. If all
 * four were present, it calls the constructor directly. Otherwise it calls a reflective
 * default-argument constructor, which is looked up once and then cached. toJson writes the four
 * names in a fixed order.
 */
package com.drateza.middleware.models.response.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MultiBuyItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultiBuyItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price", "kitId", "docketPrice",
      "quantity")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "price")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; concurrent first calls
   * may each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<MultiBuyItem>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MultiBuyItem").append(')') }

  override fun fromJson(reader: JsonReader): MultiBuyItem? {
    var price: Double? = null
    var kitId: Double? = null
    var docketPrice: Double? = null
    var quantity: Int? = null
    // All bits start set; each name found clears its own bit (price 1, kitId 2, docketPrice 4,
    // quantity 8). A name that appears twice clears the same bit again, and its later value
    // overwrites the earlier one.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          price = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          kitId = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          docketPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          quantity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 means the low four bits are all cleared, so every name was present. With only price and
    // quantity, the mask is -1 and ~1 and ~8 = -10, so the reflective branch runs.
    return if (mask0 == -16) {
      MultiBuyItem(
        price = price,
        kitId = kitId,
        docketPrice = docketPrice,
        quantity = quantity
      )
    } else {
      // The extra Int and marker parameters select Kotlin's synthetic defaults constructor; each
      // bit still set in the mask makes it use the declared default for that parameter.
      val localConstructor = constructorRef ?:
          MultiBuyItem::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      localConstructor.newInstance(
        price,
        kitId,
        docketPrice,
        quantity,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MultiBuyItem?) {
    if (value == null) {
      // Null values are rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("price")
    nullableDoubleAdapter.toJson(writer, value.price)
    writer.name("kitId")
    nullableDoubleAdapter.toJson(writer, value.kitId)
    writer.name("docketPrice")
    nullableDoubleAdapter.toJson(writer, value.docketPrice)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value.quantity)
    writer.endObject()
  }
}
