package com.drateza.coreui.bus

import com.drateza.middleware.models.domain.CartInfo

/**
 * Posted whenever the current cart is set, including when it is cleared to null.
 */
class CartLoadedEvent(val cartInfo: CartInfo?)
