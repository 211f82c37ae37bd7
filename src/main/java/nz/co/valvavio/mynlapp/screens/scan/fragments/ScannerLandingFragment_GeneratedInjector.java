/*
 * Declares a single injection method that takes a ScannerLandingFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface ScannerLandingFragment_GeneratedInjector {
  void injectScannerLandingFragment(ScannerLandingFragment scannerLandingFragment);
}
