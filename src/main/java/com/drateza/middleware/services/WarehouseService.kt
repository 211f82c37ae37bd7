/*
 * Declares Retrofit endpoints for catalogue, content pages, search, addresses, stock, reviews and
 * version info. Most methods return RxJava Singles, which send the request only when subscribed
 * and then emit one decoded body or an error. The review and voting methods are suspend functions
 * instead. fetchHTMLContent hands back a raw Call that the caller must execute or enqueue.
 * GetMasterContent.json and GetInformation.json each back two methods that differ in query or
 * return style.
 */
package com.drateza.middleware.services

import com.drateza.middleware.VersionInfo
import com.drateza.middleware.models.domain.AddressDetailsNZPost
import com.drateza.middleware.models.domain.CustomContent
import com.drateza.middleware.models.domain.HashedEmail
import com.drateza.middleware.models.domain.MTEConfig
import com.drateza.middleware.models.domain.PublicKeyInfo
import com.drateza.middleware.models.request.RankedItemsDto
import com.drateza.middleware.models.response.bands.BandPageResponse
import com.drateza.middleware.models.response.containers.AddressSuggestionsContainer
import com.drateza.middleware.models.response.containers.CategoriesDataContainer
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.drateza.middleware.models.response.containers.RankedItemContainerLegacy
import com.drateza.middleware.models.response.containers.ReviewContainer
import com.drateza.middleware.models.response.containers.StockAvailabilityContainer
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface WarehouseService {

    @GET("GetMasterContent.json")
    fun fetchMasterContent(
        @Query("PageName") pageName: String
    ): Single<BandPageResponse>

    /**
     * Levels=all is fixed inside the relative path, so every call sends it with no parameter.
     */
    @GET("Category.json?Levels=all")
    fun allCategories(): Single<CategoriesDataContainer>

    @GET("Category.json?CategoryId=specials")
    fun fetchAllSpecials(): Single<CategoriesDataContainer>

    /**
     * Paging is by offset and size: fromIndex 20 with pageSize 10 sends Start=20&Limit=10.
     */
    @GET("ReviewList.json")
    suspend fun fetchReviews(
        @Query("ProductId") productId: String,
        @Query("Start") fromIndex: Int,
        @Query("Limit") pageSize: Int
    ): ReviewContainer

    /**
     * An absolute url replaces the base URL, while a relative one resolves against it.
     */
    @GET
    fun fetchHTMLContent(
        @Url url: String
    ): Call<String>

    @GET("GetAboutFAQ.json")
    fun fetchFAQ(): Single<CustomContent>

    @GET("GetAboutPrivacyPolicy.json")
    fun fetchPrivacyPolicy(): Single<CustomContent>

    @GET("GetAboutTermsAndConditions.json")
    fun fetchTermsAndCondition(): Single<CustomContent>

    @GET("SearchAddress.json")
    fun searchAddress(
        @Query("Search") search: String,
        @Query("Count") maxResult: Int
    ): Single<AddressSuggestionsContainer>

    /**
     * There is no return type, so any response body is discarded and the caller sees only
     * completion or a thrown HTTP error.
     */
    @GET("VoteUp.json")
    suspend fun thumbsUp(
        @Query("ReviewId") reviewId: Int
    )

    @GET("VoteDown.json")
    suspend fun thumbsDown(
        @Query("ReviewId") reviewId: Int
    )

    /**
     * Same path as fetchMasterContent, but this one is keyed by ContentIds instead of PageName and
     * decoded as CustomContent.
     */
    @GET("GetMasterContent.json")
    fun getMasterContentByContentId(@Query("ContentIds") contentIds: String): Single<CustomContent>

    @GET("GetPublicKey.json")
    fun fetchPublicKeyForEncryption(): Single<PublicKeyInfo?>

    @GET("GetHashedEmail.json")
    fun fetchHashedEmail(@Query("email") email: String): Single<HashedEmail>

    /**
     * Called with only the search text, this also sends MTEOnly=false and want=SUGGESTIONS.
     */
    @GET("Search.json")
    fun fetchSearchSuggestions(
        @Query("Search") suggestionsQueryEncoded: String,
        @Query("MTEOnly") applyMTEFilter: Boolean = false,
        @Query("want") want: String = "SUGGESTIONS",
    ): Single<ProductsDataContainer>

    @GET("GetBranches.json")
    fun fetchStores(): Single<StoreLocationsContainer>

    /**
     * Each branch id becomes its own BranchId parameter, so a list of two gives
     * BranchId=a&BranchId=b. A null mdmProductId leaves MdmProductId out.
     */
    @GET("GetStockAvailability.json")
    fun fetchStockAvailability(
        @Query("BranchId") branchIds: List<String>,
        @Query("ProductId") productId: String,
        @Query("MdmProductId") mdmProductId: String? = null
    ): Single<StockAvailabilityContainer>

    @GET("GetAddressDetails.json")
    fun fetchAddressDetails(
        @Query("AddressId") nzPostAddressId: String,
    ): Single<AddressDetailsNZPost>

    @GET("GetMTEConfig.json")
    fun fetchMteConfig(): Single<MTEConfig>

    @POST("GetProductsRanking.json")
    fun fetchRankedItems(
        @Body rankedItemDto: RankedItemsDto
    ): Single<RankedItemContainerLegacy>

    /**
     * Same endpoint as fetchInformationCR. This one wraps VersionInfo in a Single, and the other
     * returns it from a suspend call.
     */
    @GET("GetInformation.json")
    fun fetchInformation(): Single<VersionInfo>

    @GET("GetInformation.json")
    suspend fun fetchInformationCR(): VersionInfo
}
