package com.synovo.stores.data;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface StoresRepository {
    /**
     * The stores of the store finder, as StoreFinderStoresRepository maps them.
     */
    Flow<List<Store>> getStores();
}
