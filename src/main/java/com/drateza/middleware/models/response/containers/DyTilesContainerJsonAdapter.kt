/*
 * Converts DyTilesContainer to and from a JSON object keyed "dyTileGroupOrder" and "tiles", with
 * the Int and List<WeldeVexTile> values handled by delegate adapters resolved from Moshi at
 * construction. Reading walks the object key by key and records each recognised value with a flag.
 * After endObject it applies only the flagged values to a freshly constructed DyTilesContainer, so
 * unflagged fields keep their null defaults. Writing emits both keys in a fixed order whatever
 * their values.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.drateza.middleware.models.response.weldevex.WeldeVexTile

class DyTilesContainerJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DyTilesContainer>() {
	private val options: JsonReader.Options = JsonReader.Options.of("dyTileGroupOrder",
			"tiles")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "dyTileGroupOrder")

	private val nullableListOfWeldeVexTileAdapter:
			JsonAdapter<List<WeldeVexTile>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, 
			WeldeVexTile::class.java), emptySet(), "tiles")

	override fun toString(): String = "GeneratedJsonAdapter(" + "DyTilesContainer" + ")"

	override fun fromJson(reader: JsonReader): DyTilesContainer {
		var dyTileGroupOrder: Int? = null
		var tiles: List<WeldeVexTile>? = null
		var dyTileGroupOrderSet = false
		var tilesSet = false
		reader.beginObject()
		while (reader.hasNext()) {
			// Keys outside options return -1 and are skipped together with their whole value, so
			// extra fields in the input do not stop parsing.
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
		return DyTilesContainer().apply {
			if (dyTileGroupOrderSet) {
				this.dyTileGroupOrder = dyTileGroupOrder
			}
			if (tilesSet) {
				this.tiles = tiles
			}
		}
	}

	override fun toJson(writer: JsonWriter, value_: DyTilesContainer?) {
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
