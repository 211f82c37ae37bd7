/*
 * Reads and writes CartInfo.Shipments, whose constructor takes five parameters that have defaults.
 * While it reads keys, fromJson clears one bit of mask0 for each recognised key. When all five
 * keys were seen, it calls the constructor directly. Otherwise it calls, by reflection, the Kotlin
 * constructor that takes default arguments, passing mask0 so that each parameter whose bit is
 * still set gets its declared default. That reflective constructor is looked up once and cached in
 * constructorRef.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartInfo_ShipmentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartInfo.Shipments>() {
  /**
   * Index 0..4 here is also the bit position in mask0 that each key clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "delivery",
      "clickAndCollect", "digitalDeliveryBillingDetails", "digitalDeliveries")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "total")

  private val nullableShipmentDeliveryAdapter: JsonAdapter<CartInfo.ShipmentDelivery?> =
      moshi.adapter(CartInfo.ShipmentDelivery::class.java, emptySet(), "delivery")

  private val nullableShipmentClickNCollectAdapter: JsonAdapter<CartInfo.ShipmentClickNCollect?> =
      moshi.adapter(CartInfo.ShipmentClickNCollect::class.java, emptySet(), "clickAndCollect")

  private val nullableDigitalDeliveryBillingDetailsAdapter:
      JsonAdapter<CartInfo.DigitalDeliveryBillingDetails?> =
      moshi.adapter(CartInfo.DigitalDeliveryBillingDetails::class.java, emptySet(),
      "digitalDeliveryBillingDetails")

  private val nullableListOfShipmentDigitalAdapter:
      JsonAdapter<List<CartInfo.ShipmentDigital>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CartInfo.ShipmentDigital::class.java), emptySet(), "digitalDeliveries")

  /**
   * Caches the reflective lookup; if two threads race, each stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CartInfo.Shipments>? = null

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(")
      .append("CartInfo.Shipments").append(')') }

  override fun fromJson(reader: JsonReader): CartInfo.Shipments {
    // A non-null placeholder is required: newInstance unboxes this into a primitive float, and
    // when total is absent the mask bit makes the constructor ignore the 0.0f and use its own
    // default.
    var total: Float? = 0.0f
    reader.beginObject()
    // Starting at -1 sets every bit, so every parameter counts as missing until its key is read.
    var mask0 = -1
    var delivery: CartInfo.ShipmentDelivery? = null
    var clickAndCollect: CartInfo.ShipmentClickNCollect? = null
    var digitalDeliveryBillingDetails: CartInfo.DigitalDeliveryBillingDetails? = null
    var digitalDeliveries: List<CartInfo.ShipmentDigital>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = floatAdapter.fromJson(reader)
          if (total == null) {
            throw Util.unexpectedNull("total", "total", reader)
          }
          // 0xfffffffe clears bit 0; the later constants clear bits 1, 2, 3 and 4 in the same way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          delivery = nullableShipmentDeliveryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          clickAndCollect = nullableShipmentClickNCollectAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          digitalDeliveryBillingDetails = nullableDigitalDeliveryBillingDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          digitalDeliveries = nullableListOfShipmentDigitalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is 0xffffffe0, which means the low five bits are all cleared and every key was present.
    // Example: if only total and delivery were read, mask0 = -1 & ~1 & ~2 = -4. That takes the
    // reflective path, and bits 2 to 4 stay set, so the last three parameters take their defaults.
    return if (mask0 == -32) {
      // All parameters excluding marker defaults are provided already.
      CartInfo.Shipments(
        total = total!!,
        delivery = delivery,
        clickAndCollect = clickAndCollect,
        digitalDeliveryBillingDetails = digitalDeliveryBillingDetails,
        digitalDeliveries = digitalDeliveries
      )
    } else {
      // The parameter types must match the class's default-argument constructor exactly: the five
      // properties, an Int mask, then the marker type. Otherwise getDeclaredConstructor throws
      // NoSuchMethodException.
      val localConstructor: Constructor<CartInfo.Shipments> = this.constructorRef ?:
          CartInfo.Shipments::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
          CartInfo.ShipmentDelivery::class.java, CartInfo.ShipmentClickNCollect::class.java,
          CartInfo.DigitalDeliveryBillingDetails::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, which exists only to make the signature
      // distinct.
      localConstructor.newInstance(
          total, 
          delivery,
          clickAndCollect,
          digitalDeliveryBillingDetails,
          digitalDeliveries,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in the same order as options, with nested values delegated to their own
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value_: CartInfo.Shipments?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    floatAdapter.toJson(writer, value_.total)
    writer.name("delivery")
    nullableShipmentDeliveryAdapter.toJson(writer, value_.delivery)
    writer.name("clickAndCollect")
    nullableShipmentClickNCollectAdapter.toJson(writer, value_.clickAndCollect)
    writer.name("digitalDeliveryBillingDetails")
    nullableDigitalDeliveryBillingDetailsAdapter.toJson(writer, value_.digitalDeliveryBillingDetails)
    writer.name("digitalDeliveries")
    nullableListOfShipmentDigitalAdapter.toJson(writer, value_.digitalDeliveries)
    writer.endObject()
  }
}
