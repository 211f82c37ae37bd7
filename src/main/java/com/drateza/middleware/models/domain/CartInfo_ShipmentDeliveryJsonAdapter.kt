/*
 * Converts a CartInfo.ShipmentDelivery to and from a JSON object with Moshi. Per-type delegate
 * adapters are built once in the constructor and shared by fromJson and toJson. fromJson collects
 * the nine known keys into locals and tracks which ones appeared. If address, deliveryInstructions
 * and signatureRequired were all present, it calls the three-argument constructor. Otherwise it
 * uses a reflectively found constructor that fills defaults for the missing ones, cached in
 * constructorRef. The six remaining properties are then set only if their key was read, and price
 * and total only if non-null.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.CartInfo.ShipmentDelivery
import java.lang.reflect.Constructor

class CartInfo_ShipmentDeliveryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShipmentDelivery>() {
    /**
     * The index selectName returns (0–8) selects the matching when branch in fromJson by position,
     * so this order and those branch numbers must stay in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "address",
            "deliveryInstructions",
            "signatureRequired",
            "method",
            "methodDescription",
            "price",
            "priceAdjustments",
            "shipmentId",
            "total",
        )

    private val nullableAddressDetailsModelAdapter: JsonAdapter<AddressDetailsModel?> =
        moshi.adapter(
            AddressDetailsModel::class.java,
            emptySet(),
            "address",
        )

    /**
     * Shared by deliveryInstructions, method, methodDescription and shipmentId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "deliveryInstructions",
        )

    /**
     * Primitive boolean adapter for signatureRequired, which must not be null; a null result makes
     * fromJson throw.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "signatureRequired",
        )

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType,
            emptySet(),
            "price",
        )

    /**
     * The parameterized List<PriceAdjustment> type keeps the element type for reading and writing
     * the list entries.
     */
    private val nullableListOfPriceAdjustmentAdapter: JsonAdapter<List<PriceAdjustment>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PriceAdjustment::class.java,
            ),
            emptySet(),
            "priceAdjustments",
        )

    @Volatile
    private var constructorRef: Constructor<ShipmentDelivery>? = null

    /**
     * The builder capacity of 47 equals the length of the text produced.
     */
    override fun toString(): String =
        StringBuilder(
            47,
        )
            .append(
                "GeneratedJsonAdapter(",
            ).append(
                "CartInfo.ShipmentDelivery",
            ).append(')')
            .toString()

    override fun fromJson(reader: JsonReader): ShipmentDelivery {
        var address: AddressDetailsModel? = null
        var deliveryInstructions: String? = null
        // Starts as false rather than null, because reflection cannot pass null to the
        // constructor's primitive boolean parameter. When the key is absent, bit 2 of mask0 stays
        // set, so this false is ignored in favour of the default.
        var signatureRequired: Boolean? = false
        var method: String? = null
        var methodDescription: String? = null
        var price: Float? = null
        var priceAdjustments: List<PriceAdjustment>? = null
        var shipmentId: String? = null
        var total: Float? = null
        // Bits 0, 1 and 2 of mask0 track address, deliveryInstructions and signatureRequired.
        // mask1 to mask4 become 1 when method, methodDescription, priceAdjustments or shipmentId
        // appears, even as JSON null.
        var mask0 = -1
        var mask1 = 0
        var mask2 = 0
        var mask3 = 0
        var mask4 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    address = nullableAddressDetailsModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    deliveryInstructions = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    signatureRequired =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "signatureRequired",
                            "signatureRequired",
                            reader,
                        )
                    // The bit is cleared only after the null check passes, so a set bit 2 always
                    // means the key was absent.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    mask1 = 1
                }
                4 -> {
                    methodDescription = nullableStringAdapter.fromJson(reader)
                    mask2 = 1
                }
                5 -> {
                    // price and total carry no flag; a non-null local means the key was read,
                    // because a null read throws here.
                    price =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "price",
                            "price",
                            reader,
                        )
                }
                6 -> {
                    priceAdjustments = nullableListOfPriceAdjustmentAdapter.fromJson(reader)
                    mask3 = 1
                }
                7 -> {
                    shipmentId = nullableStringAdapter.fromJson(reader)
                    mask4 = 1
                }
                8 -> {
                    total =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "total",
                            "total",
                            reader,
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must come first;
                    // skipValue then drops its entire value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0–2 cleared, meaning all three constructor keys were read. Example:
        // a body holding only signatureRequired gives mask0 = 0xfffffffb, so the reflective
        // constructor runs and address and deliveryInstructions take their defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // The !! cannot fail here: this branch needs bit 2 cleared, which happens only after a
            // non-null value was stored.
            val result =
                ShipmentDelivery(
                    address = address,
                    deliveryInstructions = deliveryInstructions,
                    signatureRequired = signatureRequired!!,
                )
            // Absent keys keep the constructor's value, while present keys overwrite it even with
            // null; price and total are overwritten only when non-null.
            result.method = if (mask1 == 0) result.method else method
            result.methodDescription = if (mask2 == 0) result.methodDescription else methodDescription
            result.price = if (price != null) price else
                result.price
            result.priceAdjustments = if (mask3 == 0) result.priceAdjustments else priceAdjustments
            result.shipmentId = if (mask4 == 0) result.shipmentId else shipmentId
            result.total = if (total != null) total else result.total
            return result
        }
        // Looks up the constructor taking the three arguments plus the int mask and the marker
        // type, then caches it; concurrent first calls may each perform the lookup.
        val localConstructor: Constructor<ShipmentDelivery> =
            this.constructorRef
                ?: ShipmentDelivery::class.java.getDeclaredConstructor(
                    AddressDetailsModel::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Reflection unboxes signatureRequired for the primitive parameter, mask0 selects which
        // arguments are replaced by defaults, and null fills the marker.
        val result =
            localConstructor.newInstance(
                address,
                deliveryInstructions,
                signatureRequired,
                mask0,
                null,
            )
        // Follows the same post-construction rules as the fast path above.
        result.method = if (mask1 == 0) result.method else method
        result.methodDescription = if (mask2 == 0) result.methodDescription else methodDescription
        result.price = if (price != null) price else result.price
        result.priceAdjustments = if (mask3 == 0) result.priceAdjustments else priceAdjustments
        result.shipmentId = if (mask4 == 0) result.shipmentId else shipmentId
        result.total = if (total != null) total else result.total
        return result
    }

    /**
     * Writes all nine keys in options order, with nullable properties going through their nullable
     * adapters.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ShipmentDelivery?,
    ) {
        // A null value is rejected instead of being written as JSON null; wrapping with nullSafe()
        // is required for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullableAddressDetailsModelAdapter.toJson(writer, value.address)
        writer.name("deliveryInstructions")
        nullableStringAdapter.toJson(writer, value.deliveryInstructions)
        writer.name("signatureRequired")
        booleanAdapter.toJson(writer, value.signatureRequired)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value.method)
        writer.name("methodDescription")
        nullableStringAdapter.toJson(writer, value.methodDescription)
        writer.name("price")
        floatAdapter.toJson(writer, value.price)
        writer.name("priceAdjustments")
        nullableListOfPriceAdjustmentAdapter.toJson(writer, value.priceAdjustments)
        writer.name("shipmentId")
        nullableStringAdapter.toJson(writer, value.shipmentId)
        writer.name("total")
        floatAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
