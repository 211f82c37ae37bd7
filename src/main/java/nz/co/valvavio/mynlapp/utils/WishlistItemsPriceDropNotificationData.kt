/*
 * Groups the context, local repository and analytics hub with a list of wishlist products; the
 * background worker passes it to LocalNotificationHelper to request a price drop notification.
 */
package nz.co.valvavio.mynlapp.utils

import android.content.Context
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.models.ProductInWishlist
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository

data class WishlistItemsPriceDropNotificationData(
    val context: Context,
    val productItems: ArrayList<ProductInWishlist>,
    val localProductRepository: LocalProductRepository,
    val analyticsHub: AnalyticsHub
)
