/*
 * Converts ReviewContainer to and from JSON with Moshi using ten keys. rating and reviewList are
 * both optional and are passed straight to the constructor. The remaining eight keys set
 * properties that the constructor does not declare. A flag tracks each of those keys, and they are
 * assigned after construction only when they appeared. toJson writes all ten keys in options order
 * through five nested adapters created once per adapter instance.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.drateza.middleware.models.domain.Rating
import com.drateza.middleware.models.domain.Review

class ReviewContainerJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewContainer>() {
  /**
   * These indexes drive the when branches in fromJson. Because rating and reviewList take 0 and 1,
   * each shared key sits one place later than in the receipts adapter; for example, requestUrl is
   * 8.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("rating", "reviewList", "apiVersion", "developmentPlatform",
      "environment", "errorClass", "message", "platformDemandWare", "requestUrl",
      "requestedApiVersion")

  /**
   * The type is nullable, so a JSON null for rating gives null instead of an error.
   */
  private val ratingAdapter: JsonAdapter<Rating?> = moshi.adapter(Rating::class.java, emptySet(),
      "rating")

  private val reviewListAdapter: JsonAdapter<List<Review>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Review::class.java), emptySet(),
      "reviewList")

  /**
   * Both apiVersion and requestedApiVersion use this adapter, because both are boxed Doubles.
   */
  private val apiVersionAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "apiVersion")

  private val developmentPlatformAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  /**
   * This one String adapter handles environment, errorClass, message, platformDemandWare and
   * requestUrl.
   */
  private val environmentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  /**
   * The capacity of 37 is the output length: 21 characters of prefix, 15 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReviewContainer").append(')')
    }

  override fun fromJson(reader: JsonReader): ReviewContainer {
    reader.beginObject()
    var rating: Rating? = null
    var reviewList: List<Review>? = null
    var apiVersion: Double? = null
    var developmentPlatform: Boolean? = null
    var environment: String? = null
    var errorClass: String? = null
    var message: String? = null
    var platformDemandWare: String? = null
    var requestUrl: String? = null
    var requestedApiVersion: Double? = null
    // These flags tell an absent key from an explicit JSON null. Only keys that appeared overwrite
    // the object's own values.
    var apiVersionIsSet = false
    var developmentPlatformIsSet = false
    var environmentIsSet = false
    var errorClassIsSet = false
    var messageIsSet = false
    var platformDemandWareIsSet = false
    var requestUrlIsSet = false
    var requestedApiVersionIsSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // rating and reviewList need no flags: whether a key is absent or null, the constructor
        // gets null, which matches its defaults. A repeated key keeps its last value.
        0 -> rating = ratingAdapter.fromJson(reader)
        1 -> reviewList = reviewListAdapter.fromJson(reader)
        2 -> {
          apiVersion = apiVersionAdapter.fromJson(reader)
          apiVersionIsSet = true
        }
        3 -> {
          developmentPlatform = developmentPlatformAdapter.fromJson(reader)
          developmentPlatformIsSet = true
        }
        4 -> {
          environment = environmentAdapter.fromJson(reader)
          environmentIsSet = true
        }
        5 -> {
          errorClass = environmentAdapter.fromJson(reader)
          errorClassIsSet = true
        }
        6 -> {
          message = environmentAdapter.fromJson(reader)
          messageIsSet = true
        }
        7 -> {
          platformDemandWare = environmentAdapter.fromJson(reader)
          platformDemandWareIsSet = true
        }
        8 -> {
          requestUrl = environmentAdapter.fromJson(reader)
          requestUrlIsSet = true
        }
        9 -> {
          requestedApiVersion = apiVersionAdapter.fromJson(reader)
          requestedApiVersionIsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name stops the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is required here, so even an empty JSON object builds a container with null rating
    // and reviewList.
    val result = ReviewContainer(
        rating = rating,
        reviewList = reviewList
    )
    // These properties come from TWGApiResponse, because the constructor declares only rating and
    // reviewList. For example, {"errorClass":null} sets errorClass to null and leaves message
    // untouched.
    return result.apply {
      if (apiVersionIsSet) {
        this.apiVersion = apiVersion
      }
      if (developmentPlatformIsSet) {
        this.developmentPlatform = developmentPlatform
      }
      if (environmentIsSet) {
        this.environment = environment
      }
      if (errorClassIsSet) {
        this.errorClass = errorClass
      }
      if (messageIsSet) {
        this.message = message
      }
      if (platformDemandWareIsSet) {
        this.platformDemandWare = platformDemandWare
      }
      if (requestUrlIsSet) {
        this.requestUrl = requestUrl
      }
      if (requestedApiVersionIsSet) {
        this.requestedApiVersion = requestedApiVersion
      }
    }
  }

  /**
   * Every key is written, and null properties are passed to their nested adapters rather than
   * skipped here.
   */
  override fun toJson(writer: JsonWriter, value_: ReviewContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    ratingAdapter.toJson(writer, value_.rating)
    writer.name("reviewList")
    reviewListAdapter.toJson(writer, value_.reviewList)
    writer.name("apiVersion")
    apiVersionAdapter.toJson(writer, value_.apiVersion)
    writer.name("developmentPlatform")
    developmentPlatformAdapter.toJson(writer, value_.developmentPlatform)
    writer.name("environment")
    environmentAdapter.toJson(writer, value_.environment)
    writer.name("errorClass")
    environmentAdapter.toJson(writer, value_.errorClass)
    writer.name("message")
    environmentAdapter.toJson(writer, value_.message)
    writer.name("platformDemandWare")
    environmentAdapter.toJson(writer, value_.platformDemandWare)
    writer.name("requestUrl")
    environmentAdapter.toJson(writer, value_.requestUrl)
    writer.name("requestedApiVersion")
    apiVersionAdapter.toJson(writer, value_.requestedApiVersion)
    writer.endObject()
  }
}
