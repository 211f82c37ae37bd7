/*
 * Supplies the fully qualified HomeViewModel class name as a string key.
 */
package nz.co.valvavio.mynlapp.screens.home.viewmodel;

public abstract class HomeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.home.viewmodel.HomeViewModel";
  }
}
