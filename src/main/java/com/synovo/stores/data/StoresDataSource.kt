/*
 * Wraps the store-locations fetch as a cold flow, so each collector triggers one fresh call and
 * receives its single result.
 */
package com.synovo.stores.data

import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import com.drateza.middleware.services.MiddlewareApi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class StoresDataSource(
    middlewareApi: MiddlewareApi
) {
    val stores: Flow<StoreLocationsContainer> = middlewareApi::fetchStores.asFlow()
}
