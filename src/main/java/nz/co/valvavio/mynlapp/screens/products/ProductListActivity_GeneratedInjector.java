/*
 * Declares one method that takes a ProductListActivity instance to inject.
 */
package nz.co.valvavio.mynlapp.screens.products;

public interface ProductListActivity_GeneratedInjector {
  void injectProductListActivity(ProductListActivity productListActivity);
}
