/*
 * Wraps two warehouse services for address search, address detail lookup and managing saved
 * addresses. Fetching, saving and deleting all return the full saved-address list, and each stores
 * that list in storedAddressesContainer once its Single succeeds. getUserDefaultAddress reads only
 * that cached copy. It therefore returns null until one of those Singles has been subscribed and
 * has succeeded.
 */
package com.drateza.feature.addresses.data

import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.AddressDetailsNZPost
import com.drateza.middleware.models.request.CustomerAddressDto
import com.drateza.middleware.models.response.containers.AddressSuggestionsContainer
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import io.reactivex.Single

class AddressRepository(private val warehouseService: WarehouseService,
                        private val warehouseTokenizeService: WarehouseTokenizeService) {

    /**
     * Holds the last successful saved-address response. A failed call leaves the previous value in
     * place.
     */
    private var storedAddressesContainer: StoredAddressesContainer? = null

    //Search pass through for view models
    fun searchAddress(
        search: String, limit: Int = 20
    ): Single<AddressSuggestionsContainer> {
        // Results are not cached. limit is 20 unless the caller gives another value.
        return warehouseService.searchAddress(search, limit)
    }

    fun deleteAddressAndSetNewDefault(
        addressIdToDelete: String,
        newDefaultAddressId: String?
    ): Single<StoredAddressesContainer> {
        // newDefaultAddressId may be null and is passed through unchanged. The cache is replaced
        // with the response returned after the deletion.
        return warehouseTokenizeService.deleteSavedAddress(addressIdToDelete, newDefaultAddressId)
            .doOnSuccess {
                storedAddressesContainer = it
            }
    }

    fun fetchUserDeliveryAddresses(
    ): Single<StoredAddressesContainer> {
        return warehouseTokenizeService.fetchSavedAddressList().doOnSuccess {
            storedAddressesContainer = it
        }
    }

    /**
     * Returns the first cached address flagged as default. It returns null when there is no cache,
     * the address list is null, or no address is flagged.
     */
    fun getUserDefaultAddress(): AddressDetailsModel? {
        storedAddressesContainer?.addresses?.let { addresses ->
            for (address in addresses) {
                if (address.isDefault){
                    return address
                }
            }
        }
        return null
    }

    fun saveCustomerAddress(
        customerAddressDto: CustomerAddressDto
    ): Single<StoredAddressesContainer> {
        return warehouseTokenizeService.saveCustomerAddress(customerAddressDto).doOnSuccess {
            storedAddressesContainer = it
        }
    }

    fun fetchAddressDetails(nzPostAddressId: String): Single<AddressDetailsNZPost> {
        return warehouseService.fetchAddressDetails(nzPostAddressId)
    }
}
