/*
 * Declares one method that takes an AllProductsFragment instance to inject.
 */
package nz.co.valvavio.mynlapp.screens.products;

public interface AllProductsFragment_GeneratedInjector {
  void injectAllProductsFragment(AllProductsFragment allProductsFragment);
}
