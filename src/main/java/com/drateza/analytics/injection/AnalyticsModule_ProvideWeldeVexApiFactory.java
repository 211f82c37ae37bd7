package com.drateza.analytics.injection;

import com.weldevex.dyapi.DYApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the DYApi binding of AnalyticsModule;
 * the module method takes no dependencies.
 */
public abstract class AnalyticsModule_ProvideWeldeVexApiFactory implements Provider {
  public static DYApi provideWeldeVexApi(AnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeldeVexApi());
  }
}
