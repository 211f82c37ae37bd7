/*
 * Implements BandRepository by forwarding each master content request for a content type and id
 * straight to MiddlewareApi.
 */
package com.drateza.coreui.repositories

import com.drateza.middleware.services.MiddlewareApi

class BandRepositoryImpl(private val middlewareApi: MiddlewareApi) : BandRepository {


    override suspend fun fetchMasterContent(contentType: String, contentId: String) =
        middlewareApi.fetchMasterContent(contentType, contentId)


}
