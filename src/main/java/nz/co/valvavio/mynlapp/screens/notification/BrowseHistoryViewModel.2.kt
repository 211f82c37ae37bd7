package nz.co.valvavio.mynlapp.screens.notification

import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.request.RankableProduct
import nz.co.valvavio.mynlapp.utils.DateTimeUtils
import nz.co.valvavio.mynlapp.utils.getCurrentLowestPrice

/**
 * Builds one ranking entry per item, in input order, with the list presized to the input size so
 * an empty input gives an empty list.
 */
fun getRankedProductList(localItemGists: List<ItemGist>): ArrayList<RankableProduct> {
    val rankableProducts = localItemGists.mapTo(ArrayList(localItemGists.size)) {
        // Items never viewed fall back to a zero timestamp rather than being dropped.
        val date = it.lastViewedTimeStamp ?: 0
        var price = it.priceInfo.getCurrentLowestPrice()
        val cheaperDate = it.nowCheaperLastViewedTimeStamp
        val cheaperPriceInfo = it.nowCheaperLastViewedPriceInfo
        // A recorded cheaper price replaces the current one only when it is valid
        if (cheaperPriceInfo != null) {
            val cheaperPrice = cheaperPriceInfo.getCurrentLowestPrice()
            if (cheaperPrice >= 0f)
                price = cheaperPrice
        }

        RankableProduct(
            price = price,
            productId = it.productId,
            viewedTimestamp = DateTimeUtils.formatDateForRankedProduct(cheaperDate ?: date)
        )
    }
    return rankableProducts
}
