/*
 * Reads and writes CartInfo.ShipmentDigital as a six-key JSON object through Moshi. fromJson first
 * collects each key into a local, then builds the object with its no-argument constructor and
 * assigns only the keys that appeared, so absent keys keep the constructor's defaults. The three
 * nullable strings and the adjustment list carry a _Set flag, because for them null is a legal
 * value and cannot mean "absent". The two floats reject JSON null, so a null local alone marks
 * them as missing. toJson writes all six names in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartInfo_ShipmentDigitalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartInfo.ShipmentDigital>() {
  /**
   * Position in this list is the index selectName returns: 0 is method through 5 is total, so
   * reordering it means renumbering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "methodDescription",
      "price", "priceAdjustments", "shipmentId", "total")

  /**
   * One nullable string adapter is shared by method, methodDescription and shipmentId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "method")

  /**
   * Non-null float adapter for price and total; a JSON null for either ends parsing with
   * Util.unexpectedNull instead of being stored.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "price")

  private val nullableListOfPriceAdjustmentAdapter: JsonAdapter<List<PriceAdjustment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PriceAdjustment::class.java),
      emptySet(), "priceAdjustments")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CartInfo.ShipmentDigital").append(')') }

  override fun fromJson(reader: JsonReader): CartInfo.ShipmentDigital {
    reader.beginObject()
    // Each flag separates "key present with null" from "key absent"; without it an explicit null
    // could not overwrite a default.
    var method_Set = false
    var method: String? = null
    var methodDescription_Set = false
    var methodDescription: String? = null
    var price: Float? = null
    var priceAdjustments_Set = false
    var priceAdjustments: List<PriceAdjustment>? = null
    var shipmentId_Set = false
    var shipmentId: String? = null
    var total: Float? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          method = nullableStringAdapter.fromJson(reader)
          method_Set = true
        }
        1 -> {
          methodDescription = nullableStringAdapter.fromJson(reader)
          methodDescription_Set = true
        }
        // No flag is needed here: a null price cannot come from the JSON, so a null local can only
        // mean the key was missing.
        2 -> price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        3 -> {
          priceAdjustments = nullableListOfPriceAdjustmentAdapter.fromJson(reader)
          priceAdjustments_Set = true
        }
        4 -> {
          shipmentId = nullableStringAdapter.fromJson(reader)
          shipmentId_Set = true
        }
        5 -> total = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties are set after construction, so the defaults come from the constructor. Example:
    // {"method":null} leaves method null, while {} keeps result.method at its default.
    val result = CartInfo.ShipmentDigital()
    result.method = if (method_Set) method else result.method
    result.methodDescription = if (methodDescription_Set) methodDescription else
        result.methodDescription
    result.price = price ?: result.price
    result.priceAdjustments = if (priceAdjustments_Set) priceAdjustments else result.priceAdjustments
    result.shipmentId = if (shipmentId_Set) shipmentId else result.shipmentId
    result.total = total ?: result.total
    return result
  }

  /**
   * A null value throws; nullable writes need the adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CartInfo.ShipmentDigital?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    nullableStringAdapter.toJson(writer, value_.method)
    writer.name("methodDescription")
    nullableStringAdapter.toJson(writer, value_.methodDescription)
    writer.name("price")
    floatAdapter.toJson(writer, value_.price)
    writer.name("priceAdjustments")
    nullableListOfPriceAdjustmentAdapter.toJson(writer, value_.priceAdjustments)
    writer.name("shipmentId")
    nullableStringAdapter.toJson(writer, value_.shipmentId)
    writer.name("total")
    floatAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
