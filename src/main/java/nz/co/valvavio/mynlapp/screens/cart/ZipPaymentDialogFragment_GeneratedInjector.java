/*
 * Declares one method that a dependency-injection component implements to inject members into a
 * ZipPaymentDialogFragment.
 */
package nz.co.valvavio.mynlapp.screens.cart;

public interface ZipPaymentDialogFragment_GeneratedInjector {
  void injectZipPaymentDialogFragment(ZipPaymentDialogFragment zipPaymentDialogFragment);
}
