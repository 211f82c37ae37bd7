/*
 * Declares coroutine Retrofit endpoints for page content, suburb lookup, branches, saved cards and
 * order history. Each suspend call returns the decoded body directly, and a non-success HTTP reply
 * surfaces as a thrown exception instead.
 */
package com.drateza.middleware.services

import com.drateza.middleware.models.domain.SuburbSuggestion
import com.drateza.middleware.models.response.bands.BandPageResponse
import com.drateza.middleware.models.response.containers.CardsContainer
import com.drateza.middleware.models.response.containers.OrdersContainer
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import retrofit2.http.GET
import retrofit2.http.Query

interface MiddlewareApi {

    /**
     * A null lookAhead omits LookAhead, so only PageName is sent.
     */
    @GET("GetMasterContent.json")
    suspend fun fetchMasterContent(
        @Query("PageName") pageName: String,
        @Query("LookAhead") lookAhead: String?
    ): BandPageResponse

    @GET("SearchSuburb.json")
    suspend fun searchSuburb(
        @Query("Suburb") suburb: String,
        @Query("Count") maxResult: Int
    ): SuburbSuggestion

    @GET("GetBranches.json")
    suspend fun fetchStores(): StoreLocationsContainer

    @GET("GetSavedCards.json")
    suspend fun fetchUserSavedCards(): CardsContainer

    /**
     * Deletion goes over GET and replies with a CardsContainer, not an empty body.
     */
    @GET("DeleteSavedCard.json")
    suspend fun deleteUserSavedCards(@Query("PaymentInstrumentId") paymentInstrumentId: String): CardsContainer

    @GET("SetDefaultSavedCard.json")
    suspend fun setDefaultSavedCard(@Query("PaymentInstrumentId") paymentInstrumentId: String): CardsContainer

    @GET("GetOrderHistory.json")
    suspend fun fetchOrderHistory(
        @Query("Start") start: Int,
        @Query("Limit") limit: Int
    ): OrdersContainer
}
