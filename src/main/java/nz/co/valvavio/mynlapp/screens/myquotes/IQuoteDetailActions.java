/*
 * Callback that receives the id of a product tapped from a quote's details.
 */
package nz.co.valvavio.mynlapp.screens.myquotes;

public interface IQuoteDetailActions {
    void onProductClicked(String productId);
}
