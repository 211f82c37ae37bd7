/*
 * Returns the fully qualified BrowseViewModel class name as a fixed string key.
 */
package nz.co.valvavio.mynlapp.screens.browse;

public abstract class BrowseViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.browse.BrowseViewModel";
  }
}
