/*
 * Converts SuggestedProductsContainer to and from JSON with Moshi. Only "lists" is a constructor
 * argument; the other eight keys are assigned afterwards to mutable properties the class gets
 * through TWGApiResponse. Reading collects values into locals with presence flags and a bit mask.
 * The mask then picks between the ordinary constructor and a cached reflective call to Kotlin's
 * defaults constructor. Writing emits all nine keys in the same order as options.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestedProductsContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestedProductsContainer>() {
  /**
   * selectName returns an index into this list, and fromJson's when branches depend on that order:
   * 0 is lists, and 8 is requestedApiVersion.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lists", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  /**
   * newParameterizedType builds the generic type List<ProductList>, so Moshi resolves an adapter
   * for the elements rather than a raw list.
   */
  private val nullableListOfProductListAdapter: JsonAdapter<List<ProductList>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductList::class.java),
      emptySet(), "lists")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  /**
   * The third argument only labels error messages.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  /**
   * The same instance reads and writes environment, errorClass, message, platformDemandWare and
   * requestUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  @Volatile
  private var constructorRef: Constructor<SuggestedProductsContainer>? = null

  /**
   * Presized to 48 characters, the length of "GeneratedJsonAdapter(SuggestedProductsContainer)".
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SuggestedProductsContainer").append(')') }

  /**
   * Expects a JSON object and fails otherwise. For the non-constructor keys, a flag separates
   * "absent" from "present as null", so only keys that appeared overwrite the constructed object.
   * Repeated keys keep the last value read.
   */
  override fun fromJson(reader: JsonReader): SuggestedProductsContainer {
    reader.beginObject()
    var lists: List<ProductList>? = null
    var apiVersion: Double? = null
    var apiVersionSet: Boolean = false
    var developmentPlatform: Boolean? = null
    var developmentPlatformSet: Boolean = false
    var environment: String? = null
    var environmentSet: Boolean = false
    var errorClass: String? = null
    var errorClassSet: Boolean = false
    var message: String? = null
    var messageSet: Boolean = false
    var platformDemandWare: String? = null
    var platformDemandWareSet: Boolean = false
    var requestUrl: String? = null
    var requestUrlSet: Boolean = false
    var requestedApiVersion: Double? = null
    var requestedApiVersionSet: Boolean = false
    // -1 has every bit set; clearing bit 0 when "lists" is read marks that parameter as supplied.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lists = nullableListOfProductListAdapter.fromJson(reader)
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"lists":[]} clears bit 0, giving 0xfffffffe and a direct constructor call.
    // {"message":"x"} leaves mask0 at -1, so the defaults constructor supplies the default for
    // lists.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      SuggestedProductsContainer(
          lists = lists
      ).apply {
        if (apiVersionSet) this.apiVersion = apiVersion
        if (developmentPlatformSet) this.developmentPlatform = developmentPlatform
        if (environmentSet) this.environment = environment
        if (errorClassSet) this.errorClass = errorClass
        if (messageSet) this.message = message
        if (platformDemandWareSet) this.platformDemandWare = platformDemandWare
        if (requestUrlSet) this.requestUrl = requestUrl
        if (requestedApiVersionSet) this.requestedApiVersion = requestedApiVersion
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SuggestedProductsContainer> =
          this.constructorRef ?: SuggestedProductsContainer::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes lists, the mask that tells Kotlin which parameters to replace with defaults, and
      // null for the marker parameter.
      localConstructor.newInstance(
          lists,
          mask0,
          null
      ).apply {
        if (apiVersionSet) this.apiVersion = apiVersion
        if (developmentPlatformSet) this.developmentPlatform = developmentPlatform
        if (environmentSet) this.environment = environment
        if (errorClassSet) this.errorClass = errorClass
        if (messageSet) this.message = message
        if (platformDemandWareSet) this.platformDemandWare = platformDemandWare
        if (requestUrlSet) this.requestUrl = requestUrl
        if (requestedApiVersionSet) this.requestedApiVersion = requestedApiVersion
      }
    }
  }

  /**
   * Throws on a null container instead of writing JSON null. Null fields still get their name
   * written, and the writer's serializeNulls setting decides whether the null survives.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestedProductsContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lists")
    nullableListOfProductListAdapter.toJson(writer, value_.lists)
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
