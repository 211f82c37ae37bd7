/*
 * Converts StoredAddressesContainer to and from JSON with Moshi. The JSON key "addressList"
 * becomes the addresses constructor argument, and eight more keys become properties set after
 * construction. fromJson reads keys in any order into locals and records which ones appeared. It
 * then builds the object with the plain constructor or, when addressList was absent, through the
 * reflective defaults constructor so Kotlin's declared default applies. toJson writes all nine
 * keys in a fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.AddressDetailsModel
import java.lang.reflect.Constructor
import java.util.ArrayList

class StoredAddressesContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoredAddressesContainer>() {
  /**
   * The position of each key sets the index selectName returns: 0 is addressList, 1 is apiVersion,
   * and so on up to 8 for requestedApiVersion. Reordering these strings means renumbering the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addressList", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  /**
   * The last argument is the property name Moshi uses in error messages, not a JSON key.
   */
  private val nullableArrayListOfAddressDetailsModelAdapter: JsonAdapter<ArrayList<AddressDetailsModel>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      AddressDetailsModel::class.java), emptySet(), "addresses")

  /**
   * Shared by apiVersion and requestedApiVersion.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  /**
   * Shared by all five string keys, although it is labelled only with the first.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  @Volatile
  private var constructorRef: Constructor<StoredAddressesContainer>? = null

  /**
   * The capacity 46 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 24 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("StoredAddressesContainer").append(')') }

  /**
   * Throws if the next token is not a JSON object. Each *Set flag records that its key appeared,
   * even with a JSON null, so an explicit null overwrites the property while a missing key leaves
   * what construction produced. A key seen twice keeps its later value.
   */
  override fun fromJson(reader: JsonReader): StoredAddressesContainer {
    reader.beginObject()
    var addresses: ArrayList<AddressDetailsModel>? = null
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
    // Bit 0 stands for the addresses parameter. All bits start set, meaning "use the default", and
    // reading addressList clears bit 0, giving 0xfffffffe.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addresses = nullableArrayListOfAddressDetailsModelAdapter.fromJson(reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With addressList present, even as null, mask0 is 0xfffffffe and the plain constructor
    // receives that value. Without the key, mask0 stays -1, and the defaults constructor lets
    // addresses take its declared default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      StoredAddressesContainer(
          addresses = addresses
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
      val localConstructor: Constructor<StoredAddressesContainer> =
          this.constructorRef ?: StoredAddressesContainer::class.java.getDeclaredConstructor(ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the synthetic signature: the parameter value, the mask telling Kotlin
      // which parameters to default, and a null marker that only makes the signature distinct.
      localConstructor.newInstance(
          addresses,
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
   * Writes every key in options order, so a null field still produces its name, and the writer
   * emits or drops the null according to its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: StoredAddressesContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The list goes under addressList, the key fromJson reads, not under the property name.
    writer.name("addressList")
    nullableArrayListOfAddressDetailsModelAdapter.toJson(writer, value_.addresses)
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
