/*
 * Converts AppConfig.SameDayClickAndCollect to and from a JSON object of nine optional strings
 * covering an order cutoff and the pickup messages, times and faster-store prompt texts. fromJson
 * reads keys in any order, stores each recognised value in a local and clears the matching bit of
 * mask0, skipping keys it does not list. After the object closes, a mask with all nine bits
 * cleared builds the object through its constructor directly. Any other mask goes to a reflected
 * defaults constructor cached in constructorRef. toJson mirrors the key list in the same order.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppConfig_SameDayClickAndCollectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppConfig.SameDayClickAndCollect>() {
  /**
   * Index i in this list pairs with when branch i and with bit 1 shl i of mask0, so adding or
   * reordering a key means updating all three together, plus toJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("orderTimeCutoff", "pickupTodayMessage", "pickupTomorrowMessage",
      "pickupSlowMessage", "pickupTodayTime", "pickupTomorrowTime", "pickupSlowTime",
      "fasterStorePromptTitle", "fasterStorePromptMessage")

  /**
   * All nine properties share this one nullable string adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderTimeCutoff")

  @Volatile
  private var constructorRef: Constructor<AppConfig.SameDayClickAndCollect>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"AppConfig.SameDayClickAndCollect"})"

  override fun fromJson(reader: JsonReader): AppConfig.SameDayClickAndCollect {
    var orderTimeCutoff: String? = null
    var pickupTodayMessage: String? = null
    var pickupTomorrowMessage: String? = null
    var pickupSlowMessage: String? = null
    var pickupTodayTime: String? = null
    var pickupTomorrowTime: String? = null
    var pickupSlowTime: String? = null
    var fasterStorePromptTitle: String? = null
    var fasterStorePromptMessage: String? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key given more than once keeps its last value. A key with JSON null clears its bit and
      // stores null, so null, not the default, reaches the object.
      when (reader.selectName(options)) {
        0 -> {
          orderTimeCutoff = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          pickupTodayMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          pickupTomorrowMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          pickupSlowMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          pickupTodayTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          pickupTomorrowTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          pickupSlowTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          fasterStorePromptTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          fasterStorePromptMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nine fields use bits 0 to 8 (mask 0x1FF), and -1 with those bits cleared is -512.
    if (mask0 == -512) {
      return AppConfig.SameDayClickAndCollect(
          orderTimeCutoff = orderTimeCutoff,
          pickupTodayMessage = pickupTodayMessage,
          pickupTomorrowMessage = pickupTomorrowMessage,
          pickupSlowMessage = pickupSlowMessage,
          pickupTodayTime = pickupTodayTime,
          pickupTomorrowTime = pickupTomorrowTime,
          pickupSlowTime = pickupSlowTime,
          fasterStorePromptTitle = fasterStorePromptTitle,
          fasterStorePromptMessage = fasterStorePromptMessage
      )
    }
    // Missing fields fall back to the constructor defaults via the synthetic constructor.
    val localConstructor: Constructor<AppConfig.SameDayClickAndCollect> = this.constructorRef
        ?: AppConfig.SameDayClickAndCollect::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The getDeclaredConstructor types above must list the nine String parameters, then Int and
    // the marker, in declaration order. For example, if only orderTimeCutoff arrived, mask0 is -2,
    // so bits 1 to 8 stay set and the other eight properties take their defaults. The final null
    // fills the marker slot.
    return localConstructor.newInstance(orderTimeCutoff, pickupTodayMessage, pickupTomorrowMessage,
        pickupSlowMessage, pickupTodayTime, pickupTomorrowTime, pickupSlowTime,
        fasterStorePromptTitle, fasterStorePromptMessage, mask0, null)
  }

  /**
   * A null value throws at once, before any output, so the writer is left untouched.
   */
  override fun toJson(writer: JsonWriter, value_: AppConfig.SameDayClickAndCollect?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderTimeCutoff")
    nullableStringAdapter.toJson(writer, value_.orderTimeCutoff)
    writer.name("pickupTodayMessage")
    nullableStringAdapter.toJson(writer, value_.pickupTodayMessage)
    writer.name("pickupTomorrowMessage")
    nullableStringAdapter.toJson(writer, value_.pickupTomorrowMessage)
    writer.name("pickupSlowMessage")
    nullableStringAdapter.toJson(writer, value_.pickupSlowMessage)
    writer.name("pickupTodayTime")
    nullableStringAdapter.toJson(writer, value_.pickupTodayTime)
    writer.name("pickupTomorrowTime")
    nullableStringAdapter.toJson(writer, value_.pickupTomorrowTime)
    writer.name("pickupSlowTime")
    nullableStringAdapter.toJson(writer, value_.pickupSlowTime)
    writer.name("fasterStorePromptTitle")
    nullableStringAdapter.toJson(writer, value_.fasterStorePromptTitle)
    writer.name("fasterStorePromptMessage")
    nullableStringAdapter.toJson(writer, value_.fasterStorePromptMessage)
    // Closing the object here balances beginObject. Each property is written even when null,
    // though the writer may omit null pairs depending on its serializeNulls setting.
    writer.endObject()
  }
}
