/*
 * Reads and writes WishlistEntry JSON with Moshi, handing strings and the products list to
 * adapters taken from the supplied Moshi instance. fromJson walks the object once and stores each
 * known key by its index in options, skipping unknown keys. For every key it reads, it clears one
 * bit in a mask. If all four keys appeared it calls the Kotlin constructor directly; otherwise it
 * calls the synthetic defaults constructor with the mask, so omitted fields take their declared
 * defaults. toJson writes all four keys in fixed order and passes null values to the delegates.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WishlistEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WishlistEntry>() {
  /**
   * The order in this list must match the branches in fromJson: 0 wishListId, 1 name, 2
   * description, 3 products.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wishListId",
      "name", "description", "products")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "wishlistId")

  private val nullableListOfWishlistItemAdapter: JsonAdapter<List<WishlistItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WishlistItem::class.java),
      emptySet(), "products")

  @Volatile
  private var constructorRef: Constructor<WishlistEntry>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WishlistEntry").append(')') }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): WishlistEntry {
    var wishlistId: String?
    var name: String?
    var description: String?
    var products: List<WishlistItem>?
    wishlistId = null
    name = null
    description = null
    products = null
    // All bits start set and bit i is cleared when key i is read, so any bit still set marks a
    // parameter whose default applies.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          wishlistId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          products = nullableListOfWishlistItemAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with all four keys read, bits 0 to 3 are cleared from -1, leaving 0xfffffff0. If
    // only name was read, the mask is 0xfffffffd and this branch is skipped.
    if (mask == 0xfffffff0.toInt()) {
      return WishlistEntry(
          wishlistId = wishlistId,
          name = name,
          description = description,
          products = products
      )
    } else {
      // The parameter list must be the four properties in declaration order, then the Int mask,
      // then the marker type.
      val localConstructor: Constructor<WishlistEntry> = this.constructorRef ?:
          WishlistEntry::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, while mask tells the constructor which
      // parameters take their defaults.
      return localConstructor.newInstance(
          wishlistId,
          name,
          description,
          products,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WishlistEntry?) {
    if (value_ == null) {
      // A null top-level value is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wishListId")
    nullableStringAdapter.toJson(writer, value_.wishlistId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("products")
    nullableListOfWishlistItemAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
