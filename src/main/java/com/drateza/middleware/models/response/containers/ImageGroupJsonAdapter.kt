/*
 * Reads and writes ImageGroup as a JSON object whose only known key is "imageUrls", a string list
 * handled by a Moshi-supplied adapter. One bit of mask0 records whether that key appeared. That
 * bit decides between calling the constructor directly and calling the Kotlin defaults constructor
 * found by reflection and cached in constructorRef.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ImageGroupJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ImageGroup>() {
	private val options: JsonReader.Options = JsonReader.Options.of("imageUrls")

	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, 
			String::class.java), emptySet(), "imageUrls")

	@Volatile
	private var constructorRef: Constructor<ImageGroup>? = null

	override fun toString(): String = "GeneratedJsonAdapter(" + "ImageGroup" + ")"

	override fun fromJson(reader: JsonReader): ImageGroup {
		var imageUrls: List<String>? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					imageUrls = nullableListOfStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If imageUrls was read, even as null, bit 0 is cleared and the value is passed as given;
		// {} keeps mask0 at -1 and the default null applies.
		return if (mask0 == 0xfffffffe.toInt()) {
			ImageGroup(
				imageUrls = imageUrls
			)
		} else {
			val localConstructor: Constructor<ImageGroup> = this.constructorRef ?:
					ImageGroup::class.java.getDeclaredConstructor(List::class.java,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
					
			localConstructor.newInstance(
				imageUrls,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: ImageGroup?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("imageUrls")
		nullableListOfStringAdapter.toJson(writer, value_.imageUrls)
		writer.endObject()
	}
}
