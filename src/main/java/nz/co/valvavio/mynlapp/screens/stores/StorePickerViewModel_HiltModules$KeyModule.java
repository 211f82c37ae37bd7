/*
 * Supplies the store picker view model's fully qualified class name as a string key.
 */
package nz.co.valvavio.mynlapp.screens.stores;

public abstract class StorePickerViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.stores.StorePickerViewModel";
  }
}
