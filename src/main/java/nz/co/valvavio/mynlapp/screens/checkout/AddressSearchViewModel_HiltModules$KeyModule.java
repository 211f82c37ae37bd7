/*
 * Supplies a constant key string: the fully qualified name of AddressSearchViewModel.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public final class AddressSearchViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.checkout.AddressSearchViewModel";
  }
}
