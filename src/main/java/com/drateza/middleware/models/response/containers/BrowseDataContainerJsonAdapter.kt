/*
 * Converts BrowseDataContainer to and from JSON with Moshi. Reading walks the object once and
 * matches each key against nine fixed names. It then builds the container from categoryTree and
 * afterwards copies in whichever of the eight inherited response fields appeared. Writing emits
 * the same nine names in the same order. Child adapters are fetched from Moshi once, at
 * construction, and reused; the only mutable state is a cached reflective constructor.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.category.Category
import java.lang.reflect.Constructor

class BrowseDataContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrowseDataContainer>() {
  /**
   * The order here fixes the indices selectName returns in fromJson, so index 0 must stay
   * categoryTree and 1 through 8 must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryTree", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "categoryTree")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  /**
   * This single instance serves all six string fields, both when reading and when writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  @Volatile
  private var constructorRef: Constructor<BrowseDataContainer>? = null

  /**
   * Each of the nine names is written even when its value is null; whether such a null pair
   * actually appears in the output is up to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: BrowseDataContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryTree")
    nullableListOfCategoryAdapter.toJson(writer, value_.categoryTree)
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

  /**
   * The capacity of 41 is the exact length: 21 characters for the prefix, 19 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BrowseDataContainer").append(')')
    }

  /**
   * Each inherited field has a Set flag, so a key given as explicit null still overwrites the
   * constructed value, while an absent key leaves whatever the constructor produced.
   */
  override fun fromJson(reader: JsonReader): BrowseDataContainer {
    var categoryTree: List<Category>? = null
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
    // Bit 0 stands for categoryTree, the one constructor parameter with a default, and a set bit
    // means "use the default"; starting at -1 marks every bit as absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input is read again, and its later value wins.
      when (reader.selectName(options)) {
        0 -> {
          categoryTree = nullableListOfCategoryAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, the value checked after the loop; a JSON null
          // still counts as present here.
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
          // skipName alone would leave the value unread, so both calls are needed to put the
          // reader back at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"categoryTree": []} leaves mask0 at 0xfffffffe and takes the direct call,
    // while {"message": "x"} leaves it at -1 and goes through reflection, so categoryTree gets its
    // declared default.
    val result = if (mask0 == 0xfffffffe.toInt()) {
      // All defaulted parameters are present; invoke the constructor directly.
      @Suppress("UNCHECKED_CAST")
      BrowseDataContainer(categoryTree) as BrowseDataContainer
    } else {
      // Looks up the constructor that takes the List, an int mask and the marker type Kotlin adds
      // for default arguments; the trailing null in the call fills the marker slot.
      val localConstructor: Constructor<BrowseDataContainer> = this.constructorRef ?: BrowseDataContainer::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Call the constructor using a mask and the default primitive values to handle absent fields.
      localConstructor.newInstance(categoryTree, mask0, null)
    }
    // These fields are assigned after construction because they are properties outside the
    // constructor's parameters.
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
}
