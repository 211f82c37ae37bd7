/*
 * Reads and writes ProductShipmentAvailabilityContainer with Moshi; products is the only
 * constructor parameter, and eight further properties are set afterwards. fromJson gathers values
 * by key index and records in bit 0 of a mask whether products appeared. It then builds the
 * instance directly or through a cached reflective constructor and assigns only the properties
 * whose keys were read. toJson writes all nine names in a fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductShipmentAvailabilityContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductShipmentAvailabilityContainer>() {
  /**
   * selectName returns a key's position in this list, so indexes 0 to 8 must stay aligned with the
   * branches in fromJson whenever a name is added or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  /**
   * Types.newParameterizedType keeps the element type, so the list adapter decodes each element as
   * ProductShipmentItem rather than as an untyped value.
   */
  private val nullableArrayListOfProductShipmentItemAdapter: JsonAdapter<ArrayList<ProductShipmentItem>?>
      = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      ProductShipmentItem::class.java), emptySet(), "products")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  @Volatile
  private var constructorRef: Constructor<ProductShipmentAvailabilityContainer>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ProductShipmentAvailabilityContainer").append(')') }

  override fun fromJson(reader: JsonReader): ProductShipmentAvailabilityContainer? {
    // The Set flags separate a key that was absent from one whose value was explicit JSON null.
    var products: ArrayList<ProductShipmentItem>? = null
    var apiVersion: Double? = null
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
    // Each constructor parameter read from JSON clears its bit
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          products = nullableArrayListOfProductShipmentItemAdapter.fromJson(reader)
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
          // skipValue consumes the entire value, nested structures included, so parsing resumes at
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 matters here: reading products turns mask0 from -1 into 0xfffffffe (-2), which
    // selects the direct call. If the key is absent, mask0 stays -1 and the defaults constructor
    // substitutes the declared default, null.
    val localInstance = if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProductShipmentAvailabilityContainer(
          products
      )
    } else {
      // Receives products, the mask in which a set bit means use the default, and a null marker
      // argument; the lookup result is reused on later calls.
      val localConstructor: Constructor<ProductShipmentAvailabilityContainer> =
          this.constructorRef ?: ProductShipmentAvailabilityContainer::class.java.getDeclaredConstructor(
          ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          products,
          mask0,
          null
      )
    }
    // Assignment happens after construction and only for keys that were read, so an absent key
    // keeps the instance's existing value while an explicit null replaces it.
    localInstance.apply {
      if (apiVersionSet) {
        this.apiVersion = apiVersion
      }
      if (developmentPlatformSet) {
        this.developmentPlatform = developmentPlatform
      }
      if (environmentSet) {
        this.environment = environment
      }
      if (errorClassSet) {
        this.errorClass = errorClass
      }
      if (messageSet) {
        this.message = message
      }
      if (platformDemandWareSet) {
        this.platformDemandWare = platformDemandWare
      }
      if (requestUrlSet) {
        this.requestUrl = requestUrl
      }
      if (requestedApiVersionSet) {
        this.requestedApiVersion = requestedApiVersion
      }
    }
    return localInstance
  }

  /**
   * A null container raises an exception instead of producing JSON null; wrap with nullSafe() to
   * allow it.
   */
  override fun toJson(writer: JsonWriter, value_: ProductShipmentAvailabilityContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written for null values too; the writer's serializeNulls setting decides whether
    // those pairs are emitted.
    writer.name("products")
    nullableArrayListOfProductShipmentItemAdapter.toJson(writer, value_.products)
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
