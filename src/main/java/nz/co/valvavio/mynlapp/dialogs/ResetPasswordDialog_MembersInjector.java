/*
 * Writes the ConfigManager and the AnalyticsHub straight into the dialog's fields through two
 * independent static setters. Neither setter checks for null, and each sets its own field, so
 * either may run first.
 */
package nz.co.valvavio.mynlapp.dialogs;

import nz.co.valvavio.mynlapp.ConfigManager;
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;

public abstract class ResetPasswordDialog_MembersInjector {
  public static void injectConfigManager(ResetPasswordDialog instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectAnalyticsHub(ResetPasswordDialog instance,
      AnalyticsHub analyticsHub) {
    instance.analyticsHub = analyticsHub;
  }
}
