/*
 * Converts JSON objects to and from CategoryProductsResponse through Moshi. It covers six
 * constructor properties and eight properties assigned after construction. Constructor keys are
 * tracked in an int mask, so absent ones fall back to their null defaults through a cached
 * reflective defaults constructor. The other keys each get a presence byte and are assigned onto
 * the built object only when their key appeared. Writing emits all fourteen keys.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.product.Product
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [CategoryProductsResponse], including the fields inherited from the base
 * API response.
 */
@kotlin.Suppress("DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier",
    "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
public class CategoryProductsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryProductsResponse>() {
  /**
   * Indexes 0 to 5 map to constructor parameters and mask bits 0 to 5; indexes 6 to 13 are the
   * keys assigned after construction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "products", "facets",
      "sortOptions", "searchId", "searchAttributionToken", "apiVersion", "developmentPlatform",
      "environment", "errorClass", "message", "platformDemandWare", "requestUrl",
      "requestedApiVersion")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
      "products")

  private val nullableListOfFacetModelAdapter: JsonAdapter<List<FacetModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FacetModel::class.java),
      emptySet(), "facets")

  private val nullableListOfSortOptionAdapter: JsonAdapter<List<SortOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SortOption::class.java), emptySet(),
      "sortOptions")

  /**
   * Shared by searchId, searchAttributionToken and the five post-construction string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "searchId")

  /**
   * Shared by apiVersion and requestedApiVersion; the boxed type lets a JSON null decode to null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  /**
   * Caches the defaults constructor after its first lookup; volatile makes the stored reference
   * visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CategoryProductsResponse>? = null

  /**
   * 46 is the exact output length: 21 for the prefix, 24 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CategoryProductsResponse").append(')')
  }

  /**
   * Unknown keys are skipped and a repeated key keeps its last value. Exceptions from the reader
   * or the delegates propagate unchanged.
   */
  public override fun fromJson(reader: JsonReader): CategoryProductsResponse {
    var total: Int? = null
    var products: List<Product>? = null
    var facets: List<FacetModel>? = null
    var sortOptions: List<SortOption>? = null
    var searchId: String? = null
    var searchAttributionToken: String? = null
    var apiVersion: Double? = null
    // Each presence byte becomes nonzero once its key is read, even when the value is a JSON null.
    // This lets an explicit null overwrite the property, while an absent key leaves the built
    // object's value alone.
    var apiVersionSet = 0.toByte()
    var developmentPlatform: Boolean? = null
    var developmentPlatformSet = 0.toByte()
    var environment: String? = null
    var environmentSet = 0.toByte()
    var errorClass: String? = null
    var errorClassSet = 0.toByte()
    var message: String? = null
    var messageSet = 0.toByte()
    var platformDemandWare: String? = null
    var platformDemandWareSet = 0.toByte()
    var requestUrl: String? = null
    var requestUrlSet = 0.toByte()
    var requestedApiVersion: Double? = null
    var requestedApiVersionSet = 0.toByte()
    // Only bits 0 to 5 are ever cleared here, one per constructor key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          products = nullableListOfProductAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          facets = nullableListOfFacetModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          sortOptions = nullableListOfSortOptionAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          searchId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          searchAttributionToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          apiVersionSet = 0xFF.toByte()
        }
        7 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader) 
          developmentPlatformSet = 0xFF.toByte()
        }
        8 -> {
          environment = nullableStringAdapter.fromJson(reader) 
          environmentSet = 0xFF.toByte()
        }
        9 -> {
          errorClass = nullableStringAdapter.fromJson(reader) 
          errorClassSet = 0xFF.toByte()
        }
        10 -> {
          message = nullableStringAdapter.fromJson(reader) 
          messageSet = 0xFF.toByte()
        }
        11 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader) 
          platformDemandWareSet = 0xFF.toByte()
        }
        12 -> {
          requestUrl = nullableStringAdapter.fromJson(reader) 
          requestUrlSet = 0xFF.toByte()
        }
        13 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader) 
          requestedApiVersionSet = 0xFF.toByte()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested arrays and objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Use a constructor if there are defaults or absent fields
    val result = if (mask0 != 0xffffffc0.toInt()) {
        // 0xffffffc0 has exactly bits 0 to 5 cleared, so this branch runs when any constructor key
        // was missing. Example: a body holding only total and products gives 0xfffffffc, and the
        // other four properties take their null defaults. The parameter list holds just the six
        // constructor properties, then the mask and marker.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: 
            CategoryProductsResponse::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          List::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        // Bits still set select defaults; the trailing null fills the marker slot.
        localConstructor.newInstance(
          total,
          products,
          facets,
          sortOptions,
          searchId,
          searchAttributionToken,
          mask0,
          null
        )
    } else {
        // All six constructor keys were present, so the decoded values go straight to the primary
        // constructor.
        CategoryProductsResponse(total, products, facets, sortOptions, searchId,
            searchAttributionToken)
    }
    // Post-construction keys are applied last, whichever constructor ran. A key that never
    // appeared leaves the property as the object was built.
    if (apiVersionSet != 0.toByte()) {
      result.apiVersion = apiVersion 
    }
    if (developmentPlatformSet != 0.toByte()) {
      result.developmentPlatform = developmentPlatform 
    }
    if (environmentSet != 0.toByte()) {
      result.environment = environment 
    }
    if (errorClassSet != 0.toByte()) {
      result.errorClass = errorClass 
    }
    if (messageSet != 0.toByte()) {
      result.message = message 
    }
    if (platformDemandWareSet != 0.toByte()) {
      result.platformDemandWare = platformDemandWare 
    }
    if (requestUrlSet != 0.toByte()) {
      result.requestUrl = requestUrl 
    }
    if (requestedApiVersionSet != 0.toByte()) {
      result.requestedApiVersion = requestedApiVersion 
    }
    return result
  }

  /**
   * Writes the six constructor properties first, then the eight assigned properties, each under
   * its JSON key. A null response is refused, so nullable use needs a wrapping adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: CategoryProductsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("products")
    nullableListOfProductAdapter.toJson(writer, value_.products)
    writer.name("facets")
    nullableListOfFacetModelAdapter.toJson(writer, value_.facets)
    writer.name("sortOptions")
    nullableListOfSortOptionAdapter.toJson(writer, value_.sortOptions)
    writer.name("searchId")
    nullableStringAdapter.toJson(writer, value_.searchId)
    writer.name("searchAttributionToken")
    nullableStringAdapter.toJson(writer, value_.searchAttributionToken)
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
