/*
 * Loads the user's stored delivery addresses through the repository and exposes the request state
 * and the result as read-only LiveData. Network work runs on the io scheduler, and results are
 * delivered on the ui scheduler. The subscription is held in a CompositeDisposable that is cleared
 * when the ViewModel is cleared.
 */
package com.drateza.feature.addresses.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drateza.analytics.Analytics
import com.drateza.feature.addresses.data.AddressRepository
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.networking.NetworkState
import com.synovo.common.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class ManageAddressesViewModel(
        private val addressRepository: AddressRepository,
        private val analytics: Analytics,
        private val schedulerProvider: SchedulerProvider) : ViewModel() {

    /**
     * Only this class writes to the mutable holder, and observers get the LiveData view of it.
     */
    private val networkStateInternal = MutableLiveData<NetworkState>()
    val networkState: LiveData<NetworkState> = networkStateInternal

    private val storedAddressesContainerLiveDataInternal = MutableLiveData<StoredAddressesContainer>()
    val storedAddressesContainerLiveData: LiveData<StoredAddressesContainer> = storedAddressesContainerLiveDataInternal

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun fetchDeliveryAddresses() {
        // Ignores a call while a fetch is already running, so repeated calls do not start parallel
        // requests.
        if (networkStateInternal.value == NetworkState.LOADING) {
            return
        }

        networkStateInternal.value = NetworkState.LOADING
        // On success, records the default address's postcode as an analytics user property, or an
        // empty string if there is no default address.
        val disposable = addressRepository.fetchUserDeliveryAddresses()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(

                        { storedAddressesContainer ->
                            analytics.firebaseTracker().setUserProperty("postcode",
                                    addressRepository.getUserDefaultAddress()?.address?.postCode
                                            ?: "")
                            // A null or empty address list gives SUCCESS_NO_DATA and skips
                            // verify().
                            if(storedAddressesContainer.addresses.isNullOrEmpty()){
                                networkStateInternal.value = NetworkState.SUCCESS_NO_DATA
                            } else {
                                storedAddressesContainer.verify()
                                networkStateInternal.value = NetworkState.SUCCESS
                            }
                            // The container is published after the state in both branches.
                            storedAddressesContainerLiveDataInternal.value = storedAddressesContainer
                        },
                        { throwable ->
                            networkStateInternal.value = NetworkState.error(throwable.message ?: "")
                            Timber.e(throwable)
                        }
                )

        // Keeping the subscription lets onCleared dispose of a fetch that is still running.
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes of every subscription but leaves the container usable for later
        // additions.
        disposables.clear()
    }
}
