/*
 * Moshi adapter that turns a JSON object into a CartItemError and back. fromJson matches keys
 * against options, skips unknown ones and throws on a JSON null for either field. It uses mask0 to
 * track whether errorMessageType was present. When it was, the primary constructor is called
 * directly. Otherwise the Kotlin defaults constructor is found by reflection, cached in
 * constructorRef, and applies -1. toJson always writes both keys.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CartItemErrorJsonAdapter(moshi: Moshi) : JsonAdapter<CartItemError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cartItem",
            "errorMessageType")

    private val cartItemAdapter: JsonAdapter<CartItem> = moshi.adapter<CartItem>(CartItem::class.java,
            emptySet(), "cartItem")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "errorMessageType")

    /**
     * Caches the reflected constructor across calls. Two threads may both look it up, but each
     * stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CartItemError>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CartItemError").append(')')
    }

    override fun fromJson(reader: JsonReader): CartItemError {
        var cartItem: CartItem? = null
        // This 0 is only a placeholder. When the key is absent, the defaults constructor ignores
        // it because bit 1 of the mask is still set.
        var errorMessageType: Int? = 0
        // -1 has every bit set. A set bit marks a parameter still to default, and bit 1 (value 2)
        // belongs to errorMessageType. cartItem has no default, so no bit is tracked for it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cartItem = cartItemAdapter.fromJson(reader)
                    if (cartItem == null) {
                        throw Util.unexpectedNull("cartItem", "cartItem", reader)
                    }
                }
                1 -> {
                    errorMessageType = intAdapter.fromJson(reader)
                    if (errorMessageType == null) {
                        throw Util.unexpectedNull("errorMessageType", "errorMessageType", reader)
                    }
                    // Clears bit 1: -1 and 0xfffffffd gives 0xfffffffd, which is -3 as an Int.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals -3 only when errorMessageType was read, so no default is needed and the
        // plain constructor works.
        if (mask0 == 0xfffffffd.toInt()) {
            if (cartItem == null) {
                throw Util.missingProperty("cartItem", "cartItem", reader)
            }
            return CartItemError(cartItem, errorMessageType!!)
        }
        val localConstructorRef = constructorRef
        // The parameter list is the value parameters, then the int mask, then the marker type.
        // This matches the synthetic constructor that Kotlin emits for default arguments.
        val constructor: Constructor<CartItemError> = localConstructorRef ?: CartItemError::class.java.getDeclaredConstructor(CartItem::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }

        // A missing cartItem still throws here, because it has no default to fall back on.
        return constructor.newInstance(
                cartItem ?: throw Util.missingProperty("cartItem", "cartItem", reader),
                errorMessageType,
                mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: CartItemError?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(), which handles null before this adapter
            // runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cartItem")
        cartItemAdapter.toJson(writer, value_.cartItem)
        writer.name("errorMessageType")
        intAdapter.toJson(writer, value_.errorMessageType)
        writer.endObject()
    }
}
