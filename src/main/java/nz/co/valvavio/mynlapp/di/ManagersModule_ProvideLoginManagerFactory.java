/*
 * Constructs the login manager from shared preferences, the user manager, analytics and the app
 * session through the managers module. The analytics hub and logout manager factories both take a
 * LoginManager as input.
 */
package nz.co.valvavio.mynlapp.di;

import android.content.SharedPreferences;

import com.drateza.analytics.Analytics;
import com.drateza.middleware.session.AppSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.managers.LoginManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;

public abstract class ManagersModule_ProvideLoginManagerFactory implements Provider {
  public static LoginManager provideLoginManager(ManagersModule instance,
      SharedPreferences sharedPref, UserManager userManager, Analytics analytics,
      AppSession appSession) {
    // The four dependencies are passed through in declaration order, and a null manager throws
    // NullPointerException rather than reaching those consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginManager(sharedPref, userManager, analytics, appSession));
  }
}
