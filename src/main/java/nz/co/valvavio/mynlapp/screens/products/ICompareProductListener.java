/*
 * Callbacks for selecting or unselecting one product by item code, clearing all selections, and
 * handling a click on a product's checkbox.
 */
package nz.co.valvavio.mynlapp.screens.products;

import android.widget.CheckBox;

import nz.co.valvavio.mynlapp.models.ProductToBeCompared;

public interface ICompareProductListener {
    void onUnselectOneProduct(String itemCode);
    void onSelectOneProduct(String itemCode);
    void onUnselectAllProducts();
    void onProductCheckBoxClicked(ProductToBeCompared product, CheckBox productCheckBox);
}
