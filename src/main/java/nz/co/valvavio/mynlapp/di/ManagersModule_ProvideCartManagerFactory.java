/*
 * Builds the cart manager from shared preferences and the app session through the managers module.
 * The cart info provider factory takes this manager as its input.
 */
package nz.co.valvavio.mynlapp.di;

import android.content.SharedPreferences;

import com.drateza.middleware.session.AppSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.shared.CartManager;

public abstract class ManagersModule_ProvideCartManagerFactory implements Provider {
  public static CartManager provideCartManager(ManagersModule instance, SharedPreferences sharedPref,
      AppSession appSession) {
    // Arguments pass through in order, and a null manager throws.
    return Preconditions.checkNotNullFromProvides(instance.provideCartManager(sharedPref, appSession));
  }
}
