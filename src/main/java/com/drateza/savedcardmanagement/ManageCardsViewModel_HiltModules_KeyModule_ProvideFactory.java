/*
 * Static factory that returns the view model key string from KeyModule.provide after Dagger's
 * non-null check, which throws rather than handing out null.
 */
package com.drateza.savedcardmanagement;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public abstract class ManageCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(ManageCardsViewModel_HiltModules$KeyModule.provide());
    }
}
