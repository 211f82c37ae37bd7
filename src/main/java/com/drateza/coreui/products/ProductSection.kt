/*
 * Open base class whose equality and hash depend only on its private product.
 */
package com.drateza.coreui.products

import com.drateza.middleware.models.response.product.Product

/**
 * Represents every field independent for a section.
 *
 */
open class ProductSection {
    private var product: Product? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requires an exact class match, so instances of different subclasses are never equal.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        return (product == (other as? ProductSection)?.product)
    }

    override fun hashCode(): Int {
        // A null product hashes to 0.
        return product.hashCode()
    }
}
