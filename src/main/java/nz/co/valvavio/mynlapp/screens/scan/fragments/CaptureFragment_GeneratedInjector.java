/*
 * Declares a single injection method that takes a CaptureFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface CaptureFragment_GeneratedInjector {
  void injectCaptureFragment(CaptureFragment captureFragment);
}
