/*
 * Supplies the fully qualified ProdDetailsViewModel class name as a string key.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel;

public abstract class ProdDetailsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel";
  }
}
