/*
 * Converts TenderType to and from a JSON object with Moshi, mapping eight keys onto the eight
 * constructor parameters in their declared order. Reading walks the object once. It stores each
 * recognised value in a local and clears that parameter's bit in a mask, and it skips unrecognised
 * keys. If every key appeared, the constructor is called directly. Otherwise the Kotlin defaults
 * constructor is looked up by reflection, cached, and handed the mask so that absent parameters
 * take TenderType's declared defaults. Writing emits all eight keys in the same order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [TenderType].
 */
public class TenderTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TenderType>() {
  /**
   * The position of each name is the index selectName returns, so name n must match both the when
   * branch n and mask bit n; reordering this list alone would route values into the wrong
   * parameters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tenderTypeId",
      "description", "isEFT", "isCreditCard", "tenderDescription", "paymentInstrumentId",
      "paymentCard", "isUnknown")

  /**
   * The boxed Integer type gives a null-tolerant adapter, so an explicit JSON null reads as null;
   * the last argument only labels the field in Moshi error messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tenderTypeId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEFT")

  /**
   * The primitive boolean adapter does not accept null, so a JSON null for isUnknown ends in an
   * exception instead of a value.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isUnknown")

  /**
   * Lazily filled on the first read that lacks some key; two threads racing here may each look up
   * the constructor, and each stores an equivalent one.
   */
  @Volatile
  private var constructorRef: Constructor<TenderType>? = null

  /**
   * Capacity 32 is the exact length of the result: 21 characters of prefix, 10 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TenderType").append(')')
  }

  override fun fromJson(reader: JsonReader): TenderType {
    var tenderTypeId: Int? = null
    var description: String? = null
    var isEFT: Boolean? = null
    var isCreditCard: Boolean? = null
    var tenderDescription: String? = null
    var paymentInstrumentId: String? = null
    var paymentCard: String? = null
    var isUnknown: Boolean = false
    // Starts with every bit set; bit n is cleared when key n is read, so a set bit means absent.
    // Example: only tenderTypeId and isUnknown read gives -1 with bits 0 and 7 cleared,
    // 0xffffff7e.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tenderTypeId = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          isEFT = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          isCreditCard = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          tenderDescription = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          paymentInstrumentId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          paymentCard = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          // When the key is absent, the local keeps false but bit 7 stays set, so the constructor
          // default applies instead of that false.
          isUnknown = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isUnknown", "isUnknown", reader)
          mask = mask and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means bits 0 through 7 are all cleared, so all eight keys were present; an
    // explicit JSON null still counts as present and overrides any default.
    if (mask == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TenderType(
          tenderTypeId = tenderTypeId,
          description = description,
          isEFT = isEFT,
          isCreditCard = isCreditCard,
          tenderDescription = tenderDescription,
          paymentInstrumentId = paymentInstrumentId,
          paymentCard = paymentCard,
          isUnknown = isUnknown
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (slow, but we can skip computing
      // the default constructor marker).
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TenderType> = this.constructorRef ?:
          TenderType::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with defaults, so
      // values passed for absent keys are ignored. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          tenderTypeId, 
          description, 
          isEFT, 
          isCreditCard, 
          tenderDescription, 
          paymentInstrumentId, 
          paymentCard, 
          isUnknown, 
          mask,
          null
      )
    }
  }

  /**
   * Only non-null values are accepted here; a null value throws NullPointerException.
   */
  override fun toJson(writer: JsonWriter, value: TenderType?) {
    if (value == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, whatever its value, in the same order as the options
    // list.
    writer.beginObject()
    writer.name("tenderTypeId")
    nullableIntAdapter.toJson(writer, value.tenderTypeId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("isEFT")
    nullableBooleanAdapter.toJson(writer, value.isEFT)
    writer.name("isCreditCard")
    nullableBooleanAdapter.toJson(writer, value.isCreditCard)
    writer.name("tenderDescription")
    nullableStringAdapter.toJson(writer, value.tenderDescription)
    writer.name("paymentInstrumentId")
    nullableStringAdapter.toJson(writer, value.paymentInstrumentId)
    writer.name("paymentCard")
    nullableStringAdapter.toJson(writer, value.paymentCard)
    writer.name("isUnknown")
    booleanAdapter.toJson(writer, value.isUnknown)
    writer.endObject()
  }
}
