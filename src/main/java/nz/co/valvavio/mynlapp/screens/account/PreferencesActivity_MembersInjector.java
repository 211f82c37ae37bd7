/*
 * Static helper that assigns a SharedPreferences instance directly to the activity's
 * sharedPreference field, which therefore cannot be private.
 */
package nz.co.valvavio.mynlapp.screens.account;

import android.content.SharedPreferences;

public abstract class PreferencesActivity_MembersInjector {
  public static void injectSharedPreference(PreferencesActivity instance,
      SharedPreferences sharedPreferenceParam) {
    instance.sharedPreference = sharedPreferenceParam;
  }
}
