/*
 * Shows one home-page band's tiles in a RecyclerView, inflating a cell per tile and binding its
 * image, aspect ratio and legal-conditions panel. At bind time each view holder stores the tile
 * and its band and tile positions as view tags. Its two click listeners read those tags back and
 * route taps to IHomePageActions, either opening the tile or toggling its conditions. bandPosition
 * stays 0 until setBandPosition is called, and every bind reads it.
 */
package nz.co.valvavio.mynlapp.screens.home.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drateza.middleware.models.response.bands.AspectRatio;
import com.drateza.middleware.models.response.bands.Content;
import com.drateza.middleware.models.response.bands.Tile;

import java.util.ArrayList;
import java.util.List;

import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions;

/**
 * Adapter backing dynamically-picked tiles in the home page.
 */
public class HomeTilesAdapter extends RecyclerView.Adapter<HomeTilesAdapter.HomeTileViewHolder> {

    /**
     * The adapter's own list; setTiles replaces its contents instead of holding on to the caller's
     * list.
     */
    private final List<Tile> tiles = new ArrayList<>();

    /**
     * Index of the band these tiles belong to, copied into every bound cell's tags and later
     * passed to conditionToggle.
     */
    private int bandPosition;

    private final IHomePageActions iHomePageActions;

    public HomeTilesAdapter(IHomePageActions iHomePageActions) {
        this.iHomePageActions = iHomePageActions;
    }

    @Override
    public HomeTileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_home_tile, viewGroup, false);

        return new HomeTileViewHolder(view, iHomePageActions);
    }

    @Override
    public void onBindViewHolder(HomeTileViewHolder homeTileViewHolder, int position) {
        // The position passed here is the tile's index in tiles, and it becomes the tile-position
        // tag.
        homeTileViewHolder.bind(tiles.get(position), bandPosition, position);
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    /**
     * Clears and then refills the list; a null list leaves the adapter empty. notifyDataSetChanged
     * makes every visible cell rebind.
     */
    public void setTiles(List<Tile> tiles) {
        this.tiles.clear();
        if (tiles != null) {
            this.tiles.addAll(tiles);
        }
        notifyDataSetChanged();
    }
    /**
     * Does not notify, so cells that are already bound keep the old band position in their tags
     * until they are rebound; calling it before setTiles gets the new value into every cell.
     */
    public void setBandPosition(int bandPosition) {
        this.bandPosition = bandPosition;
    }

    /**
     * Holds the views of one tile cell. Its listeners act only on tags written in bind, so a click
     * on a cell that was never bound does nothing.
     */
    public static class HomeTileViewHolder extends RecyclerView.ViewHolder {
        private final IHomePageActions iHomePageActions;
        private final SimpleDraweeView mTileImage;
        private final View mTileOverlay;
        private final TextView mConditionDetailText;
        private final ImageView mConditionApplyArrow;
        private final View mDarkOverlay;
        private final View mConditionCollapse;

        HomeTileViewHolder(View itemView, IHomePageActions iHomePageActions) {
            super(itemView);
            this.iHomePageActions = iHomePageActions;
            this.mTileImage = itemView.findViewById(R.id.tile_image);
            this.mTileOverlay = itemView.findViewById(R.id.tile_overlay);
            // Field initializers run right after super(), so both listener fields already hold
            // objects when they are attached here.
            this.mTileOverlay.setOnClickListener(onTileClickListener);
            this.mDarkOverlay = itemView.findViewById(R.id.dark_overlay);
            this.mConditionCollapse = itemView.findViewById(R.id.condition_apply_collapse);
            this.mConditionDetailText = itemView.findViewById(R.id.condition_detail_text);
            this.mConditionApplyArrow = itemView.findViewById(R.id.condition_apply_arrow);
            this.mConditionCollapse.setOnClickListener(this.onConditionClickListener);
        }

        /**
         * A null tile returns before anything is set, leaving the cell showing whatever it held
         * before.
         */
        public void bind(Tile tile, int bandPosition, int tilePosition) {
            if (tile == null) {
                return;
            }
            // Default width-to-height ratio, kept unless the parent band gives positive x and y;
            // e.g. x 16 and y 9 give about 1.78.
            float aspectRatioValue = 0.88f;
            if (tile.getParentBand() != null) {
                if (tile.getParentBand().getAspectRatio() != null) {
                    AspectRatio aspectRatio = tile.getParentBand().getAspectRatio();
                    if (aspectRatio.getX() > 0 && aspectRatio.getY() > 0) {
                        aspectRatioValue = (float)aspectRatio.getX() / (float)aspectRatio.getY();
                    }
                }
            }
            this.mTileImage.setAspectRatio(aspectRatioValue);

            String imageUrl = tile.getContent() == null ? null : tile.getContent().getImageUrl();

            // The image and tags are set before the content check below, so a tile without content
            // still gets clickable tags.
            this.mTileImage.setImageURI(imageUrl);
            // tags read back by the click listeners
            this.mTileOverlay.setTag(tile);
            this.mTileOverlay.setTag(R.id.band_position, bandPosition);
            this.mTileOverlay.setTag(R.id.tile_position, tilePosition);
            this.mConditionCollapse.setTag(tile);
            this.mConditionCollapse.setTag(R.id.band_position, bandPosition);
            this.mConditionCollapse.setTag(R.id.tile_position, tilePosition);
            // With no content the conditions views are not touched, so a recycled cell keeps their
            // earlier visibility and text.
            if (tile.getContent() == null) {
                return;
            }
            String legalText = tile.getContent().getLegalText();
            if (TextUtils.isEmpty(legalText)) {
                this.mConditionCollapse.setVisibility(View.GONE);
                this.mDarkOverlay.setVisibility(View.GONE);
            } else {
                this.mConditionDetailText.setText(legalText);
                this.mConditionCollapse.setVisibility(View.VISIBLE);
                // The open state is read from the tile's content; the arrow is rotated 90 when
                // open and -90 when closed.
                if (tile.getContent().isLegalTextOpen()) {
                    this.mConditionDetailText.setVisibility(View.VISIBLE);
                    this.mDarkOverlay.setVisibility(View.VISIBLE);
                    this.mConditionApplyArrow.setRotation(90);
                } else {
                    this.mConditionDetailText.setVisibility(View.GONE);
                    this.mDarkOverlay.setVisibility(View.GONE);
                    this.mConditionApplyArrow.setRotation(-90);
                }
            }

        }
        View.OnClickListener onTileClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when bind has tagged this view with a Tile.
                if (view.getTag() != null && view.getTag() instanceof Tile) {
                    Tile tile = (Tile) view.getTag();
                    Content content = tile.getContent();

                    // bind stored these tags as boxed Integers, so the casts unbox them.
                    int bandPosition = (int)view.getTag(R.id.band_position);
                    int tilePosition = (int)view.getTag(R.id.tile_position);

                    // While the conditions panel is open, a tap on the tile goes to
                    // conditionToggle instead of onTileClicked.
                    if (content != null && content.isLegalTextOpen()) {
                        iHomePageActions.conditionToggle(tile, bandPosition, tilePosition);
                    } else {
                        iHomePageActions.onTileClicked(tile);
                    }
                }
            }
        };

        // on click listener for the conditions toggle
        View.OnClickListener onConditionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof Tile) {

                    // Reads the same three tags as the tile listener but always calls
                    // conditionToggle, whatever the open state.
                    int bandPosition = (int)view.getTag(R.id.band_position);
                    int tilePosition = (int)view.getTag(R.id.tile_position);

                    Tile tile = (Tile) view.getTag();
                    iHomePageActions.conditionToggle(tile, bandPosition, tilePosition);
                }
            }
        };
    }
}
