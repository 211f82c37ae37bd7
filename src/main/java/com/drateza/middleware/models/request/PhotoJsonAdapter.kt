/*
 * Converts Photo to and from a JSON object with the keys "caption" and "URL" through Moshi.
 * fromJson reads the keys in any order into locals and clears a mask bit when caption is seen. If
 * caption never appears, Photo is built through Kotlin's default-argument constructor, which is
 * looked up by reflection and cached in constructorRef, so that constructor's default applies.
 * toJson writes both keys, and one String adapter serves both fields.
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
class PhotoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Photo>() {
    /**
     * selectName returns the index here, 0 for "caption" and 1 for "URL", and the match is exact,
     * so a key spelled "url" falls to the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "URL")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "caption")

    @Volatile
    private var constructorRef: Constructor<Photo>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Photo").append(')')
    }

    override fun fromJson(reader: JsonReader): Photo {
        var caption: String? = null
        var url: String? = null

        // Every bit starts set, which means "use the default"; bit 0 stands for caption.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption",
                            "caption", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "URL",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: when caption is present, -1 and 0xfffffffe yields 0xfffffffe and Photo is built
        // directly; {"URL":"b"} leaves the mask at -1 and takes the reflective path.
        if (mask == 0xfffffffe.toInt()) {
            return Photo(
                caption = caption as kotlin.String,
                url = url ?: throw Util.missingProperty("url", "URL", reader)
            )
        } else {
            val localConstructor: Constructor<Photo>? = constructorRef
            val constructor: Constructor<Photo>
            if (localConstructor == null) {
                constructor = Photo::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Racing threads may each look up and store an equivalent constructor; the
                // volatile write makes it visible to later calls.
                this.constructorRef = constructor
            } else {
                constructor = localConstructor
            }
            return constructor.newInstance(
                caption as? kotlin.String ?: caption,
                url ?: throw Util.missingProperty("url", "URL", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: Photo?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, `value`.caption)
        writer.name("URL")
        stringAdapter.toJson(writer, `value`.url)
        writer.endObject()
    }
}
