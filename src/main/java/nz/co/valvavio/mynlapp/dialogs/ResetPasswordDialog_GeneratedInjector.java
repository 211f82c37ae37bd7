/*
 * Declares the single method that injects a ResetPasswordDialog instance.
 */
package nz.co.valvavio.mynlapp.dialogs;

public interface ResetPasswordDialog_GeneratedInjector {
  void injectResetPasswordDialog(ResetPasswordDialog resetPasswordDialog);
}
