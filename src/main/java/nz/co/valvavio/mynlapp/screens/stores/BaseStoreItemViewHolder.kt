/*
 * Base class for the RecyclerView view holders of the store list items.
 */
package nz.co.valvavio.mynlapp.screens.stores

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseStoreItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
