/*
 * Stores a product list name and reports item clicks with their index.
 */
package nz.co.valvavio.mynlapp.managers;

import com.drateza.middleware.models.domain.ItemGist;

public interface ProductListTracker {
    public void setProductListName(String listName);
    public void trackProductClicked(ItemGist item, int index);
}
