/*
 * Bundles the context, wishlist product, local repository and analytics hub needed for one
 * product's price drop notification, with a notify flag that is off by default and optional new
 * notification ids.
 */
package nz.co.valvavio.mynlapp.utils

import android.content.Context
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.models.ProductInWishlist
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository

data class WishlistItemPriceDropNotificationData(
    val context: Context,
    val productItem: ProductInWishlist,
    val localProductRepository: LocalProductRepository,
    val analyticsHub: AnalyticsHub,
    val shouldNotifyUser: Boolean = false,
    val newNotificationIdsList: ArrayList<Int>? = null
)
