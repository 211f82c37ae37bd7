/*
 * Returns a fixed string, the qualified OrderHistoryViewModel class name, as a key.
 */
package nz.co.valvavio.mynlapp.screens.orders;

public abstract class OrderHistoryViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.orders.OrderHistoryViewModel";
  }
}
