/*
 * Declares a single injection method that takes a GiftCardFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface GiftCardFragment_GeneratedInjector {
  void injectGiftCardFragment(GiftCardFragment giftCardFragment);
}
