/*
 * Carries the sort options, facets and total count of a search result so the user's refinements
 * can be inspected and passed on. The class is filled from JSON by the Moshi adapter, or built by
 * the companion factories from a Redirect or a ProductsDataContainer. It is moved between
 * components as a Parcelable, where each nullable field is preceded by a presence flag. Its query
 * methods walk the facets to detect selections, produce filter strings and produce analytics
 * groups.
 */
package nz.co.valvavio.mynlapp.models.containers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.category.FacetModel
import com.drateza.middleware.models.response.category.Redirect
import com.drateza.middleware.models.response.category.SortOption
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import java.util.Locale

@JsonClass(generateAdapter = true)
data class SearchRefinementDataContainer(
        @Json(name = "sortOptions") val sortOptions: List<SortOption>? = null,
        @Json(name = "facets") val facets: List<FacetModel>? = null,
        @Json(name = "totalCount") val totalCount: Int? = null
) : Parcelable {

    /**
     * Will check if any refinement is different from default
     */
    fun isAnyFilterSelected(): Boolean {
        // A range facet counts as changed when either selected bound differs from its limit. A
        // value facet counts when any value other than "id_any" (compared ignoring case) is
        // selected. The method returns on the first hit.
        facets.orEmpty().forEach { facet ->
            val rangeValueModel = facet.rangeValueModel
            if (rangeValueModel != null) {
                if (rangeValueModel.selMin != rangeValueModel.min
                        || rangeValueModel.selMax != rangeValueModel.max) {
                    return true
                }
            } else {
                facet.values?.forEach {
                    if (!"id_any".equals(it.id, true) && it.isSelected) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Will return the ID of the first selected sort option
     */
    fun getFirstSelectedSortId() = sortOptions.orEmpty().firstOrNull { it.isSelected() }?.id

    /**
     * Will return a list of all selected refinements
     */
    fun buildFacetsFilter(): List<String> {
        // Each facet yields at most one string. For example, a range facet "price" with min 0, max
        // 100, selMin 10 and selMax 50 gives "price:(10..50)". A value facet "brand" with selected
        // values a and b gives "brand:a|b". Facets with nothing selected add nothing.
        val result = mutableListOf<String>()

        facets.orEmpty().forEach { facet ->
            val stringBuilder = StringBuilder()

            val rangeValueModel = facet.rangeValueModel
            if (rangeValueModel != null) {
                if (rangeValueModel.min != rangeValueModel.selMin
                        || rangeValueModel.max != rangeValueModel.selMax) {
                    stringBuilder.append(facet.id)
                            .append(":")
                            .append("(")
                            .append(rangeValueModel.selMin)
                            .append("..")
                            .append(rangeValueModel.selMax)
                            .append(")")
                }

            } else {
                if (facet.values != null) {
                    facet.values.orEmpty().forEach {
                        if (!"id_any".equals(it.id, true) && it.isSelected) {
                            // The first selected value writes the facet ID prefix, and later ones
                            // are joined with "|" onto the same builder.
                            if (stringBuilder.isEmpty()) {
                                stringBuilder.append(facet.id)
                                        .append(":")
                                        .append(it.id)
                            } else {
                                stringBuilder.append("|").append(it.id)
                            }
                        }
                    }
                }
            }

            if (stringBuilder.isNotEmpty()) {
                result.add(stringBuilder.toString())
            }
        }

        return result
    }

    /**
     * Will return a map of all facets groups with their selected filters
     */
    fun buildFacetsFilterForAnalytics(): Map<String, ArrayList<String>> {
        val map = hashMapOf<String, ArrayList<String>>()

        facets.orEmpty().forEach { facet ->
            val groupName = facet.name?.lowercase(Locale.getDefault()) ?: return@forEach
            // Reusing an existing list means two facets with the same lowercased name merge their
            // values under one key.
            val list = map[groupName] ?: ArrayList()

            val rangeValueModel = facet.rangeValueModel
            if (rangeValueModel != null) {
                if (rangeValueModel.min != rangeValueModel.selMin
                        || rangeValueModel.max != rangeValueModel.selMax) {
                    // A range facet with selMin 10 and selMax 50 adds the entry "$10 - $50".
                    list.add("\$${rangeValueModel.selMin} - \$${rangeValueModel.selMax}")
                }
            } else {
                // A facet-level selected flag of 1 records just "true" and does not look at its
                // individual values.
                if (facet.selected == 1) {
                    list.add("true")
                } else if (facet.values != null) {
                    facet.values.orEmpty().forEach {
                        if (!"id_any".equals(it.id, true) && it.isSelected) {
                            it.name?.let { name ->
                                list.add(name.lowercase(Locale.getDefault()))
                            }
                        }
                    }
                }
            }

            if (list.isNotEmpty()) {
                map[groupName] = list
            }
        }

        return map
    }

    companion object {

        fun from(redirect: Redirect?): SearchRefinementDataContainer? {
            redirect ?: return null

            // A redirect's sort becomes a single SortOption marked selected. No total count is
            // passed, so totalCount stays null.
            val sorts = redirect.sort?.run { arrayListOf(SortOption(this, selected = 1)) }
            val facets = redirect.getFacets()

            return SearchRefinementDataContainer(sorts, facets)
        }

        fun from(container: ProductsDataContainer?): SearchRefinementDataContainer? {
            // The result is null when the container itself is null or when it has neither sort
            // options nor facets.
            if (container?.sortOptions == null && container?.facets == null) {
                return null
            }

            return SearchRefinementDataContainer(container?.sortOptions, container?.facets, container?.total)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SearchRefinementDataContainer> = object : Parcelable.Creator<SearchRefinementDataContainer> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): SearchRefinementDataContainer {
                val classLoader = SearchRefinementDataContainer::class.java.classLoader
                // Each list is preceded by a presence int (0 means null) and then its size. The
                // read order must match writeToParcel field for field.
                val sortOptions = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<SortOption?>(size).apply {
                        repeat(size) { add(source.readParcelable<SortOption>(classLoader)) }
                    }
                }
                val facets = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<FacetModel?>(size).apply {
                        repeat(size) { add(source.readParcelable<FacetModel>(classLoader)) }
                    }
                }
                // totalCount uses the same presence-flag scheme before its value.
                val totalCount = if (source.readInt() == 0) null else source.readInt()
                return SearchRefinementDataContainer(
                        sortOptions as List<SortOption>?,
                        facets as List<FacetModel>?,
                        totalCount
                )
            }

            override fun newArray(size: Int): Array<SearchRefinementDataContainer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Field order and flags here define the layout that CREATOR reads.
        if (sortOptions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sortOptions.size)
            sortOptions.forEach {
                writeParcelable(it, flags)
            }
        }

        if (facets == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(facets.size)
            facets.forEach {
                writeParcelable(it, flags)
            }
        }

        if (totalCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalCount)
        }
    }
}
