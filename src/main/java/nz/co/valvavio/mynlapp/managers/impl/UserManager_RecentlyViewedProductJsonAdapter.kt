/*
 * Converts UserManager.RecentlyViewedProduct to and from a JSON object with the keys productId,
 * productImageUrl and productName. productId and productImageUrl must be present and non-null,
 * while productName may be null or absent. While reading, a bit mask records whether productName
 * appeared. If it did, the primary constructor is called; if not, a reflective default-argument
 * constructor is used so the class's default for productName applies.
 */
package nz.co.valvavio.mynlapp.managers.impl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserManager_RecentlyViewedProductJsonAdapter(moshi: Moshi) :
  JsonAdapter<UserManager.RecentlyViewedProduct>() {
  /**
   * selectName returns the index in this list, so branches 0, 1 and 2 in fromJson match these
   * names in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId",
      "productImageUrl", "productName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productName")

  @Volatile
  private var constructorRef: Constructor<UserManager.RecentlyViewedProduct>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UserManager.RecentlyViewedProduct").append(')')
    }

  override fun fromJson(reader: JsonReader): UserManager.RecentlyViewedProduct? {
    var productId: String? = null
    var productImageUrl: String? = null
    var productName: String? = null
    reader.beginObject()
    // Starts with every bit set; bit 2 (value 4) stands for productName and is cleared whenever
    // that key is read, even with a null value.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while a missing key fails later with
          // missingProperty.
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
        }
        1 -> {
          productImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "productImageUrl", "productImageUrl", reader)
        }
        2 -> {
          productName = nullableStringAdapter.fromJson(reader)
          // Mark productName as explicitly set
          mask = mask and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 2 cleared is -5, meaning productName was given.
    // {"productId":"a","productImageUrl":"b"} leaves the mask at -1 and takes the reflective path
    // below.
    if (mask == -5) {
      return UserManager.RecentlyViewedProduct(
        productId ?: throw Util.missingProperty("productId", "productId", reader),
        productImageUrl ?: throw Util.missingProperty("productImageUrl", "productImageUrl", reader),
        productName
      )
    }
    // The lookup is cached; concurrent first calls may each look it up and store it, which only
    // repeats the work.
    val localConstructor: Constructor<UserManager.RecentlyViewedProduct>? =
        this.constructorRef
    val constructor = if (localConstructor == null) {
      val tempConstructor =
          UserManager.RecentlyViewedProduct::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = tempConstructor
      tempConstructor
    } else {
      localConstructor
    }
    // Use null to default for non-primitive types
    return constructor.newInstance(
      productId ?: throw Util.missingProperty("productId", "productId", reader),
      productImageUrl ?: throw Util.missingProperty("productImageUrl", "productImageUrl", reader),
      productName,
      mask, // mask
      null // DefaultConstructorMarker
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserManager.RecentlyViewedProduct?) {
    // Writing a null product is refused instead of emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("productImageUrl")
    stringAdapter.toJson(writer, value_.productImageUrl)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.endObject()
  }
}
