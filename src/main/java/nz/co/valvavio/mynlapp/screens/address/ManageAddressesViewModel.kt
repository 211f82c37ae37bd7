/*
 * Loads the user's stored delivery addresses and drives address deletion through LiveData that the
 * screen observes. fetchDeliveryAddresses and deleteAddressAndSetNewDefault run repository calls
 * on the io scheduler, deliver results on the ui scheduler, and keep their subscriptions in the
 * shared disposables. deleteAddress reads the container last published to
 * storedAddressesContainerLiveData, so it does nothing until a fetch or setDeliveryAddresses has
 * supplied one. Each successful deletion replaces that container with the repository's response.
 */
package nz.co.valvavio.mynlapp.screens.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drateza.analytics.Analytics
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.networking.NetworkState

import nz.co.valvavio.mynlapp.managers.CredentialManager
import nz.co.valvavio.mynlapp.repository.AddressRepository
import nz.co.valvavio.mynlapp.rx.SchedulerProvider
import nz.co.valvavio.mynlapp.shared.BaseViewModel

import timber.log.Timber

/**
 * Fetches the user's stored addresses and manages the case where a user deletes an address
 */
class ManageAddressesViewModel(
    private val addressRepository: AddressRepository,
    private val analytics: Analytics,
    credentialManager: CredentialManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider, credentialManager) {

    /**
     * The current delivery address Id.
     */
    var currentAddressId: String? = null

    private val networkStateInternal = MutableLiveData<NetworkState>()
    val networkState: LiveData<NetworkState> = networkStateInternal

    private val storedAddressesContainerLiveDataInternal = MutableLiveData<StoredAddressesContainer>()
    val storedAddressesContainerLiveData: LiveData<StoredAddressesContainer> = storedAddressesContainerLiveDataInternal

    /**
     * Tells the screen which deletion path deleteAddress chose, and holds that value until the
     * next decision sets another.
     */
    private val deleteAddressCaseInternal = MutableLiveData<DeleteAddressCase>()
    val deleteAddressCase: LiveData<DeleteAddressCase> = deleteAddressCaseInternal

    private val otherAddressForDefaultSelectionInternal = MutableLiveData<List<AddressDetailsModel>>()
    val otherAddressForDefaultSelection: LiveData<List<AddressDetailsModel>> = otherAddressForDefaultSelectionInternal

    private val deleteAddressStateInternal = MutableLiveData<NetworkState>()
    val deleteAddressState: LiveData<NetworkState> = deleteAddressStateInternal

    fun fetchDeliveryAddresses() {
        // A call made while LOADING returns without starting a second request; the state leaves
        // LOADING only in the success or error callback.
        if (networkStateInternal.value == NetworkState.LOADING) return
        networkStateInternal.value = NetworkState.LOADING

        // On success, the postcode user property is set from the repository's default address, or
        // to an empty string when there is none.
        val disposable = addressRepository.fetchUserDeliveryAddresses()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ storedAddressesContainer ->
                analytics.firebaseTracker().setUserProperty(
                    "postcode",
                    addressRepository.getUserDefaultAddress()?.address?.postCode ?: ""
                )
                // A null or empty list reports SUCCESS_NO_DATA and skips verify; in either case
                // the container is still published afterwards.
                if (storedAddressesContainer.addresses.isNullOrEmpty()) {
                    networkStateInternal.value = NetworkState.SUCCESS_NO_DATA
                } else {
                    storedAddressesContainer.verify()
                    networkStateInternal.value = NetworkState.SUCCESS
                }
                storedAddressesContainerLiveDataInternal.value = storedAddressesContainer
            }, { e ->
                networkStateInternal.value = NetworkState.error(e.message ?: "")
                Timber.e(e)
            })

        disposables.add(disposable)
    }

    /**
     * Set the retrieved user addresses to client code
     */
    fun setDeliveryAddresses(storedAddressesContainer: StoredAddressesContainer) {
        storedAddressesContainerLiveDataInternal.value = storedAddressesContainer
    }

    /**
     * Manages the removal and setting of addresses.
     */
    enum class DeleteAddressCase {
        CANNOT_DELETE_ONLY_AND_DEFAULT_ADDRESS,
        SETTING_OTHER_AS_DEFAULT,
        REQUEST_NEW_DEFAULT_ADDRESS
    }

    /**
     * Selects an address either in the UI or remotely to set as default
     */
    fun deleteAddress(addressIdToDelete: String) {
        val storedAddressesContainer = storedAddressesContainerLiveDataInternal.value
        // Returns silently when no container or no address list has been loaded yet.
        val allAddresses = storedAddressesContainer?.addresses ?: return

        val numberOfAddressesLeft = allAddresses.size
        when (numberOfAddressesLeft) {
            1 -> {
                // The only address cannot be removed while it is the default, so no request is
                // sent; otherwise it is deleted without naming a new default.
                if (allAddresses[0].isDefault) {
                    deleteAddressCaseInternal.value = DeleteAddressCase.CANNOT_DELETE_ONLY_AND_DEFAULT_ADDRESS
                } else {
                    deleteAddressAndSetNewDefault(addressIdToDelete)
                }
            }
            2 -> {
                // With two addresses, the remaining one becomes the default: deleting A from [A,
                // B] sends B's id as the new default.
                deleteAddressCaseInternal.value = DeleteAddressCase.SETTING_OTHER_AS_DEFAULT
                val addressToSetAsNewDefault = allAddresses.find {
                    it.addressId != addressIdToDelete
                }
                deleteAddressAndSetNewDefault(addressIdToDelete, addressToSetAsNewDefault?.addressId)
            }
            else -> {
                val selectedAddress = allAddresses.find { it.addressId == addressIdToDelete }
                if (selectedAddress?.isDefault == true) {
                    // With three or more addresses, deleting the default sends no request here;
                    // the other addresses are published so a replacement can be picked, so [A*, B,
                    // C] minus A offers [B, C].
                    deleteAddressCaseInternal.value = DeleteAddressCase.REQUEST_NEW_DEFAULT_ADDRESS
                    otherAddressForDefaultSelectionInternal.value =
                        allAddresses.filter {
                            it.addressId != addressIdToDelete
                        }
                } else
                    deleteAddressAndSetNewDefault(addressIdToDelete)
            }
        }
    }

    /**
     * A separate LOADING guard drops a second delete while one is running; a null new default id
     * is passed through unchanged.
     */
    fun deleteAddressAndSetNewDefault(addressIdToDelete: String, addressIdToSetAsNewDefault: String? = null) {
        if (deleteAddressStateInternal.value == NetworkState.LOADING) return
        deleteAddressStateInternal.value = NetworkState.LOADING
        val disposable = addressRepository.deleteAddressAndSetNewDefault(
            addressIdToDelete,
            addressIdToSetAsNewDefault
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // The response may be null; verify is then skipped and null is published as the
                // container.
                it?.verify()
                storedAddressesContainerLiveDataInternal.value = it
                deleteAddressStateInternal.value = NetworkState.SUCCESS
            }, {
                Timber.e(it)
                // The screen gets a fixed message rather than the exception's text, which is only
                // logged.
                deleteAddressStateInternal.value = NetworkState.error("Error deleting address.")
            })

        disposables.add(disposable)
    }
}
