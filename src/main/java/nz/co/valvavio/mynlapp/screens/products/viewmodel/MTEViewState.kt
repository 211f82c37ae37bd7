/*
 * MTE event state: whether one exists, the saved switch position, and an optional label and icon
 * URL.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel

data class MTEViewState (
    val active: Boolean,
    val switchInitialState: Boolean,
    val label: String? = null,
    val iconUrl: String? = null
)
