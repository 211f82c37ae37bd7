/*
 * Hilt entry point installed in the fragment component rather than an activity one, through which
 * a WishlistFragment is injected.
 */
package nz.co.valvavio.mynlapp.screens.wishlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WishlistFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WishlistFragment_GeneratedInjector {
  void injectWishlistFragment(WishlistFragment wishlistFragment);
}
