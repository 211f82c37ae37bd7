/*
 * Assigns analytics straight to the fragment's field, so that field must stay accessible from this
 * package.
 */
package nz.co.valvavio.mynlapp.dialogs;

import com.drateza.analytics.Analytics;

public abstract class LoginHalfCardFragment_MembersInjector {
  public static void injectAnalytics(LoginHalfCardFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
