/*
 * Predicate that matches any compared product whose productId equals that of the product given at
 * construction, even when the instances differ.
 */
package nz.co.valvavio.mynlapp.screens.products

import nz.co.valvavio.mynlapp.models.ProductToBeCompared

internal class CompareProductsActivityOnProductRemovedFromCompareTrayClosure(
    private val productToBeRemoved: ProductToBeCompared,
) : (ProductToBeCompared) -> Boolean {

    override fun invoke(productToBeCompared: ProductToBeCompared): Boolean =
        productToBeCompared.productId == productToBeRemoved.productId
}
