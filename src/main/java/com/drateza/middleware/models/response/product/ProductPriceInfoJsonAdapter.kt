/*
 * Converts ProductPriceInfo to and from JSON with Moshi, using one delegate adapter per property
 * type, each obtained from the Moshi instance at construction. fromJson matches each key against a
 * fixed name table, stores the value in a local and clears that property's bit in a mask. The mask
 * then picks the plain constructor when every key appeared, or otherwise a reflective call to the
 * class's default-argument constructor, which fills the missing properties with their Kotlin
 * defaults. toJson writes the twelve keys in the same order as the name table, and the reflective
 * constructor is looked up once and cached in a volatile field.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

class ProductPriceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductPriceInfo>() {

    /**
     * selectName returns a key's index in this list, and those indices are the when branches and
     * mask bits in fromJson, so changing the order here means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price",
        "wasPrice",
        "save",
        "expiryDateTime",
        "minPrice",
        "maxPrice",
        "basePrice",
        "totalPrice",
        "marketClubExclusivePrice",
        "nonMarketClubExclusivePrice",
        "canClaim",
        "nlPrice")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "price")

    /**
     * The boxed Float type lets a JSON null come through as a Kotlin null; this one adapter serves
     * all eight nullable Float properties.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "wasPrice")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java,
        emptySet(), "expiryDateTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "canClaim")

    private val nullableNLPriceAdapter: JsonAdapter<NLPrice?> = moshi.adapter(NLPrice::class.java,
        emptySet(), "nlPrice")

    /**
     * Volatile, so a constructor resolved on one thread is seen by the others; if two threads race
     * on first use, each may look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProductPriceInfo>? = null

    override fun toString(): String {
        // The capacity 38 is the length of the finished text: 21 characters of prefix, 16 for the
        // class name and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
                .append("ProductPriceInfo")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ProductPriceInfo? {
        // Each local starts at the same value as the constructor default, so a key that never
        // appears leaves a value that matches the default either way.
        var price = 0.0f
        var wasPrice: Float? = null
        var savings: Float? = null
        var expiryDateTime: LocalDateTime? = null
        var minPrice: Float? = null
        var maxPrice: Float? = null
        var basePrice: Float? = null
        var totalPrice: Float? = null
        var marketClubExclusivePrice: Float? = null
        var nonMarketClubExclusivePrice: Float? = null
        var canClaim = false
        // All 32 bits are set at the start; bit i stands for option index i and stays set while
        // that key is unread, and the default-argument constructor reads a set bit as an
        // instruction to use the default for parameter i.
        var mask0 = -1
        var nlPrice: NLPrice? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the table are skipped, both name and value, so extra fields in
                    // the body do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for price is an error rather than a fallback to 0.0f;
                    // Util.unexpectedNull builds the exception, naming the property and the
                    // reader's path.
                    price = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price",
                            "price",
                            reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so the property is set to null
                    // rather than to its default; for these properties the two happen to be the
                    // same.
                    wasPrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    savings = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    expiryDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    minPrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    maxPrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    basePrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    totalPrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    marketClubExclusivePrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    nonMarketClubExclusivePrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    // canClaim follows the same null rule as price.
                    canClaim = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canClaim",
                            "canClaim",
                            reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    nlPrice = nullableNLPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
            }
        }
        // mask0 equals 0xfffff000 only when bits 0 to 11 are all cleared, since the upper 20 bits
        // are never touched. For example, a body with only price and canClaim clears bits 0 and
        // 10, leaving 0xfffffbfe, which takes the reflective path.
        reader.endObject()
        // All twelve properties present: call the primary constructor directly
        return if (mask0 == 0xfffff000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ProductPriceInfo(price,
                wasPrice,
                savings,
                expiryDateTime,
                minPrice,
                maxPrice,
                basePrice,
                totalPrice,
                marketClubExclusivePrice,
                nonMarketClubExclusivePrice,
                canClaim,
                nlPrice)
        } else {
            // The default-argument constructor takes the twelve properties, then the Int mask,
            // then a marker parameter; the listed types must match that signature exactly or
            // getDeclaredConstructor throws.
            val localConstructor: Constructor<ProductPriceInfo> = this.constructorRef ?:
            ProductPriceInfo::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                LocalDateTime::class.java,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                NLPrice::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker slot, and mask0 tells the constructor which of
            // the passed values to replace with defaults.
            localConstructor.newInstance(price,
                wasPrice,
                savings,
                expiryDateTime,
                minPrice,
                maxPrice,
                basePrice,
                totalPrice,
                marketClubExclusivePrice,
                nonMarketClubExclusivePrice,
                canClaim,
                nlPrice, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductPriceInfo?) {
        // A null value is refused outright; callers that must write null need the adapter wrapped
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their JSON names, including "save" for savings, so output from
        // toJson parses back through fromJson with each key landing on the same property.
        writer.beginObject()
        writer.name("price")
        floatAdapter.toJson(writer, value_.price)
        writer.name("wasPrice")
        nullableFloatAdapter.toJson(writer, value_.wasPrice)
        writer.name("save")
        nullableFloatAdapter.toJson(writer, value_.savings)
        writer.name("expiryDateTime")
        nullableLocalDateTimeAdapter.toJson(writer, value_.expiryDateTime)
        writer.name("minPrice")
        nullableFloatAdapter.toJson(writer, value_.minPrice)
        writer.name("maxPrice")
        nullableFloatAdapter.toJson(writer, value_.maxPrice)
        writer.name("basePrice")
        nullableFloatAdapter.toJson(writer, value_.basePrice)
        writer.name("totalPrice")
        nullableFloatAdapter.toJson(writer, value_.totalPrice)
        writer.name("marketClubExclusivePrice")
        nullableFloatAdapter.toJson(writer, value_.marketClubExclusivePrice)
        writer.name("nonMarketClubExclusivePrice")
        nullableFloatAdapter.toJson(writer, value_.nonMarketClubExclusivePrice)
        writer.name("canClaim")
        booleanAdapter.toJson(writer, value_.canClaim)
        writer.name("nlPrice")
        nullableNLPriceAdapter.toJson(writer, value_.nlPrice)
        writer.endObject()
    }
}
