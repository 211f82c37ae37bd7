/*
 * Wraps one store's picker location info as an item for the store list.
 */
package nz.co.valvavio.mynlapp.screens.stores

class StoreListingItem(val storePickerLocationInfo: StorePickerLocationInfo) : StoreItem
