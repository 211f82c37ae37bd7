/*
 * Request body that holds a mutable products list, starts empty and is serialized under the key
 * products.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddProductsToCartDto {
    @Json(name = "products")
    var products : ArrayList<ProductDto> = arrayListOf();
}
