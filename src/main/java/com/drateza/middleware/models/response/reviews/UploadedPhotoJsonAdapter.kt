/*
 * Converts UploadedPhoto to and from JSON, using a single String adapter for all four keys.
 * Reading rejects an explicit null for any key. It records the keys it has seen in a bit mask and
 * uses that mask to choose between the plain constructor and a cached defaults constructor that
 * fills in missing fields. Writing always emits all four keys.
 */
package com.drateza.middleware.models.response.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UploadedPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<UploadedPhoto>() {

    /**
     * The index order here maps to the when branches and to mask bits 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "caption",
        "normalUrl", "thumbnailUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<UploadedPhoto>? = null

    override fun fromJson(reader: JsonReader): UploadedPhoto? {
        var id: String? = null
        var caption: String? = null
        var normalUrl: String? = null
        var thumbnailUrl: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A null read from the adapter ends parsing right away with
                    // Util.unexpectedNull's exception, which names the property and its JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Clears bit 0 for id. The caption, normalUrl and thumbnailUrl branches clear
                    // bits 1, 2 and 3 in the same way, and a duplicate key leaves its bit cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    caption = stringAdapter.fromJson(reader)
                    if (caption == null) {
                        throw Util.unexpectedNull("caption", "caption", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    normalUrl = stringAdapter.fromJson(reader)
                    if (normalUrl == null) {
                        throw Util.unexpectedNull("normalUrl", "normalUrl", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    thumbnailUrl = stringAdapter.fromJson(reader)
                    if (thumbnailUrl == null) {
                        throw Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared, so every field was read as non-null and
        // the !! assertions cannot fail. Example: if only id and caption are present, the mask is
        // 0xfffffffc. Bits 2 and 3 are still set, so the defaults constructor ignores the nulls
        // passed for normalUrl and thumbnailUrl and uses their declared defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return UploadedPhoto(
                id!!,
				caption!!,
				normalUrl!!,
				thumbnailUrl!!
            )
        } else {
            // Looked up once and kept in constructorRef. Its parameters are four Strings, the Int
            // mask and the marker type, and null is passed as the marker.
            val localConstructor: Constructor<UploadedPhoto> = this.constructorRef ?: UploadedPhoto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            return localConstructor.newInstance(
                id,
				caption,
				normalUrl,
				thumbnailUrl,
				mask0,
				null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UploadedPhoto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four values are non-null, so every key is always written, in options order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("caption")
        stringAdapter.toJson(writer, value_.caption)
        writer.name("normalUrl")
        stringAdapter.toJson(writer, value_.normalUrl)
        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact result length: 21 for the prefix, 13 for "UploadedPhoto" and 1 for ")".
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("UploadedPhoto").append(')')
        return sb.toString()
    }
}
