/*
 * Converts between JSON objects and BandPageResponse with Moshi. fromJson reads two constructor
 * fields, endDate and bands, plus eight properties that are assigned after construction. Each
 * group is tracked in its own bit mask. The first mask chooses a direct or a reflective
 * constructor call, so missing keys take their constructor defaults. The second mask decides which
 * properties are written onto the new object, so missing keys leave those properties untouched.
 * toJson writes all ten keys in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BandPageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BandPageResponse>() {
  /**
   * Indexes 0 and 1 are constructor parameters; indexes 2 to 9 are settable properties on the
   * result.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endDate", "bands", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  /**
   * Shared by endDate and the five other string keys. nullableDoubleAdapter below likewise serves
   * both version fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "endDate")

  /**
   * Decodes each list element with whatever adapter Moshi supplies for Band.
   */
  private val nullableListOfBandAdapter: JsonAdapter<List<Band>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Band::class.java), emptySet(),
      "bands")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BandPageResponse").append(')') }

  override fun fromJson(reader: JsonReader): BandPageResponse {
    var endDate: String? = null
    var bands: List<Band>? = null
    var apiVersion: Double? = null
    var developmentPlatform: Boolean? = null
    var environment: String? = null
    var errorClass: String? = null
    var message: String? = null
    var platformDemandWare: String? = null
    var requestUrl: String? = null
    var requestedApiVersion: Double? = null
    // _mask0 starts with all bits set and clears bit 0 or bit 1 when endDate or bands is read.
    // _mask1 starts at zero and gains one bit for each property key read.
    var _mask0 = -1
    var _mask1 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          endDate = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          bands = nullableListOfBandAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          _mask1 = _mask1 or 0x1
        }
        3 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          _mask1 = _mask1 or 0x2
        }
        4 -> {
          environment = nullableStringAdapter.fromJson(reader)
          _mask1 = _mask1 or 0x4
        }
        5 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          _mask1 = _mask1 or 0x8
        }
        6 -> {
          message = nullableStringAdapter.fromJson(reader)
          _mask1 = _mask1 or 0x10
        }
        7 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          _mask1 = _mask1 or 0x20
        }
        8 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          _mask1 = _mask1 or 0x40
        }
        9 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          _mask1 = _mask1 or 0x80
        }
      }
    }
    reader.endObject()
    // result is assigned exactly once on either branch, before any properties are applied.
    val result: BandPageResponse
    // Example: JSON with only bands leaves _mask0 at -1 and 0xfffffffd, so bit 0 stays set. This
    // check then fails, and the defaults constructor supplies endDate.
    if (_mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = BandPageResponse(
        endDate = endDate,
        bands = bands
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val _constructorResult =
          this.constructorRef?.newInstance(endDate, bands, _mask0, null) ?: BandPageResponse::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }.newInstance(endDate, bands, _mask0, null)
      result = _constructorResult
    }
    // A property is assigned whenever its key is present, even if the value is null. For
    // {"message":null}, _mask1 is 0x10, so only message is set, and it is set to null.
    if (_mask1 != 0) {
      // Set non-constructor properties
      if (_mask1 and 0x1 != 0) {
        result.apiVersion = apiVersion
      }
      if (_mask1 and 0x2 != 0) {
        result.developmentPlatform = developmentPlatform
      }
      if (_mask1 and 0x4 != 0) {
        result.environment = environment
      }
      if (_mask1 and 0x8 != 0) {
        result.errorClass = errorClass
      }
      if (_mask1 and 0x10 != 0) {
        result.message = message
      }
      if (_mask1 and 0x20 != 0) {
        result.platformDemandWare = platformDemandWare
      }
      if (_mask1 and 0x40 != 0) {
        result.requestUrl = requestUrl
      }
      if (_mask1 and 0x80 != 0) {
        result.requestedApiVersion = requestedApiVersion
      }
    }
    return result
  }

  /**
   * Passing null throws. Otherwise all ten keys are written every time, and null values are handed
   * to the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: BandPageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("bands")
    nullableListOfBandAdapter.toJson(writer, value_.bands)
    writer.name("apiVersion")
    nullableDoubleAdapter.toJson(writer, value_.apiVersion)
    writer.name("developmentPlatform")
    nullableBooleanAdapter.toJson(writer, value_.developmentPlatform)
    writer.name("environment")
    nullableStringAdapter.toJson(writer, value_.environment)
    writer.name("errorClass")
    nullableStringAdapter.toJson(writer, value_.errorClass)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("platformDemandWare")
    nullableStringAdapter.toJson(writer, value_.platformDemandWare)
    writer.name("requestUrl")
    nullableStringAdapter.toJson(writer, value_.requestUrl)
    writer.name("requestedApiVersion")
    nullableDoubleAdapter.toJson(writer, value_.requestedApiVersion)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<BandPageResponse>? = null
}
