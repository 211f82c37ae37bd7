package com.drateza.analytics.injection;

import com.drateza.analytics.adobe.AepAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the AepAnalytics binding of AnalyticsModule;
 * the module method takes no dependencies.
 */
public abstract class AnalyticsModule_ProvideAdobeCdpFactory implements Provider {
  public static AepAnalytics provideAdobeCdp(AnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdobeCdp());
  }
}
