/*
 * Reads and writes the JSON object for ProductShipmentAvailabilityDto through Moshi. fromJson
 * matches each key against the options table and passes its value to a field adapter built once
 * from the Moshi instance. It also records in a bit mask which optional keys appeared. If both
 * optional keys appeared, it calls the constructor directly; otherwise it calls the defaults
 * constructor by reflection, which is looked up once and cached. toJson writes the three keys back
 * in a fixed order through the same adapters.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductShipmentAvailabilityDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductShipmentAvailabilityDto>() {
    /**
     * The order of the keys here sets the indexes that selectName returns: 0 for products, 1 for
     * branches, 2 for shippingMethod, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products", "branches", "shippingMethod")

    private val listOfProductWithQuantityAdapter: JsonAdapter<List<ProductWithQuantity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductWithQuantity::class.java), emptySet(), "products")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "branches")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shippingMethod")

    @Volatile
    private var constructorRef: Constructor<ProductShipmentAvailabilityDto>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ProductShipmentAvailabilityDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductShipmentAvailabilityDto {
        var products: List<ProductWithQuantity>? = null
        var branches: List<String>? = null
        var shippingMethod: String? = null
        // Every bit starts set; bit 1 is cleared when branches is read and bit 2 when
        // shippingMethod is read, even if the value read is null. A bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // products
                    products = this.listOfProductWithQuantityAdapter.fromJson(reader)
                    // products is required and has no mask bit: an explicit null fails here, and a
                    // missing key fails after the loop.
                    if (products == null) throw Util.unexpectedNull(
                            "products", "products", reader)
                }
                1 -> {
                    // branches
                    branches = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // shippingMethod
                    shippingMethod = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this holds only when both optional keys
        // appeared. With only branches present the mask is 0xfffffffd, and the set bit 2 sends the
        // call down the reflective path.
        if (mask == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProductShipmentAvailabilityDto(
                    products = products ?: throw Util.missingProperty("products", "products", reader),
                    branches = branches,
                    shippingMethod = shippingMethod)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ProductShipmentAvailabilityDto> = this.constructorRef ?:
                    ProductShipmentAvailabilityDto::class.java.getDeclaredConstructor(List::class.java,
                            List::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    products ?: throw Util.missingProperty("products", "products", reader),
                    branches,
                    shippingMethod,
                    mask,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductShipmentAvailabilityDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        this.listOfProductWithQuantityAdapter.toJson(writer, value_.products)
        // The nullable fields also get their names written; whether a null value is emitted or its
        // name dropped depends on the writer's serializeNulls setting.
        writer.name("branches")
        this.nullableListOfStringAdapter.toJson(writer, value_.branches)
        writer.name("shippingMethod")
        this.nullableStringAdapter.toJson(writer, value_.shippingMethod)
        writer.endObject()
    }
}
