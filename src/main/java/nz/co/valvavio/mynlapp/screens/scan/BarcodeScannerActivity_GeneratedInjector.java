/*
 * Declares a single injection method that takes a BarcodeScannerActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.scan;

public interface BarcodeScannerActivity_GeneratedInjector {
  void injectBarcodeScannerActivity(BarcodeScannerActivity barcodeScannerActivity);
}
