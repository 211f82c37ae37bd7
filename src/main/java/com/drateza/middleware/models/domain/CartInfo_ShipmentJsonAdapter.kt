/*
 * Converts CartInfo.Shipment to and from a JSON object with twenty fixed keys, using Moshi. The
 * constructor resolves one delegate adapter per distinct value type and keeps them in fields, so
 * fromJson and toJson hand each key's value to its delegate rather than parsing it here. fromJson
 * reads keys in any order into locals and records absent keys in a bitmask. It then builds the
 * object through the primary constructor, or, when any key was missing, through Kotlin's
 * default-argument constructor, which it looks up once by reflection and caches. toJson writes all
 * twenty keys in the fixed order of the options list.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance can serve many reads and writes, because every field except the lazily cached
 * constructor is set once in the constructor.
 */
class CartInfo_ShipmentJsonAdapter : JsonAdapter<CartInfo.Shipment> {

    constructor(moshi: Moshi) : super() {
        // selectName returns a key's index in this list, so this order fixes both the when
        // branches in fromJson and the bits of mask0: index n clears bit 2^n. Adding, removing or
        // reordering a key means changing all three together.
        val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of(
                "shipmentId",
                "shipmentType",
                "vendorName",
                "isMarketplaceShipment",
                "hasShipmentAddress",
                "estimatedArrivalTime",
                "price",
                "total",
                "method",
                "methodDescription",
                "priceAdjustments",
                "address",
                "deliveryInstructions",
                "signatureRequired",
                "branchId",
                "name",
                "branchAddress",
                "pickupPerson",
                "branchEmail",
                "digitalDeliveryBillingDetails"
            )
        this.options = options

        // One nullable String adapter serves all ten string keys. The field name passed is only a
        // label for Moshi's lookup and does not tie the adapter to shipmentId.
        val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
            moshi.adapter<kotlin.String?>(
                kotlin.String::class.java,
                kotlin.collections.emptySet<kotlin.Annotation>(),
                "shipmentId"
            )
        this.nullableStringAdapter = nullableStringAdapter

        // Requested for the primitive boolean class and shared by isMarketplaceShipment,
        // hasShipmentAddress and signatureRequired. The label uses the property spelling
        // isMarketPlaceShipment, which differs from the JSON key in the case of one letter.
        val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
            moshi.adapter<kotlin.Boolean>(
                kotlin.Boolean::class.javaPrimitiveType!!,
                kotlin.collections.emptySet<kotlin.Annotation>(),
                "isMarketPlaceShipment"
            )
        this.booleanAdapter = booleanAdapter

        // Shared by price and total, which are both primitive floats.
        val floatAdapter: com.squareup.moshi.JsonAdapter<kotlin.Float> = moshi.adapter<kotlin.Float>(
            kotlin.Float::class.javaPrimitiveType!!, kotlin.collections.emptySet<kotlin.Annotation>(),
            "price"
        )
        this.floatAdapter = floatAdapter

        // Types.newParameterizedType builds the List<PriceAdjustment> type, so Moshi resolves an
        // adapter for the element type instead of a raw list.
        val nullableListOfPriceAdjustmentAdapter:
                com.squareup.moshi.JsonAdapter<kotlin.collections.List<PriceAdjustment>?> =
            moshi.adapter<kotlin.collections.List<PriceAdjustment>?>(
                Types.newParameterizedType(
                    kotlin.collections.List::class.java,
                    PriceAdjustment::class.java
                ),
                kotlin.collections.emptySet<kotlin.Annotation>(),
                "priceAdjustments"
            )
        this.nullableListOfPriceAdjustmentAdapter = nullableListOfPriceAdjustmentAdapter

        // The shipment address uses AddressDetailsModel while branchAddress uses Address, so these
        // two keys need separate adapters.
        val nullableAddressDetailsModelAdapter:
                com.squareup.moshi.JsonAdapter<AddressDetailsModel?> =
            moshi.adapter<AddressDetailsModel?>(
                AddressDetailsModel::class.java,
                kotlin.collections.emptySet<kotlin.Annotation>(), "address"
            )
        this.nullableAddressDetailsModelAdapter = nullableAddressDetailsModelAdapter

        val nullableAddressAdapter: com.squareup.moshi.JsonAdapter<Address?> =
            moshi.adapter<Address?>(
                Address::class.java,
                kotlin.collections.emptySet<kotlin.Annotation>(),
                "branchAddress"
            )
        this.nullableAddressAdapter = nullableAddressAdapter

        val nullablePickupPersonAdapter: com.squareup.moshi.JsonAdapter<PickupPerson?> =
            moshi.adapter<PickupPerson?>(
                PickupPerson::class.java,
                kotlin.collections.emptySet<kotlin.Annotation>(), "pickupPerson"
            )
        this.nullablePickupPersonAdapter = nullablePickupPersonAdapter

        val nullableDigitalDeliveryBillingDetailsAdapter:
                com.squareup.moshi.JsonAdapter<CartInfo.DigitalDeliveryBillingDetails?> =
            moshi.adapter<CartInfo.DigitalDeliveryBillingDetails?>(
                CartInfo.DigitalDeliveryBillingDetails::class.java, kotlin.collections.emptySet<kotlin.Annotation>(),
                "digitalDeliveryBillingDetails"
            )
        this.nullableDigitalDeliveryBillingDetailsAdapter = nullableDigitalDeliveryBillingDetailsAdapter
    }

    @Volatile
    private var constructorRef: Constructor<CartInfo.Shipment>? = null

    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    private val booleanAdapter: JsonAdapter<Boolean>

    private val floatAdapter: JsonAdapter<Float>

    private val nullableListOfPriceAdjustmentAdapter:
            JsonAdapter<List<PriceAdjustment>?>

    private val nullableAddressDetailsModelAdapter: JsonAdapter<AddressDetailsModel?>

    private val nullableAddressAdapter: JsonAdapter<Address?>

    private val nullablePickupPersonAdapter: JsonAdapter<PickupPerson?>

    private val nullableDigitalDeliveryBillingDetailsAdapter: JsonAdapter<CartInfo.DigitalDeliveryBillingDetails?>

    override fun toString(): String {
        // The capacity 39 is the exact output length: 21 characters for "GeneratedJsonAdapter(",
        // 17 for "CartInfo.Shipment" and 1 for ')'.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("CartInfo.Shipment").append(')')
        }
    }

    /**
     * Reads one JSON object from the reader and leaves the reader just past that object's closing
     * brace.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): CartInfo.Shipment {
        // The initial values of these locals matter only for keys that appear. For an absent key,
        // the set mask bit makes the default-argument constructor ignore the placeholder and use
        // the class's own default.
        var shipmentId: kotlin.String? = null
        var shipmentType: kotlin.String? = null
        var vendorName: kotlin.String? = null
        var isMarketPlaceShipment: kotlin.Boolean = false
        var hasShipmentAddress: kotlin.Boolean = false
        var estimatedArrivalTime: kotlin.String? = null
        var price: kotlin.Float = 0.0F
        var total: kotlin.Float = 0.0F
        var method: kotlin.String? = null
        var methodDescription: kotlin.String? = null
        var priceAdjustments: kotlin.collections.List<PriceAdjustment>? = null
        var address: com.drateza.middleware.models.domain.AddressDetailsModel? = null
        var deliveryInstructions: kotlin.String? = null
        var signatureRequired: kotlin.Boolean = false
        var branchId: kotlin.String? = null
        var name: kotlin.String? = null
        var branchAddress: com.drateza.middleware.models.domain.Address? = null
        var pickupPerson: com.drateza.middleware.models.domain.PickupPerson? = null
        var branchEmail: kotlin.String? = null
        var digitalDeliveryBillingDetails: CartInfo.DigitalDeliveryBillingDetails? = null
        // The reader must be positioned at the start of an object; Moshi's beginObject throws
        // otherwise.
        reader.beginObject()
        // Each bit still set marks a field that was absent from the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // shipmentId
                    shipmentId = this.nullableStringAdapter.fromJson(reader)
                    // A JSON null for a nullable key still clears the bit, so an explicit null
                    // replaces the class default, while an absent key keeps it. If a key repeats,
                    // the later value overwrites the earlier one, and clearing a bit that is
                    // already clear changes nothing.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // shipmentType
                    shipmentType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // vendorName
                    vendorName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                // Util.unexpectedNull receives the property name first and the JSON key second. A
                // JSON null for this non-null Boolean ends the whole read with the exception it
                // builds.
                3 -> {
                    // isMarketplaceShipment
                    isMarketPlaceShipment = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isMarketPlaceShipment", "isMarketplaceShipment", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    // hasShipmentAddress
                    hasShipmentAddress = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasShipmentAddress", "hasShipmentAddress", reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    // estimatedArrivalTime
                    estimatedArrivalTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    // price
                    price = this.floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    // total below follows the same pattern with bit 128, so a JSON null for either
                    // float aborts the read instead of falling back to 0.0F.
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    // total
                    total = this.floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    // method
                    method = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    // methodDescription
                    methodDescription = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    // priceAdjustments
                    priceAdjustments =
                        this.nullableListOfPriceAdjustmentAdapter.fromJson(reader)
                    mask0 = mask0 and (1024.inv())
                }

                11 -> {
                    // address
                    address =
                        this.nullableAddressDetailsModelAdapter.fromJson(reader)
                    mask0 = mask0 and (2048.inv())
                }

                12 -> {
                    // deliveryInstructions
                    deliveryInstructions = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4096.inv())
                }

                13 -> {
                    // signatureRequired
                    signatureRequired = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("signatureRequired", "signatureRequired", reader)
                    // signatureRequired is the third primitive boolean; like the other two, it can
                    // only be defaulted by leaving the key out, never by a JSON null.
                    mask0 = mask0 and (8192.inv())
                }

                14 -> {
                    // branchId
                    branchId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16384.inv())
                }

                15 -> {
                    // name
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32768.inv())
                }

                16 -> {
                    // branchAddress
                    branchAddress = this.nullableAddressAdapter.fromJson(reader)
                    mask0 = mask0 and (65536.inv())
                }

                17 -> {
                    // pickupPerson
                    pickupPerson = this.nullablePickupPersonAdapter.fromJson(reader)
                    mask0 = mask0 and (131072.inv())
                }

                18 -> {
                    // branchEmail
                    branchEmail = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (262144.inv())
                }

                19 -> {
                    // digitalDeliveryBillingDetails
                    digitalDeliveryBillingDetails =
                        this.nullableDigitalDeliveryBillingDetailsAdapter.fromJson(reader)
                    // Index 19 clears bit 524288, which is 2^19 and the highest of the twenty bits
                    // mask0 tracks.
                    mask0 = mask0 and (524288.inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue discards its whole value,
                    // nested objects or arrays included, so the loop resumes at the next key.
                    // Unknown keys leave mask0 unchanged.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader continues with whatever follows this
        // object.
        reader.endObject()
        // All 20 fields were present: call the primary constructor directly.
        return if (mask0 == -1048576) {
            // This call avoids reflection, because every local here holds a value read from the
            // JSON.
            CartInfo.Shipment(
                shipmentId, shipmentType,
                vendorName, isMarketPlaceShipment,
                hasShipmentAddress, estimatedArrivalTime, price,
                total, method, methodDescription,
                priceAdjustments, address, deliveryInstructions,
                signatureRequired, branchId, name,
                branchAddress, pickupPerson, branchEmail,
                digitalDeliveryBillingDetails
            )
        } else {
            // Missing fields fall back to their defaults via the synthetic constructor.
            val localConstructor: Constructor<CartInfo.Shipment> = this.constructorRef
                ?: CartInfo.Shipment::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.Boolean::class.javaPrimitiveType,
                    kotlin.Boolean::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.Float::class.javaPrimitiveType,
                    kotlin.Float::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.collections.List::class.java,
                    AddressDetailsModel::class.java,
                    kotlin.String::class.java,
                    kotlin.Boolean::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    Address::class.java,
                    PickupPerson::class.java,
                    kotlin.String::class.java,
                    CartInfo.DigitalDeliveryBillingDetails::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The arguments match the lookup: the twenty field values, then mask0, whose set bits
            // tell the default-argument constructor which parameters to replace with their
            // declared defaults, then null for the marker slot. The bits above the twentieth are
            // also set, but they correspond to no parameter.
            localConstructor.newInstance(
                shipmentId, shipmentType,
                vendorName, isMarketPlaceShipment,
                hasShipmentAddress, estimatedArrivalTime, price,
                total, method, methodDescription,
                priceAdjustments, address, deliveryInstructions,
                signatureRequired, branchId, name,
                branchAddress, pickupPerson, branchEmail,
                digitalDeliveryBillingDetails, mask0, null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CartInfo.Shipment?) {
        val value: CartInfo.Shipment =
            value_ ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        // Every key is written in the options order, whatever the value holds. Whether keys with
        // null values appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("shipmentId")
        this.nullableStringAdapter.toJson(writer, value.shipmentId)
        writer.name("shipmentType")
        this.nullableStringAdapter.toJson(writer, value.shipmentType)
        writer.name("vendorName")
        this.nullableStringAdapter.toJson(writer, value.vendorName)
        writer.name("isMarketplaceShipment")
        // Reads the property isMarketPlaceShipment but writes the key isMarketplaceShipment, the
        // spelling fromJson accepts, so the output reads back into the same field.
        this.booleanAdapter.toJson(writer, value.isMarketPlaceShipment)
        writer.name("hasShipmentAddress")
        this.booleanAdapter.toJson(writer, value.hasShipmentAddress)
        writer.name("estimatedArrivalTime")
        this.nullableStringAdapter.toJson(writer, value.estimatedArrivalTime)
        writer.name("price")
        this.floatAdapter.toJson(writer, value.price)
        writer.name("total")
        this.floatAdapter.toJson(writer, value.total)
        writer.name("method")
        this.nullableStringAdapter.toJson(writer, value.method)
        writer.name("methodDescription")
        this.nullableStringAdapter.toJson(writer, value.methodDescription)
        writer.name("priceAdjustments")
        // A null list is written through the nullable adapter rather than as an empty array, so it
        // reads back as null.
        this.nullableListOfPriceAdjustmentAdapter.toJson(writer, value.priceAdjustments)
        writer.name("address")
        this.nullableAddressDetailsModelAdapter.toJson(writer, value.address)
        writer.name("deliveryInstructions")
        this.nullableStringAdapter.toJson(writer, value.deliveryInstructions)
        writer.name("signatureRequired")
        this.booleanAdapter.toJson(writer, value.signatureRequired)
        writer.name("branchId")
        this.nullableStringAdapter.toJson(writer, value.branchId)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("branchAddress")
        this.nullableAddressAdapter.toJson(writer, value.branchAddress)
        writer.name("pickupPerson")
        this.nullablePickupPersonAdapter.toJson(writer, value.pickupPerson)
        writer.name("branchEmail")
        this.nullableStringAdapter.toJson(writer, value.branchEmail)
        writer.name("digitalDeliveryBillingDetails")
        this.nullableDigitalDeliveryBillingDetailsAdapter.toJson(writer, value.digitalDeliveryBillingDetails)
        writer.endObject()
    }
}
