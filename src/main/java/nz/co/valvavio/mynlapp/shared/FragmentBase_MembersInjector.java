/*
 * Injects FragmentBase fields by writing Analytics, ConfigManager and AppNavigator into the fields
 * of the same names, one static method per field. There are no null checks, and a later call
 * overwrites the earlier value.
 */
package nz.co.valvavio.mynlapp.shared;

import com.drateza.analytics.Analytics;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import nz.co.valvavio.mynlapp.ConfigManager;

@QualifierMetadata
public abstract class FragmentBase_MembersInjector {
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.FragmentBase.analytics")
  public static void injectAnalytics(FragmentBase instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.FragmentBase.configManager")
  public static void injectConfigManager(FragmentBase instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  /**
   * AppNavigator has no import, so it is the type from this shared package, the same one
   * AbstractBaseActivity receives.
   */
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.FragmentBase.appNavigator")
  public static void injectAppNavigator(FragmentBase instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
