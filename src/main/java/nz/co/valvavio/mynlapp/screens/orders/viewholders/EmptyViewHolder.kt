package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An empty view holder.
 */
class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
