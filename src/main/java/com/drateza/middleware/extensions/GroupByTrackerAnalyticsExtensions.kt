package com.drateza.middleware.extensions

import android.os.Build
import com.drateza.middleware.GroupByConstants
import com.drateza.middleware.models.domain.GroupBySearchRecord
import com.drateza.middleware.models.response.product.ProductPriceInfo

fun ProductPriceInfo.toGroupByTrackerActualPrice(quantity: Int): String {
    return if (basePrice == null) {
        price.toString()
    } else {
        // With a quantity above 1 the base price is spread per unit, e.g. basePrice 30 and
        // quantity 3 give "10.0". A quantity of 0 or below keeps the full base price.
        val priceForEntry = if (quantity > 1) {
            basePrice.toFloat() / quantity
        } else {
            basePrice
        }
        priceForEntry.toString()
    }
}

fun List<GroupBySearchRecord>.toGbTrackerRecordsList() = map { Pair(it.recordId, it.recordName) }

// Price filters have format like this: "Price:(10..30)"
private fun String.priceRegexMatcher(): MatchResult? =
    Regex(pattern = "\\((\\d+)\\.\\.(\\d+)\\)").find(this)

fun List<String>.toGbTrackerFiltersList() = buildList {
    this@toGbTrackerFiltersList.forEach { filter ->
        val filterSplit = filter.split(":")
        // Each filter must contain ":", otherwise indexing [1] throws. Any text after a second ":"
        // is dropped.
        val filterName = filterSplit[0]
        val filterValue = filterSplit[1]
        val priceRegexMatch = filterValue.priceRegexMatcher()
        // If a filter value has the Regex "(..)" tag, it's a price filter and the minimum/maximum
        // values in the parentheses should be converted to a range string like so
        // eg. "Price:(10..20)" -> "Price:10-20"
        if (priceRegexMatch != null) {
            val minPrice = priceRegexMatch.groupValues[1]
            val maxPrice = priceRegexMatch.groupValues[2]
            add(Pair(filterName, "$minPrice-$maxPrice"))
        // If a filter value has "|", it's a multi-value filter so each sub-value should be
        // added to the list as a separate key-value pair
        } else if (filterValue.contains("|")) {
            // "Colour:Red|Blue" becomes two pairs, (Colour, Red) and (Colour, Blue).
            filterValue.split("|").forEach { add(Pair(filterName, it)) }
        } else {
            add(Pair(filterName, filterValue))
        }
    }
}

fun getGroupByMetaData(appVersionName: String) = buildList {
    add(Pair("appVersion", appVersionName))
    add(Pair("osVersion", Build.VERSION.RELEASE))
}

fun isValidUUID(string: String?): Boolean {
    if (string == null) return false
    // find matches anywhere in the string, so a UUID embedded in longer text also counts, unless
    // the pattern is anchored.
    return GroupByConstants.UUID_REGEX_PATTERN.find(string) != null
}
