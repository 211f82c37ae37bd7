/*
 * Holds delivery and click & collect timing text together with a network state. Every field except
 * state has a default, so an instance can be built from the state alone.
 */
package nz.co.valvavio.mynlapp.screens.cart.models

import com.drateza.coreui.network.NetworkState

data class DeliveryMethodTimes(
    val state: NetworkState,
    val deliveryTime: String = "",
    val clickAndCollectTime: String = "",
    val currentClickAndCollectStoreName: String = "",
    val clickAndCollectDeliveryType: ClickAndCollectDeliveryType = ClickAndCollectDeliveryType.OTHER,
    val hasPreferredClickAndCollectStore: Boolean = false,
    val hasPreOrderItems: Boolean = false
)
