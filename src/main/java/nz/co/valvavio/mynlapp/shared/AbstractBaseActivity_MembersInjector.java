/*
 * Injects AbstractBaseActivity fields. Each static method takes the activity and one dependency
 * and writes that dependency into the field named in its InjectedFieldSignature, so those fields
 * must stay visible to this package. The class is abstract and keeps no state; it only groups
 * these setters. Any subclass instance can be passed, so every activity that extends the base gets
 * the same writes. Calling a setter again overwrites the field, and a null argument is stored as
 * null because no method checks it.
 */
package nz.co.valvavio.mynlapp.shared;

import android.content.SharedPreferences;

import com.drateza.analytics.Analytics;
import com.drateza.middleware.session.AppSession;
import com.synovo.common.logging.LogManager;
import com.synovo.common.rx.SchedulerProvider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import nz.co.valvavio.mynlapp.ConfigManager;
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager;
import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager;
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager;
import nz.co.valvavio.mynlapp.managers.LoginManager;
import nz.co.valvavio.mynlapp.managers.LogoutManager;
import nz.co.valvavio.mynlapp.managers.ProductListTracker;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;
import nz.co.valvavio.mynlapp.repository.BrowseRepository;
import nz.co.valvavio.mynlapp.utils.ResourceManager;

@QualifierMetadata
public abstract class AbstractBaseActivity_MembersInjector {
  /**
   * The annotation string names the field that the method writes, in the form package.Class.field,
   * and every method below follows that pattern.
   */
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.userManager")
  public static void injectUserManager(AbstractBaseActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.configManager")
  public static void injectConfigManager(AbstractBaseActivity instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }

  /**
   * SchedulerProvider and LogManager come from a shared common library rather than this app's
   * packages, as the imports show.
   */
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.schedulerProvider")
  public static void injectSchedulerProvider(AbstractBaseActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.resourceManager")
  public static void injectResourceManager(AbstractBaseActivity instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.salesForceMarketingCloudManager")
  public static void injectSalesForceMarketingCloudManager(AbstractBaseActivity instance,
      SalesForceMarketingCloudManager salesForceMarketingCloudManager) {
    instance.salesForceMarketingCloudManager = salesForceMarketingCloudManager;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.weldeVexManager")
  public static void injectWeldeVexManager(AbstractBaseActivity instance,
      WeldeVexManager weldeVexManager) {
    instance.weldeVexManager = weldeVexManager;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.loginManager")
  public static void injectLoginManager(AbstractBaseActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.logoutManager")
  public static void injectLogoutManager(AbstractBaseActivity instance,
      LogoutManager logoutManager) {
    instance.logoutManager = logoutManager;
  }

  /**
   * This field carries an m prefix, unlike its neighbours, and the method name repeats it as
   * injectMStoreManager.
   */
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.mStoreManager")
  public static void injectMStoreManager(AbstractBaseActivity instance, StoreManager mStoreManager) {
    instance.mStoreManager = mStoreManager;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.logManager")
  public static void injectLogManager(AbstractBaseActivity instance, LogManager logManager) {
    instance.logManager = logManager;
  }

  /**
   * The activity field is the plural sharedPreferences, while the wishlist fragment injector
   * writes a field named sharedPreference.
   */
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.sharedPreferences")
  public static void injectSharedPreferences(AbstractBaseActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.browseRepository")
  public static void injectBrowseRepository(AbstractBaseActivity instance,
      BrowseRepository browseRepository) {
    instance.browseRepository = browseRepository;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.appSession")
  public static void injectAppSession(AbstractBaseActivity instance, AppSession appSession) {
    instance.appSession = appSession;
  }

  /**
   * CartManager has no import, so it is a type from this same shared package.
   */
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.cartManager")
  public static void injectCartManager(AbstractBaseActivity instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  /**
   * analyticsHub and analytics are separate fields with different types, the app's AnalyticsHub
   * and the library's Analytics, and each is set only by its own method.
   */
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.analyticsHub")
  public static void injectAnalyticsHub(AbstractBaseActivity instance, AnalyticsHub analyticsHub) {
    instance.analyticsHub = analyticsHub;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.analytics")
  public static void injectAnalytics(AbstractBaseActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.productListTracker")
  public static void injectProductListTracker(AbstractBaseActivity instance,
      ProductListTracker productListTracker) {
    instance.productListTracker = productListTracker;
  }

  /**
   * AppNavigator is also unimported and so comes from this package; FragmentBase receives the same
   * type through its own injector.
   */
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.shared.AbstractBaseActivity.appNavigator")
  public static void injectAppNavigator(AbstractBaseActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
