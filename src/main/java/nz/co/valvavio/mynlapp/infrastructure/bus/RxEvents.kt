/*
 * Event payload types: a wish-list state change, filter loading, changed and loaded events tied to
 * one list, and a quote-claim success signal.
 */
package nz.co.valvavio.mynlapp.infrastructure.bus

import nz.co.valvavio.mynlapp.models.containers.SearchRefinementDataContainer
import nz.co.valvavio.mynlapp.repository.WishListState

class RxEvents {
    data class WishListChanged(val wishListState: WishListState)

    /**
     * Every filter event carries listId, so a subscriber can act only on events for its own list.
     */
    abstract class ListEvent(val listId: Long)
    class FilterLoadingEvent(listId: Long):ListEvent(listId)
    class FilterChangeEvent(val refinementData: SearchRefinementDataContainer, listId: Long):ListEvent(listId)
    class FilterLoadedEvent(val refinementData: SearchRefinementDataContainer, listId: Long):ListEvent(listId)

    class QuoteClaimSuccessEvent()
}
