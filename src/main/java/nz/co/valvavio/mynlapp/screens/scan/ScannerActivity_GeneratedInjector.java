/*
 * Declares one method that injects dependencies into a ScannerActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.scan;

public interface ScannerActivity_GeneratedInjector {
  void injectScannerActivity(ScannerActivity scannerActivity);
}
