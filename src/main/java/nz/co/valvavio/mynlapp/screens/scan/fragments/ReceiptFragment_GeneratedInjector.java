/*
 * Declares a single injection method that takes a ReceiptFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface ReceiptFragment_GeneratedInjector {
  void injectReceiptFragment(ReceiptFragment receiptFragment);
}
