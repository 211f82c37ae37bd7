/*
 * Provider of the manage addresses view model's string key; get and the static provide return the
 * same constant value.
 */
package nz.co.valvavio.mynlapp.screens.address;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ManageAddressesViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException on a null key.
    return Preconditions.checkNotNullFromProvides(ManageAddressesViewModel_HiltModules$KeyModule.provide());
  }
}
