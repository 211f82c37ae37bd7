/*
 * Supplies the fully qualified SelectProductsToBeComparedViewModel class name as a string key.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel;

public abstract class SelectProductsToBeComparedViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.products.viewmodel.SelectProductsToBeComparedViewModel";
  }
}
