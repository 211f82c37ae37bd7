/*
 * Converts StoreProductPriceInfo to and from JSON with Moshi, mapping ten JSON keys onto its ten
 * constructor parameters. fromJson reads keys in any order into locals and records which keys were
 * seen in a bit mask. It then builds the object with the primary constructor when every key was
 * present. Otherwise it uses a reflected constructor that applies the Kotlin defaults for the
 * missing keys. toJson writes all ten keys in a fixed order. The type adapters are fetched once
 * from the Moshi instance and shared by both directions.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

class StoreProductPriceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StoreProductPriceInfo>() {

  /**
   * The order of keys here fixes the indices that selectName returns, from 0 for price to 9 for
   * associations. The when branches and the mask bits both depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("price", "wasPrice",
      "save", "type", "validUntil", "expiryDateTime", "marketClubExclusivePrice",
      "nonMarketClubExclusivePrice", "canClaim", "associations")

  /**
   * The primitive type is requested for price and canClaim, and the boxed type for the nullable
   * fields, matching the Float/Float? and Boolean parameters.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "price")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "wasPrice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "expiryDateTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "canClaim")

  private val nullableArrayOfAssociationAdapter: JsonAdapter<Array<Association>?> =
      moshi.adapter(Types.arrayOf(Association::class.java), emptySet(), "associations")

  /**
   * Caches the reflective constructor lookup. If two threads make the first call at the same time,
   * each may do the lookup, which only overwrites the cache with an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<StoreProductPriceInfo>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("StoreProductPriceInfo").append(')') }

  override fun fromJson(reader: JsonReader): StoreProductPriceInfo {
    // price and canClaim are boxed so they can be checked with !! below. When their key is absent,
    // the defaults constructor ignores these starting values.
    var price: Float? = 0f
    var wasPrice: Float? = null
    var savings: Float? = null
    var type: String? = null
    var validUntil: String? = null
    var expiryDateTime: LocalDateTime? = null
    var marketClubExclusivePrice: Float? = null
    var nonMarketClubExclusivePrice: Float? = null
    var canClaim: Boolean? = false
    var associations: Array<Association>? = null
    // All bits start set, and each key that is seen clears its bit. After the loop, a set bit i
    // means key i was absent.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for price is rejected because that parameter is non-null. canClaim
          // below gets the same treatment.
          price = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("price", "price", reader)
          // Clears bit 0. The branches below clear bits 1 through 9 in the same way.
          mask = mask and 0b1.inv()
        }
        1 -> {
          wasPrice = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0b10.inv()
        }
        2 -> {
          savings = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0b100.inv()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0b1000.inv()
        }
        4 -> {
          validUntil = nullableStringAdapter.fromJson(reader)
          mask = mask and 0b10000.inv()
        }
        5 -> {
          expiryDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
          mask = mask and 0b100000.inv()
        }
        6 -> {
          marketClubExclusivePrice = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0b1000000.inv()
        }
        7 -> {
          nonMarketClubExclusivePrice = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0b10000000.inv()
        }
        8 -> {
          canClaim = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("canClaim", "canClaim", reader)
          mask = mask and 0b100000000.inv()
        }
        9 -> {
          associations = nullableArrayOfAssociationAdapter.fromJson(reader)
          mask = mask and 0b1000000000.inv()
        }
      }
    }
    reader.endObject()
    // All ten fields present: call the primary constructor; otherwise let the defaults constructor fill the gaps
    return if (mask == 0xfffffc00.toInt()) {
      // 0xfffffc00 is -1 with its low ten bits cleared, which means every key was seen.
      StoreProductPriceInfo(
          price!!,
          wasPrice,
          savings,
          type,
          validUntil,
          expiryDateTime,
          marketClubExclusivePrice,
          nonMarketClubExclusivePrice,
          canClaim!!,
          associations
      )
    } else {
      // For example, JSON holding only price and type clears bits 0 and 3, giving mask 0xfffffff6,
      // so this branch runs and the other eight fields take their defaults.
      val localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // The parameter list is the ten constructor types, then an int mask and the marker, which
        // is the shape of Kotlin's synthetic defaults constructor. It has to be updated whenever
        // the class's parameters change.
        constructorRef = StoreProductPriceInfo::class.java.getDeclaredConstructor(
          Float::class.javaPrimitiveType, Float::class.javaObjectType, Float::class.javaObjectType,
          String::class.java, String::class.java, LocalDateTime::class.java,
          Float::class.javaObjectType, Float::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Array<Association>::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      }
      // Passing mask makes the constructor substitute the default for each set bit. The trailing
      // null fills the marker parameter.
      constructorRef!!.newInstance(
          price,
          wasPrice,
          savings,
          type,
          validUntil,
          expiryDateTime,
          marketClubExclusivePrice,
          nonMarketClubExclusivePrice,
          canClaim,
          associations,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: StoreProductPriceInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in constructor order under the same names as the @Json annotations, so
    // savings goes out as save.
    writer.beginObject()
    writer.name("price")
    floatAdapter.toJson(writer, value.price)
    writer.name("wasPrice")
    nullableFloatAdapter.toJson(writer, value.wasPrice)
    writer.name("save")
    nullableFloatAdapter.toJson(writer, value.savings)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("validUntil")
    nullableStringAdapter.toJson(writer, value.validUntil)
    writer.name("expiryDateTime")
    nullableLocalDateTimeAdapter.toJson(writer, value.expiryDateTime)
    writer.name("marketClubExclusivePrice")
    nullableFloatAdapter.toJson(writer, value.marketClubExclusivePrice)
    writer.name("nonMarketClubExclusivePrice")
    nullableFloatAdapter.toJson(writer, value.nonMarketClubExclusivePrice)
    writer.name("canClaim")
    booleanAdapter.toJson(writer, value.canClaim)
    writer.name("associations")
    nullableArrayOfAssociationAdapter.toJson(writer, value.associations)
    writer.endObject()
  }
}
