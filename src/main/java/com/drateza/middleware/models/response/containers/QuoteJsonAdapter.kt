/*
 * Reads a Quote from a JSON object and writes one back, using Moshi. fromJson walks the object's
 * keys once, matching each against the options table and parsing it with the per-type adapters
 * held in fields. A bit mask records which optional constructor fields appeared, and it picks
 * between calling the constructor directly and calling Kotlin's default-argument constructor
 * through reflection, cached in constructorRef. flyBuyPoints and quotePhoneNumberFallback are not
 * constructor arguments and are assigned on the finished object afterwards. toJson writes all
 * fifteen keys in a fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.PriceAdjustment
import java.lang.reflect.Constructor

/**
 * Generated adapter that converts [Quote] objects to and from JSON
 */
class QuoteJsonAdapter(moshi: Moshi) : JsonAdapter<Quote>() {
    /**
     * Key table for selectName: each name's index is the when branch in fromJson that handles it,
     * and for the first thirteen it also sets which mask bit is cleared, so reordering names here
     * means renumbering those branches and bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "quoteId", "quoteBarcode", "expiryDate", "shippingTotal", "products", "priceInfo",
        "priceAdjustments", "branchId", "salesPerson", "salesPersonPhone", "salesPersonMessage",
        "loyaltyId", "shipping", "flyBuyPoints", "quotePhoneNumberFallback"
    )

    /**
     * Non-null String adapter used only for quoteId, so a JSON null there is rejected in fromJson
     * instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "quoteId"
    )

    /**
     * One nullable String adapter is shared by every optional text key: quoteBarcode, expiryDate,
     * branchId, the three salesPerson keys, loyaltyId, flyBuyPoints and quotePhoneNumberFallback.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "quoteBarcode"
    )

    /**
     * Uses the boxed Float class so the adapter can yield null for shippingTotal.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(
        Float::class.javaObjectType, emptySet(), "shippingTotal"
    )

    /**
     * Built from a parameterized ArrayList type so that Moshi parses each element as a
     * QuoteProduct.
     */
    private val nullableArrayListOfQuoteProductAdapter: JsonAdapter<ArrayList<QuoteProduct>?> = moshi.adapter<ArrayList<QuoteProduct>?>(
        Types.newParameterizedType(ArrayList::class.java, QuoteProduct::class.java),
        emptySet(), "products"
    )

    private val nullableQuotePriceInfoAdapter: JsonAdapter<QuotePriceInfo?> = moshi.adapter<QuotePriceInfo?>(
        QuotePriceInfo::class.java, emptySet(), "priceInfo"
    )

    /**
     * Parameterized the same way, so each element is parsed as a PriceAdjustment.
     */
    private val nullableArrayListOfPriceAdjustmentAdapter: JsonAdapter<ArrayList<PriceAdjustment>?> = moshi.adapter<ArrayList<PriceAdjustment>?>(
        Types.newParameterizedType(ArrayList::class.java, PriceAdjustment::class.java),
        emptySet(), "priceAdjustments"
    )

    private val nullableQuoteShippingAdapter: JsonAdapter<QuoteShipping?> = moshi.adapter<QuoteShipping?>(
        QuoteShipping::class.java, emptySet(), "shipping"
    )

    @Volatile
    private var constructorRef: Constructor<Quote>? = null

    /**
     * Capacity 27 is the exact length of the result: 21 characters for the prefix, 5 for Quote and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(27)
            .append("GeneratedJsonAdapter(").append("Quote").append(')')
            .toString()
    }

    /**
     * Fails if quoteId is absent or null. Any other key may be missing, null or repeated, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Quote {
        var quoteId: String? = null
        var quoteBarcode: String? = null
        var expiryDate: String? = null
        var shippingTotal: Float? = null
        var products: ArrayList<QuoteProduct>? = null
        var priceInfo: QuotePriceInfo? = null
        var priceAdjustments: ArrayList<PriceAdjustment>? = null
        var branchId: String? = null
        var salesPerson: String? = null
        var salesPersonPhone: String? = null
        var salesPersonMessage: String? = null
        var loyaltyId: String? = null
        var shipping: QuoteShipping? = null
        var flyBuyPoints: String? = null
        var quotePhoneNumberFallback: String? = null

        // These flags record whether the two post-construction keys appeared. An absent key leaves
        // the object's own value untouched, while an explicit JSON null still overwrites it.
        var omApiCall = false
        var fpCall = false

        // Starts with all 32 bits set. Each optional constructor field found clears its own bit,
        // from bit 1 for quoteBarcode to bit 12 for shipping, and bit 0, for quoteId, is never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    quoteId = stringAdapter.fromJson(reader)
                    // An explicit null for the required key fails here with the JSON path. An
                    // absent key is caught later, at construction.
                    if (quoteId == null) {
                        throw Util.unexpectedNull("quoteId", "quoteId", reader)
                    }
                }
                1 -> {
                    quoteBarcode = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, the value 2, to tell the default constructor that quoteBarcode
                    // was supplied. A JSON null still counts as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    expiryDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    shippingTotal = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    products = nullableArrayListOfQuoteProductAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    priceInfo = nullableQuotePriceInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    priceAdjustments = nullableArrayListOfPriceAdjustmentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    branchId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    salesPerson = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    salesPersonPhone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    salesPersonMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    loyaltyId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    shipping = nullableQuoteShippingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    flyBuyPoints = nullableStringAdapter.fromJson(reader)
                    // Not a constructor parameter, so it has no mask bit. fpCall marks it for
                    // assignment after the object exists.
                    fpCall = true
                }
                14 -> {
                    quotePhoneNumberFallback = nullableStringAdapter.fromJson(reader)
                    omApiCall = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unrecognised value after its name so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: Quote
        // 0xffffe001 is -1 with bits 1 through 12 cleared, so every optional constructor key
        // appeared and the primary constructor can be called directly. Example: a body with only
        // quoteId and products leaves mask0 at 0xffffffef, which differs, so the reflective path
        // runs.
        if (mask0 == 0xffffe001.toInt()) {
            // quoteId can still be null here only if the key never appeared, which raises a
            // missing-property error.
            result = Quote(
                    quoteId = quoteId ?: throw Util.missingProperty("quoteId", "quoteId", reader),
                    quoteBarcode = quoteBarcode,
                    expiryDate = expiryDate,
                    shippingTotal = shippingTotal,
                    products = products,
                    priceInfo = priceInfo,
                    priceAdjustments = priceAdjustments,
                    branchId = branchId,
                    salesPerson = salesPerson,
                    salesPersonPhone = salesPersonPhone,
                    salesPersonMessage = salesPersonMessage,
                    loyaltyId = loyaltyId,
                    shipping = shipping
            )
        } else {
            // The parameter list, thirteen constructor types followed by an Int mask and the
            // marker class, must match Kotlin's default-argument constructor for Quote exactly, or
            // getDeclaredConstructor throws.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<Quote> = this.constructorRef ?: Quote::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Float::class.javaObjectType,
                        ArrayList::class.java,
                        QuotePriceInfo::class.java,
                        ArrayList::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        QuoteShipping::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing mask0 makes the constructor substitute the default for each parameter whose
            // bit is still set. The trailing null fills the marker slot.
            result = localConstructor.newInstance(
                    quoteId ?: throw Util.missingProperty("quoteId", "quoteId", reader),
                    quoteBarcode,
                    expiryDate,
                    shippingTotal,
                    products,
                    priceInfo,
                    priceAdjustments,
                    branchId,
                    salesPerson,
                    salesPersonPhone,
                    salesPersonMessage,
                    loyaltyId,
                    shipping,
                    mask0,
                    null
            )
        }
        // Assigned after construction, so these two properties must stay writable on Quote.
        if (fpCall) {
            result.flyBuyPoints = flyBuyPoints
        }

        if (omApiCall) {
            result.quotePhoneNumberFallback = quotePhoneNumberFallback
        }
        return result
    }

    /**
     * A null value throws. Callers that need JSON null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Quote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in options order, including the two post-construction ones. A null
        // property goes through its nullable adapter, and whether its key then appears depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("quoteId")
        stringAdapter.toJson(writer, value_.quoteId)
        writer.name("quoteBarcode")
        nullableStringAdapter.toJson(writer, value_.quoteBarcode)
        writer.name("expiryDate")
        nullableStringAdapter.toJson(writer, value_.expiryDate)
        writer.name("shippingTotal")
        nullableFloatAdapter.toJson(writer, value_.shippingTotal)
        writer.name("products")
        nullableArrayListOfQuoteProductAdapter.toJson(writer, value_.products)
        writer.name("priceInfo")
        nullableQuotePriceInfoAdapter.toJson(writer, value_.priceInfo)
        writer.name("priceAdjustments")
        nullableArrayListOfPriceAdjustmentAdapter.toJson(writer, value_.priceAdjustments)
        writer.name("branchId")
        nullableStringAdapter.toJson(writer, value_.branchId)
        writer.name("salesPerson")
        nullableStringAdapter.toJson(writer, value_.salesPerson)
        writer.name("salesPersonPhone")
        nullableStringAdapter.toJson(writer, value_.salesPersonPhone)
        writer.name("salesPersonMessage")
        nullableStringAdapter.toJson(writer, value_.salesPersonMessage)
        writer.name("loyaltyId")
        nullableStringAdapter.toJson(writer, value_.loyaltyId)
        writer.name("shipping")
        nullableQuoteShippingAdapter.toJson(writer, value_.shipping)
        writer.name("flyBuyPoints")
        nullableStringAdapter.toJson(writer, value_.flyBuyPoints)
        writer.name("quotePhoneNumberFallback")
        nullableStringAdapter.toJson(writer, value_.quotePhoneNumberFallback)
        writer.endObject()
    }
}
