/*
 * Serializes RankedProductContainer to and from a JSON object. Its products list is passed to the
 * constructor, and its eight other known keys become property assignments on the built object.
 * Nested Moshi adapters convert the values: one handles the RankedProduct list, one handles
 * Booleans, and shared ones handle Doubles and Strings. While reading, products is tracked in a
 * bit mask and each other key by its own flag, so absent keys never overwrite what construction
 * produced. Writing always emits the same nine names in the same order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RankedProductContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankedProductContainer>() {
  /**
   * selectName returns an index into this list, which fromJson's branches 0 to 8 follow, so the
   * names and the branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("products", "apiVersion", "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
          "requestUrl", "requestedApiVersion")

  private val nullableArrayListOfRankedProductAdapter: JsonAdapter<ArrayList<RankedProduct>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, RankedProduct::class.java), emptySet(), "products")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "environment")

  @Volatile
  private var constructorRef: Constructor<RankedProductContainer>? = null

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("RankedProductContainer").append(')')
  }

  override fun fromJson(reader: JsonReader): RankedProductContainer {
    var products: ArrayList<RankedProduct>? = null
    var apiVersion: Double? = null
    // Paired flags record whether a key was present, apart from its value. A key arriving as JSON
    // null still sets its flag and clears the property after construction.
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
    // Starts as -1 with all bits set, and reading products clears bit 0, the only bit this adapter
    // uses.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          products = nullableArrayListOfRankedProductAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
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
          // Any name outside options yields -1, and skipping the name and then the value keeps the
          // reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With products present the mask is -1 and 1.inv() = -2, and the direct constructor runs. With
    // products absent it stays -1, and that set bit makes the reflective constructor apply the
    // default for products.
    val result = if (mask0 == -2) {
      RankedProductContainer(products)
    } else {
      // Resolved once and cached in the volatile field. Concurrent first calls may both resolve
      // it, which only repeats the same lookup.
      val localConstructor = this.constructorRef ?: RankedProductContainer::class.java.getDeclaredConstructor(
          ArrayList::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          products,
          mask0,
          null)
    }.apply {
      // Inherited values are assigned here rather than passed in, since the constructor takes only
      // products.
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
    return result
  }

  override fun toJson(writer: JsonWriter, value: RankedProductContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null products list goes to the nullable adapter as JSON null, and the writer's
    // serializeNulls setting decides whether that name is kept.
    writer.name("products")
    nullableArrayListOfRankedProductAdapter.toJson(writer, value.products)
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
