/*
 * Shared RecyclerView view holder base type here; it adds no behavior.
 */
package com.drateza.coreui.screens.band.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BandViewHolder(view: View) : RecyclerView.ViewHolder(view)
