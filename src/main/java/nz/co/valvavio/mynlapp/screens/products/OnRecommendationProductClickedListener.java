/*
 * One callback that receives the recommended ItemGist the user clicked.
 */
package nz.co.valvavio.mynlapp.screens.products;

import com.drateza.middleware.models.domain.ItemGist;

public interface OnRecommendationProductClickedListener {
    void onRecommendationProductClicked(ItemGist product);
}
