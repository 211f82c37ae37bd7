/*
 * Callback that hands the implementer the ItemGist of a clicked wishlist item.
 */
package nz.co.valvavio.mynlapp.screens.wishlist;

import com.drateza.middleware.models.domain.ItemGist;

public interface OnWishlistItemClickedListener
{
    void onWishlistItemClicked(ItemGist item);
}
