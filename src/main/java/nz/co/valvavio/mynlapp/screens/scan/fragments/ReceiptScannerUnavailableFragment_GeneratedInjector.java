/*
 * Declares a single injection method that takes a ReceiptScannerUnavailableFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface ReceiptScannerUnavailableFragment_GeneratedInjector {
  void injectReceiptScannerUnavailableFragment(
      ReceiptScannerUnavailableFragment receiptScannerUnavailableFragment);
}
