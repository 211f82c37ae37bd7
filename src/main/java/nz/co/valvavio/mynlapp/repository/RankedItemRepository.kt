/*
 * Ranks either browse-history gists or wishlist entries by turning them into RankableProduct lists
 * and sending them to the warehouse ranking endpoint. Both entry points short-circuit empty input
 * to an immediate Single without a network call. Browse history returns the same empty list it was
 * given, while the wishlist path returns a new empty list. Otherwise both share fetchRankedItems,
 * which unwraps the response container into a plain list.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.request.RankableProduct
import com.drateza.middleware.models.request.RankedItemsDto
import com.drateza.middleware.models.response.containers.RankedItemContainerLegacy
import com.drateza.middleware.services.WarehouseService
import io.reactivex.Single
import nz.co.valvavio.mynlapp.models.ProductInWishlist
import nz.co.valvavio.mynlapp.screens.notification.getRankedProductList as getBrowseHistoryRankedProductList
import nz.co.valvavio.mynlapp.utils.DateTimeUtils
import nz.co.valvavio.mynlapp.utils.getCurrentLowestPrice

class RankedItemRepository(private val warehouseService: WarehouseService) {

    fun fetchRanking(itemGists: List<ItemGist>) = when {
        itemGists.isEmpty() -> Single.just(itemGists)
        else -> fetchRankedItems(getBrowseHistoryRankedProductList(itemGists))
    }

    fun fetchRankedItems(rankedProductsList: ArrayList<RankableProduct>) = warehouseService
        .fetchRankedItems(RankedItemsDto(rankedProductsList))
        .map { response: RankedItemContainerLegacy -> response.products!!.toList() }

    fun fetchWishlistRanking(productsInWishlist: List<*>) = when {
        productsInWishlist.isEmpty() -> Single.just(arrayListOf<ItemGist>())
        else -> fetchRankedItems(getRankedProductList(productsInWishlist))
    }

    private fun getRankedProductList(list: List<*>) = arrayListOf<RankableProduct>().apply {
        // The list is cast to ProductInWishlist, so callers must pass only wishlist entries.
        for (item in list as List<ProductInWishlist>) {
            // lastViewPrice uses the last-viewed price unless its lowest price is negative, then
            // falls back to the current price. A last-viewed result of -1 therefore sends the
            // current lowest price. A null timestamp is formatted as 0.
            this.add(
                RankableProduct(
                    productId = item.productId,
                    lastViewPrice = getCurrentLowestPrice(item.lastViewedPriceInfo).takeIf { it >= 0F }
                        ?: getCurrentLowestPrice(item.priceInfo),
                    lastViewDate = DateTimeUtils.formatDateForRankedProduct(item.lastViewedTimeStamp ?: 0)
                )
            )
        }
    }

}
