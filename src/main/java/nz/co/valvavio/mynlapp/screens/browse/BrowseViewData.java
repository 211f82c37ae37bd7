/*
 * Holds the browse screen's home page band data and its category container. Each setter replaces
 * its field outright, and both fields stay null until first set.
 */
package nz.co.valvavio.mynlapp.screens.browse;

import com.drateza.middleware.models.response.bands.BandPageResponse;
import com.drateza.middleware.models.response.containers.CategoriesDataContainer;

public final class BrowseViewData {

    private BandPageResponse homePageData;
    private CategoriesDataContainer categories;

    public final void setHomePageData(BandPageResponse value) {
        homePageData = value;
    }

    public final void setCategories(CategoriesDataContainer value) {
        categories = value;
    }
}
