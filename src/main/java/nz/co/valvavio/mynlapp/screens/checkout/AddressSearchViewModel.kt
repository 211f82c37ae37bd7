/*
 * Turns typed search text into address suggestions and publishes the results and the loading state
 * through LiveData. Each setQuery call feeds a subject that waits for 500 ms of silence, so only
 * the last text in a burst is searched. A search normalises the text, skips a repeat of the
 * current query, cancels any earlier request and then posts results, or clears them when the text
 * is blank. onCleared disposes every subscription.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drateza.middleware.models.response.containers.AddressSuggestionsContainer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import nz.co.valvavio.mynlapp.repository.AddressRepository
import nz.co.valvavio.mynlapp.rx.SchedulerProvider
import nz.co.valvavio.mynlapp.screens.common.NetworkState

class AddressSearchViewModel constructor(
    private val addressRepository: AddressRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val networkStateLiveData = MutableLiveData<NetworkState?>()
    val addressSuggestionsLiveData = MutableLiveData<AddressSuggestionsContainer?>()

    private var searchQuerySubject = PublishSubject.create<String>()
    private var searchDisposable: Disposable? = null
    private var query: String? = null

    init {
        // By default debounce emits on RxJava's computation scheduler, so doAddressSearch starts
        // off the main thread, and this is why its LiveData updates use postValue.
        searchQuerySubject
            .debounce(500, TimeUnit.MILLISECONDS)
            ?.subscribe { doAddressSearch(it) }
            ?.let {
                disposables.add(it)
            }
    }

    private fun doAddressSearch(inputQuery: String?) {
        // A blank query clears results and ends the loading state instead of searching; an
        // in-flight search is cancelled first.
        if (inputQuery.isNullOrBlank()) {
            searchDisposable?.dispose()
            addressSuggestionsLiveData.postValue(null)
            networkStateLiveData.postValue(NetworkState.LOADED)
            query = null
            return
        }

        // Lowercasing and trimming make "Main St " and "main st" the same query, so the second is
        // skipped as a repeat.
        val formattedQuery = inputQuery.lowercase(Locale.getDefault()).trim()
        if (formattedQuery == query) {
            return
        }

        // Cancels the previous search so a slower older response cannot overwrite newer results.
        searchDisposable?.dispose()
        query = formattedQuery

        // The repository call runs on the io scheduler and its results arrive on the ui scheduler,
        // and LOADING is posted as soon as the subscription starts.
        searchDisposable = addressRepository.searchAddress(query!!)
            .toObservable()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe {
                networkStateLiveData.postValue(NetworkState.LOADING)
            }
            .doOnComplete {
                networkStateLiveData.postValue(NetworkState.LOADED)
            }
            .subscribe(
                {
                    addressSuggestionsLiveData.postValue(it)
                },
                {
                    // Forgetting the failed query lets the same text be searched again instead of
                    // being skipped as a repeat.
                    query = null
                    networkStateLiveData.postValue(NetworkState.error(it))
                }
            )
    }

    /**
     * Calls may come in any number, and only text that is followed by 500 ms without another call
     * gets searched.
     */
    fun setQuery(query: String) {
        searchQuerySubject.onNext(query)
    }

    override fun onCleared() {
        super.onCleared()

        // This ends the debounced subject subscription, and the current search is held outside the
        // composite, so it is disposed of separately.
        disposables.clear()
        searchDisposable?.dispose()
    }
}
