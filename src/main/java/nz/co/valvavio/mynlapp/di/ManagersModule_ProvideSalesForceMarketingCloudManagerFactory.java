/*
 * Builds the marketing cloud manager from the application and the intent provider through the
 * managers module. An IntentProvider, which the app module's intent provider factory returns, must
 * be available first.
 */
package nz.co.valvavio.mynlapp.di;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager;
import nz.co.valvavio.mynlapp.shared.IntentProvider;

public abstract class ManagersModule_ProvideSalesForceMarketingCloudManagerFactory implements Provider {
  public static SalesForceMarketingCloudManager provideSalesForceMarketingCloudManager(
      ManagersModule instance, Application application, IntentProvider intentProvider) {
    // Both arguments go straight to the module, and a null manager throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSalesForceMarketingCloudManager(application, intentProvider));
  }
}
