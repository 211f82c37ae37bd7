/*
 * Carries a required widget ID plus optional, private paging start and limit.
 */
package nz.co.valvavio.mynlapp.dtos

data class DYProductsDto(
    private val start: Int? = null,
    private val limit: Int? = null,
    val widgetId: String,
)
