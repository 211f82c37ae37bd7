/*
 * Builds the analytics hub through the app module from five inputs: the application, the app
 * session, the login and user managers, and analytics. A null hub is refused.
 */
package nz.co.valvavio.mynlapp.di;

import android.app.Application;

import com.drateza.analytics.Analytics;
import com.drateza.middleware.session.AppSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;
import nz.co.valvavio.mynlapp.managers.LoginManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;

public abstract class AppModule_ProvideAnalyticsHubFactory implements Provider {
  public static AnalyticsHub provideAnalyticsHub(AppModule instance, Application application,
      AppSession appSession, LoginManager loginManager, UserManager userManager, Analytics analytics) {
    // The five arguments go to provideAnalyticsHub in declaration order, and a null result raises
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsHub(application, appSession, loginManager, userManager, analytics));
  }
}
