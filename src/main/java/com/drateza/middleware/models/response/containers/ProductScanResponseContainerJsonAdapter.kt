/*
 * Converts ProductScanResponseContainer to and from JSON objects with Moshi, passing each value to
 * a child adapter obtained once when the adapter is built. Reading collects every known key into
 * locals. It tracks the three constructor parameters in a bitmask and the eight other properties
 * with per-field flags. The instance comes from the plain constructor or from a cached reflective
 * constructor that fills in defaults for missing parameters. Only properties whose keys were read
 * are then assigned.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.NlProduct
import com.drateza.middleware.models.domain.ProductDetails
import java.lang.reflect.Constructor

class ProductScanResponseContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductScanResponseContainer>() {
  /**
   * selectName returns the position of a matched key in this list, so indexes 0 to 10 must stay
   * aligned with the branches in fromJson; inserting or reordering a name without renumbering
   * those branches sends values into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product", "bolt", "nlProduct",
      "apiVersion", "developmentPlatform", "environment", "errorClass", "message",
      "platformDemandWare", "requestUrl", "requestedApiVersion")

  private val nullableProductDetailsAdapter: JsonAdapter<ProductDetails?> =
      moshi.adapter(ProductDetails::class.java, emptySet(), "product")

  private val nullableBoltAdapter: JsonAdapter<Bolt?> = moshi.adapter(Bolt::class.java,
      emptySet(), "bolt")

  private val nullableNlProductAdapter: JsonAdapter<NlProduct?> =
      moshi.adapter(NlProduct::class.java, emptySet(), "nlProduct")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  /**
   * One String adapter serves all five string properties and one Double adapter serves both
   * version fields, even though each was requested under the first property's name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  @Volatile
  private var constructorRef: Constructor<ProductScanResponseContainer>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ProductScanResponseContainer").append(')') }

  override fun fromJson(reader: JsonReader): ProductScanResponseContainer? {
    // Each non-constructor property pairs a value with a Set flag, so an absent key can be told
    // apart from a key whose value is explicit JSON null.
    var product: ProductDetails? = null
    var bolt: Bolt? = null
    var nlProduct: NlProduct? = null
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
      // If a key repeats, the later value replaces the earlier one, and clearing the same bit
      // again changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          product = nullableProductDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          bolt = nullableBoltAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          nlProduct = nullableNlProductAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          apiVersionSet = true
        }
        4 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          developmentPlatformSet = true
        }
        5 -> {
          environment = nullableStringAdapter.fromJson(reader)
          environmentSet = true
        }
        6 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          errorClassSet = true
        }
        7 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        8 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          platformDemandWareSet = true
        }
        9 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          requestUrlSet = true
        }
        10 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          requestedApiVersionSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, leaving the
          // reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0, 1 and 2 of mask0 stand for product, bolt and nlProduct; clearing all three from -1
    // gives 0xfffffff8 (-8). If only product is present, mask0 is 0xfffffffe (-2), bits 1 and 2
    // stay set, and the else branch runs.
    val localInstance = if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProductScanResponseContainer(
          product,
          bolt,
          nlProduct
      )
    } else {
      // Kotlin's defaults constructor takes the parameters, then an Int mask where a set bit means
      // use the declared default, then a marker argument passed as null here.
      val localConstructor: Constructor<ProductScanResponseContainer> = this.constructorRef ?:
          ProductScanResponseContainer::class.java.getDeclaredConstructor(ProductDetails::class.java,
          Bolt::class.java, NlProduct::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          product,
          bolt,
          nlProduct,
          mask0,
          null
      )
    }
    // A missing key leaves whatever value the instance was built with, while an explicit null
    // overwrites it.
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
   * Throws on a null container instead of writing JSON null; callers needing null output must wrap
   * the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ProductScanResponseContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; whether such pairs reach the output
    // depends on the writer's serializeNulls setting.
    writer.name("product")
    nullableProductDetailsAdapter.toJson(writer, value_.product)
    writer.name("bolt")
    nullableBoltAdapter.toJson(writer, value_.bolt)
    writer.name("nlProduct")
    nullableNlProductAdapter.toJson(writer, value_.nlProduct)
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
