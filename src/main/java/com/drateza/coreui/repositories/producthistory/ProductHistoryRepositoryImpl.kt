/*
 * Implements ProductHistoryRepository, holding a ProductHistoryDao, a MiddlewareApi and the
 * TwgCoreUiLib as private properties, with no body of its own.
 */
package com.drateza.coreui.repositories.producthistory

import com.drateza.coreui.TwgCoreUiLib
import com.drateza.coreui.database.producthistory.ProductHistoryDao
import com.drateza.middleware.services.MiddlewareApi

internal class ProductHistoryRepositoryImpl(
    private val productHistoryDao: ProductHistoryDao,
    private val middlewareApi: MiddlewareApi,
    private val twgCoreUiLib: TwgCoreUiLib,
) : ProductHistoryRepository
