package nz.co.valvavio.mynlapp.screens.home.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.valvavio.mynlapp.screens.home.IHomePageActions;
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection;

/**
 * Base holder for home page rows; keeps the actions callback so subclasses can forward clicks back
 * to the screen.
 */
public class HomePageViewHolder extends RecyclerView.ViewHolder {
    protected final IHomePageActions iHomePageActions;


    /**
     * @param itemView         the root layout
     * @param iHomePageActions a reference to an IHomePageAction in order to trigger action on back from the viewholder
     */
    public HomePageViewHolder(View itemView, IHomePageActions iHomePageActions) {
        super(itemView);
        this.iHomePageActions = iHomePageActions;
    }

    /**
     * @param homeSection     the section to be binded
     * @param currentPosition the current position of the viewholder
     */
    public void bind(final HomeSection homeSection, int currentPosition) {
    }
}
