/*
 * Converts CachedGuestCartItem to and from a JSON object with the keys productId, quantity and
 * warrantyMasterId through Moshi. fromJson accepts the keys in any order, skips unknown ones and
 * fails when productId or quantity is null or absent. toJson always writes all three keys. A bit
 * mask records whether warrantyMasterId appeared; when it did not, the item is built through a
 * reflectively found defaults constructor that is cached in constructorRef.
 */
package nz.co.valvavio.mynlapp.screens.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CachedGuestCartItemJsonAdapter(moshi: Moshi) : JsonAdapter<CachedGuestCartItem>() {
  /**
   * The order of names matters: selectName returns a position in this list, and fromJson branches
   * on it (0 productId, 1 quantity, 2 warrantyMasterId).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "quantity",
      "warrantyMasterId")


  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "quantity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "warrantyMasterId")

  /**
   * Volatile, so a constructor cached by one thread is visible to others; two racing threads may
   * both look it up, which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CachedGuestCartItem>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CachedGuestCartItem").append(')') }

  public override fun fromJson(reader: JsonReader): CachedGuestCartItem {
    var productId: String? = null
    var quantity: Int? = null
    var warrantyMasterId: String? = null
    // Every bit starts set. Bit 2 is cleared once warrantyMasterId is read, even as an explicit
    // null, so a bit still set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> {
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
        }
        1 -> {
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
        }
        2 -> {
          warrantyMasterId = nullableStringAdapter.fromJson(reader)
          // warrantyMasterId was present, so its default is not used
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"productId":"a","quantity":2,"warrantyMasterId":null} leaves the mask at
    // 0xfffffffb and uses the plain constructor; omitting warrantyMasterId keeps it at -1 and
    // takes the defaults path.
    return if (mask0 == 0xfffffffb.toInt()) {
      CachedGuestCartItem(
          productId = productId ?: throw Util.missingProperty("productId", "productId",
              reader),
          quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          warrantyMasterId = warrantyMasterId
      )
    } else {
      // Defaults are needed, so go through the synthetic defaults constructor
      val localConstructorRef = this.constructorRef
          ?: CachedGuestCartItem::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the looked-up parameter order: the three values, then the mask saying
      // which defaults apply, then null for the marker.
      localConstructorRef.newInstance(
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          warrantyMasterId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: CachedGuestCartItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.name("warrantyMasterId")
    nullableStringAdapter.toJson(writer, value.warrantyMasterId)
    writer.endObject()
  }
}
