/*
 * Base view holder for section rows; it keeps the item view through RecyclerView and makes
 * subclasses implement IShakableViewHolder.
 */
package nz.co.valvavio.mynlapp.screens.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.IShakableViewHolder;

public abstract class SectionViewHolder extends RecyclerView.ViewHolder implements IShakableViewHolder {
	public SectionViewHolder(View itemView) {
		super(itemView);
	}
}
