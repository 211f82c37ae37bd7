/*
 * Static entry that asks a given NetworkingModule for its coroutine context provider and passes
 * the result through Dagger's null check before returning it.
 */
package com.drateza.middleware.di;

import com.drateza.middleware.networking.CoroutineContextProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class NetworkingModule_ProvideCoroutineContextProviderFactory implements Provider<CoroutineContextProvider> {
    public static CoroutineContextProvider provideCoroutineContextProvider(NetworkingModule instance) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null provider.
        return Preconditions.checkNotNullFromProvides(instance.provideCoroutineContextProvider());
    }
}
