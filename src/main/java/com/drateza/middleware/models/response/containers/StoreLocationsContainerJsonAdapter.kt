/*
 * Converts StoreLocationsContainer to and from JSON with Moshi, mapping the JSON key branches to
 * the stores property. fromJson collects each recognised key into a local variable, constructs the
 * container from stores alone, and then assigns the inherited response fields whose keys appeared.
 * No key is required here, so an empty object yields a container with null stores. toJson writes
 * the same nine keys in a fixed order, and the list itself is delegated to an adapter that Moshi
 * resolves for ArrayList of StoreLocation.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.drateza.middleware.models.domain.StoreLocation

class StoreLocationsContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoreLocationsContainer>() {
  /**
   * The positions in this list drive the when branches in fromJson. Index 0 is branches, which
   * feeds stores, and index 8 is requestedApiVersion; reordering the list means renumbering the
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("branches", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  /**
   * The parameterized type lets Moshi pick an element adapter for StoreLocation. That adapter must
   * be registered with, or generated for, the Moshi instance passed in.
   */
  private val nullableArrayListOfStoreLocationAdapter: JsonAdapter<ArrayList<StoreLocation>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, StoreLocation::class.java),
      emptySet(), "stores")

  /**
   * Shared by apiVersion and requestedApiVersion; the boxed type allows a null result.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  /**
   * Serves all five optional string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  /**
   * The capacity 45 is 21 characters of prefix, 23 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("StoreLocationsContainer").append(')') }

  /**
   * Expects the reader at the start of an object. For a repeated key, the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): StoreLocationsContainer {
    reader.beginObject()
    var stores: ArrayList<StoreLocation>? = null
    var apiVersion: Double? = null
    // The Set flags separate a missing key from an explicit null, so that absent inherited fields
    // stay untouched on the result.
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
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // stores needs no flag: absent and null both leave it null, and a JSON null here is
             // accepted instead of rejected.
             stores = nullableArrayListOfStoreLocationAdapter.fromJson(reader)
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their full value, whatever its nesting.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

        // stores goes through the constructor; every other field is set on the built object below.
        val result = StoreLocationsContainer(
            stores = stores
        )

        // A present key overwrites the base value even with null, while a missing key leaves the
        // base value as it is.
        if (apiVersionSet) {
            result.apiVersion = apiVersion
        }

        if (developmentPlatformSet) {
            result.developmentPlatform = developmentPlatform
        }

        if (environmentSet) {
            result.environment = environment
        }

        if (errorClassSet) {
            result.errorClass = errorClass
        }

        if (messageSet) {
            result.message = message
        }

        if (platformDemandWareSet) {
            result.platformDemandWare = platformDemandWare
        }

        if (requestUrlSet) {
            result.requestUrl = requestUrl
        }

        if (requestedApiVersionSet) {
            result.requestedApiVersion = requestedApiVersion
        }

        return result
  }

  /**
   * A null container throws; only the properties inside it may be null.
   */
  override fun toJson(writer: JsonWriter, value: StoreLocationsContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The Kotlin property stores is written under the JSON name branches, which keeps the output
    // readable by fromJson.
    writer.name("branches")
    nullableArrayListOfStoreLocationAdapter.toJson(writer, value.stores)
    writer.name("apiVersion")
    nullableDoubleAdapter.toJson(writer, value.apiVersion)
    writer.name("developmentPlatform")
    nullableBooleanAdapter.toJson(writer, value.developmentPlatform)
    writer.name("environment")
    nullableStringAdapter.toJson(writer, value.environment)
    writer.name("errorClass")
    nullableStringAdapter.toJson(writer, value.errorClass)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("platformDemandWare")
    nullableStringAdapter.toJson(writer, value.platformDemandWare)
    writer.name("requestUrl")
    nullableStringAdapter.toJson(writer, value.requestUrl)
    writer.name("requestedApiVersion")
    nullableDoubleAdapter.toJson(writer, value.requestedApiVersion)
    writer.endObject()
  }
}
