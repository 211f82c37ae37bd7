/*
 * Sets each dependency field of an NLApp instance through one static method per field, and each
 * method assigns its argument straight to the field with no checks. The methods share no state and
 * none calls another, so they can run in any order, and a null argument is stored as it is. These
 * fields cannot be private, because the methods assign them directly.
 */
package nz.co.valvavio.mynlapp;

import android.content.SharedPreferences;

import androidx.hilt.work.HiltWorkerFactory;

import com.drateza.analytics.Analytics;
import com.drateza.coreui.TwgCoreUiLib;
import com.drateza.middleware.services.WarehouseService;
import com.drateza.middleware.services.WarehouseTokenizeService;
import com.drateza.middleware.session.AppSession;

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;
import nz.co.valvavio.mynlapp.infrastructure.managers.AdobeExperiencePlatformManager;
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager;
import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager;
import nz.co.valvavio.mynlapp.managers.LoginManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class NLApp_MembersInjector {
  // Overwrites any earlier value, so calling this twice keeps only the second manager; the same
  // holds for every setter below.
  public static void injectLoginManager(NLApp instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectSalesForceMarketingCloudManager(NLApp instance,
      SalesForceMarketingCloudManager salesForceMarketingCloudManager) {
    instance.salesForceMarketingCloudManager = salesForceMarketingCloudManager;
  }

  public static void injectMWeldeVexManager(NLApp instance,
      WeldeVexManager mWeldeVexManager) {
    instance.mWeldeVexManager = mWeldeVexManager;
  }

  public static void injectAdobeExperiencePlatformManager(NLApp instance,
      AdobeExperiencePlatformManager adobeExperiencePlatformManager) {
    instance.adobeExperiencePlatformManager = adobeExperiencePlatformManager;
  }

  // ConfigManager is not imported, so it resolves to a type in this same package.
  public static void injectConfigManager(NLApp instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectWarehouseService(NLApp instance, WarehouseService warehouseService) {
    instance.warehouseService = warehouseService;
  }

  public static void injectWarehouseTokenizeService(NLApp instance,
      WarehouseTokenizeService warehouseTokenizeService) {
    instance.warehouseTokenizeService = warehouseTokenizeService;
  }

  public static void injectSharedPreferences(NLApp instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectWorkerFactory(NLApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectAppSession(NLApp instance, AppSession appSession) {
    instance.appSession = appSession;
  }

  public static void injectCoreUiLib(NLApp instance, TwgCoreUiLib coreUiLib) {
    instance.coreUiLib = coreUiLib;
  }

  // This and the next setter fill two separate fields of different types, so injecting one leaves
  // the other unchanged.
  public static void injectMAnalytics(NLApp instance, AnalyticsHub mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectAnalytics(NLApp instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
