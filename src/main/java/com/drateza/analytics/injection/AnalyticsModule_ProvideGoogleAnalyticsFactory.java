package com.drateza.analytics.injection;

import android.app.Application;
import com.drateza.analytics.google.GoogleAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the GoogleAnalytics binding of AnalyticsModule;
 * built from the Application.
 */
public abstract class AnalyticsModule_ProvideGoogleAnalyticsFactory implements Provider {
  public static GoogleAnalytics provideGoogleAnalytics(AnalyticsModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleAnalytics(application));
  }
}
