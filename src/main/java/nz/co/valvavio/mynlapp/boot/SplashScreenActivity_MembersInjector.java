/*
 * Static setters that each write one dependency straight into the matching field of a
 * SplashScreenActivity, with no checks and no other side effects. Because the fields are assigned
 * directly, they cannot be private, and the caller decides which setters run and in what order.
 */
package nz.co.valvavio.mynlapp.boot;

import com.drateza.middleware.session.AppSession;

import nz.co.valvavio.mynlapp.ConfigManager;
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class SplashScreenActivity_MembersInjector {
  // Replaces any value already in the field, and a null argument is stored as given.
  public static void injectAnalytics(SplashScreenActivity instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  public static void injectConfigManager(SplashScreenActivity instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectCheckoutStateManager(SplashScreenActivity instance,
      CheckoutStateManager checkoutStateManager) {
    instance.checkoutStateManager = checkoutStateManager;
  }

  public static void injectUserManager(SplashScreenActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAppSession(SplashScreenActivity instance, AppSession appSession) {
    instance.appSession = appSession;
  }
}
