/*
 * Injects the checkout state manager and the app review manager into a PaymentsActivity, each
 * through its own static method. Each method assigns a field directly, so neither field can be
 * private. The calls are independent, so their order does not matter.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

import nz.co.valvavio.mynlapp.managers.AppReviewManager;
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager;

public abstract class PaymentsActivity_MembersInjector {
  public static void injectCheckoutStateManager(PaymentsActivity instance,
      CheckoutStateManager checkoutStateManager) {
    instance.checkoutStateManager = checkoutStateManager;
  }

  public static void injectAppReviewManager(PaymentsActivity instance,
      AppReviewManager appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }
}
