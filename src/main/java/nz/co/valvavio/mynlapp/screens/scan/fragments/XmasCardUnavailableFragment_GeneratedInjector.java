/*
 * Declares a single injection method that takes an XmasCardUnavailableFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface XmasCardUnavailableFragment_GeneratedInjector {
  void injectXmasCardUnavailableFragment(XmasCardUnavailableFragment xmasCardUnavailableFragment);
}
