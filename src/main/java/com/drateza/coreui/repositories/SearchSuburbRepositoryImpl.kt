/*
 * Implements SearchSuburbRepository by passing a suburb query and result limit straight to
 * MiddlewareApi.searchSuburb.
 */
package com.drateza.coreui.repositories

import com.drateza.middleware.services.MiddlewareApi

class SearchSuburbRepositoryImpl (private val middlewareApi: MiddlewareApi) : SearchSuburbRepository {


    override suspend fun searchSuburb(query: String, limit: Int) =
        middlewareApi.searchSuburb(query, limit)


}
