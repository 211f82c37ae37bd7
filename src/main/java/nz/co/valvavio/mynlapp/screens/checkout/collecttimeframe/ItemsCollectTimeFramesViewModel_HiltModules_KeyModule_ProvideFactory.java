/*
 * Passes the key module's class-name string through Dagger's non-null check, so a null from
 * provide() fails at once instead of spreading.
 */
package nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ItemsCollectTimeFramesViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static String provide() {

        return Preconditions.<String>checkNotNullFromProvides(ItemsCollectTimeFramesViewModel_HiltModules$KeyModule.provide());
    }
}
