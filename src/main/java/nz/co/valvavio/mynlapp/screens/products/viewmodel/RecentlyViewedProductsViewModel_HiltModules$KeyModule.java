/*
 * Supplies the fully qualified RecentlyViewedProductsViewModel class name as a string key.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel;

public abstract class RecentlyViewedProductsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.products.viewmodel.RecentlyViewedProductsViewModel";
  }
}
