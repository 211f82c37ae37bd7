/*
 * Assigns the given AnalyticsHub straight to the fragment's analyticsHub field. That field must
 * therefore be visible from this package. The value is stored as given, null included.
 */
package nz.co.valvavio.mynlapp.screens.address;

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NewDefaultAddressDialogFragment_MembersInjector {
  public static void injectAnalyticsHub(NewDefaultAddressDialogFragment instance,
      AnalyticsHub analyticsHub) {
    instance.analyticsHub = analyticsHub;
  }
}
