/*
 * Converts ScanDto to and from JSON, tracking in a bitmask whether "branchId" appeared so that its
 * constructor default is used only when the key is absent. barcode is mandatory, while branchId
 * goes through a nullable adapter.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ScanDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ScanDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("barcode", "branchId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "barcode")

  /**
   * A separate nullable adapter lets "branchId": null be accepted rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "branchId")

  @Volatile
  private var constructorRef: Constructor<ScanDto>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ScanDto").append(')')
    }

  public override fun fromJson(reader: JsonReader): ScanDto {
    var barcode: String? = null
    var branchId: String? = null
    // Bit 1 (value 2) stands for branchId; barcode has no bit because it has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> barcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barcode",
            "barcode", reader)
        1 -> {
          branchId = nullableStringAdapter.fromJson(reader)
          // Clear the default bit for branchId, since it was present in the JSON.
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 and 2.inv() = -3, so this branch runs whenever branchId was present, even as JSON null.
    if (mask0 == -3) {
      return ScanDto(
        barcode = barcode ?: throw Util.missingProperty("barcode", "barcode", reader),
        branchId = branchId
      )
    } else {
      // The (String, String, int, marker) constructor is looked up reflectively once and stored in
      // the volatile field.
      val localConstructor: Constructor<ScanDto> = this.constructorRef ?:
          ScanDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // barcode is still checked here, and mask -1 keeps bit 1 set so that branchId takes its
      // default.
      return localConstructor.newInstance(
        barcode ?: throw Util.missingProperty("barcode", "barcode", reader),
        branchId,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ScanDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("barcode")
    stringAdapter.toJson(writer, value.barcode)
    // branchId is always named; whether a null value is emitted depends on the writer's
    // serializeNulls setting.
    writer.name("branchId")
    nullableStringAdapter.toJson(writer, value.branchId)
    writer.endObject()
  }
}
