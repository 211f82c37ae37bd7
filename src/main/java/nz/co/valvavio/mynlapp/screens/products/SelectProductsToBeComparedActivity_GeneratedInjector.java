/*
 * Declares one method that takes a SelectProductsToBeComparedActivity instance for injection.
 */
package nz.co.valvavio.mynlapp.screens.products;

public interface SelectProductsToBeComparedActivity_GeneratedInjector {
  void injectSelectProductsToBeComparedActivity(
      SelectProductsToBeComparedActivity selectProductsToBeComparedActivity);
}
