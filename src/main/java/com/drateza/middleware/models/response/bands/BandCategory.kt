/*
 * A band subclass that adds a required category id list and a required product list. order is
 * required, while type, bandName, slotId and title are optional and are forwarded to Band; its
 * other fields keep their defaults.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.product.Product

@JsonClass(generateAdapter = true)
class BandCategory(@Json(name = "categoryIds") val categoryIds: List<String>,
                     @Json(name = "products") val products: List<Product>,
                     order: Int ,
                    type: String = "",
                    bandName: String? = null,
                    slotId:String? = null,
                    title:String? = null) : Band(order,type, bandName,slotId = slotId, title= title)
