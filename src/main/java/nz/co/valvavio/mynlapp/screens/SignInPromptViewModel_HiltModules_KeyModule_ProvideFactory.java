/*
 * Returns KeyModule's view model key string after Dagger's not-null check, so a null key fails
 * immediately.
 */
package nz.co.valvavio.mynlapp.screens;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class SignInPromptViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(SignInPromptViewModel_HiltModules$KeyModule.provide());
    }
}
