/*
 * Bundles one product's shipment details with store stock availability and cutoff information into
 * a single value.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel

import com.drateza.middleware.models.domain.StockAvailability
import com.drateza.middleware.models.response.containers.ProductShipmentInfoItem
import java.util.HashMap

/**
 * storeName and isBeforeCutoffTime are var, so changing them after construction also changes this
 * object's equals and hashCode results.
 */
data class ProductShipmentInfoData(

        val stockAvailabilityResponseEmpty: Boolean,
        val storeId: String,
        val storeNameAndStockAvailabilityMap: HashMap<String, String>,
        val productShipmentInfo: ProductShipmentInfoItem,
        val stockAvailability: StockAvailability? = null,
        val cutoffTime: String? = null,
        var storeName: String,
        var isBeforeCutoffTime: Boolean
)
