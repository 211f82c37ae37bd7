/*
 * Converts StoreLocation objects to and from JSON with Moshi. fromJson matches each key against a
 * fixed table of names and passes its value to a delegate adapter for that type. A bit mask
 * records which of the twenty constructor fields were read. It then calls either the primary
 * constructor directly or a default-arguments constructor found by reflection and cached. Eight
 * further keys are not constructor parameters; they are set on the new object afterwards, and only
 * when present. toJson writes all twenty-eight keys in the same order as the table.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance per Moshi; all delegate adapters are resolved once here, so any missing adapter for
 * PhoneModel, Address or the trading-hour types fails at construction rather than during parsing.
 */
class StoreLocationJsonAdapter(moshi: Moshi) : JsonAdapter<StoreLocation>() {
  /**
   * The position of each name is the index that selectName returns in fromJson, so indexes 0 to 19
   * line up with constructor parameters and 20 to 27 with the properties assigned after
   * construction; reordering this list means renumbering every branch there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("branchId", "description",
      "name", "gpsLatitude", "gpsLongitude", "additionalDetails", "phone", "address", "region",
      "regionDescription", "email", "isSelected", "tradingHours", "specialTradingHours",
      "currentDistance", "availableForClickAndCollect", "availableForSameDayClickAndCollect",
      "isTrading", "availableForStoreFinder", "prismPhoneNumber", "apiVersion","developmentPlatform",
      "environment","errorClass","message","platformDemandWare","requestUrl","requestedApiVersion")

  /**
   * Shared by every String-typed key, both nullable ones and the post-construction string
   * properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "branchId")

  /**
   * Boxed Double so that a JSON null becomes a Kotlin null; also used for apiVersion and
   * requestedApiVersion.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "latitude")

  private val nullablePhoneModelAdapter: JsonAdapter<PhoneModel?> =
      moshi.adapter(PhoneModel::class.java, emptySet(), "phone")

  private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
      emptySet(), "address")

  /**
   * Primitive-backed: a JSON null reaches fromJson as null and is turned into an exception there,
   * since the matching constructor parameters are non-null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSelected")

  /**
   * List element type is carried through Types.newParameterizedType so Moshi picks the TradingHour
   * adapter for each element.
   */
  private val nullableListOfTradingHourAdapter: JsonAdapter<List<StoreLocation.TradingHour>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StoreLocation.TradingHour::class.java), emptySet(), "tradingHours")

  private val nullableListOfSpecialTradingHourAdapter:
          JsonAdapter<List<StoreLocation.SpecialTradingHour>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StoreLocation.SpecialTradingHour::class.java), emptySet(), "specialTradingHours")

  /**
   * Non-null like booleanAdapter; a JSON null for currentDistance is rejected in fromJson.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "currentDistance")

  /**
   * Boxed, unlike booleanAdapter, because developmentPlatform is assigned as a nullable property
   * after construction.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
    emptySet(), "developmentPlatform")

  @Volatile
  private var constructorRef: Constructor<StoreLocation>? = null

  /**
   * Returns "GeneratedJsonAdapter(StoreLocation)"; 35 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StoreLocation").append(')') }

  /**
   * Reads one JSON object; unknown keys are skipped, a repeated key keeps its last value, and a
   * JSON null for any of the five non-null flags or currentDistance throws JsonDataException
   * naming the field.
   */
  override fun fromJson(reader: JsonReader): StoreLocation {
    // Starts with all 32 bits set; each of the twenty constructor keys clears its own bit
    // (branchId bit 0 up to prismPhoneNumber bit 19), so a set bit means the parameter was absent
    // and should take its default.
    var mask0 = -1
    var branchId: String? = null
    var description: String? = null
    var name: String? = null
    var gpsLatitude: Double? = null
    var gpsLongitude: Double? = null
    var additionalDetails: String? = null
    var phone: PhoneModel? = null
    var address: Address? = null
    var region: String? = null
    var regionDescription: String? = null
    var email: String? = null
    // Placeholder values for the non-null parameters; when their bit is still set the
    // default-arguments constructor ignores what is passed and applies the declared default
    // instead.
    var isSelected: Boolean? = false
    var tradingHours: List<StoreLocation.TradingHour>? = null
    var specialTradingHours: List<StoreLocation.SpecialTradingHour>? = null
    var currentDistance: Float? = 0f
    var availableForClickAndCollect: Boolean? = false
    var availableForSameDayClickAndCollect: Boolean? = false
    var isTrading: Boolean? = false
    var availableForStoreFinder: Boolean? = false
    var prismPhoneNumber: String? = null
    var apiVersion: Double? = null
    var developmentPlatform: Boolean? = null
    var environment: String? = null
    var errorClass: String? = null
    var message: String? = null
    var platformDemandWare: String? = null
    var requestUrl: String? = null
    var requestedApiVersion: Double? = null

    // Presence flags rather than mask bits, because these keys are plain properties and an
    // explicit JSON null must still be written over the object's initial value.
    var apiVersionSet = false
    var developmentPlatformSet = false
    var environmentSet = false
    var errorClassSet = false
    var messageSet = false
    var platformDemandWareSet = false
    var requestUrlSet = false
    var requestedApiVersionSet = false

    // Throws if the next token is not an object start, so a top-level null or array is rejected
    // here.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        0 -> {
          branchId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          gpsLatitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          gpsLongitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          additionalDetails = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          phone = nullablePhoneModelAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          address = nullableAddressAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          region = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          regionDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          // The elvis turns a JSON null into JsonDataException, since the adapter itself may
          // return null for a null token.
          isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
              "isSelected", reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          tradingHours = nullableListOfTradingHourAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          specialTradingHours = nullableListOfSpecialTradingHourAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          currentDistance =
              floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentDistance",
              "currentDistance", reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          availableForClickAndCollect =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableForClickAndCollect",
              "availableForClickAndCollect", reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          availableForSameDayClickAndCollect =
              booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("availableForSameDayClickAndCollect",
                  "availableForSameDayClickAndCollect", reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          isTrading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTrading",
              "isTrading", reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          availableForStoreFinder =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableForStoreFinder",
              "availableForStoreFinder", reader)
          mask0 = mask0 and 262144.inv()
        }
        19 -> {
          prismPhoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 524288.inv()
        }
        20 -> {
          // Only the local and its flag change here; nothing is written to the result until after
          // construction.
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          apiVersionSet= true
        }
        21 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          developmentPlatformSet = true

        }
        22 -> {
          environment = nullableStringAdapter.fromJson(reader)
          environmentSet = true

        }
        23 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          errorClassSet = true

        }
        24 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true

        }
        25 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          platformDemandWareSet = true

        }
        26 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          requestUrlSet = true

        }
        27 -> {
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
    val result: StoreLocation
    // When all twenty bits were cleared only the upper twelve stay set, giving 0xfff00000; for
    // example a payload missing only email leaves 0xfff00400 and takes the else branch. The casts
    // cannot fail on this path because every non-null field was read.
    if (mask0 == 0xfff00000.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be called directly
      result = StoreLocation(branchId, description, name, gpsLatitude, gpsLongitude,
          additionalDetails, phone, address, region, regionDescription, email,
          isSelected as Boolean, tradingHours, specialTradingHours, currentDistance as Float,
          availableForClickAndCollect as Boolean, availableForSameDayClickAndCollect as Boolean,
          isTrading as Boolean, availableForStoreFinder as Boolean, prismPhoneNumber)
    } else {
      // Looks up the constructor whose parameters are the twenty fields, then an Int mask and a
      // marker argument, matching the shape Kotlin emits for constructors with default values; a
      // mismatch with StoreLocation's real parameters surfaces as NoSuchMethodException on first
      // use.
      val localConstructor: Constructor<StoreLocation> = this.constructorRef ?:
          StoreLocation::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
          PhoneModel::class.java, Address::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, List::class.java,
          List::class.java, Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored after the lookup so later calls on this adapter skip reflection.
        this.constructorRef = it
      }
      // Passes mask0 so each set bit selects the default for that parameter, and null for the
      // marker slot.
      result = localConstructor.newInstance(branchId, description, name, gpsLatitude, gpsLongitude,
          additionalDetails, phone, address, region, regionDescription, email, isSelected, tradingHours,
          specialTradingHours, currentDistance, availableForClickAndCollect,
          availableForSameDayClickAndCollect, isTrading, availableForStoreFinder, prismPhoneNumber,
          mask0, null)
    }

    // Assign additional properties now
    if (apiVersionSet) result.apiVersion = apiVersion
    // Skipped when the key was absent, so the object's own initial value survives; a JSON null
    // present in the input does overwrite it with null.
    if (developmentPlatformSet) result.developmentPlatform = developmentPlatform
    if (environmentSet) result.environment = environment
    if (errorClassSet) result.errorClass = errorClass
    if (messageSet) result.message = message
    if (platformDemandWareSet) result.platformDemandWare = platformDemandWare
    if (requestUrlSet) result.requestUrl = requestUrl
    if (requestedApiVersionSet) result.requestedApiVersion = requestedApiVersion

    // The returned object reflects the constructor values plus only those extra properties that
    // appeared in the input.
    return result
  }

  /**
   * Writes every key on each call, including the eight post-construction properties; whether null
   * values appear in the output is left to the writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value_: StoreLocation?) {
    // Null values are rejected here rather than written as JSON null; callers wanting that must
    // wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("branchId")
    nullableStringAdapter.toJson(writer, value_.branchId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("name")
    // The "name" key is written from the _name property, which may differ from any public name
    // accessor.
    nullableStringAdapter.toJson(writer, value_._name)
    writer.name("gpsLatitude")
    // The gpsLatitude and gpsLongitude keys come from the latitude and longitude properties, so
    // the JSON names differ from the property names on output as well as input.
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("gpsLongitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("additionalDetails")
    nullableStringAdapter.toJson(writer, value_.additionalDetails)
    writer.name("phone")
    nullablePhoneModelAdapter.toJson(writer, value_.phone)
    writer.name("address")
    nullableAddressAdapter.toJson(writer, value_.address)
    writer.name("region")
    nullableStringAdapter.toJson(writer, value_.region)
    writer.name("regionDescription")
    nullableStringAdapter.toJson(writer, value_.regionDescription)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.name("tradingHours")
    nullableListOfTradingHourAdapter.toJson(writer, value_.tradingHours)
    writer.name("specialTradingHours")
    nullableListOfSpecialTradingHourAdapter.toJson(writer, value_.specialTradingHours)
    writer.name("currentDistance")
    floatAdapter.toJson(writer, value_.currentDistance)
    writer.name("availableForClickAndCollect")
    booleanAdapter.toJson(writer, value_.availableForClickAndCollect)
    writer.name("availableForSameDayClickAndCollect")
    booleanAdapter.toJson(writer, value_.availableForSameDayClickAndCollect)
    writer.name("isTrading")
    booleanAdapter.toJson(writer, value_.isTrading)
    writer.name("availableForStoreFinder")
    booleanAdapter.toJson(writer, value_.availableForStoreFinder)
    writer.name("prismPhoneNumber")
    nullableStringAdapter.toJson(writer, value_.prismPhoneNumber)
    // From here on the values are the properties assigned after construction in fromJson, written
    // in the same order as in the options table.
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
    // Closes the object opened above; a delegate adapter that throws partway leaves the writer
    // mid-object.
    writer.endObject()
  }
}
