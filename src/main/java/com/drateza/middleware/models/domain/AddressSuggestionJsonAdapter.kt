/*
 * Converts AddressSuggestion to and from a JSON object with the keys "nzPostAddressId" and
 * "fullAddress". fromJson records which keys appeared in a bit mask. If both keys appear, it calls
 * the constructor directly. Otherwise it calls the reflective defaults constructor, which fills in
 * each missing field. Unknown keys are skipped.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressSuggestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressSuggestion>() {
  /**
   * The order of these names sets the indexes that selectName returns, and fromJson's when
   * branches depend on them: 0 is the id and 1 is the full address.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nzPostAddressId", "fullAddress")

  /**
   * A single nullable String adapter serves both fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nzPostAddressId")

  @Volatile
  private var constructorRef: Constructor<AddressSuggestion>? = null

  /**
   * The capacity of 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for
   * "AddressSuggestion", and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AddressSuggestion").append(')') 
  }


  override fun toJson(writer: JsonWriter, value_: AddressSuggestion?) {
    if (value_ == null) {
      // A null value is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nzPostAddressId")
    nullableStringAdapter.toJson(writer, value_.nzPostAddressId)
    writer.name("fullAddress")
    nullableStringAdapter.toJson(writer, value_.fullAddress)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AddressSuggestion {
    var nzPostAddressId: String? = null
    var fullAddress: String? = null

    var result: AddressSuggestion
    // Starts with every bit set. Each key found clears its own bit, and a bit that stays set means
    // that field keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned for the next key.
          reader.skipValue()
        }
        0 -> {
          nzPostAddressId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          fullAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 were both cleared, so both keys were present. If only
    // "fullAddress" appeared, the mask is 0xfffffffd and the else branch runs.
    if (mask0 == 0xfffffffc.toInt()) {
      result = AddressSuggestion(
          nzPostAddressId = nzPostAddressId,
          fullAddress = fullAddress
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // Looks up the constructor with the signature (String, String, int mask, marker). In that
        // constructor, each set mask bit makes the matching parameter take its default.
        constructorRef = AddressSuggestion::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // The null fills the marker parameter.
      result = constructorRef.newInstance(
          nzPostAddressId,
          fullAddress,
          mask0,
          null)
    }
    return result
  }
}
