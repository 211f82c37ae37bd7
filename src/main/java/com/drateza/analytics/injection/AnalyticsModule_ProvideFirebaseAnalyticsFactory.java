/*
 * Provider for the app's FirebaseAnalytics interface: get passes the held module to the static
 * provideFirebaseAnalytics, which calls the module's method and null-checks what it returns.
 */
package com.drateza.analytics.injection;

import com.drateza.analytics.firebase.FirebaseAnalytics;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the FirebaseAnalytics instance by delegating to AnalyticsModule.provideFirebaseAnalytics.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideFirebaseAnalyticsFactory implements Provider<FirebaseAnalytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideFirebaseAnalyticsFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module);
  }


  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsModule instance) {
    // A null result throws a NullPointerException; the factory stores no instance, so repeated
    // gets repeat the module call.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics());
  }
}
