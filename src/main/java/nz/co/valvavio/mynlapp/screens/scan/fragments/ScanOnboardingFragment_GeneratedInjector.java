/*
 * Declares a single injection method that takes a ScanOnboardingFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface ScanOnboardingFragment_GeneratedInjector {
  void injectScanOnboardingFragment(ScanOnboardingFragment scanOnboardingFragment);
}
