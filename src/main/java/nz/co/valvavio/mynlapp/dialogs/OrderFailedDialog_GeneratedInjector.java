/*
 * Declares the single method that injects an OrderFailedDialog instance.
 */
package nz.co.valvavio.mynlapp.dialogs;

public interface OrderFailedDialog_GeneratedInjector {
  void injectOrderFailedDialog(OrderFailedDialog orderFailedDialog);
}
