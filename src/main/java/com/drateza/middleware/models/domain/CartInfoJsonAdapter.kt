/*
 * Converts CartInfo objects to and from JSON objects with Moshi. Reading walks the object's keys
 * once and hands each recognized value to a child adapter built in the constructor; unknown keys
 * are skipped. A bit mask records which of the 22 constructor parameters were seen. The mask
 * decides whether CartInfo is built by a direct constructor call or through Kotlin's defaults
 * constructor, which is found by reflection and cached. Eight more keys are assigned to mutable
 * properties after construction, and only when they were present. Writing visits all 30 keys in a
 * fixed order.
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
 * Every child adapter is looked up from the given Moshi when this adapter is created, so a nested
 * type with no adapter fails here rather than on the first read.
 */
class CartInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CartInfo>() {

    /**
     * Index order is the contract with fromJson: selectName returns the position of the matched
     * key, and position n selects branch n, so inserting or reordering a name shifts every later
     * branch. Several JSON names differ from the property they fill, e.g. "products" goes to
     * cartItems, "shipmentList" to shipments and "flybuysPoints" to flyBuysPoints.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("products", "shipmentList", "shipmentType", "coupons", "removedCoupons", "priceInfo", "ageRestriction", "cardType", "orderId", "priceAdjustments", "email", "previousPayment", "shipMate", "flash", "gst", "paymentInfo", "isCardDetailsMissing", "flybuysNumber", "flybuysPoints", "clickAndCollectExcludedBranches", "deliveryPromise", "pickupPromise", "apiVersion", "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare", "requestUrl", "requestedApiVersion")

    /**
     * The last argument names a field for Moshi's error messages; the type argument is what
     * selects the adapter.
     */
    private val nullableListOfCartItemAdapter: JsonAdapter<List<CartItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CartItem::class.java), emptySet(), "cartItems")

    private val nullableListOfShipmentAdapter: JsonAdapter<List<CartInfo.Shipment>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CartInfo.Shipment::class.java), emptySet(), "shipments")

    /**
     * Shared by every String-typed key, though its label names shipmentType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shipmentType")

    private val nullableArrayListOfCouponAdapter: JsonAdapter<ArrayList<Coupon>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Coupon::class.java), emptySet(), "coupons")

    /**
     * Reused for both removedCoupons and clickAndCollectExcludedBranches.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "removedCoupons")

    private val nullableCartPriceInfoAdapter: JsonAdapter<CartInfo.CartPriceInfo?> = moshi.adapter(CartInfo.CartPriceInfo::class.java, emptySet(), "priceInfo")

    private val nullableListOfPriceAdjustmentAdapter: JsonAdapter<List<PriceAdjustment>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PriceAdjustment::class.java), emptySet(), "priceAdjustments")

    private val nullablePreviousPaymentAdapter: JsonAdapter<CartInfo.PreviousPayment?> = moshi.adapter(CartInfo.PreviousPayment::class.java, emptySet(), "previousPayment")

    /**
     * Boolean::class.java is the primitive boolean type, so this adapter yields non-null values.
     * It serves both shipMate and isCardDetailsMissing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "shipMate")

    private val nullableListOfFlashAdapter: JsonAdapter<List<CartInfo.Flash>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CartInfo.Flash::class.java), emptySet(), "flash")

    /**
     * javaObjectType gives the boxed Double so a JSON null can be read. It is shared by gst,
     * apiVersion and requestedApiVersion.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "gst")

    private val nullableListOfPaymentInfoItemAdapter: JsonAdapter<List<PaymentInfoItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentInfoItem::class.java), emptySet(), "paymentInfo")

    private val nullableFlyBuysPointsAdapter: JsonAdapter<FlyBuysPoints?> = moshi.adapter(FlyBuysPoints::class.java, emptySet(), "flyBuysPoints")

    /**
     * Serves both deliveryPromise and pickupPromise.
     */
    private val nullableDeliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> = moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")

    /**
     * Boxed Boolean, unlike booleanAdapter, because developmentPlatform accepts null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    @Volatile
    private var constructorRef: Constructor<CartInfo>? = null
    /**
     * Fixed label for debugging output; it does not depend on the Moshi instance.
     */
    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("CartInfo").append(')').toString()
    }

    /**
     * Reads one JSON object into a CartInfo. When a key repeats, the last value wins. Throws
     * JsonDataException when shipMate or isCardDetailsMissing reads as null; anything the child
     * adapters or the reflective call throw propagates.
     */
    override fun fromJson(reader: JsonReader): CartInfo {
        // Read once so the whole call works from a single snapshot of the cache.
        var localConstructorRef = constructorRef
        // Starts with all 32 bits set. Bits 0 to 21 stand for the constructor parameters in
        // declaration order, and a bit still set after the loop means that parameter takes its
        // declared default.
        var mask = -1
        var cartItems: List<CartItem>? = null
        var shipments: List<CartInfo.Shipment>? = null
        var shipmentType: String? = null
        var coupons: ArrayList<Coupon>? = null
        var removedCoupons: List<String>? = null
        var priceInfo: CartInfo.CartPriceInfo? = null
        var ageRestriction: String? = null
        var cardType: String? = null
        var orderId: String? = null
        var priceAdjustments: List<PriceAdjustment>? = null
        var email: String? = null
        var previousPayment: CartInfo.PreviousPayment? = null
        // Starts as false rather than null because the defaults constructor takes a primitive
        // boolean, and newInstance cannot pass null into it. When the key is absent, the set mask
        // bit makes CartInfo ignore this placeholder and use its own default.
        var shipMate: Boolean? = false
        var flash: List<CartInfo.Flash>? = null
        var gst: Double? = null
        var paymentInfo: List<PaymentInfoItem>? = null
        // Same placeholder role as shipMate, for the second primitive boolean parameter.
        var isCardDetailsMissing: Boolean? = false
        var flybuysNumber: String? = null
        var flyBuysPoints: FlyBuysPoints? = null
        var clickAndCollectExcludedBranches: List<String>? = null
        var deliveryPromise: DeliveryPromise? = null
        var pickupPromise: DeliveryPromise? = null
        // The last eight locals belong to properties outside the constructor, so their presence is
        // tracked by the has flags below rather than by mask bits.
        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null
        // Each flag separates an absent key from a key present with null. Only present keys
        // overwrite the property after construction.
        var hasApiVersion = false
        var hasDevelopmentPlatform = false
        var hasEnvironment = false
        var hasErrorClass = false
        var hasMessage = false
        var hasPlatformDemandWare = false
        var hasRequestUrl = false
        var hasRequestedApiVersion = false
        // Throws JsonDataException if the payload is not a JSON object, e.g. a top-level array.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key is not in options. Both the name and its whole value, including
                    // nested arrays or objects, are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cartItems = nullableListOfCartItemAdapter.fromJson(reader)
                    // Clearing bit 0 marks cartItems as supplied even when the JSON value was
                    // null. A later duplicate "products" key clears the same bit again with no
                    // effect.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    shipments = nullableListOfShipmentAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    shipmentType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    coupons = nullableArrayListOfCouponAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    removedCoupons = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    priceInfo = nullableCartPriceInfoAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    ageRestriction = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    cardType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    priceAdjustments = nullableListOfPriceAdjustmentAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    previousPayment = nullablePreviousPaymentAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    shipMate = booleanAdapter.fromJson(reader)
                    // The non-null adapter's result is still checked, so a null fails with a
                    // JsonDataException naming the field and the reader's path instead of reaching
                    // the constructor.
                    if (shipMate == null) {
                        throw Util.unexpectedNull("shipMate", "shipMate", reader)
                    }
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    flash = nullableListOfFlashAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    gst = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    paymentInfo = nullableListOfPaymentInfoItemAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    isCardDetailsMissing = booleanAdapter.fromJson(reader)
                    if (isCardDetailsMissing == null) {
                        throw Util.unexpectedNull("isCardDetailsMissing", "isCardDetailsMissing", reader)
                    }
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    flybuysNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    flyBuysPoints = nullableFlyBuysPointsAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    clickAndCollectExcludedBranches = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    deliveryPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    pickupPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }
                22 -> {
                    // Keys 22 to 29 leave the mask untouched. Their values are applied as property
                    // assignments after the object is built.
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    hasApiVersion = true
                }
                23 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    hasDevelopmentPlatform = true
                }
                24 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    hasEnvironment = true
                }
                25 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    hasErrorClass = true
                }
                26 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    hasMessage = true
                }
                27 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    hasPlatformDemandWare = true
                }
                28 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    hasRequestUrl = true
                }
                29 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    hasRequestedApiVersion = true
                }
            }
        }
        // Consumes the closing brace. The constructor choice below needs the whole object to have
        // been read, since keys may arrive in any order.
        reader.endObject()
        // ~0x3FFFFF is the mask with bits 0 to 21 cleared, i.e. all 22 parameter keys were seen.
        // Example: JSON holding only "products" and "shipMate" clears 0x1 and 0x1000, leaving
        // 0x3FEFFE in the low bits, so the reflective branch runs and CartInfo supplies defaults
        // for the other 20 parameters. The reflective signature mirrors the declared parameter
        // types (Double boxed, both Booleans primitive) plus the int mask and the marker type, so
        // changing a parameter's type or order in CartInfo requires the same change here.
        val localInstance: CartInfo = if (mask == 0x003FFFFF.inv()) {
            // Every constructor parameter was present in the JSON
            CartInfo(
                cartItems = cartItems,
                shipments = shipments,
                shipmentType = shipmentType,
                coupons = coupons,
                removedCoupons = removedCoupons,
                priceInfo = priceInfo,
                ageRestriction = ageRestriction,
                cardType = cardType,
                orderId = orderId,
                priceAdjustments = priceAdjustments,
                email = email,
                previousPayment = previousPayment,
                shipMate = shipMate!!,
                flash = flash,
                gst = gst,
                paymentInfo = paymentInfo,
                isCardDetailsMissing = isCardDetailsMissing!!,
                flybuysNumber = flybuysNumber,
                flyBuysPoints = flyBuysPoints,
                clickAndCollectExcludedBranches = clickAndCollectExcludedBranches,
                deliveryPromise = deliveryPromise,
                pickupPromise = pickupPromise,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor,
            // which uses default values for the parameters flagged in the mask.
            @Suppress("UNCHECKED_CAST")
            (localConstructorRef ?: CartInfo::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                String::class.java,
                ArrayList::class.java,
                List::class.java,
                CartInfo.CartPriceInfo::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                CartInfo.PreviousPayment::class.java,
                Boolean::class.java,
                List::class.java,
                Double::class.javaObjectType,
                List::class.java,
                Boolean::class.java,
                String::class.java,
                FlyBuysPoints::class.java,
                List::class.java,
                DeliveryPromise::class.java,
                DeliveryPromise::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }).newInstance(
                cartItems,
                shipments,
                shipmentType,
                coupons,
                removedCoupons,
                priceInfo,
                ageRestriction,
                cardType,
                orderId,
                priceAdjustments,
                email,
                previousPayment,
                shipMate,
                flash,
                gst,
                paymentInfo,
                isCardDetailsMissing,
                flybuysNumber,
                flyBuysPoints,
                clickAndCollectExcludedBranches,
                deliveryPromise,
                pickupPromise,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
        // Applied after construction, so these assignments override whatever CartInfo's
        // initializers set. When a key is absent, its property keeps that initial value.
        if (hasApiVersion) {
            localInstance.apiVersion = apiVersion
        }
        if (hasDevelopmentPlatform) {
            localInstance.developmentPlatform = developmentPlatform
        }
        if (hasEnvironment) {
            localInstance.environment = environment
        }
        if (hasErrorClass) {
            localInstance.errorClass = errorClass
        }
        if (hasMessage) {
            localInstance.message = message
        }
        if (hasPlatformDemandWare) {
            localInstance.platformDemandWare = platformDemandWare
        }
        if (hasRequestUrl) {
            localInstance.requestUrl = requestUrl
        }
        if (hasRequestedApiVersion) {
            localInstance.requestedApiVersion = requestedApiVersion
        }
        // The returned instance holds constructor values plus any present trailing keys; nothing
        // is cached between calls except the constructor.
        return localInstance
    }

    /**
     * Writes every CartInfo property under its JSON key. Whether null values appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CartInfo?) {
        // Null is rejected rather than written as JSON null; callers that need that wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key names must match options so that a written object reads back into the same fields.
        // "products" and "shipmentList" differ from the property names cartItems and shipments.
        writer.name("products")
        nullableListOfCartItemAdapter.toJson(writer, value.cartItems)
        writer.name("shipmentList")
        nullableListOfShipmentAdapter.toJson(writer, value.shipments)
        writer.name("shipmentType")
        nullableStringAdapter.toJson(writer, value.shipmentType)
        writer.name("coupons")
        nullableArrayListOfCouponAdapter.toJson(writer, value.coupons)
        writer.name("removedCoupons")
        nullableListOfStringAdapter.toJson(writer, value.removedCoupons)
        writer.name("priceInfo")
        nullableCartPriceInfoAdapter.toJson(writer, value.priceInfo)
        writer.name("ageRestriction")
        nullableStringAdapter.toJson(writer, value.ageRestriction)
        writer.name("cardType")
        nullableStringAdapter.toJson(writer, value.cardType)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("priceAdjustments")
        nullableListOfPriceAdjustmentAdapter.toJson(writer, value.priceAdjustments)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("previousPayment")
        nullablePreviousPaymentAdapter.toJson(writer, value.previousPayment)
        writer.name("shipMate")
        booleanAdapter.toJson(writer, value.shipMate)
        writer.name("flash")
        nullableListOfFlashAdapter.toJson(writer, value.flash)
        writer.name("gst")
        nullableDoubleAdapter.toJson(writer, value.gst)
        writer.name("paymentInfo")
        nullableListOfPaymentInfoItemAdapter.toJson(writer, value.paymentInfo)
        writer.name("isCardDetailsMissing")
        booleanAdapter.toJson(writer, value.isCardDetailsMissing)
        writer.name("flybuysNumber")
        nullableStringAdapter.toJson(writer, value.flybuysNumber)
        // Written as "flybuysPoints" with a lower-case b while the property is flyBuysPoints,
        // matching the key that fromJson expects.
        writer.name("flybuysPoints")
        nullableFlyBuysPointsAdapter.toJson(writer, value.flyBuysPoints)
        writer.name("clickAndCollectExcludedBranches")
        nullableListOfStringAdapter.toJson(writer, value.clickAndCollectExcludedBranches)
        writer.name("deliveryPromise")
        nullableDeliveryPromiseAdapter.toJson(writer, value.deliveryPromise)
        writer.name("pickupPromise")
        nullableDeliveryPromiseAdapter.toJson(writer, value.pickupPromise)
        // The eight trailing keys are written here as well, though fromJson assigns them only
        // through properties after construction.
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
