/*
 * Holds a product listing response read by a Moshi-generated adapter. Reading `facets` also
 * changes the stored facets in place. A price facet with no range gets one built from its value
 * ids. Every multi-select facet except "c_clearance" gets an "id_any" value at its head. Because
 * the getter changes the stored list, later reads depend on spotting the leading "id_any" so it is
 * not added twice.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.ProductItem
import com.drateza.middleware.models.response.category.FacetModel
import com.drateza.middleware.models.response.category.RangeValueModel
import com.drateza.middleware.models.response.category.Redirect
import com.drateza.middleware.models.response.category.SortOption
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
data class ProductsDataContainer(
    @Json(name = "total") val total: Int? = null,
    @Json(name = "products") val products: List<ProductItem>? = null,
    @Json(name = "sortOptions") val sortOptions: MutableList<SortOption>? = null,
    @Json(name = "suggestions") val suggestions: Suggestions? = null,
    @Json(name = "redirect") val redirect: Redirect? = null,
    @Json(name = "catId") var catId: String? = null,
    @Json(name = "searchTerm") val searchTerm: String? = null,
    @Json(name = "otherFilterResultCount") val otherFilterResultCount: Int? = null,
    @Json(name = "searchId") val searchId: String? = null,
    @Json(name = "correctedQuery") val correctedQuery: String? = null,
    @Json(name = "searchAttributionToken") val searchAttributionToken: String? = null
) : TWGApiResponse() {

    // Fills in the price range and puts an "Any" option at the head of multi-select facets
    var facets: MutableList<FacetModel>? = null
        get() {
            // A null facet list is returned as null, and an empty one as it is.
            field?.let {
                for (item in it) {
                    if (item.id?.equals("price", ignoreCase = true) == true) {
                        // The range is built only on the first read. After that `rangeValueModel`
                        // is set, so the facet is skipped.
                        if (item.rangeValueModel == null) {
                            fillInMinMax(item)
                        }

                    } else if (!item.id.equals("c_clearance", ignoreCase = true)) {
                        if (!item.isSingleSelection && item.values != null) {
                            // A leading "id_any" means an earlier read already handled this facet.
                            if (item.values!!.size > 0 && item.values!![0].id.equals("id_any", ignoreCase = true)) {
                                continue
                            } else {
                                // "Any" starts selected only when no real value is selected. For
                                // example, values [red (selected), blue] get an unselected "Any".
                                var haveSelection = false
                                for (idItem in item.values!!) {
                                    if (idItem.isSelected) {
                                        haveSelection = true
                                        break
                                    }
                                }
                                item.values!!.add(0, FacetModel.ValueModel(id = "id_any", name = "Any", isSelected = !haveSelection))

                            }
                        }
                    }
                }
            }
            return field
        }

    private fun fillInMinMax(facetModel: FacetModel) {
        // This repeats the caller's price check, so other facets are never given a range.
        if (!"price".equals(facetModel.id, ignoreCase = true)) {
            return
        }

        // The highest upper bound wins. For example, ids "$0..$10" and "$10..$50" give 50.
        var maxUnitPrice = 0
        facetModel.values?.let { range ->
            range.forEach {
                if (it.id!=null){
                    // Ids are split on "..": "$10..$50" gives 10 and 50 once non-digits are
                    // removed; an id without ".." or with no digits after it adds no max price.
                    val minPrice = it.id!!.split("\\.\\.".toRegex()).getOrNull(0)?.replace("[^0-9]".toRegex(), "")?.toIntOrNull()
                    val maxPrice = it.id!!.split("\\.\\.".toRegex()).getOrNull(1)?.replace("[^0-9]".toRegex(), "")?.toIntOrNull() ?: 0
                    if (maxPrice > maxUnitPrice) {
                        maxUnitPrice = maxPrice
                    }
                }

            }
        }
        // With no values, or no readable upper bound, the range falls back to 100.
        if (maxUnitPrice==0){
            maxUnitPrice = 100
        }
        // The range is built with 0 and the top price, each passed twice.
        facetModel.rangeValueModel = RangeValueModel(0, maxUnitPrice, 0, maxUnitPrice)
    }

    companion object {

    }
}
