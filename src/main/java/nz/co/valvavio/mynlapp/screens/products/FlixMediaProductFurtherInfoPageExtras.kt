/*
 * Values the further-information screen needs; only the further-info URL is non-nullable.
 */
package nz.co.valvavio.mynlapp.screens.products

data class FlixMediaProductFurtherInfoPageExtras(
    val productModel: String?,
    val productName: String?,
    val productImageUrl: String?,
    val productFurtherInfoUrl: String,
)
