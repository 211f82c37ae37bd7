/*
 * Reads and writes Badge JSON for Moshi, using one nullable String adapter for five fields and a
 * nullable Int adapter for priority. fromJson clears one mask bit per known key it meets, then
 * calls the ordinary constructor when all six were present. Otherwise it calls the reflective
 * defaults constructor, cached in constructorRef, so absent keys fall back to null. toJson emits
 * all six keys in options order.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {
  /**
   * The index of each name is its when-branch and its mask bit, badgeId at bit 0 through legalText
   * at bit 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("badgeId",
      "priority",
      "badgeKind",
      "imageUrl",
      "description",
      "legalText")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "badgeId")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "priority")

  /**
   * Set on the first incomplete object and reused afterwards, so the reflective lookup happens
   * once.
   */
  @Volatile
  private var constructorRef: Constructor<Badge>? = null

  /**
   * 27 equals the length of GeneratedJsonAdapter(Badge): 21 + 5 + 1.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Badge").append(')')
  }

  override fun fromJson(reader: JsonReader): Badge {
    // All bits start set, and a known key clears its bit even when its value is null, so an
    // explicit null overrides the default.
    var mask0 = -1
    var badgeId: String? = null
    var priority: Int? = null
    var badgeKind: String? = null
    var imageUrl: String? = null
    var description: String? = null
    var legalText: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          badgeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          priority = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          badgeKind = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          legalText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with bits 0 to 5 cleared, meaning all six keys appeared. For example, a
    // body holding only priority gives mask0 = -3 and goes to the else branch.
    if (mask0 == 0xffffffc0.toInt()) {
      return Badge(
        badgeId = badgeId,
        priority = priority,
        badgeKind = badgeKind,
        imageUrl = imageUrl,
        description = description,
        legalText = legalText
      )
    } else {
      var localConstructorRef: Constructor<Badge>? = constructorRef
      if (localConstructorRef == null) {
        // Kotlin's defaults constructor takes the six field types, then the Int mask whose set
        // bits select defaults, then the marker that is passed as null.
        localConstructorRef = Badge::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef.newInstance(
        badgeId,
        priority,
        badgeKind,
        imageUrl,
        description,
        legalText,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Badge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("badgeId")
    nullableStringAdapter.toJson(writer, value_.badgeId)
    writer.name("priority")
    nullableIntAdapter.toJson(writer, value_.priority)
    writer.name("badgeKind")
    nullableStringAdapter.toJson(writer, value_.badgeKind)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("legalText")
    nullableStringAdapter.toJson(writer, value_.legalText)
    writer.endObject()
  }
}
