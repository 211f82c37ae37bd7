/*
 * Shows a band section as a grid of tiles inside a nested RecyclerView that sits within the home
 * page row. The constructor wires one adapter, one grid layout manager and one item decorator to
 * the inner list a single time. Each bind then resizes the grid and hands the band's tiles to that
 * same adapter whenever the row is reused for a section.
 */
package nz.co.valvavio.mynlapp.screens.home.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drateza.middleware.models.response.bands.BandTile;

import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions;
import nz.co.valvavio.mynlapp.screens.home.adapters.HomeTilesAdapter;
import nz.co.valvavio.mynlapp.screens.home.adapters.HomeTilesItemDecorator;
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection;

public class TilesViewHolder extends HomePageViewHolder {
    private final HomeTilesAdapter homeTilesAdapter;

    private final GridLayoutManager gridLayoutManager;

    private final HomeTilesItemDecorator homeTilesItemDecorator;

    /**
     * @param itemView         the root layout
     * @param iHomePageActions a reference to an IHomePageAction in order to trigger action on back from the viewholder
     */
    public TilesViewHolder(View itemView, IHomePageActions iHomePageActions) {
        super(itemView, iHomePageActions);
        homeTilesAdapter = new HomeTilesAdapter(iHomePageActions);
        // The span count starts at 1 here and is replaced on every bind that reaches the tile
        // update.
        gridLayoutManager = new GridLayoutManager(itemView.getContext(), 1);
        final RecyclerView mRecyclerView = itemView.findViewById(R.id.recycler_view);
        mRecyclerView.setAdapter(homeTilesAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        homeTilesItemDecorator = new HomeTilesItemDecorator(1);
        mRecyclerView.addItemDecoration(homeTilesItemDecorator);

    }

    @Override
    public void bind(final HomeSection section, int currentPosition) {
        super.bind(section, currentPosition);
        if (section.getBand() != null && section.getBand() instanceof BandTile) {
            final BandTile mBand = ((BandTile) section.getBand());
            // A tile band with null tiles returns before anything is reset, so the grid keeps
            // whatever it showed for the previous section.
            if (mBand.getTiles() == null) {
                return;
            }

            // A count of zero or below falls back to one column; for example, a count of 3 gives
            // three spans and a count of 0 gives one. The decorator and the layout manager get the
            // same value.
            int gridSize = mBand.getCount() <= 0 ? 1 : mBand.getCount();
            homeTilesItemDecorator.setmGridSize(gridSize);
            gridLayoutManager.setSpanCount(gridSize);
            homeTilesAdapter.setBandPosition(currentPosition);
            homeTilesAdapter.setTiles(mBand.getTiles());
        }
    }
}
