package com.synovo.stores.data;

import kotlinx.coroutines.flow.Flow;

public interface StoresRepository {
    /**
     * Raw Flow type, so collectors must cast the values it emits.
     */
    Flow getStores();
}
