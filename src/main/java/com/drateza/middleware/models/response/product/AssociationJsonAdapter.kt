/*
 * Converts between JSON objects and Association values for Moshi, passing each field to a shared
 * adapter for its value type. fromJson reads known keys in any order and records in a bitmask
 * which of the eleven appeared. It then builds the object with the plain constructor if all
 * appeared, or else through Kotlin's defaults constructor, which is found once by reflection and
 * cached, so missing keys take their declared defaults. toJson writes the same eleven keys back in
 * a fixed order.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.category.CategoryRedirect
import java.lang.reflect.Constructor

class AssociationJsonAdapter(moshi: Moshi) : JsonAdapter<Association>() {
  /**
   * Each name's position here is the index selectName returns, and also the case label and bit
   * number in fromJson, so adding or reordering names means changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("advertId",
      "associationId",
      "associationTypeId",
      "superType",
      "quantity1",
      "quantity2",
      "amount",
      "description",
      "badge",
      "navigationKind",
      "categoryRedirect")

  /**
   * This one adapter serves all five Int fields; the String adapter below likewise serves
   * superType, description and navigationKind.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "advertId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "superType")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "amount")

  private val nullableBadgeAdapter: JsonAdapter<Badge?> =
      moshi.adapter<Badge?>(Badge::class.java, emptySet(), "badge")

  private val nullableCategoryRedirectAdapter: JsonAdapter<CategoryRedirect?> =
      moshi.adapter<CategoryRedirect?>(CategoryRedirect::class.java, emptySet(), "categoryRedirect")

  @Volatile
  private var constructorRef: Constructor<Association>? = null

  /**
   * Capacity 33 is the exact length of GeneratedJsonAdapter(Association): 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Association").append(')')
  }

  override fun fromJson(reader: JsonReader): Association {
    // Starts with every bit set, and each known key clears its own bit, from advertId at bit 0 to
    // categoryRedirect at bit 10. A key whose value is JSON null still clears its bit, so the
    // explicit null is kept instead of the default.
    var mask0 = -1
    var advertId: Int? = null
    var associationId: Int? = null
    var associationTypeId: Int? = null
    var superType: String? = null
    var quantity1: Int? = null
    var quantity2: Int? = null
    var amount: Double? = null
    var description: String? = null
    var badge: Badge? = null
    var navigationKind: String? = null
    var categoryRedirect: CategoryRedirect? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          advertId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          associationId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          associationTypeId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          superType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          quantity1 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          quantity2 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          badge = nullableBadgeAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          navigationKind = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          categoryRedirect = nullableCategoryRedirectAdapter.fromJson(reader)
          mask0 = mask0 and (1024.inv())
        }
        -1 -> {
          // Unknown keys give -1, and both name and value are skipped so the loop goes on; a
          // repeated known key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with the low eleven bits cleared, so every argument is known. Example: a
    // body with only advertId and amount leaves mask0 = 0xffffffbe, and the else branch runs.
    if (mask0 == 0xfffff800.toInt()) {
      return Association(
        advertId = advertId,
        associationId = associationId,
        associationTypeId = associationTypeId,
        superType = superType,
        quantity1 = quantity1,
        quantity2 = quantity2,
        amount = amount,
        description = description,
        badge = badge,
        navigationKind = navigationKind,
        categoryRedirect = categoryRedirect
      )
    } else {
      // Bits still set in mask0 tell Kotlin's generated defaults constructor which parameters to
      // replace with their declared defaults. Its signature is the eleven field types, the Int
      // mask and the marker type, and the trailing null fills the marker slot.
      var localConstructorRef: Constructor<Association>? = constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = Association::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Double::class.javaObjectType,
          String::class.java,
          Badge::class.java,
          String::class.java,
          CategoryRedirect::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef.newInstance(
        advertId,
        associationId,
        associationTypeId,
        superType,
        quantity1,
        quantity2,
        amount,
        description,
        badge,
        navigationKind,
        categoryRedirect,
        mask0,
        null
      )
    }
  }

  /**
   * Only non-null values are accepted. Every key is written in options order, and whether a null
   * field appears as JSON null or is left out depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Association?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("advertId")
    nullableIntAdapter.toJson(writer, value_.advertId)
    writer.name("associationId")
    nullableIntAdapter.toJson(writer, value_.associationId)
    writer.name("associationTypeId")
    nullableIntAdapter.toJson(writer, value_.associationTypeId)
    writer.name("superType")
    nullableStringAdapter.toJson(writer, value_.superType)
    writer.name("quantity1")
    nullableIntAdapter.toJson(writer, value_.quantity1)
    writer.name("quantity2")
    nullableIntAdapter.toJson(writer, value_.quantity2)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("badge")
    nullableBadgeAdapter.toJson(writer, value_.badge)
    writer.name("navigationKind")
    nullableStringAdapter.toJson(writer, value_.navigationKind)
    writer.name("categoryRedirect")
    nullableCategoryRedirectAdapter.toJson(writer, value_.categoryRedirect)
    writer.endObject()
  }
}
