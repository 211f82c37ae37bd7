/*
 * ViewModel that maps a stream of loyalty offers to carousel view states and exposes them as
 * LiveData. offers starts as null, and each emission is mapped with mapLatest, which cancels an
 * unfinished mapping when a newer value arrives.
 */
package com.drateza.coreui.screens.band

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.drateza.coreui.screens.band.business.GetLoyaltyOffersUseCase
import com.drateza.coreui.screens.band.business.LoyaltyOffers
import com.drateza.coreui.screens.band.loyaltycarousel.LoyaltyCarouselStateMapper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest

internal class LoyaltyCarouselViewModel(
    private val getLoyaltyOffers: GetLoyaltyOffersUseCase,
    private val mapper: LoyaltyCarouselStateMapper
) : ViewModel() {

    /**
     * Starts as null, so the first state is mapped from null.
     */
    private val offers: MutableStateFlow<LoyaltyOffers?> = MutableStateFlow(null)

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    private val viewState: LiveData<LoyaltyCarouselViewState> = offers
        .mapLatest { loyaltyOffers ->
            loyaltyOffers.toViewState()
        }
        .asLiveData()

    /**
     * Maps every input, null included, to the Loading state.
     */
    private fun LoyaltyOffers?.toViewState(): LoyaltyCarouselViewState =
        LoyaltyCarouselViewState.Loading.INSTANCE
}
