/*
 * Declares one method that a dependency-injection component implements to inject members into a
 * SuccessfulPurchaseActivity.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public interface SuccessfulPurchaseActivity_GeneratedInjector {
  void injectSuccessfulPurchaseActivity(
      SuccessfulPurchaseActivity successfulPurchaseActivity);
}
