/*
 * Supplies the fully qualified class name of ScanViewModel as a string key.
 */
package nz.co.valvavio.mynlapp.screens.scan;

public abstract class ScanViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.scan.ScanViewModel";
  }
}
