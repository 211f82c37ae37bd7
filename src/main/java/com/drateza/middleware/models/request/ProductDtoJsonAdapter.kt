/*
 * Reads and writes ProductDto as a JSON object with productId, quantity and warrantyMaster.
 * fromJson collects the keys in any order, requires the first two, and records in bit 2 of a mask
 * whether warrantyMaster appeared. When that key is absent, construction goes through the
 * reflective default-argument constructor, cached in constructorRef, so the class's default
 * applies. toJson always writes all three keys, including warrantyMaster when it is null.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("Unchecked_Cast")
@OptIn(ExperimentalStdlibApi::class)
class ProductDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "quantity",
            "warrantyMaster")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "quantity")

    /**
     * This is kept apart from stringAdapter because its result is stored as is, so a JSON null
     * becomes a null warrantyMaster rather than an unexpectedNull error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "warrantyMaster")

    @Volatile
    private var constructorRef: Constructor<ProductDto>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ProductDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductDto {
        var productId: String? = null
        var quantity: Int? = null
        var warrantyMaster: String? = null

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                2 -> {
                    warrantyMaster = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared whenever the key is present, even with a null value, so
                    // an explicit null reaches the constructor in place of the default.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped: the name and then its whole value are consumed, so
                    // the next hasNext starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask == 0xfffffffb.toInt()) {
            return ProductDto(productId = productId ?: throw Util.missingProperty("productId", "productId", reader), quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                    warrantyMaster = warrantyMaster)
        } else {
            val localConstructor: Constructor<ProductDto>? = constructorRef
            val constructor: Constructor<ProductDto>
            if (localConstructor == null) {
                // The parameters mirror ProductDto's three, then the int mask and the marker. For
                // {"productId":"p","quantity":2} the call receives ("p", 2, null, -1, null), and
                // the set bit 2 tells Kotlin to use warrantyMaster's default.
                constructor = ProductDto::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
            } else {
                constructor = localConstructor
            }

            return constructor.newInstance(
                productId ?: throw Util.missingProperty("productId", "productId", reader),
                quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                warrantyMaster,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: ProductDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, `value`.productId)
        writer.name("quantity")
        intAdapter.toJson(writer, `value`.quantity)
        writer.name("warrantyMaster")
        nullableStringAdapter.toJson(writer, `value`.warrantyMaster)
        writer.endObject()
    }
}
