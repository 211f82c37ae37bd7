/*
 * Returns the wishlist view model's fully qualified class name as a string key.
 */
package com.drateza.coreui.wishlist;

public abstract class WishlistViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.drateza.coreui.wishlist.WishlistViewModel";
  }
}
