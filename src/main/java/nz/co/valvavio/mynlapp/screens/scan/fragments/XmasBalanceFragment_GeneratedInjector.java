/*
 * Declares a single injection method that takes an XmasBalanceFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface XmasBalanceFragment_GeneratedInjector {
  void injectXmasBalanceFragment(XmasBalanceFragment xmasBalanceFragment);
}
