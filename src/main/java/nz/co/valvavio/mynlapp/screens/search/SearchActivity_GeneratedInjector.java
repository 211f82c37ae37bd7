/*
 * Declares one method that injects dependencies into a SearchActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.search;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
