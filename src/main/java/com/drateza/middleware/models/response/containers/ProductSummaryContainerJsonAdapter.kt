/*
 * Converts ProductSummaryContainer to and from JSON with Moshi, covering its three constructor
 * properties and eight response properties inherited from TWGApiResponse. fromJson tracks the
 * constructor keys in a bit mask and the inherited ones in separate Set flags. It builds the
 * object through the plain constructor or a cached reflective default-arguments constructor, then
 * assigns only those inherited properties whose keys were present. toJson writes all eleven keys
 * in a fixed order, nulls included.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.ProductItem
import java.lang.reflect.Constructor
import java.util.ArrayList

class ProductSummaryContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductSummaryContainer>() {
  /**
   * Indexes 0 to 2 are constructor parameters and 3 to 10 are inherited properties; the when
   * branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "dyWidgetId", "productListName",
      "apiVersion", "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  private val nullableArrayListOfProductItemAdapter: JsonAdapter<ArrayList<ProductItem>?> =
      moshi.adapter<ArrayList<ProductItem>?>(Types.newParameterizedType(ArrayList::class.java, ProductItem::class.java),
      emptySet(), "products")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "dyWidgetId")

  /**
   * The boxed Double and Boolean types let these adapters return null for a JSON null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  /**
   * Cached after the first parse that lacks one of the three constructor keys.
   */
  @Volatile
  private var constructorRef: Constructor<ProductSummaryContainer>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductSummaryContainer)"

  override fun fromJson(reader: JsonReader): ProductSummaryContainer {
    var products: ArrayList<ProductItem>? = null
    var dyWidgetId: String? = null
    var productListName: String? = null
    var apiVersion: Double? = null
    // Each Set flag separates an absent key from a key sent as JSON null, so an absent key leaves
    // the inherited property at whatever value construction gave it.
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
    // Only bits 0 to 2 are used, one for each constructor parameter (products, dyWidgetId,
    // productListName). Each bit is cleared when its key is read, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          products = nullableArrayListOfProductItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dyWidgetId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          productListName = nullableStringAdapter.fromJson(reader)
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
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits were cleared. Example: a body with only products and
    // dyWidgetId leaves bit 2 set, giving 0xfffffffc, so the reflective path runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      ProductSummaryContainer(
          products = products,
          dyWidgetId = dyWidgetId,
          productListName = productListName
      ).also {
        // Inherited properties are assigned after construction because they are not constructor
        // parameters. This block matches the one in the reflective branch, so a change to one must
        // go to both.
        if (apiVersionSet) it.apiVersion = apiVersion
        if (developmentPlatformSet) it.developmentPlatform = developmentPlatform
        if (environmentSet) it.environment = environment
        if (errorClassSet) it.errorClass = errorClass
        if (messageSet) it.message = message
        if (platformDemandWareSet) it.platformDemandWare = platformDemandWare
        if (requestUrlSet) it.requestUrl = requestUrl
        if (requestedApiVersionSet) it.requestedApiVersion = requestedApiVersion
      }
    } else {
      // The lookup must match the synthetic constructor's signature: the three parameters, then
      // the Int mask and the marker type.
      val localConstructor = constructorRef
          ?: ProductSummaryContainer::class.java.getDeclaredConstructor(ArrayList::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Parameters whose mask bit is still set take their declared defaults, and the trailing null
      // fills the marker slot.
      localConstructor.newInstance(
          products,
          dyWidgetId,
          productListName,
          mask0,
          null
      ).also {
        if (apiVersionSet) it.apiVersion = apiVersion
        if (developmentPlatformSet) it.developmentPlatform = developmentPlatform
        if (environmentSet) it.environment = environment
        if (errorClassSet) it.errorClass = errorClass
        if (messageSet) it.message = message
        if (platformDemandWareSet) it.platformDemandWare = platformDemandWare
        if (requestUrlSet) it.requestUrl = requestUrl
        if (requestedApiVersionSet) it.requestedApiVersion = requestedApiVersion
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductSummaryContainer?) {
    // Writing rejects a null object outright instead of emitting a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    nullableArrayListOfProductItemAdapter.toJson(writer, value.products)
    writer.name("dyWidgetId")
    nullableStringAdapter.toJson(writer, value.dyWidgetId)
    writer.name("productListName")
    nullableStringAdapter.toJson(writer, value.productListName)
    // Inherited properties are written after the three own keys, null values included.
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
