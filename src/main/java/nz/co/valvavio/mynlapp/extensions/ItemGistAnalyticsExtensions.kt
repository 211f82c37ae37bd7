package nz.co.valvavio.mynlapp.extensions

import com.drateza.middleware.models.domain.ItemGist

/*
 * Product values the analytics events report (Firebase dimensions, Adobe product XDM).
 */

/**
 * Where the product is sold: soldOnline "O" is online only, any other value sold online is both,
 * and a product not sold online is in store only.
 */
fun ItemGist.getProductChannelType(): String = when {
    "O".equals(soldOnline, ignoreCase = true) -> "Online Only"
    // This check comes after the "O" check, so an online-only product never reports both channels.
    isSoldOnline() -> "Online and In Store"
    else -> "In Store Only"
}

/**
 * The online stock status: in stock when available, pre-order when it can be pre-ordered,
 * otherwise out of stock.
 */
fun ItemGist.getOnlineStockStatusText(): String = when {
    // Availability is checked before pre-order, so a product that is both reports In Stock.
    isAvailable() -> "In Stock"
    isPreorderable() -> "Pre-order"
    else -> "Out of Stock"
}

/** The product's promotion descriptions joined by "|"; null when it has none. */
fun ItemGist.getPromotionCallOuts(): String? =
    promotions?.mapNotNull { it.dealDescription }?.joinToString("|")?.takeUnless { it.isEmpty() }

/** The ids of the product's category path joined by "|", or its own category id without a path. */
val ItemGist.categoryIdPipeSeparated: String?
    get() = categoryHierarchy?.mapNotNull { it.categoryId }?.takeUnless { it.isEmpty() }?.joinToString("|")
        ?: categoryId

/**
 * Null when productBadges is null; an empty list gives "", not null as getPromotionCallOuts does.
 */
val ItemGist.productBadgeNamesCommaSeparated: String?
    get() = productBadges?.mapNotNull { it?.label }?.joinToString(",")

/**
 * Same descriptions as getPromotionCallOuts, but comma-joined, and an empty list gives "" rather
 * than null.
 */
val ItemGist.promotionNamesCommaSeparated: String?
    get() = promotions?.mapNotNull { it?.dealDescription }?.joinToString(",")
