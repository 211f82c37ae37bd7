/*
 * Loads saved cards, deletes one or sets the default one through the tokenize service, and
 * publishes each outcome as LiveData for the screen. Each call runs its request on the io
 * scheduler. On the ui scheduler it then turns the returned cards container into row sections with
 * SavedCardAdapter.convertToSavedCardList and sets the network state. Delete and set-default also
 * post a snackbar message. All subscriptions go into one CompositeDisposable, which is cleared
 * with the ViewModel.
 */
package nz.co.valvavio.mynlapp.screens.savedcards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drateza.coreui.viewmodel.SingleLiveEvent
import com.drateza.middleware.models.domain.Card
import com.drateza.middleware.networking.NetworkState
import com.drateza.middleware.services.WarehouseTokenizeService

import io.reactivex.disposables.CompositeDisposable

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.rx.SchedulerProvider
import com.drateza.middleware.utils.getUIMessage

class SavedCardViewModel(
    private val warehouseTokenizeService: WarehouseTokenizeService,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val _networkStateLiveData = MutableLiveData<NetworkState>()
    val networkStateLiveData: LiveData<NetworkState> = _networkStateLiveData

    private val _cardSectionsLiveData = MutableLiveData<List<SavedCardSection>>()
    val cardSectionsLiveData: LiveData<List<SavedCardSection>> = _cardSectionsLiveData

    private val _snackbarMessageLiveData = SingleLiveEvent<Int>()
    val snackbarMessageLiveData: LiveData<Int> = _snackbarMessageLiveData

    private val compositeDisposable = CompositeDisposable()

    /**
     * Clearing here stops pending requests from writing to LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    fun fetchList() {
        // A fetch already in progress makes this call do nothing, so repeated calls don't start
        // duplicate requests. Delete and set-default also set LOADING, so a fetch requested while
        // either is pending returns early too.
        if (_networkStateLiveData.value == NetworkState.LOADING) {
            return
        }

        _networkStateLiveData.value = NetworkState.LOADING

        // The ui scheduler is needed because the LiveData value setter must run on the main
        // thread.
        val disposable = warehouseTokenizeService.fetchUserSavedCards()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ cards ->
                _cardSectionsLiveData.value = SavedCardAdapter.convertToSavedCardList(cards)
                // Sections are set before SUCCESS, so an observer reacting to SUCCESS already
                // finds the new list.
                _networkStateLiveData.value = NetworkState.SUCCESS
            }, { error ->
                _networkStateLiveData.value = NetworkState.error(errorDescription = error.getUIMessage())
            })

        compositeDisposable.add(disposable)
    }

    fun deleteSavedCard(card: Card) {
        val paymentInstrumentId = card.paymentInstrumentId
        // A card without a payment instrument id is ignored: no request is made and the state does
        // not change.
        if (paymentInstrumentId != null) {

            _networkStateLiveData.value = NetworkState.LOADING

            // The response carries the updated cards, so the list is rebuilt from it without a
            // separate fetch.
            val disposable = warehouseTokenizeService.deleteUserSavedCards(paymentInstrumentId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ cards ->
                    _cardSectionsLiveData.value = SavedCardAdapter.convertToSavedCardList(cards)
                    _networkStateLiveData.value = NetworkState.SUCCESS
                    _snackbarMessageLiveData.value = R.string.cards_deleted_saved
                }, { error ->
                    _networkStateLiveData.value = NetworkState.error(errorDescription = error.getUIMessage())
                })

            compositeDisposable.add(disposable)
        }
    }

    fun setDefaultSavedCard(card: Card) {
        val paymentInstrumentId = card.paymentInstrumentId
        if (paymentInstrumentId != null) {

            _networkStateLiveData.value = NetworkState.LOADING

            val disposable = warehouseTokenizeService.setDefaultSavedCard(paymentInstrumentId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ cards ->
                    _cardSectionsLiveData.value = SavedCardAdapter.convertToSavedCardList(cards)
                    _networkStateLiveData.value = NetworkState.SUCCESS
                    _snackbarMessageLiveData.value = R.string.cards_default_set
                }, { error ->
                    _networkStateLiveData.value = NetworkState.error(errorDescription = error.getUIMessage())
                })

            compositeDisposable.add(disposable)
        }
    }
}
