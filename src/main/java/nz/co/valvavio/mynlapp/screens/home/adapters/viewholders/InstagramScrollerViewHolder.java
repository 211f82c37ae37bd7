/*
 * Shows a home-page band as a horizontal carousel of photo tiles that snaps to the start, under a
 * fixed title. The constructor wires the list once for each holder. bind feeds the photos of a
 * BandInstagram band into the holder's own adapter. Both bind and the scroll listener call
 * renderProductList, which looks up the first completely visible tile. Each time scrolling comes
 * to rest, a paging event is logged through NLApp.instance.
 */
package nz.co.valvavio.mynlapp.screens.home.adapters.viewholders;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.drateza.middleware.models.response.bands.HomePageData;

import nz.co.valvavio.mynlapp.NLApp;
import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions;
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection;

public class InstagramScrollerViewHolder extends HomePageViewHolder {

    private final InstagramTileAdapter instagramTileAdapter;
    private final RecyclerView mRecyclerView;
    private final TextView mTitle;

    public InstagramScrollerViewHolder(View itemView, IHomePageActions homePageActions) {
        super(itemView, homePageActions);
        mRecyclerView = itemView.findViewById(R.id.recycler_view);
        mTitle = itemView.findViewById(R.id.title);
        instagramTileAdapter = new InstagramTileAdapter(homePageActions);

        // Snaps the nearest tile to the leading edge once a scroll settles, so a fully visible
        // tile usually sits at the start.
        SnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(instagramTileAdapter);
        // scrollListener is already assigned here, because field initializers run before the
        // constructor body.
        mRecyclerView.addOnScrollListener(scrollListener);


    }

    @Override
    public void bind(HomeSection data, int futureSelectedIndex) {
        super.bind(data, futureSelectedIndex);
        // Any other band type returns early, so the adapter keeps the tiles from an earlier bind
        // of this holder.
        if (!(data.getBand() instanceof HomePageData.BandInstagram)) {
            return;
        }
        HomePageData.BandInstagram section = (HomePageData.BandInstagram) data.getBand();
        instagramTileAdapter.setTiles(section.getPhotos());

        // The title is always this literal text and is never read from the band.
        mTitle.setText("Shop By Inspiration");

        renderProductList();
    }

    private void renderProductList() {

        // The cast holds because the constructor installs a LinearLayoutManager.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        int centeredItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        // A negative value (NO_POSITION, -1) means no tile is fully visible, for example when the
        // list is empty.
        if (centeredItemPosition < 0) {
            return;
        }

        instagramTileAdapter.getItem(centeredItemPosition);

    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the change to idle counts, so one drag or fling logs one event, not one for
            // each scrolled pixel.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                renderProductList();

                NLApp.instance.logEvent("Home", "Instagram", "Paging", 0L);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };



}
