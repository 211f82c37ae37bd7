/*
 * Declares the single method that injects a StockAvailabilityDialogFragment's dependencies.
 */
package nz.co.valvavio.mynlapp.screens.products;

public interface StockAvailabilityDialogFragment_GeneratedInjector {
  void injectStockAvailabilityDialogFragment(
      StockAvailabilityDialogFragment stockAvailabilityDialogFragment);
}
