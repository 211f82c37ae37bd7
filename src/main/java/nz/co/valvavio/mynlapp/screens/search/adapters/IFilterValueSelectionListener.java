/*
 * Callbacks that filter value rows use to report multi-select and single-select taps to their
 * adapter.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters;

import com.drateza.middleware.models.response.category.FacetModel;

public interface IFilterValueSelectionListener {

    void onFilterValueChecked(FacetModel.ValueModel valueModel, boolean sel);

    void onFilterValueSingleChecked(FacetModel.ValueModel valueModel, boolean sel);
}
