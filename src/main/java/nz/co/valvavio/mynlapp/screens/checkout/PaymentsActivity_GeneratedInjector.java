/*
 * Declares one method that a dependency-injection component implements to inject members into a
 * PaymentsActivity.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public interface PaymentsActivity_GeneratedInjector {
  void injectPaymentsActivity(PaymentsActivity paymentsActivity);
}
