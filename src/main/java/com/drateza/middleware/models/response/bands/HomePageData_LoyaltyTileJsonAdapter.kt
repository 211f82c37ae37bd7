/*
 * Converts HomePageData.LoyaltyTile, which holds a single nullable "content" object. That object
 * is passed to whatever adapter the Moshi instance supplies for HomePageData.LoyaltyTileContent.
 * Reading follows the same mask-and-constructor scheme as the other tile adapters.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomePageData_LoyaltyTileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageData.LoyaltyTile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val nullableLoyaltyTileContentAdapter: JsonAdapter<HomePageData.LoyaltyTileContent?> =
      moshi.adapter(HomePageData.LoyaltyTileContent::class.java, emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<HomePageData.LoyaltyTile>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HomePageData.LoyaltyTile").append(')')
    }

  override fun fromJson(reader: JsonReader): HomePageData.LoyaltyTile {
    var content: HomePageData.LoyaltyTileContent? = null
    // With one property there is a single mask bit. If "content" is read, the mask becomes
    // 0xfffffffe. If it is absent, the mask stays -1 and the class default for content applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          content = nullableLoyaltyTileContentAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
      }
    }
    reader.endObject()
    // Every property was present; otherwise the synthetic constructor fills in the missing defaults.
    if (mask0 == 0xfffffffe.toInt()) {
      return HomePageData.LoyaltyTile(
        content = content
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The cached constructor takes the content, the Int defaults mask and Kotlin's constructor
        // marker.
        localConstructor = HomePageData.LoyaltyTile::class.java.getDeclaredConstructor(HomePageData.LoyaltyTileContent::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // When the key was missing, the content passed here is null, and the constructor ignores it
      // in favour of the default.
      return localConstructor.newInstance(content, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomePageData.LoyaltyTile?) {
    // Only a non-null tile can be written. Nullable fields go through nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("content")
    nullableLoyaltyTileContentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
