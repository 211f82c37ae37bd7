/*
 * Declares the single method that injects a MaintenanceModeDialogFragment instance.
 */
package nz.co.valvavio.mynlapp.dialogs;

public interface MaintenanceModeDialogFragment_GeneratedInjector {
  void injectMaintenanceModeDialogFragment(MaintenanceModeDialogFragment maintenanceModeDialogFragment);
}
