/*
 * Declares Retrofit endpoints for customer-bound work: product details and shipping, cart edits,
 * checkout and payment, wishlists, saved addresses and cards, receipts, reviews and quotes. Most
 * calls return an RxJava Single that runs on subscription and emits one decoded body. Calls that
 * change the cart, delivery mode or payment mostly answer with a CartInfo. deleteQuote and
 * claimQuotes return Completable and discard the body, while review submission uses suspend
 * functions. SetCartPaymentType.json, SaveDeliveryAddress.json and SaveClickAndCollectAddress.json
 * each back two methods that send different parameters or bodies.
 */
package com.drateza.middleware.services

import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.LoginResponse
import com.drateza.middleware.models.domain.PaymentsUrls
import com.drateza.middleware.models.request.AddProductsToCartDto
import com.drateza.middleware.models.request.ClickAndCollectDto
import com.drateza.middleware.models.request.CustomerAddressDto
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.request.DigitalDeliveryDetailsDto
import com.drateza.middleware.models.request.InitiatePaymentDto
import com.drateza.middleware.models.request.ProductIdsDto
import com.drateza.middleware.models.request.ProductShipmentAvailabilityDto
import com.drateza.middleware.models.request.ProductSummaryDto
import com.drateza.middleware.models.request.RegistrationDto
import com.drateza.middleware.models.request.StoreCartDto
import com.drateza.middleware.models.request.SubmitReviewDto
import com.drateza.middleware.models.request.UpdateCustomerDto
import com.drateza.middleware.models.response.QuoteDto
import com.drateza.middleware.models.response.containers.CardsContainer
import com.drateza.middleware.models.response.containers.MyQuotesContainer
import com.drateza.middleware.models.response.containers.ProductDetailsContainer
import com.drateza.middleware.models.response.containers.ProductScanResponseContainer
import com.drateza.middleware.models.response.containers.ReceiptContainer
import com.drateza.middleware.models.response.containers.ReceiptSaveContainer
import com.drateza.middleware.models.response.containers.ProductShipmentAvailabilityContainer
import com.drateza.middleware.models.response.containers.ProductShipmentInfoContainer
import com.drateza.middleware.models.response.containers.ProductSummaryContainer
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.drateza.middleware.models.response.containers.QuoteContainer
import com.drateza.middleware.models.response.containers.StoreCartBarcodeContainer
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.models.response.containers.SuggestedProductsContainer
import com.drateza.middleware.models.response.containers.WishlistDataContainer
import com.drateza.middleware.models.response.reviews.SubmitPhotoResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface WarehouseTokenizeService {
    /**
     * A null branchId omits BranchId, leaving ProductId as the only query parameter.
     */
    @GET("Product.json")
    fun fetchProductDetails(
        @Query("ProductId") productId: String,
        @Query("BranchId") branchId: String?
    ): Single<ProductDetailsContainer>

    /**
     * The product ids travel in the POST body rather than the query.
     */
    @POST("GetProductShipmentInfo.json")
    fun fetchProductShipmentInfo(
        @Body productIdsDto: ProductIdsDto
    ): Single<ProductShipmentInfoContainer>

    @POST("GetProductSummary.json")
    fun fetchProductSummary(
        @Body productSummaryDto: ProductSummaryDto
    ): Single<ProductSummaryContainer>

    /**
     * Each null flag is left off the query, so fetchCartDetails(null, null) sends getcart.json
     * with no parameters.
     */
    @GET("getcart.json")
    fun fetchCartDetails(
        @Query("AddToSavedCard") addToSavedCard: Boolean?,
        @Query("PaymentStatus") paymentStatus: String?,
    ): Single<CartInfo>

    @GET("GetSuggestedProducts.json")
    fun fetchSuggestedProducts(
        @Query("ProductID") productId: String
    ): Single<SuggestedProductsContainer>

    /**
     * A null defaultAddressId drops DefaultAddressId. The reply is the stored-address container.
     */
    @GET("DeleteCustomerAddress.json")
    fun deleteSavedAddress(
        @Query("AddressId") addressId: String,
        @Query("DefaultAddressId") defaultAddressId: String?
    ): Single<StoredAddressesContainer>

    @GET("GetDeliveryAddressList.json")
    fun fetchSavedAddressList(): Single<StoredAddressesContainer>

    /**
     * url may be absolute or relative to the base URL, and any query it already carries is kept.
     * MTEOnly is always appended, defaulting to false. Each branch id adds a branchId parameter,
     * and a null list adds none.
     */
    @GET
    fun fetchProducts(
        @Url url: String,
        @Query("MTEOnly") applyMTEFilter: Boolean = false,
        @Query("branchId") branchIds: List<String>? = null,
    ): Single<ProductsDataContainer>

    /**
     * Wishlist changes go over GET with query parameters and reply with a WishlistDataContainer.
     */
    @GET("AddProductToWishList.json")
    fun addProductToWishlist(
        @Query("WishListId") wishlistId: String,
        @Query("ProductId") productId: String
    ): Single<WishlistDataContainer>

    @GET("CreateWishList.json")
    fun createWishlist(
        @Query("Name") wishlistName: String,
        @Query("Description") wishlistDescription: String
    ): Single<WishlistDataContainer>

    @GET("GetWishLists.json")
    fun fetchUserWishLists(): Single<WishlistDataContainer>

    @GET("RemoveProductFromWishList.json")
    fun removeProductFromWishlist(
        @Query("WishListId") wishlistId: String,
        @Query("ItemId") itemId: String
    ): Single<WishlistDataContainer>

    @POST("SaveDeliveryAddress.json")
    fun saveDeliveryDetails(
        @Body deliveryAddressDto: DeliveryAddressDto
    ): Single<CartInfo>

    /**
     * Unlike initiatePayment, this sends no redirect URLs. A null smsNotificationOptIn omits
     * OptinToSmsNotification, and the DTO goes as the request body.
     */
    @POST("FinaliseOrder.json")
    fun finaliseOrder(
        @Query("OptinToSmsNotification") smsNotificationOptIn: Boolean?,
        @Body initiatePaymentDto: InitiatePaymentDto
    ): Single<PaymentsUrls>

    /**
     * Shares SetCartPaymentType.json with setPaymentInstrumentId, but this variant sends only
     * CardType.
     */
    @GET("SetCartPaymentType.json")
    fun setCartPaymentType(
        @Query("CardType") cardType: String
    ): Single<CartInfo>

    /**
     * Payment redirect URLs default to fixed values. A null card type, instrument id or rewardId, or a null in the Boolean
     * flags, drops that parameter. The defaults send IgnoreLoyalty=false and
     * OptinToSmsNotification=false.
     */
    @POST("InitiatePayment.json")
    fun initiatePayment(
        @Query("SuccessRedirectURL") successRedirectUrl: String = "https://android.retailer.example/success",
        @Query("FailureRedirectURL") failureRedirectUrl: String = "https://android.retailer.example/failure",
        @Query("CardType") ecommerceType: String?,
        @Query("PaymentInstrumentId") paymentInstrumentId: String?,
        @Query("RewardId") rewardId: String? = null,
        @Query("IgnoreLoyalty") ignoreLoyalty: Boolean? = false,
        @Query("OptinToSmsNotification") notify: Boolean? = false,
        @Body initiatePaymentDto: InitiatePaymentDto
    ): Single<PaymentsUrls>

    @GET("SetFlybuysNumber.json")
    fun setFlybuysNumber(
        @Query("FlybuysNumber") flybuysNumber: String
    ): Single<CartInfo>

    /**
     * Same path as setCartPaymentType, but this variant sends PaymentInstrumentId instead of
     * CardType.
     */
    @GET("SetCartPaymentType.json")
    fun setPaymentInstrumentId(
        @Query("PaymentInstrumentId") paymentInstrumentId: String
    ): Single<CartInfo>

    /**
     * Registration and updateCustomer both decode a LoginResponse from a DTO body.
     */
    @POST("RegisterCustomer.json")
    fun register(
        @Body registrationDto: RegistrationDto
    ): Single<LoginResponse>

    @POST("UpdateCustomer.json")
    fun updateCustomer(
        @Body updateCustomerDto: UpdateCustomerDto
    ): Single<LoginResponse>

    @POST("GetShipmentAvailability.json")
    fun fetchProductShipmentAvailability(
        @Body productShipmentAvailabilityDto: ProductShipmentAvailabilityDto
    ): Single<ProductShipmentAvailabilityContainer>


    /**
     * A null warrantyMasterId drops WarrantyMaster, so only ProductId and Quantity are sent.
     */
    @GET("addproducttocart.json")
    fun addItemToCart(
        @Query("ProductId") productId: String,
        @Query("Quantity") quantity: Int,
        @Query("WarrantyMaster") warrantyMasterId: String?
    ): Single<CartInfo>

    /**
     * Batch counterpart of addItemToCart: the products go in the DTO body, and one CartInfo comes
     * back.
     */
    @POST("AddMultipleProductsToCart.json")
    fun addItemsToCart(@Body dto: AddProductsToCartDto): Single<CartInfo>

    /**
     * This targets an existing cart line by CartItemId rather than by ProductId. A null
     * warrantyMasterId leaves WarrantyMaster out.
     */
    @GET("UpdateCartItem.json")
    fun updateCartItem(
        @Query("CartItemId") cartItemId: String,
        @Query("Quantity") quantity: Int,
        @Query("WarrantyMaster") warrantyMasterId: String?
    ): Single<CartInfo>

    /**
     * Each id becomes a separate CartItemId parameter, so removing three lines repeats CartItemId
     * three times in one GET.
     */
    @GET("RemoveMultipleProductsFromCart.json")
    fun removeCartItems(
        @Query("CartItemId") cartItemIds: List<String>
    ): Single<CartInfo>

    /**
     * These are the Rx forms of the saved-card calls that MiddlewareApi exposes as suspend
     * functions on the same paths.
     */
    @GET("GetSavedCards.json")
    fun fetchUserSavedCards(): Single<CardsContainer>

    @GET("DeleteSavedCard.json")
    fun deleteUserSavedCards(@Query("PaymentInstrumentId") paymentInstrumentId: String): Single<CardsContainer>

    @GET("SetDefaultSavedCard.json")
    fun setDefaultSavedCard(@Query("PaymentInstrumentId") paymentInstrumentId: String): Single<CardsContainer>

    @GET("UseCoupon.json")
    fun applyCoupon(@Query("CouponCode") couponCode: String): Single<CartInfo>

    @GET("RemoveCoupon.json")
    fun removeCoupon(@Query("CouponItemId") couponItemId: String): Single<CartInfo>

    /**
     * A null pin omits Pin, sending only GiftCardId.
     */
    @GET("AddGiftCard.json")
    fun addGiftCard(
        @Query("GiftCardId") giftCardId: String,
        @Query("Pin") pin: String?
    ): Single<CartInfo>

    @POST("SaveDigitalDeliveryDetails.json")
    fun saveDigitalDeliveryDetails(
        @Body digitalDeliveryDetailsDto: DigitalDeliveryDetailsDto
    ): Single<CartInfo>

    @POST("CreateStoreCart.json")
    fun generateStoreCartBarCode(
        @Body storeCartDto: StoreCartDto
    ): Single<StoreCartBarcodeContainer>

    @POST("SaveCustomerAddress.json")
    fun saveCustomerAddress(
        @Body dto: CustomerAddressDto
    ): Single<StoredAddressesContainer>

    /**
     * branch and boltUserId drop out when null. boltUserId defaults to null, so most calls send
     * Barcode plus, at most, BranchId.
     */
    @GET("ScanBarcode.json")
    fun fetchScanResult(
        @Query("Barcode") barcode: String,
        @Query("BranchId") branch: String?,
        @Query("BoltUserId") boltUserId: String? = null
    ): Single<ProductScanResponseContainer>

    /**
     * The store receipt whose printed barcode was scanned.
     */
    @GET("GetReceipt.json")
    fun fetchReceipt(@Query("Barcode") barcode: String): Single<ReceiptContainer>

    /**
     * Keeps the scanned receipt in the signed-in customer's account.
     */
    @POST("SaveReceipt.json")
    fun linkReceiptToCustomer(@Query("Barcode") barcode: String): Single<ReceiptSaveContainer>

    /**
     * This is a multipart POST with a single part. Its field name, filename and content type all
     * come from the MultipartBody.Part the caller builds.
     */
    @Multipart
    @POST("PostReviewPhoto.json")
    suspend fun submitReviewPhoto(
        @Part filePart: MultipartBody.Part
    ): SubmitPhotoResponse

    /**
     * There is no return value, so success means no exception was thrown. Like submitReviewPhoto,
     * it must be called from a coroutine.
     */
    @POST("PostReview.json")
    suspend fun submitReview(
        @Body dto: SubmitReviewDto
    )

    /**
     * quote
     */

    @GET("RetrieveQuote.json")
    fun fetchQuote(@Query("QuoteBarcode") quoteBarcode: String): Single<QuoteContainer>

    /**
     * QuoteId goes in the query, and the edited QuoteDto is the request body.
     */
    @POST("UpdateQuote.json")
    fun updateQuoteDetails(
        @Query("QuoteId") quoteId: String,
        @Body quoteDetailsDto: QuoteDto
    ): Single<QuoteContainer>

    /**
     * This looks a quote up by QuoteId, whereas fetchQuote uses QuoteBarcode. Both decode a
     * QuoteContainer.
     */
    @GET("GetQuote.json")
    fun getQuoteDetails(
        @Query("QuoteId") quoteId: String
    ): Single<QuoteContainer>

    @GET("GetQuoteHistory.json")
    fun fetchQuoteHistory(): Single<MyQuotesContainer>

    /**
     * The Completable completes on a successful response and ignores any body, so callers learn
     * only success or failure.
     */
    @GET("DeleteQuote.json")
    fun deleteQuote(@Query("QuoteId") quoteId: String): Completable

    /**
     * Posts to the same path as saveClickAndCollectAddress, but with an empty map as the body
     * instead of a ClickAndCollectDto.
     */
    @POST("SaveClickAndCollectAddress.json")
    fun setToClickAndCollect(@Body emptyJson: Map<String,String> = emptyMap()): Single<CartInfo>

    /**
     * Posts to the same path as saveDeliveryDetails. The default body holds only
     * signatureRequired=false instead of a full DeliveryAddressDto.
     */
    @POST("SaveDeliveryAddress.json")
    fun setToDelivery(@Body emptyDeliveryDetails: Map<String,Boolean> = EMPTY_DELIVERY_DETAIL): Single<CartInfo>

    @POST("SaveClickAndCollectAddress.json")
    fun saveClickAndCollectAddress(@Body clickAndCollectDto: ClickAndCollectDto): Single<CartInfo>

    /**
     * Each id adds its own QuoteId parameter. As with deleteQuote, the result carries no body.
     */
    @GET("ClaimQuotes.json")
    fun claimQuotes(@Query("QuoteId") quoteIds: List<String>): Completable

    /**
     * Returns CartInfo, unlike deleteUserSavedCards, which returns a CardsContainer.
     */
    @GET("DeletePayment.json")
    fun deletePayment(
        @Query("PaymentInstrumentId") paymentInstrumentId: String
    ): Single<CartInfo>

    companion object {
        // Default body for setToDelivery. Being private, it is reachable only from this interface,
        // and one read-only map serves every call.
        private val EMPTY_DELIVERY_DETAIL = mapOf("signatureRequired" to false)
    }
}
