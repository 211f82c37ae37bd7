/*
 * Turns typed text into address suggestions for AddressSearchAdapter. setQuery pushes each
 * keystroke into a subject that waits for 500 ms of quiet before doAddressSearch runs, so only the
 * last text of a burst is searched. Each search cancels the previous one, updates
 * networkStateLiveData around the request and posts the mapped results, with a manual-entry row
 * appended, to addressSuggestionsLiveData.
 */
package com.drateza.feature.addresses.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drateza.coreui.network.NetworkState
import com.drateza.feature.addresses.data.AddressRepository
import com.drateza.feature.addresses.ui.viewdata.AddressSuggestionViewData
import com.drateza.middleware.models.domain.AddressSuggestion
import com.drateza.middleware.models.response.containers.AddressSuggestionsContainer
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class AddressSearchViewModel(
    private val addressRepository: AddressRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private var searchDisposable: Disposable? = null
    /**
     * Last normalised text sent to the repository; used to skip repeating the same search.
     */
    private var query: String? = null
    val networkStateLiveData = MutableLiveData<NetworkState>()
    private var searchQuerySubject: PublishSubject<String>
    private val _addressSuggestionsLiveData = MutableLiveData<List<AddressSuggestionViewData>>()
    val addressSuggestionsLiveData: LiveData<List<AddressSuggestionViewData>>
        get() = _addressSuggestionsLiveData

    init {
        searchQuerySubject = PublishSubject.create()
        // debounce emits on RxJava's computation scheduler by default, which is why
        // doAddressSearch posts to LiveData instead of setting values directly.
        searchQuerySubject.debounce(500, TimeUnit.MILLISECONDS)
            ?.subscribe { doAddressSearch(it) }
            ?.let { disposables.add(it) }
    }

    private fun doAddressSearch(inputQuery: String?) {
        // Queries shorter than four characters clear the results instead of hitting the
        // repository; an in-flight search is cancelled first.
        if (inputQuery.isNullOrBlank() || inputQuery.length < 4) {
            searchDisposable?.dispose()
            // Forget the last query so retyping it searches again
            query = null
            _addressSuggestionsLiveData.postValue(emptyList())
            networkStateLiveData.postValue(NetworkState.LOADED)
            return
        }

        // The length check above runs before trimming, so "abc " passes it but is searched as
        // "abc".
        val newQuery = inputQuery.lowercase(Locale.getDefault()).trim()
        if (newQuery == query) {
            return
        } else {
            query = newQuery
        }

        // Disposing the previous request means an older request that has not yet emitted no longer
        // delivers results.
        searchDisposable?.dispose()
        searchDisposable = addressRepository.searchAddress(newQuery)
            .toObservable()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { networkStateLiveData.postValue(NetworkState.LOADING) }
            .doOnComplete { networkStateLiveData.postValue(NetworkState.LOADED) }
            .subscribe(
                { container -> _addressSuggestionsLiveData.postValue(addressSuggestions(newQuery, container)) },
                {
                    // Forget the query so retrying the same text searches again
                    query = null
                    networkStateLiveData.postValue(NetworkState.error(it))
                }
            )
    }

    private fun addressSuggestions(
        input: String,
        result: AddressSuggestionsContainer
    ): List<AddressSuggestionViewData> {
        val uiObject = toUiObject(result)
        // The input here is the trimmed query, so it can be shorter than four characters: "abc "
        // is searched as "abc" and gets no AddManually row, while "abcd" gets its matches plus
        // that row.
        return if (input.length < 4) {
            uiObject
        } else {
            uiObject + AddressSuggestionViewData.AddManually
        }
    }

    private fun toUiObject(container: AddressSuggestionsContainer): List<AddressSuggestionViewData> {
        // A missing suggestion list becomes empty, and suggestions missing an id or a full address
        // are dropped.
        return container.addressSuggestions?.mapNotNull { it.toUiObject() } ?: emptyList()
    }

    private fun AddressSuggestion.toUiObject(): AddressSuggestionViewData.Address? {
        return AddressSuggestionViewData.Address(
            id = nzPostAddressId ?: return null,
            fullAddress = fullAddress ?: return null
        )
    }

    fun setQuery(query: String) {
        searchQuerySubject.onNext(query)
    }

    override fun onCleared() {
        super.onCleared()
        // searchDisposable is not in the composite, so it is disposed separately; clearing the
        // composite stops the debounced query stream.
        disposables.clear()
        searchDisposable?.dispose()
    }

    companion object
}
