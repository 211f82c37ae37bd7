/*
 * Reads and writes CardsContainer as JSON through Moshi, using the nine-name table that the
 * branches of fromJson index into. Parsing gathers the cards list and the inherited response
 * fields in a single pass. It then constructs the container, directly or through the reflective
 * defaults constructor, before assigning the inherited fields that were present. Serialization
 * writes all nine names in table order, delegating each value to a child adapter obtained once
 * from Moshi.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.Card
import java.lang.reflect.Constructor

class CardsContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardsContainer>() {
  /**
   * selectName yields each name's position in this list, so reordering it would send values into
   * the wrong branch of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cards", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  /**
   * The type is built as ArrayList<Card> rather than List<Card> because the cards constructor
   * parameter is declared as an ArrayList.
   */
  private val nullableArrayListOfCardAdapter: JsonAdapter<ArrayList<Card>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Card::class.java),
      emptySet(), "cards")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  /**
   * Filled lazily on the first input that lacks "cards" and reused afterwards; a concurrent first
   * lookup may run twice, and whichever reference is written last stays.
   */
  @Volatile
  private var constructorRef: Constructor<CardsContainer>? = null

  /**
   * The output always carries the same nine keys in table order; a null value's key is emitted
   * only if the writer is set to serialize nulls.
   */
  override fun toJson(writer: JsonWriter, value_: CardsContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cards")
    nullableArrayListOfCardAdapter.toJson(writer, value_.cards)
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
   * The 36 characters break down as 21 for "GeneratedJsonAdapter(", 14 for "CardsContainer" and 1
   * for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CardsContainer").append(')')
    }

  /**
   * The Set flags separate "key present with null" from "key missing": only the former overwrites
   * the value the container already holds.
   */
  override fun fromJson(reader: JsonReader): CardsContainer {
    var cards: ArrayList<Card>? = null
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
    // Only bit 0 is used, and it tracks cards; it is cleared when the key is seen, and a bit still
    // set tells the defaults constructor to use the declared default of null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cards = nullableArrayListOfCardAdapter.fromJson(reader)
          // After this, mask0 equals 0xfffffffe, even if the JSON value was null.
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
          // Both the unrecognised name and its whole value, including any nested object or array,
          // are consumed before the loop continues.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"cards": [...]} produces 0xfffffffe and calls the constructor directly,
    // whereas input without "cards" keeps mask0 at -1 and takes the reflective branch.
    val result = if (mask0 == 0xfffffffe.toInt()) {
      // All defaulted parameters are present; invoke the constructor directly.
      @Suppress("UNCHECKED_CAST")
      CardsContainer(cards) as CardsContainer
    } else {
      // This signature, (ArrayList, int, marker), is the one Kotlin generates for a constructor
      // with default arguments; newInstance passes null for the marker.
      val localConstructor: Constructor<CardsContainer> = this.constructorRef ?: CardsContainer::class.java.getDeclaredConstructor(ArrayList::class.java,
          Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Call the constructor using a mask and the default primitive values to handle absent fields.
      localConstructor.newInstance(cards, mask0, null)
    }
    // Only fields that were present in the input are assigned, so absent ones keep the state the
    // constructor left.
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
