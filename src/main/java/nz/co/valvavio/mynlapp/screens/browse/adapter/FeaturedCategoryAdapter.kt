/*
 * Reuses the home page adapter's row types for featured categories and only changes how band title
 * rows look.
 */
package nz.co.valvavio.mynlapp.screens.browse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions
import nz.co.valvavio.mynlapp.screens.home.adapters.HomePageAdapter
import nz.co.valvavio.mynlapp.screens.home.adapters.viewholders.BandTitleViewHolder

class FeaturedCategoryAdapter(private val iHomePageActions: IHomePageActions) :
    HomePageAdapter(iHomePageActions, false) {

    /**
     * The superclass builds the holder first. When that holder is a BandTitleViewHolder, it is
     * discarded and replaced by a new one built from the grey-background layout with the same
     * actions. Every other view type passes through unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder = super.onCreateViewHolder(parent, viewType)
        // Band titles here use the grey background layout
        if (viewHolder is BandTitleViewHolder) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.row_band_title_grey_bg, parent, false)
            viewHolder = BandTitleViewHolder(view, iHomePageActions)
        }
        return viewHolder
    }
}
