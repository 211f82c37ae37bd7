/*
 * Reads and writes a Bolt as a JSON object of thirteen named fields through Moshi. Strings, the
 * nested GiftCardBalance and StoreProductPriceInfo objects, and the primitives go to adapters
 * taken once from the Moshi instance. fromJson tracks which names appeared in a bit mask. It
 * builds a Bolt directly when all thirteen were seen, and otherwise uses a cached reflected
 * constructor that applies Bolt's defaults to the rest. toJson writes every field in the same
 * order as the options list, and Moshi pairs this class with Bolt by its name because Bolt is
 * marked with JsonClass.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoltJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Bolt>() {
    /**
     * The index in this list is what selectName returns, so it fixes both the when branch and the
     * mask bit for each name: index n clears 1 shl n. Reordering the list requires changing
     * fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("found", "scanId", "scannedBarcode", "giftCardBarcode", "scannedBranch", "scannedDateTime", "giftCardBalance", "type", "priceInfo", "barcode", "productKey", "customerFacingDescription", "imageUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "found")

    /**
     * One nullable string adapter serves all eight string fields, despite the name scanId passed
     * here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "scanId")

    private val nullableGiftCardBalanceAdapter: JsonAdapter<GiftCardBalance?> =
            moshi.adapter(GiftCardBalance::class.java, emptySet(), "giftCardBalance")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

    private val nullableStoreProductPriceInfoAdapter: JsonAdapter<StoreProductPriceInfo?> =
            moshi.adapter(StoreProductPriceInfo::class.java, emptySet(), "priceInfo")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "productKey")

    /**
     * Caches the defaults-aware constructor after its first lookup. Volatile makes a value stored
     * by one thread visible to others, though concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Bolt>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Bolt").append(')')
    }

    override fun fromJson(reader: JsonReader): Bolt {
        // found, type and productKey start at the same values Bolt declares as defaults (false, 0
        // and 0L). These variables are only ever assigned non-null values, so the non-null
        // assertions below never see null, and both construction paths give missing keys the same
        // values.
        var found: Boolean? = false
        var scanId: String? = null
        var scannedBarcode: String? = null
        var giftCardBarcode: String? = null
        var scannedBranch: String? = null
        var scannedDateTime: String? = null
        var giftCardBalance: GiftCardBalance? = null
        var type: Int? = 0
        var priceInfo: StoreProductPriceInfo? = null
        var barcode: String? = null
        var productKey: Long? = 0L
        var customerFacingDescription: String? = null
        var imageUrl: String? = null
        // Every bit starts set, and each recognised name clears its own bit, so a bit still set
        // after the loop marks a field absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their whole values, nested objects included, are skipped,
                    // so extra fields do not cause a failure.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a primitive field throws a JsonDataException
                    // naming the field, whereas the nullable fields accept null.
                    found = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("found", "found"
                            , reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    scanId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    scannedBarcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    giftCardBarcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    scannedBranch = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    scannedDateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    giftCardBalance = nullableGiftCardBalanceAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    priceInfo = nullableStoreProductPriceInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    barcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    productKey = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productKey",
                            "productKey", reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    customerFacingDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2048.inv())
                }
                12 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4096.inv())
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with the low thirteen bits cleared, so this branch runs only when every name
        // appeared. If only found and scanId arrived, mask0 is -1 and not 3 = -4, and the
        // reflected constructor uses defaults for the eleven fields whose bits remain set.
        return if (mask0 == -8192) {
            Bolt(
                    found = found!!,
                    scanId = scanId,
                    scannedBarcode = scannedBarcode,
                    giftCardBarcode = giftCardBarcode,
                    scannedBranch = scannedBranch,
                    scannedDateTime = scannedDateTime,
                    giftCardBalance = giftCardBalance,
                    type = type!!,
                    priceInfo = priceInfo,
                    barcode = barcode,
                    productKey = productKey!!,
                    customerFacingDescription = customerFacingDescription,
                    imageUrl = imageUrl
            )
        } else {
            // The lookup needs the thirteen Bolt parameter types in declaration order, then an Int
            // mask and the DefaultConstructorMarker. Any change to Bolt's parameters must be
            // mirrored here and in newInstance.
            val localConstructor: Constructor<Bolt> = this.constructorRef ?:
            Bolt::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, 
                GiftCardBalance::class.java, 
                    Int::class.javaPrimitiveType, StoreProductPriceInfo::class.java, String::class.java,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                    it }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments to discard in favour of defaults.
            localConstructor.newInstance(
                    found,
                    scanId,
                    scannedBarcode,
                    giftCardBarcode,
                    scannedBranch,
                    scannedDateTime,
                    giftCardBalance,
                    type,
                    priceInfo,
                    barcode,
                    productKey,
                    customerFacingDescription,
                    imageUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Bolt?) {
        // A null Bolt is rejected here; callers writing nullable values must use nullSafe, which
        // writes the JSON null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are written through the writer's nullValue, so whether their names appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("found")
        booleanAdapter.toJson(writer, value_.found)
        writer.name("scanId")
        nullableStringAdapter.toJson(writer, value_.scanId)
        writer.name("scannedBarcode")
        nullableStringAdapter.toJson(writer, value_.scannedBarcode)
        writer.name("giftCardBarcode")
        nullableStringAdapter.toJson(writer, value_.giftCardBarcode)
        writer.name("scannedBranch")
        nullableStringAdapter.toJson(writer, value_.scannedBranch)
        writer.name("scannedDateTime")
        nullableStringAdapter.toJson(writer, value_.scannedDateTime)
        writer.name("giftCardBalance")
        nullableGiftCardBalanceAdapter.toJson(writer, value_.giftCardBalance)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("priceInfo")
        nullableStoreProductPriceInfoAdapter.toJson(writer, value_.priceInfo)
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value_.barcode)
        writer.name("productKey")
        longAdapter.toJson(writer, value_.productKey)
        writer.name("customerFacingDescription")
        nullableStringAdapter.toJson(writer, value_.customerFacingDescription)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
        }
    }
