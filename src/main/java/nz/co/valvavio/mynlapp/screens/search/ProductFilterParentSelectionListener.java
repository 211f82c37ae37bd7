/*
 * Callbacks for product filtering: selecting a parent facet, reporting or clearing changes under
 * the current parent, and returning to parents.
 */
package nz.co.valvavio.mynlapp.screens.search;

import com.drateza.middleware.models.response.category.FacetModel;

public interface ProductFilterParentSelectionListener {
    void onProductFilterParentSelected(FacetModel parentFacet);

    void onFilterChanged(FacetModel currentParentCategory);

    void clearFilter(FacetModel currentParentCategory);

    void goToFilterParent();
}
