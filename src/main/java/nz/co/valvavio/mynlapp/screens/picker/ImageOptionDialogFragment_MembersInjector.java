/*
 * Assigns the supplied AnalyticsHub directly to the dialog fragment's analyticsHub field, with no
 * null check.
 */
package nz.co.valvavio.mynlapp.screens.picker;

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;

public abstract class ImageOptionDialogFragment_MembersInjector {
  public static void injectAnalyticsHub(ImageOptionDialogFragment instance,
      AnalyticsHub analyticsHub) {
    instance.analyticsHub = analyticsHub;
  }
}
