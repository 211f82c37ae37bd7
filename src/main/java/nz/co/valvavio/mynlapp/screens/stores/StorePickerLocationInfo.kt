/*
 * Pairs a store with its display data for the picker and orders entries by store name.
 */
package nz.co.valvavio.mynlapp.screens.stores

import com.drateza.middleware.models.domain.StoreLocation

data class StorePickerLocationInfo(
    val storeLocation: StoreLocation,
    val isDisabled: Boolean,
    val clickAndCollectTimeFrame: String?,
    val sameDayClickAndCollect: Boolean?
) : Comparable<StorePickerLocationInfo> {
    /**
     * A null own name sorts first (-1) and a null other name sorts last (1), so two null names
     * give 1.
     */
    override fun compareTo(other: StorePickerLocationInfo): Int {
        return when {
            other.storeLocation.name != null -> {
                storeLocation.name?.compareTo(other.storeLocation.name!!) ?: -1
            }
            else -> 1
        }
    }
}
