/*
 * Binds one home page tile taken from section.dyTile. bind calls the superclass bind first, then
 * loads the image with an aspect ratio for a single or double tile, sets side margins from the
 * double-tile position, shows or hides the condition text, and installs the click handler. The
 * click handler sends a Tile wrapping a Content whose fields depend on the tile type. The
 * condition arrow toggles the detail text and its own rotation on every tap, whatever tile is
 * bound.
 */
package nz.co.valvavio.mynlapp.screens.home.adapters.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.drateza.middleware.models.response.bands.BandTile
import com.drateza.middleware.models.response.bands.Content
import com.drateza.middleware.models.response.bands.Tile

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection
import nz.co.valvavio.mynlapp.utils.DeviceUtils

class WeldeVexTilesViewHolder(itemView: View, actions: IHomePageActions?) : HomePageViewHolder(itemView, actions) {

    /**
     * These are width-to-height ratios for setAspectRatio: 1.5 gives a wide single tile, and 0.88
     * gives a double tile slightly taller than wide.
     */
    private val ASPECT_RATIO_SINGLE_TILE = 1.5f
    private val ASPECT_RATIO_DOUBLE_FILE = 0.88f
    /**
     * These are arrow rotations in degrees: -90 after the detail is hidden and -270 after it is
     * shown.
     */
    private val CONDITION_ARROW_ROTATION_SHOW_DETAIL = -90f
    private val CONDITION_ARROW_ROTATION_HIDE_DETAIL = -270f
    /**
     * These margins are in dp and are converted to pixels in setTileSpace, so each positioned tile
     * gets one big side and one small side.
     */
    private val TILE_HORIZONTAL_MARGIN_BIG_IN_DP = 8f
    private val TILE_HORIZONTAL_MARGIN_SMALL_IN_DP = 4f

    private val mTileImage: SimpleDraweeView =
            itemView.findViewById(R.id.sdv_dynamic_yield_tile_single)

    private val mTileConditionDetail: TextView =
            itemView.findViewById(R.id.tv_condition_detail)

    private val mTileConditionContainer: RelativeLayout =
            itemView.findViewById(R.id.rl_condition)

    private val mTileConditionArrow: ImageView =
            itemView.findViewById(R.id.iv_condition_apply_arrow)

    init {
        mTileConditionArrow.setOnClickListener {
            toggleConditionArrow()
        }
    }

    /**
     * Any visibility other than VISIBLE, including INVISIBLE, counts as hidden and is switched to
     * VISIBLE.
     */
    private fun toggleConditionArrow() {
        if (mTileConditionDetail.visibility == View.VISIBLE) {
            mTileConditionDetail.visibility = View.GONE
            mTileConditionArrow.rotation = CONDITION_ARROW_ROTATION_SHOW_DETAIL
        } else {
            mTileConditionDetail.visibility = View.VISIBLE
            mTileConditionArrow.rotation = CONDITION_ARROW_ROTATION_HIDE_DETAIL
        }
    }

    override fun bind(section: HomeSection, position: Int) {
        super.bind(section, position)

        // With a null dyTile, the image URI is null and no aspect ratio or margin is set. The
        // condition container is hidden, and a tap sends a Tile with null content fields and
        // positions of 0.
        displayTileImage(section)
        setTileSpace(section)

        // The condition container is shown only for a tile with a disclaimer and hidden otherwise.
        if (!section.dyTile?.disclaimer.isNullOrBlank()) {
            mTileConditionContainer.visibility = View.VISIBLE
            mTileConditionDetail.text = section.dyTile?.disclaimer
        } else {
            mTileConditionContainer.visibility = View.GONE
            mTileConditionDetail.text = null
        }
        setItemViewOnClickEvent(section)
    }

    /**
     * This replaces itemView's layout params only when doubleTilePosition is set; otherwise the
     * params from inflation or an earlier bind stay as they are.
     */
    private fun setTileSpace(section: HomeSection) {
        val tilePosition = section.dyTile?.doubleTilePosition

        tilePosition?.let { position ->
            val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, 0)

            // Even positions get the wider margin on the left, odd ones on the right
            if (position % 2 == 0) {
                // For example, positions 0 and 2 get 8dp left and 4dp right, while 1 and 3 get 4dp
                // left and 8dp right. In Kotlin, -1 % 2 is -1, so a negative odd position also
                // takes the else branch.
                layoutParams.leftMargin = DeviceUtils.dpToPx(TILE_HORIZONTAL_MARGIN_BIG_IN_DP).toInt()
                layoutParams.rightMargin = DeviceUtils.dpToPx(TILE_HORIZONTAL_MARGIN_SMALL_IN_DP).toInt()
            } else {
                layoutParams.leftMargin = DeviceUtils.dpToPx(TILE_HORIZONTAL_MARGIN_SMALL_IN_DP).toInt()
                layoutParams.rightMargin = DeviceUtils.dpToPx(TILE_HORIZONTAL_MARGIN_BIG_IN_DP).toInt()
            }

            itemView.layoutParams = layoutParams

        }
    }


    /**
     * isDoubleTile is checked first, so it wins if both checks are true; when neither holds, the
     * ratio from an earlier bind is kept.
     */
    private fun displayTileImage(section: HomeSection) {
        mTileImage.setImageURI(section.dyTile?.image)

        if (section.dyTile?.isDoubleTile() == true) {
            mTileImage.setAspectRatio(ASPECT_RATIO_DOUBLE_FILE)
        } else if (section.dyTile?.isSingleTile() == true) {
            mTileImage.setAspectRatio(ASPECT_RATIO_SINGLE_TILE)
        }
    }

    /**
     * The Content is built once per bind, with typeData going to a field chosen by tile type, and
     * the click listener captures it.
     */
    private fun setItemViewOnClickEvent(section: HomeSection) {

        // The type is compared ignoring case, and a null tile or null type falls through to the
        // final branch; typeData fills a different Content field for each type.
        val content: Content = if (section.dyTile?.type.equals("category", false)) {
            section.let {
                com.drateza.middleware.models.response.bands.Content(
                        categoryId = section.dyTile?.typeData,
                        type = section.dyTile?.type,
                        name = section.dyTile?.name,
                        dySmartObjectId = section.dyTile?.id
                )
            }
        } else if (section.dyTile?.type.equals("url", false)) {
            section.let {
                com.drateza.middleware.models.response.bands.Content(
                        url = section.dyTile?.typeData,
                        type = section.dyTile?.type,
                        dySmartObjectId = section.dyTile?.id
                )
            }
        } else if (section.dyTile?.type.equals("product", false)) {
            section.let {
                com.drateza.middleware.models.response.bands.Content(
                        type = section.dyTile?.type,
                        productId = section.dyTile?.typeData,
                        dySmartObjectId = section.dyTile?.id
                )
            }
        } else if (section.dyTile?.type.equals("html", false)) {
            section.let {
                com.drateza.middleware.models.response.bands.Content(
                        type = section.dyTile?.type,
                        htmlContentId = section.dyTile?.typeData,
                        dySmartObjectId = section.dyTile?.id
                )
            }
        } else if (section.dyTile?.type.equals("applink", false)) {
            section.let {
                com.drateza.middleware.models.response.bands.Content(
                        type = section.dyTile?.type,
                        linkId = section.dyTile?.typeData,
                        dySmartObjectId = section.dyTile?.id
                )
            }
        } else if (section.dyTile?.type.equals("pagelink", false)) {
            section.let {
                com.drateza.middleware.models.response.bands.Content(
                        type = section.dyTile?.type,
                        name = section.dyTile?.name,
                        pageId = section.dyTile?.typeData,
                        dySmartObjectId = section.dyTile?.id
                )
            }
        } else {
            // Any other type, including null, puts typeData into pageId; unlike pagelink, no name
            // is set.
            section.let {
                com.drateza.middleware.models.response.bands.Content(
                        pageId = section.dyTile?.typeData,
                        type = section.dyTile?.type,
                        dySmartObjectId = section.dyTile?.id
                )
            }
        }

        // Positions are read from section at tap time. They fall back to 0 when missing, and
        // parentBand is null when band is not a BandTile.
        itemView.setOnClickListener {
            iHomePageActions.onTileClicked(
                    Tile(
                            content = content,
                            parentBand = section.band as? BandTile,
                            tilePosition = section.dyTile?.tilePosition ?: 0,
                            totalTiles = section.dyTile?.tileTotalNum ?: 0)
            )
        }
    }
}
