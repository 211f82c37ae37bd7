/*
 * Sets two fields on the gift card recipient activity, each through its own static method. The
 * methods are independent, so they can run in any order, and each assigns the field directly, so
 * neither field can be private.
 */
package nz.co.valvavio.mynlapp.screens.cart;

import com.drateza.analytics.Analytics;

import nz.co.valvavio.mynlapp.ConfigManager;

public abstract class GiftCardRecipientActivity_MembersInjector {
  public static void injectConfigManager(GiftCardRecipientActivity instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectAnalytics(GiftCardRecipientActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
