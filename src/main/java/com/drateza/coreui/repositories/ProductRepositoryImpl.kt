/*
 * Implements ProductRepository around a MiddlewareApi, with no members declared here.
 */
package com.drateza.coreui.repositories

import com.drateza.middleware.services.MiddlewareApi

class ProductRepositoryImpl(private val middlewareApi: MiddlewareApi) : ProductRepository {

}
