/*
 * Holds a MiddlewareApi and a WarehouseService but declares no members beyond an empty companion
 * object.
 */
package com.drateza.coreui.repositories

import com.drateza.middleware.services.MiddlewareApi
import com.drateza.middleware.services.WarehouseService

class BrowseRepository(private val middlewareApi: MiddlewareApi,
                       private val warehouseService: WarehouseService) {

    companion object
}
