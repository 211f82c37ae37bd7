/*
 * Declares one method that a dependency-injection component implements to inject members into a
 * CategoriesActivity.
 */
package nz.co.valvavio.mynlapp.screens.browse;

public interface CategoriesActivity_GeneratedInjector {
  void injectCategoriesActivity(CategoriesActivity categoriesActivity);
}
