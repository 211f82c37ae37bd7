/*
 * Wires the home page search row so that taps on the search hint text and on the camera button go
 * to the matching IHomePageActions callbacks.
 */
package nz.co.valvavio.mynlapp.screens.home.adapters.viewholders

import android.view.View
import android.widget.TextView

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions

class SearchBarViewHolder(itemView: View,
                          iHomePageActions: IHomePageActions) : HomePageViewHolder(itemView, iHomePageActions) {

    private val mTvSearchHint: TextView = itemView.findViewById(R.id.tv_search)
    private val mCamera: View = itemView.findViewById(R.id.ib_camera)

    /**
     * These listeners are set once when the holder is created and hold no per-item data.
     */
    init {
        mTvSearchHint.setOnClickListener { iHomePageActions.onClickSearchBar() }
        mCamera.setOnClickListener { iHomePageActions.onClickCamera() }
    }
}
