/*
 * Reads and writes RankedItemContainerLegacy as a JSON object with nine known keys. The products
 * key goes to the constructor, and the eight response fields are assigned as properties after
 * construction. Nested adapters convert the ItemGist list and the Double, Boolean and String
 * values, and the String and Double adapters are each shared across several keys. fromJson tracks
 * products in a bit mask and every other key in its own flag, so only keys that actually appeared
 * overwrite the object's values. toJson always emits all nine names in the order listed in
 * options.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.ItemGist
import java.lang.reflect.Constructor

@Suppress("unused")
class RankedItemContainerLegacyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankedItemContainerLegacy>() {
  /**
   * Position in this list is the index selectName returns and the branch fromJson takes, so
   * reordering it means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("products", "apiVersion", "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
          "requestUrl", "requestedApiVersion")

  private val nullableArrayListOfRankedItemAdapter: JsonAdapter<ArrayList<ItemGist>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ItemGist::class.java), emptySet(), "products")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "environment")

  @Volatile
  private var constructorRef: Constructor<RankedItemContainerLegacy>? = null

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("RankedItemContainerLegacy").append(')')
  }

  override fun fromJson(reader: JsonReader): RankedItemContainerLegacy {
    var products: ArrayList<ItemGist>? = null
    var apiVersion: Double? = null
    // Each Set flag separates a missing key from one sent as null: {"message":null} sets message
    // to null, while an absent message leaves the value the object was built with.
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
    // Only bit 0 is used, for products, and every other bit stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          products = nullableArrayListOfRankedItemAdapter.fromJson(reader)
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
          // selectName returned -1 for an unrecognised key, so its name and then its value are
          // discarded to keep the reader on the next pair.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 is -1 with bit 0 cleared, meaning products was present and the one-argument
    // constructor suffices. Otherwise bit 0 stays set and the reflective constructor gives
    // products its default.
    val result = if (mask0 == -2) {
      RankedItemContainerLegacy(products)
    } else {
      // Cached after the first lookup, and the volatile field lets other threads see it. Two
      // threads racing here just look up the same constructor twice.
      val localConstructor = this.constructorRef ?: RankedItemContainerLegacy::class.java.getDeclaredConstructor(
          ArrayList::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          products,
          mask0,
          null)
    }.apply {
      // Runs after construction because these properties are not constructor parameters of this
      // class.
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

  override fun toJson(writer: JsonWriter, value: RankedItemContainerLegacy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties go to the nullable adapters, which write JSON null. Whether the name
    // survives then depends on the writer's serializeNulls setting.
    writer.name("products")
    nullableArrayListOfRankedItemAdapter.toJson(writer, value.products)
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
