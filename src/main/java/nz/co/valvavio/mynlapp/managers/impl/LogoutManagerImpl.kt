package nz.co.valvavio.mynlapp.managers.impl

import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents.LogoutEvent
import com.drateza.coreui.repositories.OrderHistoryRepository
import com.drateza.middleware.session.AppSession
import nz.co.valvavio.mynlapp.managers.IManager
import nz.co.valvavio.mynlapp.managers.LogoutManager
import nz.co.valvavio.mynlapp.repository.WishListState

class LogoutManagerImpl constructor(
    private val managers: Set<@JvmSuppressWildcards IManager>,
    private val orderHistoryRepository: OrderHistoryRepository,
    private val appSession: AppSession
) : LogoutManager {
    /**
     * Clears static and cached user data first so that managers and event subscribers reacting to
     * the logout cannot read the old user's state.
     */
    @Synchronized
    override fun logout() {
        // Remove wishlist data in static state
        WishListState.wishlistDataContainer = null

        // Clear the order history cache after the user has logged out.
        orderHistoryRepository.clearCache()

        // The session is reset before the managers are notified, so their onUserLogOut handlers
        // see a logged-out session.
        appSession.onUserLogout()

        // Notify all managers that the user has logged out.
        managers.forEach { it.onUserLogOut() }

        // Broadcast a log out event on the RxEventBus for any other subscribers
        RxEventBus.getInstance().post(LogoutEvent())
    }
}
