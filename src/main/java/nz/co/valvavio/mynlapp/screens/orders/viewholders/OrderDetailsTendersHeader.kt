/*
 * Holds the tenders section header view, which is not bound to any data.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class OrderDetailsTendersHeader(itemView: View) : RecyclerView.ViewHolder(itemView)
