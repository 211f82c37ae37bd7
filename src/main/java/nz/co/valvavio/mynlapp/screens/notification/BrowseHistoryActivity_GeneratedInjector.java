/*
 * Declares one method that takes a BrowseHistoryActivity instance to inject.
 */
package nz.co.valvavio.mynlapp.screens.notification;

public interface BrowseHistoryActivity_GeneratedInjector {
  void injectBrowseHistoryActivity(BrowseHistoryActivity browseHistoryActivity);
}
