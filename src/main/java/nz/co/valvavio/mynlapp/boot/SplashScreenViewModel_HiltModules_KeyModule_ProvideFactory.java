/*
 * Returns the key module's string after passing it through Preconditions.checkNotNullFromProvides,
 * which throws if the provided value is null; the module returns a constant literal, so the check
 * always passes here.
 */
package nz.co.valvavio.mynlapp.boot;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SplashScreenViewModel_HiltModules$KeyModule.provide());
  }
}
