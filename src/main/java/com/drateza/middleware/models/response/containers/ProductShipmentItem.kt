/*
 * Holds one product's shipment options as read from JSON: its id, home delivery and
 * click-and-collect details, and a list of branches, all optional and null by default.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductShipmentItem(
  @Json(name = "productId")
  val productId: String? = null,

  @Json(name = "delivery")
  val homeDeliveryInfo: DeliveryInformation? = null,

  @Json(name = "clickAndCollect")
  val clickAndCollectInfo: DeliveryInformation? = null,

  @Json(name = "branches")
  val branches: List<ProductShipmentBranchItem>? = null
)
