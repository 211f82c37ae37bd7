/*
 * Converts ProductShipmentItem to and from a JSON object with Moshi. fromJson reads the four known
 * keys into locals and keeps a bit mask of which ones appeared. It then builds the object through
 * the plain constructor or through a cached reflective one that applies defaults. toJson always
 * writes all four keys, nulls included.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductShipmentItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductShipmentItem>() {
  /**
   * The key order here fixes the indexes that selectName returns in fromJson, so reordering it
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "delivery", "clickAndCollect",
      "branches")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "productId")

  private val nullableDeliveryInformationAdapter: JsonAdapter<DeliveryInformation?> =
      moshi.adapter<DeliveryInformation?>(DeliveryInformation::class.java, emptySet(), "homeDeliveryInfo")

  private val nullableListOfProductShipmentBranchItemAdapter: JsonAdapter<List<ProductShipmentBranchItem>?> =
      moshi.adapter<List<ProductShipmentBranchItem>?>(Types.newParameterizedType(List::class.java,
      ProductShipmentBranchItem::class.java), emptySet(), "branches")

  /**
   * Cached after the first parse that lacks a key, so later such parses skip the reflective
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProductShipmentItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductShipmentItem)"

  override fun fromJson(reader: JsonReader): ProductShipmentItem {
    var productId: String? = null
    var homeDeliveryInfo: DeliveryInformation? = null
    var clickAndCollectInfo: DeliveryInformation? = null
    var branches: List<ProductShipmentBranchItem>? = null
    // Starts with every bit set, and each key found clears its own bit: productId is bit 0,
    // delivery bit 1, clickAndCollect bit 2 and branches bit 3. A key sent with a JSON null still
    // clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          homeDeliveryInfo = nullableDeliveryInformationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          clickAndCollectInfo = nullableDeliveryInformationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          branches = nullableListOfProductShipmentBranchItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown keys and their values are dropped instead of failing the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four bits cleared gives 0xfffffff0, meaning every key was present. Example: a body with
    // only productId and branches gives 0xfffffff6, so bits 1 and 2 stay set and the else branch
    // runs.
    return if (mask0 == 0xfffffff0.toInt()) {
      ProductShipmentItem(
          productId = productId,
          homeDeliveryInfo = homeDeliveryInfo,
          clickAndCollectInfo = clickAndCollectInfo,
          branches = branches
      )
    } else {
      val localConstructor = constructorRef
          ?: ProductShipmentItem::class.java.getDeclaredConstructor(String::class.java,
          DeliveryInformation::class.java, DeliveryInformation::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The synthetic default-arguments constructor uses the mask to choose which parameters take
      // their declared defaults, and its trailing marker argument is passed as null.
      localConstructor.newInstance(
          productId,
          homeDeliveryInfo,
          clickAndCollectInfo,
          branches,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductShipmentItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value.productId)
    writer.name("delivery")
    nullableDeliveryInformationAdapter.toJson(writer, value.homeDeliveryInfo)
    writer.name("clickAndCollect")
    nullableDeliveryInformationAdapter.toJson(writer, value.clickAndCollectInfo)
    writer.name("branches")
    nullableListOfProductShipmentBranchItemAdapter.toJson(writer, value.branches)
    writer.endObject()
  }
}
