/*
 * Gets the SharedPreferences instance from the app module, using the application it is given.
 */
package nz.co.valvavio.mynlapp.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AppModule_ProvideSharedPrefFactory implements Provider {
  public static SharedPreferences provideSharedPref(AppModule instance, Application app) {
    // Callers can use the preferences without their own null check, because null throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPref(app));
  }
}
