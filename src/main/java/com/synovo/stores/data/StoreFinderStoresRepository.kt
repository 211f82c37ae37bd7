package com.synovo.stores.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreFinderStoresRepository(
    dataSource: StoresDataSource,
    mapper: StoresMapper
) : StoresRepository {
    /**
     * A null store list becomes empty. Only locations flagged for the store finder are mapped.
     */
    override val stores: Flow<List<Store>> = dataSource.stores
        .map { it.stores ?: emptyList() }
        .map { locations -> locations.filter { it.availableForStoreFinder } }
        .map { mapper.toStores(it) }
}
