/*
 * Returns the fully qualified CartViewModel class name as a fixed string key.
 */
package nz.co.valvavio.mynlapp.screens.cart;

public abstract class CartViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.cart.CartViewModel";
  }
}
