/*
 * Converts ZipInstallment to and from a JSON object keyed sequence, amount and date. fromJson
 * matches each key against a prebuilt option list, decodes its value with a nullable per-type
 * adapter and records in a bit mask which keys appeared. The mask then picks either the primary
 * constructor or a reflectively found defaults constructor, which is cached. toJson writes all
 * three keys in fixed order.
 */
package nz.co.valvavio.mynlapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class ZipInstallmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZipInstallment>() {
  /**
   * Index order here (0 sequence, 1 amount, 2 date) must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sequence", "amount", "date")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sequence")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  /**
   * Looked up only when an object lacks some key; volatile so other threads see the cached
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ZipInstallment>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ZipInstallment").append(')') }

  override fun fromJson(reader: JsonReader): ZipInstallment {
    var sequence: Int? = null
    var amount: Float? = null
    var date: String? = null
    // -1 sets every bit; bit 0 stands for sequence, bit 1 for amount, bit 2 for date, and a bit
    // still set means that key was not seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // sequence
            sequence = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // amount
            amount = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            // date
            date = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all clear. Example: input with only amount leaves
    // 0xfffffffd, so the reflective path runs and sequence and date take their null defaults. A
    // key present with a JSON null still clears its bit.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ZipInstallment(
          sequence,
          amount,
          date
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = ZipInstallment::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }

      // The mask tells the synthetic constructor which arguments to replace with their defaults;
      // the trailing null fills its marker parameter.
      return localConstructor.newInstance(
          sequence,
          amount,
          date,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ZipInstallment?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sequence")
    nullableIntAdapter.toJson(writer, value_.sequence)
    writer.name("amount")
    nullableFloatAdapter.toJson(writer, value_.amount)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
