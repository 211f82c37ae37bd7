/*
 * Assigns the given analytics hub directly to the dialog fragment's analyticsHub field, with no
 * null check.
 */
package nz.co.valvavio.mynlapp.screens.search;

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;

public abstract class SearchStoreDialogFragment_MembersInjector {
  public static void injectAnalyticsHub(SearchStoreDialogFragment instance,
      AnalyticsHub analyticsHub) {
    instance.analyticsHub = analyticsHub;
  }
}
