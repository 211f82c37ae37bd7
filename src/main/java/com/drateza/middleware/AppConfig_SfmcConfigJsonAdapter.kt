/*
 * Converts AppConfig.SfmcConfig to and from a JSON object with five string keys. fromJson reads
 * each key into a local and sets a matching flag when that key appears. It then builds the object
 * with its no-argument constructor and assigns only the flagged properties, so absent keys keep
 * the constructor's values while an explicit null overwrites them. toJson writes all five keys in
 * a fixed order through one shared nullable string adapter.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppConfig_SfmcConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.SfmcConfig>() {
  /**
   * selectName returns the position of a matched key in this list, so the branch numbers in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken",
      "applicationId", "firebaseSenderId", "mId", "serverUrl")

  /**
   * One adapter serves all five properties; being nullable, it turns a JSON null into a Kotlin
   * null rather than failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  /**
   * The capacity 42 is the exact length: 21 characters of prefix, 20 of type name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AppConfig.SfmcConfig").append(')') }

  override fun fromJson(reader: JsonReader): AppConfig.SfmcConfig {
    reader.beginObject()
    var accessToken: String? = null
    var applicationId: String? = null
    var firebaseSenderId: String? = null
    var mId: String? = null
    var serverUrl: String? = null
    var accessTokenSet: Boolean = false
    var applicationIdSet: Boolean = false
    var firebaseSenderIdSet: Boolean = false
    var mIdSet: Boolean = false
    var serverUrlSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          accessTokenSet = true
        }
        1 -> {
          applicationId = nullableStringAdapter.fromJson(reader)
          applicationIdSet = true
        }
        2 -> {
          firebaseSenderId = nullableStringAdapter.fromJson(reader)
          firebaseSenderIdSet = true
        }
        3 -> {
          mId = nullableStringAdapter.fromJson(reader)
          mIdSet = true
        }
        4 -> {
          serverUrl = nullableStringAdapter.fromJson(reader)
          serverUrlSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including any nested object or array, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AppConfig.SfmcConfig()
    if (accessTokenSet) {
      result.accessToken = accessToken
    }
    if (applicationIdSet) {
      result.applicationId = applicationId
    }
    if (firebaseSenderIdSet) {
      result.firebaseSenderId = firebaseSenderId
    }
    if (mIdSet) {
      result.mId = mId
    }
    if (serverUrlSet) {
      result.serverUrl = serverUrl
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: AppConfig.SfmcConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value.accessToken)
    writer.name("applicationId")
    nullableStringAdapter.toJson(writer, value.applicationId)
    writer.name("firebaseSenderId")
    nullableStringAdapter.toJson(writer, value.firebaseSenderId)
    writer.name("mId")
    nullableStringAdapter.toJson(writer, value.mId)
    writer.name("serverUrl")
    nullableStringAdapter.toJson(writer, value.serverUrl)
    writer.endObject()
  }
}
