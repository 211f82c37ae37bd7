/*
 * Declares a single injection method that takes a ScanResultActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.scan;

public interface ScanResultActivity_GeneratedInjector {
  void injectScanResultActivity(ScanResultActivity scanResultActivity);
}
