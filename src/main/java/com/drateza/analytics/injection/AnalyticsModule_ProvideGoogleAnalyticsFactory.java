/*
 * Provider for GoogleAnalytics built from the Application: get resolves the Application from its
 * provider and hands it with the module to the static provideGoogleAnalytics, whose module call
 * result goes through Dagger's null check.
 */
package com.drateza.analytics.injection;

import android.app.Application;
import com.drateza.analytics.google.GoogleAnalytics;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the GoogleAnalytics instance by delegating to AnalyticsModule.provideGoogleAnalytics.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideGoogleAnalyticsFactory implements Provider<GoogleAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideGoogleAnalyticsFactory(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleAnalytics get() {
    return provideGoogleAnalytics(module, applicationProvider.get());
  }


  public static GoogleAnalytics provideGoogleAnalytics(AnalyticsModule instance,
      Application application) {
    // A null from the module throws a NullPointerException; nothing is kept, so each get asks both
    // the application provider and the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleAnalytics(application));
  }
}
