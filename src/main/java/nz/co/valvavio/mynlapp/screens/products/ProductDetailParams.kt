package nz.co.valvavio.mynlapp.screens.products

import com.drateza.middleware.models.domain.ItemGist

/**
 * A container for parameters to show in [ProductDetailActivity].
 */
data class ProductDetailParams(
        val productId: String? = null,
        val itemGist: ItemGist? = null,
        val gaPrefix: String? = null,
        val position: Int? = null,
        val analyticsListName: String? = null
)
