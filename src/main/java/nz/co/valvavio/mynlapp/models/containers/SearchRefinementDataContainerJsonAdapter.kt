/*
 * Reads and writes SearchRefinementDataContainer as a JSON object with the keys sortOptions,
 * facets and totalCount. Each key has its own delegate adapter built from the Moshi instance. On
 * reading, a bitmask records which keys were seen. If a key was missing, a reflected constructor
 * is used so that missing fields take their declared defaults.
 */
package nz.co.valvavio.mynlapp.models.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.category.FacetModel
import com.drateza.middleware.models.response.category.SortOption
import java.lang.reflect.Constructor

class SearchRefinementDataContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchRefinementDataContainer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sortOptions", "facets",
      "totalCount")

  private val nullableListOfSortOptionAdapter: JsonAdapter<List<SortOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SortOption::class.java), emptySet(),
      "sortOptions")

  private val nullableListOfFacetModelAdapter: JsonAdapter<List<FacetModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FacetModel::class.java), emptySet(),
      "facets")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCount")

  @Volatile
  private var constructorRef: Constructor<SearchRefinementDataContainer>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SearchRefinementDataContainer").append(')')
    }

  override fun fromJson(reader: JsonReader): SearchRefinementDataContainer {
    var sortOptions: List<SortOption>? = null
    var facets: List<FacetModel>? = null
    var totalCount: Int? = null
    // All bits start set; each key read clears its own bit (bit 0 for sortOptions, bit 1 for
    // facets, bit 2 for totalCount).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            sortOptions = nullableListOfSortOptionAdapter.fromJson(reader)
            mask0 = mask0 and (1.inv())
        }
        1 -> {
            facets = nullableListOfFacetModelAdapter.fromJson(reader)
            mask0 = mask0 and (2.inv())
        }
        2 -> {
            totalCount = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // -8 means all three low bits were cleared, so every key appeared and the plain constructor
    // can be used.
    if (mask0 == -8) {
      return SearchRefinementDataContainer(
          sortOptions = sortOptions,
              facets = facets,
          totalCount = totalCount
      )
    } else {
      // The constructor taking the mask and marker is looked up once and cached in the volatile
      // field. Concurrent callers may each look it up, but they store the same constructor.
      val localConstructor: Constructor<SearchRefinementDataContainer> = this.constructorRef ?:
          SearchRefinementDataContainer::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Bits still set in the mask make the parameter take its default. For example, with only
      // "facets" present the mask is -3, so sortOptions and totalCount fall back to null.
      return localConstructor.newInstance(
          sortOptions,
              facets,
          totalCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SearchRefinementDataContainer?) {
    if (value_ == null) {
      // Nulls are not written here, so callers must wrap the adapter in nullSafe to allow them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sortOptions")
    nullableListOfSortOptionAdapter.toJson(writer, value_.sortOptions)
    writer.name("facets")
    nullableListOfFacetModelAdapter.toJson(writer, value_.facets)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }
}
