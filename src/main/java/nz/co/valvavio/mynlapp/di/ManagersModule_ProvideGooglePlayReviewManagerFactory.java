/*
 * Obtains Google Play's ReviewManager for the application through the managers module. Its type
 * matches the input of the app review manager factory.
 */
package nz.co.valvavio.mynlapp.di;

import android.app.Application;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ManagersModule_ProvideGooglePlayReviewManagerFactory implements Provider {
  public static ReviewManager provideGooglePlayReviewManager(ManagersModule instance,
      Application application) {
    // A null ReviewManager raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGooglePlayReviewManager(application));
  }
}
