/*
 * Fetches master content for a page id from WarehouseService and returns the result unchanged.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.services.WarehouseService

class CustomHtmlContentRepository(private val warehouseService: WarehouseService) {

    fun  fetchHtmlCustomContent(pageId: String) =
        warehouseService.getMasterContentByContentId(pageId)
}
