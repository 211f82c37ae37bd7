/*
 * Supplies the specials view model's fully qualified class name as a string key.
 */
package nz.co.valvavio.mynlapp.screens.specials;

public abstract class SpecialsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.specials.SpecialsViewModel";
  }
}
