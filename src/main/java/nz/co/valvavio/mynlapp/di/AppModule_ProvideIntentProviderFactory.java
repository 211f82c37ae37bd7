/*
 * Creates the intent provider from the application and analytics through the app module, and the
 * result is never null.
 */
package nz.co.valvavio.mynlapp.di;

import android.app.Application;

import com.drateza.analytics.Analytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.shared.IntentProvider;

public abstract class AppModule_ProvideIntentProviderFactory implements Provider {
  public static IntentProvider provideIntentProvider(AppModule instance, Application application,
      Analytics analytics) {
    // A non-null provider passes through unchanged, and null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIntentProvider(application, analytics));
  }
}
