/*
 * Declares one method that injects dependencies into a PriceScanUnavailableFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface PriceScanUnavailableFragment_GeneratedInjector {
  void injectPriceScanUnavailableFragment(PriceScanUnavailableFragment priceScanUnavailableFragment);
}
