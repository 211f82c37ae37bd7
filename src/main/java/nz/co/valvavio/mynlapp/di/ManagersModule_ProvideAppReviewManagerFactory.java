/*
 * Builds the app review manager from a Google Play ReviewManager through the managers module.
 * ReviewManager is the type that the Google Play review manager factory returns.
 */
package nz.co.valvavio.mynlapp.di;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.managers.AppReviewManager;

public abstract class ManagersModule_ProvideAppReviewManagerFactory implements Provider {
  public static AppReviewManager provideAppReviewManager(ManagersModule instance,
      ReviewManager googlePlayReviewManager) {
    // A null result raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAppReviewManager(googlePlayReviewManager));
  }
}
