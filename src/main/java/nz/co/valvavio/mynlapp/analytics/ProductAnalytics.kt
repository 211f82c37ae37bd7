package nz.co.valvavio.mynlapp.analytics

import android.os.Bundle
import com.drateza.analytics.AnalyticsConstants
import com.drateza.analytics.firebase.putFirebaseString
import com.drateza.coreui.analytics.extensions.categoryLevelDimensions
import com.drateza.coreui.analytics.extensions.getCategoryLevelMap
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.models.response.category.Category

/**
 * A product clicked in a list, with its place in that list; the caller wraps it in the event's
 * items list.
 */
fun ItemGist.toFirebaseAnalyticsClickBundle(index: Int, cachedCategories: List<Category>?): Bundle = Bundle().apply {
    putProductFields(this@toFirebaseAnalyticsClickBundle, productId, cachedCategories)
    // Stored as a long; the Int index widens without loss.
    putLong("index", index.toLong())
}

/**
 * Product page view: the product as the one item of the event, tracked against its variant group
 * when it has one, with the price as the event's value.
 */
fun ProductDetails.toFirebaseAnalyticsProductViewBundle(cachedCategories: List<Category>?, variantGroupId: String?): Bundle {
    // The item id is the variant group id when one is given, so all variants report as one item;
    // item_category still comes from the product itself.
    val item = Bundle().apply { putProductFields(this@toFirebaseAnalyticsProductViewBundle, variantGroupId ?: productId, cachedCategories) }
    return Bundle().apply {
        putString("currency", AnalyticsConstants.CURRENCY_NZD.currencyCode)
        // A product with no price info reports a value of 0.0 rather than leaving the value out.
        putDouble("value", (priceInfo?.price ?: 0f).toDouble())
        putParcelableArrayList("items", arrayListOf(item))
    }
}

private fun Bundle.putProductFields(product: ItemGist, itemId: String, cachedCategories: List<Category>?) {
    putFirebaseString("item_id", itemId)
    putFirebaseString("item_name", product.productName)
    putFirebaseString("item_brand", product.brandDescription)
    putFirebaseString("item_category", product.categoryId)
    putDouble("price", (product.priceInfo?.price ?: 0f).toDouble())
    putString("currency", AnalyticsConstants.CURRENCY_NZD.currencyCode)
    // One dimension per category level of the product, from the cached category tree.
    val levels = product.categoryId?.getCategoryLevelMap(cachedCategories.orEmpty(), false).orEmpty()
    // Levels with no entry in categoryLevelDimensions are skipped.
    levels.forEach { (level, categoryId) -> categoryLevelDimensions[level]?.let { putFirebaseString(it, categoryId) } }
}
