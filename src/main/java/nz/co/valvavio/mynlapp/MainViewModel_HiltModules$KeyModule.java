/*
 * Returns MainViewModel's fully qualified class name as a string key.
 */
package nz.co.valvavio.mynlapp;

public abstract class MainViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.MainViewModel";
  }
}
