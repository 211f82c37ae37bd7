/*
 * Forwards the key module's class-name string through Dagger's checkNotNullFromProvides, which
 * throws if provide ever returns null instead of passing null on.
 */
package com.drateza.coreui.screens.band;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class BandViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(BandViewModel_HiltModules$KeyModule.provide());
    }
}
