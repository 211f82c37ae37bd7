/*
 * Shows a view-more button for a category band and, on a tap, asks the home page actions to open
 * the product list for that category. bind stores the band on the button as its tag. The single
 * click listener set in the constructor reads that tag back, so a tap acts on whichever section
 * the row was last bound to.
 */
package nz.co.valvavio.mynlapp.screens.home.adapters.viewholders;

import android.view.View;

import com.drateza.middleware.models.response.bands.BandCategory;

import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions;
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection;

public class ViewMoreViewHolder extends HomePageViewHolder {

    private final View mViewMoreButton;

    /**
     * @param itemView         the root layout
     * @param iHomePageActions a reference to an IHomePageAction in order to trigger action on back from the viewholder
     */
    public ViewMoreViewHolder(View itemView, IHomePageActions iHomePageActions) {
        super(itemView, iHomePageActions);
        mViewMoreButton = itemView.findViewById(R.id.view_more);
        mViewMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a bind with a category band has set the tag, it is null and a tap does
                // nothing.
                if (view.getTag() != null && view.getTag() instanceof BandCategory) {
                    BandCategory category = ((BandCategory) view.getTag());
                    if (category.getCategoryIds() != null && !category.getCategoryIds().isEmpty()) {
                        // Only the first category id is used, and a null or empty id list makes
                        // the tap a no-op.
                        iHomePageActions.showProductListForCategory(category.getCategoryIds().get(0));
                    }
                }
            }
        });
    }

    @Override
    public void bind(final HomeSection section, int currentPosition) {
        super.bind(section, currentPosition);
        if (section.getBand() != null && section.getBand() instanceof BandCategory) {
            BandCategory category = ((BandCategory) section.getBand());
            mViewMoreButton.setTag(category);
        }
    }
}
