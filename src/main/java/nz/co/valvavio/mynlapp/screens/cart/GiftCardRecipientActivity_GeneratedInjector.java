/*
 * Declares one method that a dependency-injection component implements to inject members into a
 * GiftCardRecipientActivity.
 */
package nz.co.valvavio.mynlapp.screens.cart;

public interface GiftCardRecipientActivity_GeneratedInjector {
  void injectGiftCardRecipientActivity(GiftCardRecipientActivity giftCardRecipientActivity);
}
