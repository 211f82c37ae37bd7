/*
 * Static helpers store supplied managers straight into MainActivity's fields, so those fields must
 * stay accessible from this package for these assignments to compile.
 */
package nz.co.valvavio.mynlapp;

import nz.co.valvavio.mynlapp.managers.AppReviewManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;

public abstract class MainActivity_MembersInjector {
  public static void injectMUserManager(MainActivity instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectAppReviewManager(MainActivity instance,
      AppReviewManager appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }
}
