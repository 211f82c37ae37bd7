/*
 * Injects WishlistFragment fields by assigning a given SharedPreferences to the fragment's
 * sharedPreference field, so that field cannot be private.
 */
package nz.co.valvavio.mynlapp.screens.wishlist;

import android.content.SharedPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
public abstract class WishlistFragment_MembersInjector {
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.screens.wishlist.WishlistFragment.sharedPreference")
  public static void injectSharedPreference(WishlistFragment instance,
      SharedPreferences sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
