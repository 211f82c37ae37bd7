/*
 * Declares the checkout data operations: reading the cart, saved cards and saved addresses, and
 * saving delivery, click-and-collect and payment choices, each returned as an RxJava Single.
 */
package com.synovo.checkout

import com.drateza.middleware.models.request.ClickAndCollectDto
import com.drateza.middleware.models.request.DeliveryAddressDto

import io.reactivex.Single

interface CheckoutRepository {

    fun fetchCart():Single<*>

    fun saveClickAndCollectAddress(clickAndCollectDto: ClickAndCollectDto):Single<*>

    fun saveDeliveryDetails(deliveryAddressDto: DeliveryAddressDto): Single<*>

    fun setCartPaymentType(cardType:String): Single<*>

    fun fetchUserSavedCards(): Single<*>

    fun setPaymentInstrumentId(instrumentId:String): Single<*>

    fun fetchSavedAddressList(): Single<*>

    /**
     * Omitting the argument passes null.
     */
    fun setToClickAndCollect(clickAndCollect:Boolean? = null): Single<*>

}
