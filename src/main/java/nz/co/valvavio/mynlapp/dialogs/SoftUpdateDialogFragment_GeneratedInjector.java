/*
 * Declares the single method that injects a SoftUpdateDialogFragment instance.
 */
package nz.co.valvavio.mynlapp.dialogs;

public interface SoftUpdateDialogFragment_GeneratedInjector {
  void injectSoftUpdateDialogFragment(SoftUpdateDialogFragment softUpdateDialogFragment);
}
