/*
 * Converts AddressSuggestionsContainer to and from a JSON object holding an addresses array plus
 * eight response metadata keys. fromJson passes only addresses to a constructor; the eight
 * metadata values are assigned as properties after the object exists. Whether addresses was
 * present is tracked in bit 0 of mask0, which picks between the plain constructor and a cached,
 * reflectively found defaults constructor, while each metadata key has its own Set flag. toJson
 * writes all nine keys in a fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.AddressSuggestion
import java.lang.reflect.Constructor
import java.util.ArrayList

class AddressSuggestionsContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressSuggestionsContainer>() {
  /**
   * Index order used by selectName below: 0 addresses, 1 apiVersion, through 8
   * requestedApiVersion.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addresses", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  /**
   * Built from a parameterized ArrayList<AddressSuggestion> type so that Moshi supplies the
   * element adapter for AddressSuggestion.
   */
  private val nullableArrayListOfAddressSuggestionAdapter: JsonAdapter<ArrayList<AddressSuggestion>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, AddressSuggestion::class.java),
      emptySet(), "addressSuggestions")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  @Volatile
  private var constructorRef: Constructor<AddressSuggestionsContainer>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AddressSuggestionsContainer").append(')') }

  override fun fromJson(reader: JsonReader): AddressSuggestionsContainer {
    var addressSuggestions: ArrayList<AddressSuggestion>? = null
    var apiVersion: Double? = null
    // The Set flags separate a key sent as JSON null from a key that was absent: only the former
    // overwrites the property.
    var apiVersionSet = false
    var developmentPlatform: Boolean? = null
    var developmentPlatformSet = false
    var environment: String? = null
    var environmentSet = false
    var errorClass: String? = null
    var errorClassSet = false
    var message: String? = null
    var messageSet = false
    var platformDemandWare: String? = null
    var platformDemandWareSet = false
    var requestUrl: String? = null
    var requestUrlSet = false
    var requestedApiVersion: Double? = null
    var requestedApiVersionSet = false
    // Only bit 0 is used, for addressSuggestions, the one constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null still clears bit 0, so null is passed to the constructor rather than
          // the default.
          addressSuggestions = nullableArrayListOfAddressSuggestionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          apiVersionSet = true
        }
        2 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          developmentPlatformSet = true
        }
        3 -> {
          environment = nullableStringAdapter.fromJson(reader)
          environmentSet = true
        }
        4 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          errorClassSet = true
        }
        5 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        6 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          platformDemandWareSet = true
        }
        7 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          requestUrlSet = true
        }
        8 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          requestedApiVersionSet = true
        }
      }
    }
    reader.endObject()
    val result: AddressSuggestionsContainer
    // True only when addresses appeared in the input, even as null.
    if (mask0 == 0xfffffffe.toInt()) {
      result = AddressSuggestionsContainer(
      addressSuggestions
    )
    } else {
      // The signature is the list, the int mask and the marker; if the constructor's parameters
      // change, this lookup fails at run time.
      val localConstructor: Constructor<AddressSuggestionsContainer> = constructorRef ?:
          AddressSuggestionsContainer::class.java.getDeclaredConstructor(ArrayList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      // With addresses missing, mask0 is still -1, so the constructor uses the declared default of
      // null for the list.
      result = localConstructor.newInstance(
      addressSuggestions,
      mask0,
      null // DefaultConstructorMarker.
    )
    }
    // Example: {"message":"x","apiVersion":null} sets message to x and apiVersion to null, while
    // the six absent keys keep the values the object was built with.
    if (apiVersionSet) result.apiVersion = apiVersion
    if (developmentPlatformSet) result.developmentPlatform = developmentPlatform
    if (environmentSet) result.environment = environment
    if (errorClassSet) result.errorClass = errorClass
    if (messageSet) result.message = message
    if (platformDemandWareSet) result.platformDemandWare = platformDemandWare
    if (requestUrlSet) result.requestUrl = requestUrl
    if (requestedApiVersionSet) result.requestedApiVersion = requestedApiVersion
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AddressSuggestionsContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options, including keys whose value is null.
    writer.name("addresses")
    nullableArrayListOfAddressSuggestionAdapter.toJson(writer, value_.addressSuggestions)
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
}
