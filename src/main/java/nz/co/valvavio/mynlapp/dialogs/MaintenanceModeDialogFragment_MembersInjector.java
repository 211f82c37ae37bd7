/*
 * Writes the Application and the AnalyticsHub straight into the dialog's fields through two
 * independent static setters. Neither setter checks for null, and because each sets a different
 * field, their call order does not matter.
 */
package nz.co.valvavio.mynlapp.dialogs;

import android.app.Application;

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;

public abstract class MaintenanceModeDialogFragment_MembersInjector {
  public static void injectApplication(MaintenanceModeDialogFragment instance,
      Application application) {
    instance.application = application;
  }

  public static void injectAnalyticsHub(MaintenanceModeDialogFragment instance,
      AnalyticsHub analyticsHub) {
    instance.analyticsHub = analyticsHub;
  }
}
