/*
 * Converts DeliveryPromise to and from a JSON object with keys minDays, maxDays, promise,
 * description and priceDescription. Reading walks the object's keys, stores each known value in a
 * local and clears that key's bit in a mask. Afterwards the mask picks either the plain
 * constructor or a cached reflective one that fills in defaults for keys that never appeared.
 * Writing emits all five keys in a fixed order and refuses a null object.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeliveryPromiseJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryPromise>() {
  /**
   * The order of names here fixes the index selectName returns, and the when branches below match
   * those indexes, so reorder both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minDays", "maxDays", "promise",
      "description", "priceDescription")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minDays")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "promise")

  /**
   * Filled on the first read that lacks at least one key, then reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<DeliveryPromise>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DeliveryPromise").append(')') }

  override fun fromJson(reader: JsonReader): DeliveryPromise {
    var minDays: Int? = null
    var maxDays: Int? = null
    var promise: String? = null
    var description: String? = null
    var priceDescription: String? = null
    // Starts with all 32 bits set. A key's bit is cleared whenever that key appears, even when its
    // value is a JSON null. A repeated key just overwrites the local.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minDays = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          maxDays = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          promise = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          priceDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with bits 0 through 4 cleared, so it means every key was present. With only
    // "promise" in the input the mask is 0xfffffffb, and the reflective path runs.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeliveryPromise(
          minDays = minDays,
          maxDays = maxDays,
          promise = promise,
          description = description,
          priceDescription = priceDescription
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<DeliveryPromise>? = constructorRef
    if (localConstructor == null) {
      // Looks up the constructor taking the five declared types plus an int mask and the marker
      // type. That constructor applies the declared default to each parameter whose mask bit is
      // still set.
      localConstructor = DeliveryPromise::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    return localConstructor!!.newInstance(
        minDays,
        maxDays,
        promise,
        description,
        priceDescription,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: DeliveryPromise?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minDays")
    nullableIntAdapter.toJson(writer, value.minDays)
    writer.name("maxDays")
    nullableIntAdapter.toJson(writer, value.maxDays)
    writer.name("promise")
    nullableStringAdapter.toJson(writer, value.promise)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("priceDescription")
    nullableStringAdapter.toJson(writer, value.priceDescription)
    writer.endObject()
  }
}
