package nz.co.valvavio.mynlapp.screens.home.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions;
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection;

/**
 * Shows the heading row of a home band, taken from the section title.
 */
public class BandTitleViewHolder extends HomePageViewHolder {

    private final TextView mTitle;

    /**
     * @param itemView         the root layout
     * @param iHomePageActions a reference to an IHomePageAction in order to trigger action on back from the viewholder
     */
    public BandTitleViewHolder(View itemView, IHomePageActions iHomePageActions) {
        super(itemView, iHomePageActions);
        // Looked up once here so each bind only sets text instead of searching the view tree
        // again.
        mTitle = itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(final HomeSection section, int currentPosition) {
        super.bind(section, currentPosition);
        // A null title leaves the text from this holder's previous bind in place, because recycled
        // holders are not cleared.
        if (section.getTitle() != null) {
            mTitle.setText(section.getTitle());
        }
    }
}
