/*
 * Converts a CartInfo.ShipmentClickNCollect to and from a JSON object with Moshi. The constructor
 * builds one delegate adapter per property type from the given Moshi instance, and fromJson and
 * toJson share these delegates along with the options table of eleven key names. fromJson reads
 * each key into a local and records which keys appeared. If all five constructor keys were
 * present, it builds the object through the five-argument constructor. Otherwise it uses a
 * default-filling constructor found by reflection and cached in constructorRef. The other six
 * properties are assigned after construction, and only when their key was read.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.CartInfo.ShipmentClickNCollect
import java.lang.reflect.Constructor

class CartInfo_ShipmentClickNCollectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShipmentClickNCollect>() {
    /**
     * Key names in the order whose index selectName returns; the numbered when branches in
     * fromJson depend on this order, so inserting or reordering a key means renumbering those
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "branchId",
            "name",
            "branchAddress",
            "pickupPerson",
            "branchEmail",
            "method",
            "methodDescription",
            "price",
            "priceAdjustments",
            "shipmentId",
            "total",
        )

    /**
     * One adapter is shared by all six string-valued keys: branchId, name, branchEmail, method,
     * methodDescription and shipmentId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "branchId",
        )

    private val nullableAddressAdapter: JsonAdapter<Address?> =
        moshi.adapter(
            Address::class.java,
            emptySet(),
            "branchAddress",
        )

    private val nullablePickupPersonAdapter: JsonAdapter<PickupPerson?> =
        moshi.adapter(
            PickupPerson::class.java,
            emptySet(),
            "pickupPerson",
        )

    /**
     * Used for both price and total, which must be non-null Floats; a null result from it makes
     * fromJson throw instead of storing null.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType,
            emptySet(),
            "price",
        )

    /**
     * The parameterized List<PriceAdjustment> type keeps the element type, so each list entry is
     * read and written as a PriceAdjustment.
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
    private var constructorRef: Constructor<ShipmentClickNCollect>? = null

    /**
     * The builder capacity of 52 equals the length of the text produced.
     */
    override fun toString(): String =
        StringBuilder(
            52,
        )
            .append(
                "GeneratedJsonAdapter(",
            ).append(
                "CartInfo.ShipmentClickNCollect",
            ).append(')')
            .toString()

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ShipmentClickNCollect {
        var branchId: String? = null
        var name: String? = null
        var branchAddress: Address? = null
        var pickupPerson: PickupPerson? = null
        var branchEmail: String? = null
        var method: String? = null
        var methodDescription: String? = null
        var price: Float? = null
        var priceAdjustments: List<PriceAdjustment>? = null
        var shipmentId: String? = null
        var total: Float? = null
        // mask0 starts with every bit set, and each constructor key clears its own bit (branchId
        // bit 0 through branchEmail bit 4); a bit still set later tells the reflective constructor
        // to use that parameter's default. mask1 to mask4 become 1 when method, methodDescription,
        // priceAdjustments or shipmentId appears, even with a JSON null value.
        var mask0 = -1
        var mask1 = 0
        var mask2 = 0
        var mask3 = 0
        var mask4 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    branchId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    branchAddress = nullableAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pickupPerson = nullablePickupPersonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    branchEmail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    mask1 = 1
                }
                6 -> {
                    methodDescription = nullableStringAdapter.fromJson(reader)
                    mask2 = 1
                }
                7 -> {
                    // price has no flag; its presence is inferred from the local being non-null,
                    // which holds because a null read throws here rather than being stored.
                    price =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "price",
                            "price",
                            reader,
                        )
                }
                8 -> {
                    priceAdjustments = nullableListOfPriceAdjustmentAdapter.fromJson(reader)
                    mask3 = 1
                }
                9 -> {
                    shipmentId = nullableStringAdapter.fromJson(reader)
                    mask4 = 1
                }
                10 -> {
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
                    // selectName leaves an unmatched name unread, so skipName must run first;
                    // skipValue then discards the whole value, including any nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when bits 0–4 are all cleared, meaning all five constructor keys were read.
        // Example: a body with just branchId and name leaves mask0 = 0xfffffffc, so control falls
        // to the reflective path with bits 2–4 set, and branchAddress, pickupPerson and
        // branchEmail take their defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            val result =
                ShipmentClickNCollect(
                    branchId = branchId,
                    name = name,
                    branchAddress = branchAddress,
                    pickupPerson = pickupPerson,
                    branchEmail = branchEmail,
                )
            // For an absent key, these assignments keep the value the constructor gave the
            // property; for a present key, they store the value that was read, which may be null.
            result.method = if (mask1 == 0) result.method else method
            result.methodDescription = if (mask2 == 0) result.methodDescription else methodDescription
            result.price = if (price != null) price else
                result.price
            result.priceAdjustments = if (mask3 == 0) result.priceAdjustments else priceAdjustments
            result.shipmentId = if (mask4 == 0) result.shipmentId else shipmentId
            result.total = if (total != null) total else result.total
            return result
        }
        // Looks up the constructor taking the five arguments plus the int mask and the marker
        // type, then stores it so later calls skip the reflection; concurrent first calls may each
        // do the lookup before one stores it.
        val localConstructor: Constructor<ShipmentClickNCollect> =
            this.constructorRef
                ?: ShipmentClickNCollect::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Address::class.java,
                    PickupPerson::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // mask0 tells this constructor which arguments to replace with defaults, and the trailing
        // null fills the marker parameter.
        val result =
            localConstructor.newInstance(
                branchId,
                name,
                branchAddress,
                pickupPerson,
                branchEmail,
                mask0,
                null,
            )
        // Follows the same rules as the fast path, so absent keys keep whatever the constructor
        // set.
        result.method = if (mask1 == 0) result.method else method
        result.methodDescription = if (mask2 == 0) result.methodDescription else methodDescription
        result.price = if (price != null) price else result.price
        result.priceAdjustments = if (mask3 == 0) result.priceAdjustments else priceAdjustments
        result.shipmentId = if (mask4 == 0) result.shipmentId else shipmentId
        result.total = if (total != null) total else result.total
        return result
    }

    /**
     * Writes all eleven keys in the same order as options, with null-valued properties passed
     * through the nullable adapters.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ShipmentClickNCollect?,
    ) {
        // A null value is rejected rather than written as JSON null; callers needing that must
        // wrap this adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("branchId")
        nullableStringAdapter.toJson(writer, value.branchId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("branchAddress")
        nullableAddressAdapter.toJson(writer, value.branchAddress)
        writer.name("pickupPerson")
        nullablePickupPersonAdapter.toJson(writer, value.pickupPerson)
        writer.name("branchEmail")
        nullableStringAdapter.toJson(writer, value.branchEmail)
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
