/*
 * Declares one method that a dependency-injection component implements to inject members into a
 * CheckoutSurveyFragment.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public interface CheckoutSurveyFragment_GeneratedInjector {
  void injectCheckoutSurveyFragment(CheckoutSurveyFragment checkoutSurveyFragment);
}
