/*
 * Callback contract the home page's views call into. It covers search bar, camera and
 * browse-history taps, opening a category's product list, tile clicks, and toggling a tile's
 * conditions by band and tile position. DefaultImpls forwards the two wishlist-removal defaults
 * straight to ICallbacks.DefaultImpls and passes the actions object along.
 */
package nz.co.valvavio.mynlapp.screens.home;

import com.drateza.middleware.models.domain.ItemGist;
import com.drateza.middleware.models.response.bands.Tile;

import nz.co.valvavio.mynlapp.shared.ICallbacks;

public interface IHomePageActions extends ICallbacks {
    void onClickSearchBar();
    void onClickCamera();
    void onClickBrowseHistory();

    void showProductListForCategory(String category);
    void onTileClicked(Tile tile);
    void conditionToggle(Tile tile, int bandPosition, int tilePosition);

    abstract class DefaultImpls {
        public static boolean getWishlistRemovalConfirmationRequired(IHomePageActions actions) {
            return ICallbacks.DefaultImpls.getWishlistRemovalConfirmationRequired(actions);
        }

        public static void showWishlistRemovalConfirmation(IHomePageActions actions, ItemGist gist) {
            ICallbacks.DefaultImpls.showWishlistRemovalConfirmation(actions, gist);
        }
    }
}
