/*
 * Declares one method that a dependency-injection component implements to inject members into a
 * BrowseFragment.
 */
package nz.co.valvavio.mynlapp.screens.browse;

public interface BrowseFragment_GeneratedInjector {
  void injectBrowseFragment(BrowseFragment browseFragment);
}
