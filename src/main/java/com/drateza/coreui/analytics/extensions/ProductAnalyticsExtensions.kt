package com.drateza.coreui.analytics.extensions

import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.response.category.Category
import java.math.RoundingMode

val categoryLevelDimensions = mapOf(
    0 to "dimension53",
    1 to "dimension54",
    2 to "dimension55",
    3 to "dimension56",
    4 to "dimension57",
    5 to "dimension29",
    6 to "dimension30"
)

/**
 * Receiver is the categoryId to look a category up by.
 * @param allCategories full category tree
 * @param trimId should trim the parent category id prefix off the category id
 *
 * @return Map<Int, String> where the int is the level of the category in the tree and the string is the categoryId (trimmed or non-trimmed)
 */
fun String.getCategoryLevelMap(
    allCategories: List<Category>,
    trimId: Boolean
): Map<Int, String> {
    // An empty tree or an id not found both give an empty map.
    if (allCategories.isEmpty()) return mapOf()

    val categoryTree =
        findProductCategoryIdInCategoryTreeList(this, allCategories)

    categoryTree?.let {
        return it
            .mapValues { (_, value) ->
                trimId.let { shouldTrim ->
                    if (shouldTrim) {
                        // Only the prefix made of the parent id and a dash is removed; "a-b" under
                        // parent "a" becomes "b", and an id without that prefix stays whole.
                        value.categoryId?.substringAfter("${value.parentCategoryId}-")
                    } else
                        value.categoryId
                } ?: ""
            }
            .mapNotNull { (key, value) ->
                when {
                    // Levels whose id is null or empty after trimming are left out, so the map can
                    // have gaps in its keys.
                    value.isNullOrEmpty() -> {
                        null
                    }
                    else -> {
                        key to value
                    }
                }
            }
            .toMap()
    }
    return mapOf()
}

private fun findProductCategoryIdInCategoryTreeList(
    productCategoryId: String,
    categoryList: List<Category>,
    depthTracker: Int = 0
): MutableMap<Int, Category>? {
    categoryList.forEach {
        val currentCategoryId = it.categoryId
        val subCategoryList = it.categories

        // Search is depth first and the first match wins, so a duplicated id resolves to its
        // earliest occurrence.
        if (currentCategoryId == productCategoryId) {
            return mutableMapOf(depthTracker to it)
        }

        if (subCategoryList != null) {
            val category =
                findProductCategoryIdInCategoryTreeList(
                    productCategoryId,
                    subCategoryList,
                    depthTracker + 1
                )
            if (category != null) {
                // Each ancestor adds itself at its own depth while unwinding, filling levels from
                // the root at 0 down to the match.
                category[depthTracker] = it
                return category
            }
        }
    }
    return null
}

fun CartItem.getUnitBasePrice(): Float {
    // A quantity of zero or below is treated as one so the division never fails on zero.
    val quantity = maxOf(quantity, 1) // if the quantity is 0 then use 1
    val basePrice = (priceInfo?.basePrice ?: 0f).toBigDecimal()
    val quantityBigDecimal = quantity.toBigDecimal()
    // The quotient is held at the base price's own scale, but at least two places, with
    // half-even rounding; 10.00 over 3 gives 3.33.
    val unitBasePriceDivision =
        basePrice.divide(quantityBigDecimal, maxOf(basePrice.scale(), 2), RoundingMode.HALF_EVEN)

    // Truncates rather than rounds to cents, so 3.339 becomes 3.33.
    return unitBasePriceDivision.setScale(2, RoundingMode.DOWN).toFloat()
}
