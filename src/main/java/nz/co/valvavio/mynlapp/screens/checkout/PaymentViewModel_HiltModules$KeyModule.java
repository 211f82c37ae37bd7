/*
 * Returns the fully qualified PaymentViewModel class name as a fixed string key.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public abstract class PaymentViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.checkout.PaymentViewModel";
  }
}
