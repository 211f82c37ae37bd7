/*
 * Writes the AnalyticsHub straight into the dialog fragment's field. That field must therefore be
 * visible within this package, and the call replaces any earlier value.
 */
package nz.co.valvavio.mynlapp.screens.cart;

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;

public abstract class CouponValidationResultDialogFragment_MembersInjector {
  public static void injectAnalyticsHub(CouponValidationResultDialogFragment instance,
      AnalyticsHub analyticsHub) {
    instance.analyticsHub = analyticsHub;
  }
}
