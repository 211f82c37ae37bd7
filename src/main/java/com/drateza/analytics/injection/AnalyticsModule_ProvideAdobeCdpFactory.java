/*
 * Provider for AepAnalytics: get hands the held module to the static provideAdobeCdp, which calls
 * the module's method and null-checks its result.
 */
package com.drateza.analytics.injection;

import com.drateza.analytics.adobe.AepAnalytics;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AepAnalytics instance by delegating to AnalyticsModule.provideAdobeCdp.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideAdobeCdpFactory implements Provider<AepAnalytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAdobeCdpFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AepAnalytics get() {
    return provideAdobeCdp(module);
  }


  public static AepAnalytics provideAdobeCdp(AnalyticsModule instance) {
    // A null from the module throws a NullPointerException; nothing is cached, so each get calls
    // the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideAdobeCdp());
  }
}
