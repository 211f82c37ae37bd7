/*
 * Builds a product label from the id, with a pipe and the name appended when a name is present.
 */
package nz.co.valvavio.mynlapp.infrastructure.managers

import com.drateza.middleware.models.domain.ProductDetails

internal object WeldeVexManagerTrackProductPageViewProductInfoClosure : (ProductDetails) -> CharSequence {
    override fun invoke(product: ProductDetails): CharSequence {
        // For example, id 123 with name Milk gives 123|Milk. A null or empty name gives just 123.
        val label = if (product.productName.isNullOrEmpty()) {
            ""
        } else {
            "|${product.productName}"
        }
        return product.productId + label
    }
}
