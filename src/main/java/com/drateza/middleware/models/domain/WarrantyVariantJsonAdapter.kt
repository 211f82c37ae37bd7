/*
 * Converts a JSON object with an optional priceInfo key into a WarrantyVariant and back. The
 * nested value is read and written by whatever ProductPriceInfo adapter the Moshi instance
 * supplies, and unknown keys are skipped. A one-bit mask records whether priceInfo appeared and
 * chooses between the plain constructor and the reflective one that applies defaults.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.product.ProductPriceInfo
import java.lang.reflect.Constructor

public class WarrantyVariantJsonAdapter(moshi: Moshi) : JsonAdapter<WarrantyVariant>() {
  private val options: JsonReader.Options = JsonReader.Options.of("priceInfo")

  private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
      moshi.adapter(ProductPriceInfo::class.java, emptySet(), "priceInfo")

  @Volatile
  private var constructorRef: Constructor<WarrantyVariant>? = null

  /**
   * The capacity 37 is exactly the length of GeneratedJsonAdapter(WarrantyVariant): 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WarrantyVariant").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): WarrantyVariant? {
    var priceInfo: ProductPriceInfo? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          mask0 = mask0 and (-1 - 0b1)
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so priceInfo was present, even if its value was an explicit
    // null.
    if (mask0 == -2) {
      return WarrantyVariant(
        priceInfo
      )
    } else {
      // When mask0 is still -1, this constructor uses the default for priceInfo. The lookup is
      // stored in constructorRef, so reflection runs only once.
      val localConstructor: Constructor<WarrantyVariant> = this.constructorRef ?:
          WarrantyVariant::class.java.getDeclaredConstructor(ProductPriceInfo::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          priceInfo,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WarrantyVariant?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("priceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value_.priceInfo)
    writer.endObject()
  }
}
