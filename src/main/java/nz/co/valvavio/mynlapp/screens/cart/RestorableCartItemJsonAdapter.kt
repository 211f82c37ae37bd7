/*
 * Reads and writes a RestorableCartItem as a JSON object with seven named fields, using one field
 * adapter per value type obtained from the supplied Moshi instance. fromJson collects each field
 * into a local, then builds the item one of two ways. When both defaultable fields, stockOnHand
 * and warrantyMasterId, were present, it calls the constructor directly. Otherwise it calls a
 * cached reflective constructor and passes a bitmask saying which parameters fall back to their
 * defaults. toJson writes the same seven names in a fixed order.
 */
package nz.co.valvavio.mynlapp.screens.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestorableCartItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestorableCartItem>() {
  /**
   * The index of each name here is the case number selectName returns in fromJson, so reordering
   * this list would change which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "productName",
      "quantity", "productImageUrl", "stockState", "stockOnHand", "warrantyMasterId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "productId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

  private val restorableCartItemStockAdapter: JsonAdapter<RestorableCartItemStock> =
      moshi.adapter(RestorableCartItemStock::class.java, emptySet(), "stockState")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "warrantyMasterId")

  /**
   * Cached after the first reflective lookup; if two threads race, both only repeat the lookup and
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RestorableCartItem>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RestorableCartItem").append(')')
  }

  override fun fromJson(reader: JsonReader): RestorableCartItem? {
    var productId: String? = null
    var productName: String? = null
    var quantity: Int? = null
    var productImageUrl: String? = null
    var stockState: RestorableCartItemStock? = null
    // Starts at 0 rather than null only so a non-null placeholder can be passed when the mask
    // tells the constructor to use its own default.
    var stockOnHand: Int? = 0
    var warrantyMasterId: String? = null
    // All bits start set, meaning every parameter uses its default; bit 5 (0x20) covers
    // stockOnHand and bit 6 (0x40) covers warrantyMasterId.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names and their values are skipped, and a repeated name simply overwrites the
          // earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field throws at once, while an absent field is only
          // reported after the object ends.
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
        }
        1 -> {
          productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName",
              "productName", reader)
        }
        2 -> {
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity",
              reader)
        }
        3 -> {
          productImageUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("productImageUrl", "productImageUrl", reader)
        }
        4 -> {
          stockState = restorableCartItemStockAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("stockState", "stockState", reader)
        }
        5 -> {
          stockOnHand = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stockOnHand",
              "stockOnHand", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // An explicit JSON null still clears bit 6, so the item gets null here rather than the
          // constructor's default.
          warrantyMasterId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Equals -1 with bits 5 and 6 cleared: for example, with stockOnHand present but
    // warrantyMasterId absent, mask0 becomes 0xffffffdf, which fails this test and takes the
    // reflective path.
    if (mask0 == 0xffffff9f.toInt()) {
      return RestorableCartItem(
          productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
          productName = productName ?: throw Util.missingProperty("productName", "productName",
              reader),
          quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          productImageUrl = productImageUrl ?: throw Util.missingProperty("productImageUrl",
              "productImageUrl", reader),
          stockState = stockState ?: throw Util.missingProperty("stockState", "stockState", reader),
          stockOnHand = stockOnHand!!,
          warrantyMasterId = warrantyMasterId
      )
    } else {
      // The parameter list is the seven fields followed by the Int mask and the marker type; it
      // must stay in step with RestorableCartItem's constructor or the lookup fails.
      val localConstructor: Constructor<RestorableCartItem> = this.constructorRef ?:
          RestorableCartItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          RestorableCartItemStock::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker slot, and bit 6 still set makes warrantyMasterId take
      // its default.
      return localConstructor.newInstance(
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          productName ?: throw Util.missingProperty("productName", "productName", reader),
          quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          productImageUrl ?: throw Util.missingProperty("productImageUrl", "productImageUrl",
              reader),
          stockState ?: throw Util.missingProperty("stockState", "stockState", reader),
          stockOnHand,
          warrantyMasterId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RestorableCartItem?) {
    // A null item is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("productName")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("productImageUrl")
    stringAdapter.toJson(writer, value_.productImageUrl)
    writer.name("stockState")
    restorableCartItemStockAdapter.toJson(writer, value_.stockState)
    writer.name("stockOnHand")
    intAdapter.toJson(writer, value_.stockOnHand)
    writer.name("warrantyMasterId")
    nullableStringAdapter.toJson(writer, value_.warrantyMasterId)
    writer.endObject()
  }
}
