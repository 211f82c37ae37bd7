/*
 * Declares a single injection method that takes a ScanningProductNotFoundActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.scan;

public interface ScanningProductNotFoundActivity_GeneratedInjector {
  void injectScanningProductNotFoundActivity(
      ScanningProductNotFoundActivity scanningProductNotFoundActivity);
}
