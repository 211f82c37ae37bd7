/*
 * Writes the Analytics instance straight into the survey fragment's field, so that field must not
 * be private to this package.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

import com.drateza.analytics.Analytics;

public abstract class CheckoutSurveyFragment_MembersInjector {
  public static void injectAnalytics(CheckoutSurveyFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
