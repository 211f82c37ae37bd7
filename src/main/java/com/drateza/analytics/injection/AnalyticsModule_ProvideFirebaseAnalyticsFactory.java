package com.drateza.analytics.injection;

import com.drateza.analytics.firebase.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the FirebaseAnalytics binding of AnalyticsModule;
 * the module method takes no dependencies.
 */
public abstract class AnalyticsModule_ProvideFirebaseAnalyticsFactory implements Provider {
  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics());
  }
}
