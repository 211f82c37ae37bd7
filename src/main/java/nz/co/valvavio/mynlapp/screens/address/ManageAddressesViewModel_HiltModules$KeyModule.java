/*
 * Supplies the fully qualified name of the manage addresses view model as a constant string key.
 */
package nz.co.valvavio.mynlapp.screens.address;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "unchecked"
})
public final class ManageAddressesViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.address.ManageAddressesViewModel";
  }
}
