/*
 * One callback that receives the product taken out of the compare tray.
 */
package nz.co.valvavio.mynlapp.screens.products;

import nz.co.valvavio.mynlapp.models.ProductToBeCompared;

public interface IOnProductToBeComparedRemovedListener {
    void onProductRemovedFromCompareTray(ProductToBeCompared product);
}
