package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The delivery and clickAndCollect keys map to differently named properties, so JSON names must
 * not be derived from property names.
 */
@JsonClass(generateAdapter = true)
data class ProductShipmentInfoItem(

        /**
         * El ID del producto para vincular la información de la respuesta a un ID de producto.
         */
        @Json(name = "productId")
        val productId: String? = null,

        /**
         * Objeto anidado que contiene información de entrega a domicilio.
         */
        @Json(name = "delivery")
        val homeDeliveryInfo: DeliveryInformation? = null,

        /**
         * Objeto anidado que contiene información de Click and Collect Delivery.
         */
        @Json(name = "clickAndCollect")
        val clickAndCollectInfo: DeliveryInformation? = null

)
