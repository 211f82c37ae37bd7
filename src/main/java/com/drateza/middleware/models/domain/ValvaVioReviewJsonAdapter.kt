/*
 * Converts ValvaVioReview objects to and from JSON with Moshi, handing each value to a nested
 * adapter chosen by its type. Reading walks the object once and matches each name against a fixed
 * options table. The matched index picks the variable to fill and, for the first fifteen names, a
 * bit to clear in a presence mask. That mask decides between the plain constructor and a
 * reflective constructor that fills missing parameters with defaults; the other eight values are
 * then assigned as properties, only when their names were seen. Writing emits all twenty-three
 * names in the table's order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValvaVioReviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValvaVioReview>() {
  /**
   * The position of each name here is what selectName returns, so the when branches and their mask
   * bits in fromJson depend on this order; the JSON name "text" at index 9 feeds the reviewContent
   * parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "author", "logo",
      "icon", "title", "productTitle", "pros", "cons", "text", "rating", "upVotes", "downVotes",
      "source", "reviewedDate", "apiVersion", "developmentPlatform", "environment", "errorClass",
      "message", "platformDemandWare", "requestUrl", "requestedApiVersion")

  /**
   * One string adapter serves every String? field, both the constructor parameters and the
   * properties assigned after construction.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Logo, Icon, Rating and Source values go to whatever adapters the supplied Moshi instance
   * provides for those types.
   */
  private val nullableLogoAdapter: JsonAdapter<Logo?> = moshi.adapter(Logo::class.java, emptySet(),
      "logo")

  private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(),
      "icon")

  private val nullableRatingAdapter: JsonAdapter<Rating?> = moshi.adapter(Rating::class.java,
      emptySet(), "rating")

  /**
   * javaObjectType yields the boxed Integer, matching the nullable Int parameter types requested
   * in the reflective constructor lookup; the Double and Boolean adapters below use boxed types
   * the same way.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "upVotes")

  private val nullableSourceAdapter: JsonAdapter<Source?> = moshi.adapter(Source::class.java,
      emptySet(), "source")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  @Volatile
  private var constructorRef: Constructor<ValvaVioReview>? = null

  /**
   * Returns a label wrapping the target type's name; 39 only sizes the builder's initial buffer.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ValvaVioReview").append(')')
  }

  override fun fromJson(reader: JsonReader): ValvaVioReview {
    // Every value stays null until its name appears, and a name given twice keeps its last value.
    var id: String? = null
    var type: String? = null
    var author: String? = null
    var logo: Logo? = null
    var icon: Icon? = null
    var title: String? = null
    var productTitle: String? = null
    var pros: String? = null
    var cons: String? = null
    var reviewContent: String? = null
    var rating: Rating? = null
    var upVotes: Int? = null
    var downVotes: Int? = null
    var source: Source? = null
    var reviewedDate: String? = null
    var apiVersion: Double? = null
    // The Set flags tell a missing name apart from an explicit JSON null for the eight values
    // assigned after construction, so only names actually present overwrite what the object
    // already holds.
    var apiVersionSet: Boolean = false
    var developmentPlatform: Boolean? = null
    var developmentPlatformSet: Boolean = false
    var environment: String? = null
    var environmentSet: Boolean = false
    var errorClass: String? = null
    var errorClassSet: Boolean = false
    var message: String? = null
    var messageSet: Boolean = false
    var platformDemandWare: String? = null
    var platformDemandWareSet: Boolean = false
    var requestUrl: String? = null
    var requestUrlSet: Boolean = false
    var requestedApiVersion: Double? = null
    var requestedApiVersionSet: Boolean = false
    // Bit i stands for constructor parameter i; all bits start set and each name read clears its
    // bit, e.g. "author" at index 2 is ANDed with 0xfffffffb, clearing bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          author = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          logo = nullableLogoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          icon = nullableIconAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          productTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          pros = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          cons = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          reviewContent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          rating = nullableRatingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          upVotes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          downVotes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          source = nullableSourceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          reviewedDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          apiVersionSet = true
        }
        16 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          developmentPlatformSet = true
        }
        17 -> {
          environment = nullableStringAdapter.fromJson(reader)
          environmentSet = true
        }
        18 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          errorClassSet = true
        }
        19 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        20 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          platformDemandWareSet = true
        }
        21 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          requestUrlSet = true
        }
        22 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          requestedApiVersionSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed so the next hasNext call sees the following
          // entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: ValvaVioReview
    // Only the low fifteen bits are ever cleared, so the mask equals 0xffff8000 exactly when all
    // fifteen constructor names were read, in any order and with any repeats.
    if (mask0 == 0xffff8000.toInt()) {
      // Every constructor parameter was present, so no defaults are needed.
      result = ValvaVioReview(
        id,
        type,
        author,
        logo,
        icon,
        title,
        productTitle,
        pros,
        cons,
        reviewContent,
        rating,
        upVotes,
        downVotes,
        source,
        reviewedDate
      )
    } else {
      // The lookup asks for the fifteen parameter types followed by an int mask and the marker
      // type, the shape Kotlin gives a constructor with default arguments.
      val localConstructor: Constructor<ValvaVioReview> = constructorRef ?:
          ValvaVioReview::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Logo::class.java, Icon::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Rating::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Source::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Bits still set in mask0 tell this constructor which parameters to replace with their
      // declared defaults, so the null passed for a missing name does not reach the object; the
      // trailing null fills the marker slot.
      result = localConstructor.newInstance(
        id,
        type,
        author,
        logo,
        icon,
        title,
        productTitle,
        pros,
        cons,
        reviewContent,
        rating,
        upVotes,
        downVotes,
        source,
        reviewedDate,
        mask0,
        null
      )
    }
    // Runs after either constructor path, so the eight later properties follow one rule whichever
    // path built the object: an explicit null clears a property, while a missing name leaves it as
    // the class set it.
    return result.apply {
      if (apiVersionSet) this.apiVersion = apiVersion
      if (developmentPlatformSet) this.developmentPlatform = developmentPlatform
      if (environmentSet) this.environment = environment
      if (errorClassSet) this.errorClass = errorClass
      if (messageSet) this.message = message
      if (platformDemandWareSet) this.platformDemandWare = platformDemandWare
      if (requestUrlSet) this.requestUrl = requestUrl
      if (requestedApiVersionSet) this.requestedApiVersion = requestedApiVersion
    }
  }

  override fun toJson(writer: JsonWriter, value_: ValvaVioReview?) {
    // A null argument is rejected instead of written as JSON null; callers wanting null output
    // wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names go out in the options order, each value through the same adapter used to read it, so
    // reviewContent is written under "text" and a read followed by a write keeps the key names.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("logo")
    nullableLogoAdapter.toJson(writer, value_.logo)
    writer.name("icon")
    nullableIconAdapter.toJson(writer, value_.icon)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("productTitle")
    nullableStringAdapter.toJson(writer, value_.productTitle)
    writer.name("pros")
    nullableStringAdapter.toJson(writer, value_.pros)
    writer.name("cons")
    nullableStringAdapter.toJson(writer, value_.cons)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.reviewContent)
    writer.name("rating")
    nullableRatingAdapter.toJson(writer, value_.rating)
    writer.name("upVotes")
    nullableIntAdapter.toJson(writer, value_.upVotes)
    writer.name("downVotes")
    nullableIntAdapter.toJson(writer, value_.downVotes)
    writer.name("source")
    nullableSourceAdapter.toJson(writer, value_.source)
    writer.name("reviewedDate")
    nullableStringAdapter.toJson(writer, value_.reviewedDate)
    writer.name("apiVersion")
    nullableDoubleAdapter.toJson(writer, value_.apiVersion)
    writer.name("developmentPlatform")
    nullableBooleanAdapter.toJson(writer, value_.developmentPlatform)
    writer.name("environment")
    nullableStringAdapter.toJson(writer, value_.environment)
    writer.name("errorClass")
    nullableStringAdapter.toJson(writer, value_.errorClass)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("platformDemandWare")
    nullableStringAdapter.toJson(writer, value_.platformDemandWare)
    writer.name("requestUrl")
    nullableStringAdapter.toJson(writer, value_.requestUrl)
    writer.name("requestedApiVersion")
    nullableDoubleAdapter.toJson(writer, value_.requestedApiVersion)
    writer.endObject()
  }
}
