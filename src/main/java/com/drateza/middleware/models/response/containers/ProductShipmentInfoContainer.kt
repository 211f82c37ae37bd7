package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

/**
 * Moshi codegen produces ProductShipmentInfoContainerJsonAdapter for this class; renaming or
 * reordering properties changes that adapter's output.
 */
@JsonClass(generateAdapter = true)
data class ProductShipmentInfoContainer(

        /**
         * Una lista de productos. Cada producto contiene 'productId' para que el cliente pueda vincular
         * la información del producto, e información de entrega a domicilio y/o de Click and Collect.
         */
        @Json(name = "products")
        val products: ArrayList<ProductShipmentInfoItem>? = null

) : TWGApiResponse() {

    /**
     * Get a [ProductShipmentInfoItem] for a [productId]
     *
     * @param productId - the id of the product to be searched within this [ProductShipmentInfoContainer]
     */
    fun getShipmentInfoItem(productId: String): ProductShipmentInfoItem? {
        // Returns the first match only, or null when products is null, empty or has no match;
        // items with a null productId never match.
        return products?.firstOrNull { it.productId == productId }
    }
}
