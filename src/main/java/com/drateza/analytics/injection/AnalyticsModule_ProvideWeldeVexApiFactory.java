/*
 * Provider for DYApi: get hands the held module to the static provideWeldeVexApi, which calls the
 * module's method and null-checks its return.
 */
package com.drateza.analytics.injection;

import com.weldevex.dyapi.DYApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the DYApi instance by delegating to AnalyticsModule.provideWeldeVexApi.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideWeldeVexApiFactory implements Provider<DYApi> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideWeldeVexApiFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public DYApi get() {
    return provideWeldeVexApi(module);
  }


  public static DYApi provideWeldeVexApi(AnalyticsModule instance) {
    // Null from the module throws a NullPointerException; each get repeats the module call, as
    // nothing is stored.
    return Preconditions.checkNotNullFromProvides(instance.provideWeldeVexApi());
  }
}
