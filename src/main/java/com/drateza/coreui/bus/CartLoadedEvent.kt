package com.drateza.coreui.bus

import com.drateza.middleware.models.domain.CartInfo

/**
 * Posted whenever the cart is set; null when it was cleared.
 */
class CartLoadedEvent(val cartInfo: CartInfo?)
