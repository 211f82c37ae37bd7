/*
 * Converts Order to and from JSON objects for Moshi. The constructor looks up one delegate adapter
 * per value type. fromJson routes each key through the options table to the matching delegate and
 * clears one bit per key in mask0. When all 23 keys appeared, it calls Order's constructor
 * directly. Otherwise it calls Order's Kotlin default-argument constructor by reflection, passing
 * mask0 so that absent parameters take their declared defaults, and caches that constructor in
 * constructorRef. toJson writes the same 23 names, in the same order, through the same delegates.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Order>() {
  /**
   * selectName returns a key's position in this list, so the case numbers in fromJson and the bit
   * each case clears (case n clears bit n) follow this order. Adding or moving a name means
   * changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "creationDate", "deliveryInstructions", "signatureRequired", "email", "orderId", "orderSubTotal",
      "orderDiscount", "shippingTotal", "orderTotal", "gst", "paidWithLoyaltyRewards", "processing",
      "clickAndCollectAddress", "paymentInfo", "products", "tenders", "branchId",
      "rolledUpStatusDescription", "rolledUpStatusIconUrl", "shippingAndInstallationTotal",
      "branchDescription", "webOrderId")

  /**
   * One adapter serves every String? property; the last argument only names a property for Moshi's
   * error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * javaObjectType requests the boxed java.lang.Boolean, matching the nullable Boolean?
   * properties.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "signatureRequired")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "orderSubTotal")

  private val nullableClickAndCollectAddressAdapter: JsonAdapter<ClickAndCollectAddress?> =
      moshi.adapter(ClickAndCollectAddress::class.java, emptySet(), "clickAndCollectAddress")

  /**
   * Types.newParameterizedType keeps the element type, so each list element is decoded by the
   * PaymentInfoItem adapter rather than as an untyped value.
   */
  private val nullableListOfPaymentInfoItemAdapter: JsonAdapter<List<PaymentInfoItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentInfoItem::class.java),
      emptySet(), "paymentInfo")

  private val nullableListOfOrderItemAdapter: JsonAdapter<List<OrderItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java), emptySet(),
      "products")

  private val nullableListOfTenderAdapter: JsonAdapter<List<Tender>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tender::class.java), emptySet(),
      "tenders")

  /**
   * Uses the primitive float type for shippingAndInstallationTotal, the only property Order takes
   * as non-null; fromJson rejects a null result from it.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "shippingAndInstallationTotal")

  @Volatile
  private var constructorRef: Constructor<Order>? = null

  /**
   * Capacity 27 is the exact length of "GeneratedJsonAdapter(Order)": 21 + 5 + 1 characters.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Order").append(')') }

  override fun fromJson(reader: JsonReader): Order {
    // A set bit n means the property at options index n has not been read yet. It starts with all
    // 32 bits set. For JSON holding only status and orderId, bits 0 and 5 are cleared, giving
    // 0xffffffde.
    var mask0 = -1
    var status: String? = null
    var creationDate: String? = null
    var deliveryInstructions: String? = null
    var signatureRequired: Boolean? = null
    var email: String? = null
    var orderId: String? = null
    var orderSubTotal: Float? = null
    var orderDiscount: Float? = null
    var shippingTotal: Float? = null
    var orderTotal: Float? = null
    var gst: Float? = null
    var paidWithLoyaltyRewards: Float? = null
    var processing: Boolean? = null
    var clickAndCollectAddress: ClickAndCollectAddress? = null
    var paymentInfo: List<PaymentInfoItem>? = null
    var products: List<OrderItem>? = null
    var tenders: List<Tender>? = null
    var branchId: String? = null
    var rolledUpStatusDescription: String? = null
    var rolledUpStatusIconUrl: String? = null
    // This initial value never acts as a default: if the key is absent, bit 20 stays set and the
    // constructor uses Order's own default.
    var shippingAndInstallationTotal: Float? = 0.0f
    var branchDescription: String? = null
    var webOrderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the key is not in options. A repeated key runs its case again, so its last
      // occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next key, so unknown keys are
          // ignored.
          reader.skipValue()
        }
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0. An explicit JSON null still clears the bit, so status becomes
          // null rather than its constructor default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          creationDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          deliveryInstructions = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          signatureRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          orderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          orderSubTotal = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          orderDiscount = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          shippingTotal = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          orderTotal = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          gst = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          paidWithLoyaltyRewards = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          processing = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          clickAndCollectAddress = nullableClickAndCollectAddressAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          paymentInfo = nullableListOfPaymentInfoItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          products = nullableListOfOrderItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          tenders = nullableListOfTenderAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          branchId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          rolledUpStatusDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          rolledUpStatusIconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // A null here is rejected with Util.unexpectedNull, which names the field and the
          // reader's path, instead of being stored.
          shippingAndInstallationTotal = floatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("shippingAndInstallationTotal",
                  "shippingAndInstallationTotal", reader)
          // Clears bit 20 (0x00100000).
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          branchDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          webOrderId = nullableStringAdapter.fromJson(reader)
          // Bit 22 is the highest one used; bits 23 through 31 are never cleared.
          mask0 = mask0 and 0xffbfffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xff800000 has only bits 23 to 31 set, meaning all 23 keys were read. Every parameter then
    // has a value and no defaults are needed.
    return if (mask0 == 0xff800000.toInt()) {
      // The !! on shippingAndInstallationTotal below cannot fail: this branch needs bit 20
      // cleared, which happens only after its non-null check passed.
      Order(
        status = status,
        creationDate = creationDate,
        deliveryInstructions = deliveryInstructions,
        signatureRequired = signatureRequired,
        email = email,
        orderId = orderId,
        orderSubTotal = orderSubTotal,
        orderDiscount = orderDiscount,
        shippingTotal = shippingTotal,
        orderTotal = orderTotal,
        gst = gst,
        paidWithLoyaltyRewards = paidWithLoyaltyRewards,
        processing = processing,
        clickAndCollectAddress = clickAndCollectAddress,
        paymentInfo = paymentInfo,
        products = products,
        tenders = tenders,
        branchId = branchId,
        rolledUpStatusDescription = rolledUpStatusDescription,
        rolledUpStatusIconUrl = rolledUpStatusIconUrl,
        shippingAndInstallationTotal = shippingAndInstallationTotal!!,
        branchDescription = branchDescription,
        webOrderId = webOrderId
      )
    } else {
      // Reads the field once into a local so the null check and the use see the same reference.
      // Two threads on a first call may both do the lookup, which only repeats the work.
      val localConstructorRef = this.constructorRef
      val finalConstructorRef: Constructor<Order> = if (localConstructorRef == null) {
        // Order's default-argument constructor takes the 23 parameters in declaration order, then
        // an Int mask and a DefaultConstructorMarker. Nullable types use boxed javaObjectType
        // classes, the non-null Float uses primitive float, and the generic List parameters appear
        // erased as List.
        val parameterTypes = Order::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            Float::class.javaObjectType,
            Float::class.javaObjectType,
            Float::class.javaObjectType,
            Float::class.javaObjectType,
            Float::class.javaObjectType,
            Float::class.javaObjectType,
            Boolean::class.javaObjectType,
            ClickAndCollectAddress::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Float::class.java,
            String::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = parameterTypes
        parameterTypes
      } else {
        localConstructorRef
      }
      // Arguments follow the same order. For each parameter whose bit is still set in mask0, the
      // constructor ignores the passed value and evaluates its default; the marker is passed as
      // null.
      finalConstructorRef.newInstance(
        status,
        /* creationDate =  */creationDate,
        /* deliveryInstructions =  */deliveryInstructions,
        /* signatureRequired =  */signatureRequired,
        /* email =  */email,
        /* orderId =  */orderId,
        /* orderSubTotal =  */orderSubTotal,
        /* orderDiscount =  */orderDiscount,
        /* shippingTotal =  */shippingTotal,
        /* orderTotal =  */orderTotal,
        /* gst =  */gst,
        /* paidWithLoyaltyRewards =  */paidWithLoyaltyRewards,
        /* processing =  */processing,
        /* clickAndCollectAddress =  */clickAndCollectAddress,
        /* paymentInfo =  */paymentInfo,
        /* products =  */products,
        /* tenders =  */tenders,
        /* branchId =  */branchId,
        /* rolledUpStatusDescription =  */rolledUpStatusDescription,
        /* rolledUpStatusIconUrl =  */rolledUpStatusIconUrl,
        /* shippingAndInstallationTotal =  */shippingAndInstallationTotal,
        /* branchDescription =  */branchDescription,
        /* webOrderId =  */webOrderId,
        /* mask0 =  */mask0,
        /* DefaultConstructorMarker =  */null
      )
    }
  }

  /**
   * Rejects null rather than writing a JSON null; wrapping with nullSafe() handles null before
   * this method is reached.
   */
  override fun toJson(writer: JsonWriter, value_: Order?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all 23 names in the same order as options, each through the delegate fromJson uses
    // for it. Whether a null value still emits its name depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("creationDate")
    nullableStringAdapter.toJson(writer, value_.creationDate)
    writer.name("deliveryInstructions")
    nullableStringAdapter.toJson(writer, value_.deliveryInstructions)
    writer.name("signatureRequired")
    nullableBooleanAdapter.toJson(writer, value_.signatureRequired)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("orderSubTotal")
    nullableFloatAdapter.toJson(writer, value_.orderSubTotal)
    writer.name("orderDiscount")
    nullableFloatAdapter.toJson(writer, value_.orderDiscount)
    writer.name("shippingTotal")
    nullableFloatAdapter.toJson(writer, value_.shippingTotal)
    writer.name("orderTotal")
    nullableFloatAdapter.toJson(writer, value_.orderTotal)
    writer.name("gst")
    nullableFloatAdapter.toJson(writer, value_.gst)
    writer.name("paidWithLoyaltyRewards")
    nullableFloatAdapter.toJson(writer, value_.paidWithLoyaltyRewards)
    writer.name("processing")
    nullableBooleanAdapter.toJson(writer, value_.processing)
    writer.name("clickAndCollectAddress")
    nullableClickAndCollectAddressAdapter.toJson(writer, value_.clickAndCollectAddress)
    writer.name("paymentInfo")
    nullableListOfPaymentInfoItemAdapter.toJson(writer, value_.paymentInfo)
    writer.name("products")
    nullableListOfOrderItemAdapter.toJson(writer, value_.products)
    writer.name("tenders")
    nullableListOfTenderAdapter.toJson(writer, value_.tenders)
    writer.name("branchId")
    nullableStringAdapter.toJson(writer, value_.branchId)
    writer.name("rolledUpStatusDescription")
    nullableStringAdapter.toJson(writer, value_.rolledUpStatusDescription)
    writer.name("rolledUpStatusIconUrl")
    nullableStringAdapter.toJson(writer, value_.rolledUpStatusIconUrl)
    writer.name("shippingAndInstallationTotal")
    // The property is non-null, so the primitive float adapter is used, as in fromJson.
    floatAdapter.toJson(writer, value_.shippingAndInstallationTotal)
    writer.name("branchDescription")
    nullableStringAdapter.toJson(writer, value_.branchDescription)
    writer.name("webOrderId")
    nullableStringAdapter.toJson(writer, value_.webOrderId)
    writer.endObject()
  }
}
