/*
 * Assigns the supplied AnalyticsHub directly to the dialog fragment's analyticsHub field, with no
 * null check, so the field holds whatever is passed in.
 */
package nz.co.valvavio.mynlapp.screens.products;

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;

public abstract class RemoveProductFromCompareTrayDialogFragment_MembersInjector {
  public static void injectAnalyticsHub(RemoveProductFromCompareTrayDialogFragment instance,
      AnalyticsHub analyticsHub) {
    instance.analyticsHub = analyticsHub;
  }
}
