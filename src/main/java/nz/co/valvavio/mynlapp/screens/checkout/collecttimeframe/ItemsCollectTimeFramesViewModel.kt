/*
 * Declares a checkout view model that keeps checkout state, configuration, user, store, analytics
 * and cart managers as private constructor fields. The class body declares no members of its own.
 */
package nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe

import com.drateza.analytics.Analytics
import com.synovo.common.rx.SchedulerProvider
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import nz.co.valvavio.mynlapp.shared.CartManager

/**
 * schedulerProvider has no val, so it is not kept as a field here and is only passed to
 * BaseViewModel's constructor.
 */
class ItemsCollectTimeFramesViewModel(
    private val checkoutStateManager: CheckoutStateManager,
    private val configManager: ConfigManager,
    private val userManager: UserManager,
    private val storeManager: StoreManager,
    private val analytics: Analytics,
    private val cartManager: CartManager,
    schedulerProvider: SchedulerProvider) : BaseViewModel(schedulerProvider) {
}
