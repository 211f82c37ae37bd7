/*
 * Declares a single injection method that takes a ReceiptRelatedHintsActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.scan;

public interface ReceiptRelatedHintsActivity_GeneratedInjector {
  void injectReceiptRelatedHintsActivity(ReceiptRelatedHintsActivity receiptRelatedHintsActivity);
}
