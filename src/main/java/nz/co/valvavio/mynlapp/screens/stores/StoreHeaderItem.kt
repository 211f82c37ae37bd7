package nz.co.valvavio.mynlapp.screens.stores

/**
 * The heading row of one region in the store list; the region's stores follow it.
 */
class StoreHeaderItem(val region: String) : StoreItem
