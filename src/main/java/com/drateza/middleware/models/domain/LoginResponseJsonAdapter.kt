/*
 * Converts LoginResponse objects to and from JSON objects with Moshi. Each of the 17 properties
 * goes through one of five type-specific adapters, all fetched once in init. fromJson accepts keys
 * in any order and stores each value in a local, while mask0 records which keys appeared. When
 * every key was seen, the primary constructor is called directly; otherwise a reflective
 * constructor that takes the mask lets LoginResponse apply its own defaults for the missing keys.
 * toJson writes all 17 names in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.loyalty.LoyaltyStatus
import java.lang.reflect.Constructor

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
  /**
   * selectName returns a key's position in this list, so this order must match the branch numbers
   * 0 to 16 in fromJson and the bit each branch clears. A key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerId", "firstName", "lastName", "email",
      "shipMate", "flybuysNumber", "salesforceCustomerId", "demandwareCustomerNo", "loyaltyId",
      "loyaltySegmentId", "loyaltyStatus", "preferredBranchIds", "membershipId", "membershipName",
      "isStaff", "teamCardNumber", "groupByLoginId")

  /**
   * Shared by all 13 String? properties, so each of them accepts JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  /**
   * Used only for shipMate, the one non-nullable property. It is looked up with the primitive
   * boolean type, unlike nullableBooleanAdapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean>

  private val nullableLoyaltyStatusAdapter: JsonAdapter<LoyaltyStatus?>

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?>

  /**
   * Looked up with the boxed Boolean type so that isStaff can be null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?>

  @Volatile
  private var constructorRef: Constructor<LoginResponse>? = null
  init {
    val emptySet = emptySet<Annotation>()
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "customerId")
    this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet, "shipMate")
    this.nullableLoyaltyStatusAdapter = moshi.adapter(LoyaltyStatus::class.java, emptySet, "loyaltyStatus")
    // The parameterized type carries the element type String, which Moshi needs in order to pick a
    // list adapter for these elements.
    this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        String::class.java), emptySet, "preferredBranchIds")
    this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "isStaff")
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(LoginResponse)"
  }

  /**
   * Throws when shipMate is present but null; every other property may be absent or null. Unknown
   * keys are skipped, and a key repeated in the input keeps its last value.
   */
  override fun fromJson(reader: JsonReader): LoginResponse {
    var customerId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var flybuysNumber: String? = null
    var salesforceCustomerId: String? = null
    var demandwareCustomerNo: String? = null
    var loyaltyId: String? = null
    var loyaltySegmentId: String? = null
    var loyaltyStatus: LoyaltyStatus? = null
    var preferredBranchIds: List<String>? = null
    var membershipId: String? = null
    var membershipName: String? = null
    var isStaff: Boolean? = null
    var teamCardNumber: String? = null
    var groupByLoginId: String? = null

    reader.beginObject()
    // Starts as false rather than null because the reflective constructor takes shipMate as a
    // primitive boolean, which cannot receive null. When the key is absent, bit 4 stays set, so
    // the constructor ignores this value.
    var shipMate: Boolean? = false
    // Each bit still set marks a field that was absent from the JSON
    var mask0 = -1
    while(reader.hasNext()) {
      // Branch numbers are indexes into options: 0 is customerId and 16 is groupByLoginId.
      when (reader.selectName(this@LoginResponseJsonAdapter.options)) {
        0  -> {
          customerId = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          // Branch n clears bit n whatever value was read, so an explicit JSON null is kept as
          // null and not replaced by the default. Here -2 equals 1.inv(), which clears bit 0.
          mask0 = mask0 and -2
        }
        1  -> {
          firstName = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2  -> {
          lastName = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3  -> {
          email = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4  -> {
          shipMate = this@LoginResponseJsonAdapter.booleanAdapter.fromJson(reader)
          // Rejects an explicit null for the non-nullable shipMate with an exception naming the
          // field and the reader's position. Bit 4 is cleared only after this check.
          if (shipMate == null) {
            val exception = Util.unexpectedNull("shipMate", "shipMate", reader)
            throw exception
          }

          mask0 = mask0 and 16.inv()
        }
        5  -> {
          flybuysNumber = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6  -> {
          salesforceCustomerId = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7  -> {
          demandwareCustomerNo = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          // -129 equals 128.inv(), which clears bit 7 like the neighbouring branches.
          mask0 = mask0 and -129
        }
        8  -> {
          loyaltyId = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9  -> {
          loyaltySegmentId = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10  -> {
          loyaltyStatus = this@LoginResponseJsonAdapter.nullableLoyaltyStatusAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11  -> {
          preferredBranchIds = this@LoginResponseJsonAdapter.nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12  -> {
          membershipId = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13  -> {
          membershipName = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14  -> {
          isStaff = this@LoginResponseJsonAdapter.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15  -> {
          teamCardNumber = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16  -> {
          groupByLoginId = this@LoginResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        -1 -> {
          // Consumes the unknown name and its value together, so the reader stays aligned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      else -> continue
      }
    }

    reader.endObject()
    // -131072 is -1 with bits 0 to 16 cleared, meaning all 17 keys were seen, and shipMate!! then
    // holds. For example, input holding only customerId and shipMate leaves mask0 at -1 and
    // 1.inv() and 16.inv() = -18, so the reflective branch runs.
    if (mask0 == -131072) {
      return LoginResponse(
          customerId,
          firstName,
          lastName,
          email,
          shipMate!!,
          flybuysNumber,
          salesforceCustomerId,
          demandwareCustomerNo,
          loyaltyId,
          loyaltySegmentId,
          loyaltyStatus,
          preferredBranchIds,
          membershipId,
          membershipName,
          isStaff,
          teamCardNumber,
          groupByLoginId
      )
    } else {
      // Some fields were absent: the synthetic constructor fills in their defaults
      val localConstructor: Constructor<LoginResponse> = this.constructorRef
          ?: LoginResponse::class.java.getDeclaredConstructor(
            String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        LoyaltyStatus::class.java,
        MutableList::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        String::class.java,
        String::class.java,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

      // Arguments follow the declared parameter order, then the mask whose set bits select
      // defaults, then null for the marker. The parameter types listed above must match
      // LoginResponse's constructor, or getDeclaredConstructor throws NoSuchMethodException.
      return localConstructor.newInstance(customerId, firstName, lastName, email, shipMate,
          flybuysNumber, salesforceCustomerId, demandwareCustomerNo, loyaltyId, loyaltySegmentId,
          loyaltyStatus, preferredBranchIds, membershipId, membershipName, isStaff, teamCardNumber,
          groupByLoginId, mask0, null)
    }
  }

  /**
   * Writes every property under its JSON name, in options order. A null LoginResponse throws, so a
   * caller needing null output wraps the adapter with nullSafe(). Whether null property values
   * appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("customerId")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.customerId)
      writer.name("firstName")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.firstName)
      writer.name("lastName")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.lastName)
      writer.name("email")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.email)
      writer.name("shipMate")
      this@LoginResponseJsonAdapter.booleanAdapter.toJson(writer, value_.shipMate)
      writer.name("flybuysNumber")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.flybuysNumber)
      writer.name("salesforceCustomerId")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.salesforceCustomerId)
      writer.name("demandwareCustomerNo")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.demandwareCustomerNo)
      writer.name("loyaltyId")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.loyaltyId)
      writer.name("loyaltySegmentId")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.loyaltySegmentId)
      writer.name("loyaltyStatus")
      this@LoginResponseJsonAdapter.nullableLoyaltyStatusAdapter.toJson(writer, value_.loyaltyStatus)
      writer.name("preferredBranchIds")
      this@LoginResponseJsonAdapter.nullableListOfStringAdapter.toJson(writer, value_.preferredBranchIds)
      writer.name("membershipId")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.membershipId)
      writer.name("membershipName")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.membershipName)
      writer.name("isStaff")
      this@LoginResponseJsonAdapter.nullableBooleanAdapter.toJson(writer, value_.isStaff)
      writer.name("teamCardNumber")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.teamCardNumber)
      writer.name("groupByLoginId")
      this@LoginResponseJsonAdapter.nullableStringAdapter.toJson(writer, value_.groupByLoginId)
      writer.endObject()
    }
  }
}
