/*
 * Event carrying a save state, store ids and store regions, with empty defaults.
 */
package nz.co.valvavio.mynlapp.screens.stores

data class SaveStoresEvent( val state:SaveStoreState, val storeIds:List<Any> = ArrayList(), private val storeRegions:Set<Any> = HashSet())
