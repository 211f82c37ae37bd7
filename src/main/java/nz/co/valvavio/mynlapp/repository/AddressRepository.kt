/*
 * Forwards address search, deletion and list fetching to the warehouse services. It also caches
 * the last stored-address list so the default address can be read without a request. The cache is
 * filled when a fetch succeeds or when it is set directly. Deletion results do not update it.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.response.containers.AddressSuggestionsContainer
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import io.reactivex.Single

class AddressRepository(
    private val warehouseService: WarehouseService,
    private val warehouseTokenizeService: WarehouseTokenizeService,
) {

    private var storedAddressesContainer: StoredAddressesContainer? = null

    fun setStoredAddressesContainer(container: StoredAddressesContainer?) {
        storedAddressesContainer = container
    }

    fun searchAddress(
        search: String,
        maxResult: Int = 20
    ): Single<AddressSuggestionsContainer> = warehouseService.searchAddress(search, maxResult)

    fun deleteAddressAndSetNewDefault(
        addressIdToDelete: String,
        addressIdToSetAsNewDefault: String?
    ): Single<StoredAddressesContainer> =
        warehouseTokenizeService.deleteSavedAddress(addressIdToDelete, addressIdToSetAsNewDefault)

    fun fetchUserDeliveryAddresses(): Single<StoredAddressesContainer> =
        warehouseTokenizeService.fetchSavedAddressList()
            .doOnSuccess { storedAddressesContainer = it }

    fun getUserDefaultAddress(): AddressDetailsModel? {
        // Returns null until a list is cached, or when no address has isDefault true. If several
        // are marked default, the first one wins.
        return storedAddressesContainer?.addresses?.firstOrNull { it.isDefault == true }
    }
}
