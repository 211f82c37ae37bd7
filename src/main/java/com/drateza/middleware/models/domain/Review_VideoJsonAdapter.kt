/*
 * Converts Review.Video to and from JSON objects with Moshi. fromJson reads keys in any order into
 * locals and clears one bit of a mask for each of the seven constructor parameters it sees. It
 * then builds the object through the primary constructor if all seven appeared, or through the
 * reflective default-argument constructor otherwise. After that it copies onto the instance only
 * those of the eight body properties that the JSON supplied. toJson writes all fifteen keys in a
 * fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class Review_VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Review.Video>() {
  /**
   * The position of each name here is the index selectName returns, so reordering it means
   * renumbering the when branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider", "providedLink",
      "thumbnailWidth", "thumbnailHeight", "authorName", "authorUrl", "providerId", "caption",
      "dateCreated", "height", "id", "published", "thumbnailUrl", "type", "width")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "provider")

  /**
   * Serves all five Int properties; fromJson still checks each result and rejects null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "thumbnailWidth")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "published")

  @Volatile
  private var constructorRef: Constructor<Review.Video>? = null

  /**
   * Capacity 34 is the exact length of the built text: 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Review.Video").append(')') }

  public override fun fromJson(reader: JsonReader): Review.Video {
    var provider: String? = null
    var providedLink: String? = null
    // Placeholder 0 rather than null, because the reflective path passes these to primitive int
    // parameters, which cannot take null; the constructor ignores them while their mask bit is
    // set.
    var thumbnailWidth: Int? = 0
    var thumbnailHeight: Int? = 0
    var authorName: String? = null
    var authorUrl: String? = null
    var providerId: String? = null
    var caption: String? = null
    // A separate flag is needed because null is a valid value here, so a null local cannot tell an
    // absent key from an explicit null.
    var captionSet = false
    var dateCreated: String? = null
    var dateCreatedSet = false
    // For these body properties null only means the key never appeared, since a present key with a
    // null value throws below.
    var height: Int? = null
    var id: Int? = null
    var published: Boolean? = null
    var thumbnailUrl: String? = null
    var thumbnailUrlSet = false
    var type: String? = null
    var typeSet = false
    var width: Int? = null
    // Bits 0 to 6 stand for the seven constructor parameters in declaration order; all start set
    // and are cleared as their keys are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          provider = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          providedLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          thumbnailWidth = intAdapter.fromJson(reader)
          // An explicit null is rejected rather than replaced by the default.
          if (thumbnailWidth == null) {
            throw Util.unexpectedNull("thumbnailWidth", "thumbnailWidth", reader)
          }
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          thumbnailHeight = intAdapter.fromJson(reader)
          if (thumbnailHeight == null) {
            throw Util.unexpectedNull("thumbnailHeight", "thumbnailHeight", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          authorName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          authorUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          providerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          caption = nullableStringAdapter.fromJson(reader)
          captionSet = true
        }
        8 -> {
          dateCreated = nullableStringAdapter.fromJson(reader)
          dateCreatedSet = true
        }
        9 -> {
          height = intAdapter.fromJson(reader)
          if (height == null) {
            throw Util.unexpectedNull("height", "height", reader)
          }
        }
        10 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        11 -> {
          published = booleanAdapter.fromJson(reader)
          if (published == null) {
            throw Util.unexpectedNull("published", "published", reader)
          }
        }
        12 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          thumbnailUrlSet = true
        }
        13 -> {
          type = nullableStringAdapter.fromJson(reader)
          typeSet = true
        }
        14 -> {
          width = intAdapter.fromJson(reader)
          if (width == null) {
            throw Util.unexpectedNull("width", "width", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties outside the constructor: keep the instance's value unless the JSON supplied one
    val setDefaultValues: Review.Video.() -> Unit = {
      if (captionSet) this.caption = caption
      if (dateCreatedSet) this.dateCreated = dateCreated
      this.height = height ?: this.height
      this.id = id ?: this.id
      this.published = published ?: this.published
      if (thumbnailUrlSet) this.thumbnailUrl = thumbnailUrl
      if (typeSet) this.type = type
      this.width = width ?: this.width
    }
    // 0xffffff80 has only the low seven bits clear, meaning every constructor key was read, so the
    // !! below cannot fail. Example: JSON with only provider and thumbnailWidth leaves 0xfffffffa,
    // so bits 1, 3, 4, 5 and 6 make the constructor default the other five.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Review.Video(
          provider = provider,
          providedLink = providedLink,
          thumbnailWidth = thumbnailWidth!!,
          thumbnailHeight = thumbnailHeight!!,
          authorName = authorName,
          authorUrl = authorUrl,
          providerId = providerId
      ).also(setDefaultValues)
    } else {
      // Some parameters are missing; the synthetic constructor fills in their defaults
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:  Review.Video::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter; setDefaultValues then runs just as in the
      // direct branch.
      return  constructor.newInstance(provider, providedLink, thumbnailWidth, thumbnailHeight,
          authorName, authorUrl, providerId, mask0, null).also(setDefaultValues)
    }
  }

  /**
   * Every key is emitted whatever fromJson read; a null value must go through a nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: Review.Video?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value_.provider)
    writer.name("providedLink")
    nullableStringAdapter.toJson(writer, value_.providedLink)
    writer.name("thumbnailWidth")
    intAdapter.toJson(writer, value_.thumbnailWidth)
    writer.name("thumbnailHeight")
    intAdapter.toJson(writer, value_.thumbnailHeight)
    writer.name("authorName")
    nullableStringAdapter.toJson(writer, value_.authorName)
    writer.name("authorUrl")
    nullableStringAdapter.toJson(writer, value_.authorUrl)
    writer.name("providerId")
    nullableStringAdapter.toJson(writer, value_.providerId)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value_.caption)
    writer.name("dateCreated")
    nullableStringAdapter.toJson(writer, value_.dateCreated)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("published")
    booleanAdapter.toJson(writer, value_.published)
    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.endObject()
  }
}
