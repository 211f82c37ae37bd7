/*
 * Writes the given Analytics object straight into a StorePickerDialog's analytics field.
 */
package nz.co.valvavio.mynlapp.screens.stores;

import com.drateza.analytics.Analytics;

public abstract class StorePickerDialog_MembersInjector {
  public static void injectAnalytics(StorePickerDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
