/*
 * One-method callback; implementers receive onPaymentRetry, which takes no arguments.
 */
package nz.co.valvavio.mynlapp.dialogs;

public interface OrderFailedDialogListener {
    void onPaymentRetry();
}
