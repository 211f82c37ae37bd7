/*
 * Turns fetched store locations into Store models: a null list becomes empty, and only locations
 * available for the store finder are mapped.
 */
package com.synovo.stores.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreFinderStoresRepository(
    private val dataSource: StoresDataSource,
    private val mapper: StoresMapper
) : StoresRepository {
    override fun getStores(): Flow<List<Store>> = dataSource.stores
        .map { it.stores ?: emptyList() }
        .map { locations -> locations.filter { it.availableForStoreFinder } }
        .map { mapper.toStores(it) }
}
