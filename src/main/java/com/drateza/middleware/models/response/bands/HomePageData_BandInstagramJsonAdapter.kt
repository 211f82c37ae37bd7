/*
 * Converts HomePageData.BandInstagram to and from JSON objects with Moshi, handing each value to
 * an adapter obtained from the Moshi instance given to the constructor. fromJson walks the
 * object's keys once. It records which of the five constructor parameters appeared in a bitmask,
 * and which of the two remaining mutable properties appeared in flags. It then builds the object
 * either through the plain constructor or through Kotlin's default-argument constructor, found by
 * reflection and cached. toJson writes all seven properties back under the same key names.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.InstagramTile
import com.drateza.middleware.models.response.bands.HomePageData.BandInstagram
import java.lang.reflect.Constructor

public class HomePageData_BandInstagramJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BandInstagram>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson, from order at 0 to contentListId at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "slotId", "title",
      "photos", "bandName", "contentListId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableListOfInstagramTileAdapter: JsonAdapter<List<InstagramTile>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InstagramTile::class.java),
      emptySet(), "photos")

  @Volatile
  private var constructorRef: Constructor<BandInstagram>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("HomePageData.BandInstagram").append(')')
    }

  override fun fromJson(reader: JsonReader): BandInstagram {
    // order starts at 0 only so something can be passed to the reflective constructor when the key
    // is absent; its bit in mask0 then stays set and the declared default is used instead.
    var order: Int? = 0
    reader.beginObject()
    // Every bit starts set; each constructor parameter found clears its own bit, bit 0 for order
    // up to bit 4 for photos.
    var mask0 = -1
    var type: String? = null
    var slotId: String? = null
    var title: String? = null
    var photos: List<InstagramTile>? = null
    var bandName: String? = null
    // The Set flags tell an absent key from an explicit JSON null, since both leave the local
    // value null.
    var bandNameSet: Boolean = false
    var contentListId: String? = null
    var contentListIdSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for order is rejected here instead of reaching the non-null Int parameter.
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null still clears the bit, so the null replaces the parameter's default
          // rather than falling back to it.
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          slotId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          photos = nullableListOfInstagramTileAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          bandName = nullableStringAdapter.fromJson(reader)
          bandNameSet = true
        }
        6 -> {
          contentListId = nullableStringAdapter.fromJson(reader)
          contentListIdSet = true
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is all bits set except the low five, meaning every constructor parameter was
    // present. Example: JSON with only order and type leaves mask0 at 0xfffffffc, so the else
    // branch runs and slotId, title and photos take their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BandInstagram(
        order = order!!,
        type = type,
        slotId = slotId,
        title = title,
        photos = photos
      ).apply {
            // Properties outside the constructor keep their defaults unless present in the JSON.
            this.bandName = if (bandNameSet) bandName else this.bandName
            this.contentListId = if (contentListIdSet) contentListId else this.contentListId
      }
    } else {
      @Suppress("UNCHECKED_CAST") 
      var localDefaultConstructor = constructorRef
      if (localDefaultConstructor == null) {
        // The parameter list is the five constructor parameters, then the Int mask and the marker
        // Kotlin appends for default arguments; it must match BandInstagram's primary constructor
        // or the lookup throws NoSuchMethodException.
        localDefaultConstructor = BandInstagram::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localDefaultConstructor
      }
      // Set bits in mask0 make the constructor ignore the passed value, such as the placeholder 0
      // for order, and use the declared default.
      return localDefaultConstructor.newInstance(
          order,
          type,
          slotId,
          title,
          photos,
          mask0,
          null
      ).apply {
          this.bandName = if (bandNameSet) bandName else this.bandName
          this.contentListId = if (contentListIdSet) contentListId else this.contentListId
      }
    }
  }

  /**
   * Writes every property, nulls included, in the same order as the options list; a null object
   * throws, so callers needing null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, `value`: BandInstagram?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("slotId")
    nullableStringAdapter.toJson(writer, value.slotId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("photos")
    nullableListOfInstagramTileAdapter.toJson(writer, value.photos)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value.bandName)
    writer.name("contentListId")
    nullableStringAdapter.toJson(writer, value.contentListId)
    writer.endObject()
  }
}
