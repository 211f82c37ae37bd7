/*
 * Returns the fully qualified CheckoutViewModel class name as a fixed string key.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public abstract class CheckoutViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.checkout.CheckoutViewModel";
  }
}
