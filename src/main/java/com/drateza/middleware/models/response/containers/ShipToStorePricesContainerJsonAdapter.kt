/*
 * Converts ShipToStorePricesContainer to and from a JSON object with the keys "fast" and "slow",
 * and passes each value to one shared nullable ShipToStorePrice adapter. fromJson records in a
 * bitmask which keys appeared. It then builds the object with the plain constructor when both keys
 * were read. Otherwise it uses the reflected defaults constructor, so any missing field gets its
 * declared default. toJson writes both keys in a fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * ```
 * data class ShipToStorePricesContainer(
 *   @Json(name = "fast")
 *   val fast: ShipToStorePrice? = null,
 *   @Json(name = "slow")
 *   val slow: ShipToStorePrice? = null
 * )
 * ```
 */
class ShipToStorePricesContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShipToStorePricesContainer>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is fast and 1 is slow.
   * selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fast", "slow")

  private val nullableShipToStorePriceAdapter: JsonAdapter<ShipToStorePrice?> =
      moshi.adapter<ShipToStorePrice?>(ShipToStorePrice::class.java, emptySet(), "fast")

  /**
   * Holds the reflected defaults constructor, which is looked up on first need and then cached;
   * concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ShipToStorePricesContainer>? = null

  /**
   * A capacity of 48 is the exact length of the result: 21 for the prefix, 26 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("ShipToStorePricesContainer").append(')')
  }

  override fun fromJson(reader: JsonReader): ShipToStorePricesContainer {
    var fast: ShipToStorePrice? = null
    var slow: ShipToStorePrice? = null
    // All bits start set, meaning every parameter uses its default. Reading a key clears its bit,
    // even when the value is JSON null. A repeated key keeps its last value and leaves the mask
    // unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fast = nullableShipToStorePriceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          slow = nullableShipToStorePriceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits are cleared only when both keys were read, e.g. -1 and 0xfffffffe and
    // 0xfffffffd gives 0xfffffffc, so no defaults are needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return ShipToStorePricesContainer(
          fast = fast,
          slow = slow
      )
    } else {
      // If only fast was read, mask0 is 0xfffffffe. Bit 1 is still set, which tells the defaults
      // constructor to give slow its declared default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ShipToStorePricesContainer> =
          this.constructorRef ?:
          ShipToStorePricesContainer::class.java.getDeclaredConstructor(ShipToStorePrice::class.java,
          ShipToStorePrice::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          fast,
          slow,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value. Both keys are always named, and the writer's serializeNulls setting
   * decides whether null values appear in the output.
   */
  override fun toJson(writer: JsonWriter, value_: ShipToStorePricesContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fast")
    nullableShipToStorePriceAdapter.toJson(writer, value_.fast)
    writer.name("slow")
    nullableShipToStorePriceAdapter.toJson(writer, value_.slow)
    writer.endObject()
  }
}
