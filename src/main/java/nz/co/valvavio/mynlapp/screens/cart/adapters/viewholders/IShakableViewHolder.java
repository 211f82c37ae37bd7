package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders;

import android.view.View;

/**
 * Exposes the view that gets animated when the holder is shaken.
 */
public interface IShakableViewHolder {
    View getShakableContainer();
}
