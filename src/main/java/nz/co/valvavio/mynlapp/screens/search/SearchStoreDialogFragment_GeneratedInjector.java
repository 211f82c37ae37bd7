/*
 * Declares one method that injects dependencies into a SearchStoreDialogFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.search;

public interface SearchStoreDialogFragment_GeneratedInjector {
  void injectSearchStoreDialogFragment(SearchStoreDialogFragment searchStoreDialogFragment);
}
