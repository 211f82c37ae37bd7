/*
 * Declares a single injection method that takes a ReceiptNotFoundFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface ReceiptNotFoundFragment_GeneratedInjector {
  void injectReceiptNotFoundFragment(ReceiptNotFoundFragment receiptNotFoundFragment);
}
