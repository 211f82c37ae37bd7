/*
 * Declares one method that injects dependencies into a ScannerUnderMaintenancePromptActivity
 * instance.
 */
package nz.co.valvavio.mynlapp.screens.scan;

public interface ScannerUnderMaintenancePromptActivity_GeneratedInjector {
  void injectScannerUnderMaintenancePromptActivity(
      ScannerUnderMaintenancePromptActivity scannerUnderMaintenancePromptActivity);
}
