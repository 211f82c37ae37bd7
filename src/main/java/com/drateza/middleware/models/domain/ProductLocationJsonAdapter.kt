/*
 * Turns a ProductLocation to and from JSON with Moshi, in the form a generated adapter takes.
 * Sub-adapters are built once from the Moshi instance and shared: one String adapter serves three
 * text fields, and one Int adapter serves the three position numbers. fromJson gathers values into
 * locals and records in a bit mask which keys appeared. It then calls either the primary
 * constructor or, when keys were missing, the Kotlin default-arguments constructor, which it finds
 * by reflection and caches. toJson writes all eight names in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

class ProductLocationJsonAdapter(moshi: Moshi) : JsonAdapter<ProductLocation>() {
  /**
   * Key positions here are the indices that selectName returns, so the branches in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("branchId", "aisleNumber",
      "bayNumber", "nearAisle", "lastSeen", "attributes", "customerDescription",
      "matchedGroupName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "branchId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "aisleNumber")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "lastSeen")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "attributes")

  /**
   * The constructor is cached after the first reflective lookup. Volatile lets other threads see
   * the stored value, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProductLocation>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProductLocation").append(')') }

  override fun fromJson(reader: JsonReader): ProductLocation? {
    var branchId: String? = null
    var aisleNumber: Int? = null
    var bayNumber: Int? = null
    var nearAisle: Int? = null
    var lastSeen: LocalDateTime? = null
    var attributes: List<String>? = null
    var customerDescription: String? = null
    var matchedGroupName: String? = null
    // Every bit starts set, and each key read clears its own bit, so a bit still set afterwards
    // means that parameter was absent and its default should apply.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          branchId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          aisleNumber = nullableIntAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          bayNumber = nullableIntAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          nearAisle = nullableIntAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        4 -> {
          lastSeen = nullableLocalDateTimeAdapter.fromJson(reader)
          mask = mask and (16.inv())
        }
        5 -> {
          attributes = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (32.inv())
        }
        6 -> {
          customerDescription = nullableStringAdapter.fromJson(reader)
          mask = mask and (64.inv())
        }
        7 -> {
          matchedGroupName = nullableStringAdapter.fromJson(reader)
          mask = mask and (128.inv())
        }
      }
    }
    reader.endObject()
    // Only the eight low bits are ever cleared, so this value means every key appeared, including
    // keys given an explicit JSON null.
    if (mask == 0xffffff00.toInt()) {
      // All parameters present - invoke the constructor directly.
      return ProductLocation(
          branchId = branchId,
          aisleNumber = aisleNumber,
          bayNumber = bayNumber,
          nearAisle = nearAisle,
          lastSeen = lastSeen,
          attributes = attributes,
          customerDescription = customerDescription,
          matchedGroupName = matchedGroupName
      )
    }
    // The signature is the eight properties plus an Int mask and the DefaultConstructorMarker,
    // matching the synthetic constructor Kotlin emits for classes with default parameter values.
    val localConstructor = this.constructorRef ?:
    ProductLocation::class.java.getDeclaredConstructor(String::class.java,
                  Int::class.javaObjectType,
                  Int::class.javaObjectType,
                  Int::class.javaObjectType,
                  LocalDateTime::class.java,
                  List::class.java,
                  String::class.java,
                  String::class.java,
                  Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
    // For example, JSON with only branchId and aisleNumber leaves the mask at 0xfffffffc. Bits 2
    // through 7 are still set, so the constructor uses the declared defaults for the other six
    // fields. The trailing null fills the marker slot.
    return localConstructor.newInstance(
            branchId,
            aisleNumber,
            bayNumber,
            nearAisle,
            lastSeen,
            attributes,
            customerDescription,
            matchedGroupName,
            mask, // Constructor default mask
            null)
  }

  override fun toJson(writer: JsonWriter, value: ProductLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("branchId")
    nullableStringAdapter.toJson(writer, value.branchId)
    writer.name("aisleNumber")
    nullableIntAdapter.toJson(writer, value.aisleNumber)
    writer.name("bayNumber")
    nullableIntAdapter.toJson(writer, value.bayNumber)
    writer.name("nearAisle")
    nullableIntAdapter.toJson(writer, value.nearAisle)
    writer.name("lastSeen")
    nullableLocalDateTimeAdapter.toJson(writer, value.lastSeen)
    writer.name("attributes")
    nullableListOfStringAdapter.toJson(writer, value.attributes)
    writer.name("customerDescription")
    nullableStringAdapter.toJson(writer, value.customerDescription)
    writer.name("matchedGroupName")
    nullableStringAdapter.toJson(writer, value.matchedGroupName)
    writer.endObject()
  }
}
