/*
 * Reads and writes a DyMixedTemplateContainer as a JSON object with the keys "dyTileGroupOrder"
 * and "tiles". Each value is handed to an adapter taken from the Moshi instance when this adapter
 * is built. fromJson creates the container with its no-argument constructor and assigns only the
 * fields whose keys appeared, so missing keys leave the container's initial values in place.
 * toJson always names both keys and passes even null values to the delegate adapters.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.drateza.middleware.models.response.weldevex.WeldeVexTile

class DyMixedTemplateContainerJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DyMixedTemplateContainer>() {
	/**
	 * Position in this list is the index selectName returns, so 0 means dyTileGroupOrder and 1
	 * means tiles.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("dyTileGroupOrder",
			"tiles")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "dyTileGroupOrder")

	private val nullableListOfWeldeVexTileAdapter:
			JsonAdapter<List<WeldeVexTile>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, 
			WeldeVexTile::class.java), emptySet(), "tiles")

	override fun toString(): String = "GeneratedJsonAdapter(" + "DyMixedTemplateContainer" +
			")"

	override fun fromJson(reader: JsonReader): DyMixedTemplateContainer {
		var dyTileGroupOrder: Int? = null
		var tiles: List<WeldeVexTile>? = null
		// These flags separate a key sent as null from a key not sent at all: {"tiles":null}
		// assigns null, while {} skips the assignment.
		var dyTileGroupOrderSet = false
		var tilesSet = false
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					dyTileGroupOrder = nullableIntAdapter.fromJson(reader)
					dyTileGroupOrderSet = true
				}
				1 -> {
					tiles = nullableListOfWeldeVexTileAdapter.fromJson(reader)
					tilesSet = true
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return DyMixedTemplateContainer().apply {
			if (dyTileGroupOrderSet) {
				this.dyTileGroupOrder = dyTileGroupOrder
			}
			if (tilesSet) {
				this.tiles = tiles
			}
		}
	}

	override fun toJson(writer: JsonWriter, value_: DyMixedTemplateContainer?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("dyTileGroupOrder")
		nullableIntAdapter.toJson(writer, value_.dyTileGroupOrder)
		writer.name("tiles")
		nullableListOfWeldeVexTileAdapter.toJson(writer, value_.tiles)
		writer.endObject()
	}
}
