/*
 * Converts ZipInstallments to and from a JSON object keyed amount and installments, using the same
 * scheme as the single-installment adapter. The list value goes through an adapter Moshi resolves
 * for List of ZipInstallment, so each element is decoded by the adapter registered for that type.
 * A two-bit mask records which keys were read and chooses between the direct constructor and a
 * cached reflective defaults constructor.
 */
package nz.co.valvavio.mynlapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class ZipInstallmentsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZipInstallments>() {
  /**
   * Option indexes 0 amount and 1 installments must match the fromJson branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "installments")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "amount")

  private val nullableListOfZipInstallmentAdapter: JsonAdapter<List<ZipInstallment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ZipInstallment::class.java),
      emptySet(), "installments")

  @Volatile
  private var constructorRef: Constructor<ZipInstallments>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ZipInstallments").append(')') }

  override fun fromJson(reader: JsonReader): ZipInstallments {
    var amount: Float? = null
    var installments: List<ZipInstallment>? = null
    // Bit 0 marks amount as missing and bit 1 installments; both start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // amount
            amount = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // installments
            installments = nullableListOfZipInstallmentAdapter.fromJson(reader)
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
    // 0xfffffffc means both bits are cleared. Example: an object with only installments leaves
    // 0xfffffffe, so amount gets its null default through the reflective constructor.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ZipInstallments(
          amount,
          installments
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The list parameter is given as raw List, matching the erased signature of the synthetic
        // constructor, followed by the int mask and the marker type.
        localConstructor = ZipInstallments::class.java.getDeclaredConstructor(Float::class.javaObjectType,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }

      return localConstructor.newInstance(
          amount,
          installments,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ZipInstallments?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableFloatAdapter.toJson(writer, value_.amount)
    writer.name("installments")
    nullableListOfZipInstallmentAdapter.toJson(writer, value_.installments)
    writer.endObject()
  }
}
