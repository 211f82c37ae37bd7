/*
 * Converts ProductWithQuantity to and from a JSON object with Moshi. fromJson reads the keys in
 * any order into local nullable slots, then builds the object after the object closes. toJson
 * writes all eight keys in a fixed order. The JSON key soh maps to the onlineSoh property in both
 * directions. When mdmProductId is absent, construction goes through a reflectively found
 * constructor that is cached in constructorRef.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProductWithQuantityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductWithQuantity>() {
  /**
   * The index order here is the contract for the when branches in fromJson: selectName returns 0
   * for productId up to 7 for deliveryTime, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "mdmProductId",
      "quantity", "subClassId", "soldOnline", "shippingSize", "soh", "deliveryTime")

  /**
   * Shared by all five non-null string properties, and each use is paired with a null check that
   * throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  /**
   * This is the only adapter whose result is stored without a null check, so mdmProductId alone
   * accepts a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mdmProductId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "quantity")

  /**
   * Set on the first read that omits mdmProductId and reused afterwards to skip the reflective
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProductWithQuantity>? = null

  override fun toString(): String =
      buildString(41) {
        append("GeneratedJsonAdapter(").append("ProductWithQuantity").append(')')
      }

  override fun fromJson(reader: JsonReader): ProductWithQuantity {
    var productId: String? = null
    var mdmProductId: String? = null
    var quantity: Int? = null
    var subClassId: String? = null
    var soldOnline: String? = null
    var shippingSize: String? = null
    var soh: Int? = null
    var deliveryTime: String? = null
    // Bitmask passed to the defaults constructor. All bits start set, and bit 1 (value 2) stands
    // for mdmProductId; it is cleared once that key is read, even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
            // A key present with null fails here at once, while a key that never appears is caught
            // only after endObject. A repeated key overwrites the earlier value.
            0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                "productId", reader)
            1 -> {
              mdmProductId = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0x00000002.inv()
            }
            2 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                "quantity", reader)
            3 -> subClassId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subClassId",
                "subClassId", reader)
            4 -> soldOnline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("soldOnline",
                "soldOnline", reader)
            5 -> shippingSize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingSize",
                "shippingSize", reader)
            // Error messages name the property onlineSoh and the JSON key soh.
            6 -> soh = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineSoh", "soh",
                reader)
            7 -> deliveryTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryTime",
                "deliveryTime", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
    }
    reader.endObject()
    // This holds only when the mdmProductId bit was cleared, since -1 with bit 1 cleared is
    // 0xFFFFFFFD. For example, input containing "mdmProductId": null takes this branch and passes
    // null explicitly, while input without that key leaves mask0 at -1 and goes to else.
    if (mask0 == 0xfffffffd.toInt()) {
      return ProductWithQuantity(
          productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
          mdmProductId = mdmProductId,
          quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          subClassId = subClassId ?: throw Util.missingProperty("subClassId", "subClassId", reader),
          soldOnline = soldOnline ?: throw Util.missingProperty("soldOnline", "soldOnline", reader),
          shippingSize = shippingSize ?: throw Util.missingProperty("shippingSize", "shippingSize",
              reader),
          onlineSoh = soh ?: throw Util.missingProperty("onlineSoh", "soh", reader),
          deliveryTime = deliveryTime ?: throw Util.missingProperty("deliveryTime", "deliveryTime",
              reader)
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProductWithQuantity> = constructorRef ?:
          ProductWithQuantity::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // Arguments follow the order of the looked-up signature, and the trailing null fills the
      // marker slot.
      return localConstructor.newInstance(
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          mdmProductId,
          quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          subClassId ?: throw Util.missingProperty("subClassId", "subClassId", reader),
          soldOnline ?: throw Util.missingProperty("soldOnline", "soldOnline", reader),
          shippingSize ?: throw Util.missingProperty("shippingSize", "shippingSize", reader),
          soh ?: throw Util.missingProperty("onlineSoh", "soh", reader),
          deliveryTime ?: throw Util.missingProperty("deliveryTime", "deliveryTime", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductWithQuantity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("mdmProductId")
    nullableStringAdapter.toJson(writer, value.mdmProductId)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.name("subClassId")
    stringAdapter.toJson(writer, value.subClassId)
    writer.name("soldOnline")
    stringAdapter.toJson(writer, value.soldOnline)
    writer.name("shippingSize")
    stringAdapter.toJson(writer, value.shippingSize)
    // Writes onlineSoh under the key soh, matching what fromJson reads.
    writer.name("soh")
    intAdapter.toJson(writer, value.onlineSoh)
    writer.name("deliveryTime")
    stringAdapter.toJson(writer, value.deliveryTime)
    writer.endObject()
  }
}
