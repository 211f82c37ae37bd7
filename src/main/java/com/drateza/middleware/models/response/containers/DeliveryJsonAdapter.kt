/*
 * Converts a Delivery to and from a flat JSON object with twelve keys: eleven strings and one
 * nested priceInfo object. Reading walks the object once. It stores each recognised value and
 * clears one bit per key in an int mask. That mask then chooses between the plain constructor and
 * Kotlin's default-argument constructor, which is found by reflection and cached. Writing emits
 * the same keys in the same fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class DeliveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Delivery>() {
    /**
     * The position of each name is the index that selectName returns, so key n fills the n-th
     * local below and clears bit n (value 1 shl n). Reordering these names without changing the
     * when branches sends values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "building",
        "street",
        "suburb",
        "city",
        "postCode",
        "productId",
        "description",
        "priceInfo",
        "firstName",
        "lastName",
        "email",
        "homePhone"
    )

    /**
     * This one String adapter is reused for all eleven string-valued keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "building")

    private val nullableShipmentPriceInfoAdapter: JsonAdapter<ShipmentPriceInfo?> =
        moshi.adapter(ShipmentPriceInfo::class.java, emptySet(), "priceInfo")

    @Volatile
    private var constructorRef: Constructor<Delivery>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Delivery").append(')')
    }

    public override fun fromJson(reader: JsonReader): Delivery {
        var building: String? = null
        var street: String? = null
        var suburb: String? = null
        var city: String? = null
        var postCode: String? = null
        var productId: String? = null
        var description: String? = null
        var priceInfo: ShipmentPriceInfo? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var homePhone: String? = null
        // Starts with every bit set; after the loop, a set bit among the low twelve means that key
        // was never seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1, and each such entry is skipped with its value, so
            // extra keys in the payload are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property gets null rather
                    // than its default; a repeated key overwrites the earlier value.
                    building = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    street = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    suburb = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    city = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    postCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    productId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    priceInfo = this.nullableShipmentPriceInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    lastName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    email = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    homePhone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2048.inv())
                }
            }
        }
        reader.endObject()
        // All twelve bits cleared: every property was present in the JSON
        if (mask0 == -4096) {
            return Delivery(
                building, street, suburb, city, postCode, productId, description,
                priceInfo, firstName, lastName, email, homePhone
            )
        } else {
            // The parameter types must match the twelve properties in order, followed by the int
            // mask and the marker; any mismatch makes getDeclaredConstructor throw on first use.
            val constructor: Constructor<Delivery> =
                this.constructorRef ?: Delivery::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ShipmentPriceInfo::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bits still set in mask0 tell this constructor which arguments to replace with their
            // declared defaults; the trailing null fills the marker slot.
            return constructor.newInstance(
                building, street, suburb, city, postCode, productId, description,
                priceInfo, firstName, lastName, email, homePhone, mask0, null
            )
        }
    }

    /**
     * Every key is written, even when its value is null; whether null entries appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Delivery?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("building")
        this.nullableStringAdapter.toJson(writer, value.building)
        writer.name("street")
        this.nullableStringAdapter.toJson(writer, value.street)
        writer.name("suburb")
        this.nullableStringAdapter.toJson(writer, value.suburb)
        writer.name("city")
        this.nullableStringAdapter.toJson(writer, value.city)
        writer.name("postCode")
        this.nullableStringAdapter.toJson(writer, value.postCode)
        writer.name("productId")
        this.nullableStringAdapter.toJson(writer, value.productId)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("priceInfo")
        this.nullableShipmentPriceInfoAdapter.toJson(writer, value.priceInfo)
        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        this.nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value.email)
        writer.name("homePhone")
        this.nullableStringAdapter.toJson(writer, value.homePhone)
        writer.endObject()
    }
}
