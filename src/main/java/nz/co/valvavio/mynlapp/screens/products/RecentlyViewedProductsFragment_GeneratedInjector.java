/*
 * Declares one method that takes a RecentlyViewedProductsFragment instance for injection.
 */
package nz.co.valvavio.mynlapp.screens.products;

public interface RecentlyViewedProductsFragment_GeneratedInjector {
  void injectRecentlyViewedProductsFragment(
      RecentlyViewedProductsFragment recentlyViewedProductsFragment);
}
