/*
 * Holds the state of the saved-card screen. It exposes login status, network state and the user's
 * cards, split into a default list and a non-default list. Every fetch, delete or make-default
 * request runs through fetchSavedCards. That method runs a middleware call that returns the full
 * card set, and the result replaces both lists.
 */
package com.drateza.savedcardmanagement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drateza.analytics.Analytics
import com.drateza.middleware.extensions.asAppException
import com.drateza.middleware.models.domain.Card
import com.drateza.middleware.models.response.containers.CardsContainer
import com.drateza.middleware.networking.NetworkState
import com.drateza.middleware.services.MiddlewareApi
import com.drateza.middleware.session.AppSession
import kotlinx.coroutines.launch

internal class ManageCardsViewModel(
    private val appSession: AppSession,
    private val middlewareApi: MiddlewareApi,
    private val analytics: Analytics
) : ViewModel() {

    private val _isLoggedInLiveData = MutableLiveData<Boolean>()
    val isLoggedInLiveData: LiveData<Boolean>
        get() = _isLoggedInLiveData

    private val _networkStateLiveData = MutableLiveData<NetworkState>()
    val networkStateLiveData: LiveData<NetworkState>
        get() = _networkStateLiveData

    private val _defaultCardsLiveData = MutableLiveData<List<Card>>()
    val defaultCardsLiveData: LiveData<List<Card>>
        get() = _defaultCardsLiveData

    private val _savedCardsLiveData = MutableLiveData<List<Card>>()
    val savedCardsLiveData: LiveData<List<Card>>
        get() = _savedCardsLiveData

    init {
        fetchSavedCards()
    }

    /**
     * The action defaults to a plain fetch. Delete and make-default pass their own call instead,
     * since each also returns a CardsContainer.
     */
    fun fetchSavedCards(middlewareAction: suspend () -> CardsContainer = {middlewareApi.fetchUserSavedCards() }) {

        // Both lists are emptied even when the user is logged out or a request is already running,
        // so no cards from an earlier result stay visible.
        _defaultCardsLiveData.value = emptyList()
        _savedCardsLiveData.value = emptyList()
        _isLoggedInLiveData.value = appSession.isLoggedIn
        // A call made while the state is LOADING is dropped, not queued.
        if (_isLoggedInLiveData.value == true && _networkStateLiveData.value != NetworkState.LOADING) {
            _networkStateLiveData.value = NetworkState.LOADING

            viewModelScope.launch {
                try {

                    val cardsContainer = middlewareAction.invoke()

                    // If cards is null, both lists end up empty. For example, three cards with one
                    // default give one default card and two saved cards.
                    _defaultCardsLiveData.value = cardsContainer.cards?.filter { it.isDefault } ?: emptyList()
                    _savedCardsLiveData.value = cardsContainer.cards?.filter { !it.isDefault } ?: emptyList()
                    _networkStateLiveData.value = NetworkState.SUCCESS
                } catch (t: Exception) {
                    val exception = t.asAppException()
                    // Any exception becomes an error state, and the lists stay empty.
                    _networkStateLiveData.value = NetworkState.error(exception.displayTitle, "Unable to fetch your saved cards")
                }
            }
        }

    }


    fun deleteSavedCard (card: Card) {

        // A card with no paymentInstrumentId is not tracked and sends no request.
        card.paymentInstrumentId?.let {
            analytics.googleTracker().trackGAEvent("Manage Card", "Delete Clicked", "Delete Clicked")
            fetchSavedCards{ middlewareApi.deleteUserSavedCards(it) }
        }

    }

    fun makeCardDefault(card: Card) {

        card.paymentInstrumentId?.let {
            analytics.googleTracker().trackGAEvent("Manage Card", "Make Default Clicked", "Make Default Clicked")
            fetchSavedCards{ middlewareApi.setDefaultSavedCard(it) }
        }
    }




}
