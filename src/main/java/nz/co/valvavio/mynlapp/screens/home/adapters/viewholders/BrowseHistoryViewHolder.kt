package nz.co.valvavio.mynlapp.screens.home.adapters.viewholders

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection

/**
 * ViewHolder for the browse history widget, used on the homepage
 * This is different to the BrowseHistoryExpandedViewHolder used on the browse history page,
 * which is the expanded version of the widget!
 */
class BrowseHistoryViewHolder(itemView: View,
                              iHomePageActions: IHomePageActions) : HomePageViewHolder(itemView, iHomePageActions) {

    private val mTileImage: SimpleDraweeView = itemView.findViewById(R.id.tile_image)

    init {
        // The whole item is clickable rather than just the image, and it opens the browse history
        // page.
        itemView.setOnClickListener { iHomePageActions.onClickBrowseHistory() }
    }

    override fun bind(section: HomeSection, position: Int) {
        super.bind(section, position)

        // The image is reset from a fixed resource URI on each bind, so a recycled holder always
        // shows the same tile.
        mTileImage.setImageURI("res:///2131230890")
    }



}
