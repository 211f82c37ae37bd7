/*
 * Converts UserInfo to and from a JSON object with Moshi. Its ten constructor parameters are
 * tracked in a bit mask, and eight further mutable properties, which UserInfo gets from its
 * supertype, are tracked by separate set flags. Reading collects every recognised key into locals
 * and builds the object. The build uses the plain constructor when all ten parameters arrived, and
 * otherwise a cached reflective defaults constructor driven by the mask. Only then does it assign
 * those supertype properties whose keys actually appeared. Writing emits all eighteen keys.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [UserInfo].
 */
public class UserInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserInfo>() {
  /**
   * The first ten names are the constructor parameters at indices 0 to 9, matching mask bits 0 to
   * 9. The last eight, indices 10 to 17, are properties assigned after construction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "userLogin", "userPass", "isLoggedin", "token", "expires_datetime", "email", "shipmate",
      "salesforceCustomerId", "apiVersion", "developmentPlatform", "environment", "errorClass",
      "message", "platformDemandWare", "requestUrl", "requestedApiVersion")

  /**
   * One nullable String adapter serves every string key, constructor or inherited; the field name
   * here only labels error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mFirstName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "mIsLoggedIn")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "shipmate")

  /**
   * Reads the two double-valued keys, apiVersion and requestedApiVersion, and a JSON null yields
   * null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  /**
   * Filled on the first read that lacks one of the ten constructor keys, then reused for later
   * reads.
   */
  @Volatile
  private var constructorRef: Constructor<UserInfo>? = null

  /**
   * Capacity 30 matches the result length: 21 for the prefix, 8 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): UserInfo {
    var mFirstName: String? = null
    var mLastName: String? = null
    var userName: String? = null
    var password: String? = null
    var mIsLoggedIn: Boolean? = null
    var token: String? = null
    var tokenExpireDateTime: String? = null
    var email: String? = null
    var shipmate: Boolean = false
    // Each Set flag records that its key appeared, even with a null value, so a later assignment
    // can tell an explicit null from absence.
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
    // Unlike the properties just above it, this is a constructor parameter and is tracked by mask
    // bit 9 instead of a flag.
    var salesforceCustomerId: String? = null
    var apiVersion: Double? = null
    var apiVersionSet: Boolean = false
    // Every bit starts set, and reading key n for n below 10 clears bit n. Example: a payload with
    // only token and shipmate clears bits 5 and 8, leaving 0xfffffedf.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mFirstName = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          mLastName = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          userName = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          password = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          // An explicit null here is stored and overrides the constructor's false default; when
          // the key is absent, the bit stays set and the default false applies.
          mIsLoggedIn = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          tokenExpireDateTime = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          // The null check only protects against an adapter that returns null, since shipmate
          // cannot hold null.
          shipmate = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shipmate", "shipmate", reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          salesforceCustomerId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 9).inv()
        }
        // From index 10 on, no mask bit is touched, because these values are not constructor
        // arguments.
        10 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          apiVersionSet = true
        }
        11 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          developmentPlatformSet = true
        }
        12 -> {
          environment = nullableStringAdapter.fromJson(reader)
          environmentSet = true
        }
        13 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          errorClassSet = true
        }
        14 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        15 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          platformDemandWareSet = true
        }
        16 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          requestUrlSet = true
        }
        17 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          requestedApiVersionSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: UserInfo
    // Bits 0 through 9 cleared, with all higher bits still set, means all ten constructor keys
    // were present.
    if (mask == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = UserInfo(
          mFirstName = mFirstName,
          mLastName = mLastName,
          userName = userName,
          password = password,
          mIsLoggedIn = mIsLoggedIn,
          token = token,
          tokenExpireDateTime = tokenExpireDateTime,
          email = email,
          shipmate = shipmate,
          salesforceCustomerId = salesforceCustomerId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (slow, but we can skip computing
      // the default constructor marker).
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserInfo> = this.constructorRef ?:
          UserInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Parameters whose mask bit is still set get their declared defaults, whatever local value
      // is passed; the final null fills the marker argument.
      result = localConstructor.newInstance(
          mFirstName, 
          mLastName, 
          userName, 
          password, 
          mIsLoggedIn, 
          token, 
          tokenExpireDateTime, 
          email, 
          shipmate, 
          salesforceCustomerId, 
          mask,
          null
      )
    }
    // These assignments run only after the object exists, and only for keys seen in the input, so
    // an absent key leaves the property as UserInfo initialised it.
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

  /**
   * Only non-null values are accepted here; a null value throws NullPointerException.
   */
  override fun toJson(writer: JsonWriter, value: UserInfo?) {
    if (value == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eighteen keys are written in options order, including login, password and token exactly
    // as held, and including the inherited properties.
    writer.beginObject()
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.mFirstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.mLastName)
    writer.name("userLogin")
    nullableStringAdapter.toJson(writer, value.userName)
    writer.name("userPass")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("isLoggedin")
    nullableBooleanAdapter.toJson(writer, value.mIsLoggedIn)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("expires_datetime")
    nullableStringAdapter.toJson(writer, value.tokenExpireDateTime)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("shipmate")
    booleanAdapter.toJson(writer, value.shipmate)
    writer.name("salesforceCustomerId")
    nullableStringAdapter.toJson(writer, value.salesforceCustomerId)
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
