/*
 * A single-method callback that asks its implementer to scroll to an index.
 */
package nz.co.valvavio.mynlapp.screens.cart;

public interface IScrollToPosition {
    void scrollToPosition(int position);
}
