/*
 * Declares a single injection method that takes a GiftCardUnavailableFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface GiftCardUnavailableFragment_GeneratedInjector {
  void injectGiftCardUnavailableFragment(GiftCardUnavailableFragment giftCardUnavailableFragment);
}
