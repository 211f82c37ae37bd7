/*
 * Converts QuoteProduct to and from JSON by hand. fromJson reads keys in any order into locals and
 * records in a bit mask which constructor fields were seen. It then builds the object either
 * through the plain constructor or through the synthetic default-argument constructor, found by
 * reflection and cached. The two header properties are not constructor parameters, so both paths
 * assign them afterwards. toJson writes all twelve keys, nulls included.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.product.ProductPriceInfo
import java.lang.reflect.Constructor

class QuoteProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuoteProduct>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the indices
   * handled in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "quantity",
      "shipment", "productName", "productKey", "imageGroups", "manufacturerSku", "productImageUrl",
      "priceInfo", "branchId", "clickAndCollectHeader", "deliveryHeader")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  private val nullableListOfImageGroupAdapter: JsonAdapter<List<ImageGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageGroup::class.java),
      emptySet(), "imageGroups")

  private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
      moshi.adapter(ProductPriceInfo::class.java, emptySet(), "priceInfo")

  /**
   * Volatile so a constructor looked up on one thread is visible to others; concurrent first calls
   * may each look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<QuoteProduct>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("QuoteProduct").append(')') }

  override fun fromJson(reader: JsonReader): QuoteProduct {
    var productId: String? = null
    var quantity: Int? = null
    var shipment: String? = null
    var productName: String? = null
    var productKey: String? = null
    var imageGroups: List<ImageGroup>? = null
    var manufacturerSku: String? = null
    var productImageUrl: String? = null
    var priceInfo: ProductPriceInfo? = null
    var branchId: String? = null
    var clickAndCollectHeader: String? = null
    // These flags tell whether the key appeared at all, so only keys actually present are copied
    // onto the built object.
    var clickAndCollectHeaderSet: Boolean = false
    var deliveryHeader: String? = null
    var deliveryHeaderSet: Boolean = false
    // All bits start set; each of the ten constructor fields clears its own bit, from bit 0 for
    // productId to bit 9 for branchId, when its key is read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null still counts as present and clears the bit; only a missing key
      // leaves it set.
      when (reader.selectName(options)) {
        0 -> {
          productId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          quantity = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          shipment = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          productName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          productKey = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          imageGroups = nullableListOfImageGroupAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          manufacturerSku = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          productImageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          branchId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          clickAndCollectHeader = nullableStringAdapter.fromJson(reader)
          clickAndCollectHeaderSet = true
        }
        11 -> {
          deliveryHeader = nullableStringAdapter.fromJson(reader)
          deliveryHeaderSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must run before skipValue, since selectName left the unmatched name
          // unconsumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all ten low bits of -1 gives -1024, meaning every constructor key was present and
    // the ordinary constructor can take the values directly.
    if (mask == -1024) {
      return QuoteProduct(
        productId = productId,
        quantity = quantity,
        shipment = shipment,
        productName = productName,
        productKey = productKey,
        imageGroups = imageGroups,
        manufacturerSku = manufacturerSku,
        productImageUrl = productImageUrl,
        priceInfo = priceInfo,
        branchId = branchId
      ).apply {
          // Header keys are assigned only if present in the input; otherwise the property keeps
          // its initial null.
          if (clickAndCollectHeaderSet) this.clickAndCollectHeader = clickAndCollectHeader
          if (deliveryHeaderSet) this.deliveryHeader = deliveryHeader
      }
    }
    // The synthetic constructor takes the ten fields plus an int mask and a marker, and uses
    // defaults where a mask bit is still set. For example, with only productId and quantity
    // present the mask is -4, so fields 2 to 9 get their defaults.
    val localConstructor: Constructor<QuoteProduct> = this.constructorRef ?: QuoteProduct::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, List::class.java, String::class.java, String::class.java, ProductPriceInfo::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the default-constructor-marker parameter.
    val result = localConstructor.newInstance(
        productId,
        quantity,
        shipment,
        productName,
        productKey,
        imageGroups,
        manufacturerSku,
        productImageUrl,
        priceInfo,
        branchId,
        mask,
        null
    )
    return result.apply {
        if (clickAndCollectHeaderSet) this.clickAndCollectHeader = clickAndCollectHeader
        if (deliveryHeaderSet) this.deliveryHeader = deliveryHeader
    }
  }

  /**
   * A null value is rejected outright; callers needing nulls must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: QuoteProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("shipment")
    nullableStringAdapter.toJson(writer, value_.shipment)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("productKey")
    nullableStringAdapter.toJson(writer, value_.productKey)
    writer.name("imageGroups")
    nullableListOfImageGroupAdapter.toJson(writer, value_.imageGroups)
    writer.name("manufacturerSku")
    nullableStringAdapter.toJson(writer, value_.manufacturerSku)
    writer.name("productImageUrl")
    nullableStringAdapter.toJson(writer, value_.productImageUrl)
    writer.name("priceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value_.priceInfo)
    writer.name("branchId")
    nullableStringAdapter.toJson(writer, value_.branchId)
    // The header properties are written too, so the output of toJson reads back through fromJson
    // with them intact.
    writer.name("clickAndCollectHeader")
    nullableStringAdapter.toJson(writer, value_.clickAndCollectHeader)
    writer.name("deliveryHeader")
    nullableStringAdapter.toJson(writer, value_.deliveryHeader)
    writer.endObject()
  }
}
