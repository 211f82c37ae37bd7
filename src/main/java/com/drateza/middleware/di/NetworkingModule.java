/*
 * Supplies the app's coroutine context provider, building a new AppCoroutineContextProvider on
 * each call to provideCoroutineContextProvider.
 */
package com.drateza.middleware.di;

import com.drateza.middleware.networking.AppCoroutineContextProvider;
import com.drateza.middleware.networking.CoroutineContextProvider;

public final class NetworkingModule {
    public final CoroutineContextProvider provideCoroutineContextProvider() {
        return new AppCoroutineContextProvider();
    }
}
