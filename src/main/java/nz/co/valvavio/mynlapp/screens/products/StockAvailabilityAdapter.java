/*
 * Fills a RecyclerView with a mixed list of rows for a product's stock by store: store rows from
 * StockAvailabilityModel, message rows from HeaderModel, and a show-all-stores row for any other
 * item. getItemViewType picks a view type from each item's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands the item to that holder's bind method.
 * setAvailabilityModels replaces the whole list and redraws every row. Taps on the call,
 * directions and show-all controls go to the IStockAvailabilityActions given to the constructor
 * and are also logged through NLApp.instance.logEvent.
 */
package nz.co.valvavio.mynlapp.screens.products;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.drateza.middleware.models.domain.ProductGist;
import com.drateza.middleware.models.domain.StockAvailability;
import com.drateza.middleware.models.domain.StoreLocation;

import java.util.ArrayList;
import java.util.List;

import nz.co.valvavio.mynlapp.NLApp;
import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper;
import nz.co.valvavio.mynlapp.utils.Utils;

public class StockAvailabilityAdapter extends RecyclerView.Adapter<StockAvailabilityAdapter.BaseViewHolder>
{
    /**
     * View type codes; getItemViewType and onCreateViewHolder must agree on them, and any type
     * other than normal or header falls through to the show-all layout.
     */
    private static final int viewTypeNormal = 0;
    private static final int viewTypeFader = 1;
    private static final int viewTypeHeader = 2;

    /**
     * Receiver of row taps, handed to every view holder this adapter creates.
     */
    private final IStockAvailabilityActions iActions;

    /**
     * Raw list, so it can hold items of any class; the class of each element decides its view
     * type.
     */
    private final List availabilityModels = new ArrayList();

    public StockAvailabilityAdapter(IStockAvailabilityActions aActions)
    {
        iActions = aActions;
    }

    /**
     * Inflates row_stock_availability for the normal type, row_product_sold_out for the header
     * type, and row_show_all_stores for every other type, viewTypeFader included; that last row
     * gets a plain BaseViewHolder because it has no per-item data to bind.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int aViewType)
    {
        View view;

        if (aViewType == viewTypeNormal)
        {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.row_stock_availability, parent , false);

            return new StockAvailabilityViewHolder(view, iActions);
        }
        else if (aViewType == viewTypeHeader)
        {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.row_product_sold_out, parent , false);

            return new HeaderViewHolder(view, iActions);
        }
        else
        {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.row_show_all_stores, parent , false);

            return new BaseViewHolder(view, iActions);
        }
    }

    /**
     * Binds only store and header holders; the casts hold because getItemViewType gave each
     * position the type whose holder is checked here. A show-all row is left as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder aViewHolder, int aPosition)
    {
        if (aViewHolder instanceof StockAvailabilityViewHolder)
        {
            ((StockAvailabilityViewHolder)aViewHolder).bind((StockAvailabilityModel) availabilityModels.get(aPosition));
        }

        if (aViewHolder instanceof HeaderViewHolder)
        {
            ((HeaderViewHolder)aViewHolder).bind((HeaderModel) availabilityModels.get(aPosition));
        }
    }

    @Override
    public int getItemCount()
    {
        return availabilityModels.size();
    }

    /**
     * Example: a list of [StockAvailabilityModel, HeaderModel, BaseModel] gives types 0, 2, 1; a
     * plain BaseModel or any other object counts as viewTypeFader.
     */
    @Override
    public int getItemViewType(int aPosition)
    {
        return availabilityModels.get(aPosition) instanceof StockAvailabilityModel ? viewTypeNormal :
                availabilityModels.get(aPosition) instanceof HeaderModel ? viewTypeHeader : viewTypeFader;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to aList do not show
     * until this is called again; null simply empties the list. notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void setAvailabilityModels(List aList)
    {
        availabilityModels.clear();
        if(aList != null) availabilityModels.addAll(aList);
        notifyDataSetChanged();
    }

    /**
     * Holder for rows without item data, and the base of the other holders; it wires the show_all
     * view if the inflated layout has one.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder
    {
        @Nullable
        protected final IStockAvailabilityActions iActions;
        @Nullable
        protected final View mShowAll;
        public BaseViewHolder(@NonNull View aView, @Nullable IStockAvailabilityActions aActions)
        {
            super(aView);
            iActions = aActions;

            mShowAll = aView.findViewById(R.id.show_all);
            // Layouts without a show_all view keep mShowAll null and get no click listener.
            if(mShowAll == null) return;

            // A tap asks the actions to show the stock map and then logs the event.
            mShowAll.setOnClickListener((aV) ->
            {
                iActions.showMapWithStock();

                NLApp.instance.logEvent("Product Detail","Open in Maps","Google Maps",0L);
            });
        }
    }

    /**
     * Row that shows the message text of a HeaderModel; the base constructor also wires show_all
     * if this layout contains one.
     */
    static class HeaderViewHolder extends BaseViewHolder
    {
        private final TextView mMessage;

        public HeaderViewHolder(@NonNull View aView, @Nullable IStockAvailabilityActions aActions)
        {
            super(aView, aActions);
            mMessage = aView.findViewById(R.id.message);
        }

        public void bind(HeaderModel aModel)
        {
            mMessage.setText(aModel.message);
        }
    }

    /**
     * Row for one store: name, opening hours, a stock label with an icon, display-model text, and
     * call and directions buttons.
     */
    static class StockAvailabilityViewHolder extends BaseViewHolder
    {
        private final TextView mTvStoreName, mTvStoreOpeningHours, mTvTrafficLabel;
        private final ImageView mIvCall, mIvDirection;
        private final TextView mTvDisplayModelAvailability;
        /**
         * Loaded once per holder; they stay null when the view has no context, which leaves the
         * stock label without an icon.
         */
        private Drawable drawableStockAvailable, drawableStockLimited, drawableStockSoldOut;

        public StockAvailabilityViewHolder(@NonNull View aView, @Nullable IStockAvailabilityActions aActions)
        {
            super(aView, aActions);

            mTvStoreName = aView.findViewById(R.id.tv_store_name);
            mTvStoreOpeningHours = aView.findViewById(R.id.tv_store_opening_hours);
            mTvTrafficLabel = aView.findViewById(R.id.tv_stock_traffic_label);
            mIvCall = aView.findViewById(R.id.iv_call);
            // The shared listener is already set at this point: field initializers run right after
            // super(...) and before the rest of this constructor.
            mIvCall.setOnClickListener(onDirectionOrCallButtonClickListener);
            mIvDirection = aView.findViewById(R.id.iv_direction);
            mIvDirection.setOnClickListener(onDirectionOrCallButtonClickListener);
            mTvDisplayModelAvailability = aView.findViewById(R.id.tv_display_model_availability);

            if (aView.getContext() == null) return;
            drawableStockAvailable = AppCompatResources.getDrawable(aView.getContext(), R.drawable.stock_available);
            drawableStockLimited = AppCompatResources.getDrawable(aView.getContext(), R.drawable.stock_limited);
            drawableStockSoldOut = AppCompatResources.getDrawable(aView.getContext(), R.drawable.stock_sold_out);
        }

        /**
         * Skips binding entirely when the model, its store, the store name or its stock data is
         * missing.
         */
        private void bind(StockAvailabilityModel aModel)
        {
            if (aModel == null) return;
            if ((aModel.storeLocation == null) || (aModel.storeLocation.getName() == null) || (aModel.stockAvailability == null))
                return;

            // Tagging both icons with the model lets the one shared click listener find the store
            // of whichever row was tapped.
            mIvCall.setTag(aModel);
            mIvDirection.setTag(aModel);
            mTvStoreName.setText(Utils.stripTheWarehouse(aModel.storeLocation.getName()));

            // Availability codes A, L and N, in any letter case, choose the in-stock, limited or
            // out-of-stock text and icon; any other code leaves the label as it was.
            if ("A".equalsIgnoreCase(aModel.stockAvailability.getAvailability()))
            {
                setTextViewDrawableAndText(mTvTrafficLabel, itemView.getContext().getString(R.string.in_stock),
                        drawableStockAvailable);
            } else if ("L".equalsIgnoreCase(aModel.stockAvailability.getAvailability()))
            {
                setTextViewDrawableAndText(mTvTrafficLabel, itemView.getContext().getString(R.string.limited_stock),
                        drawableStockLimited);
            } else if ("N".equalsIgnoreCase(aModel.stockAvailability.getAvailability()))
            {
                setTextViewDrawableAndText(mTvTrafficLabel, itemView.getContext().getString(R.string.out_of_stock),
                        drawableStockSoldOut);
            }

            // Empty timing text hides the hours line with GONE, so it takes no space; otherwise
            // the text is set and the line made visible again, since a recycled row may have
            // hidden it.
            SpannableStringBuilder timing = TextFormatHelper.Companion.getInstance().getStoreTimingText(aModel.storeLocation);
            if (timing.length() == 0)
            {
                mTvStoreOpeningHours.setVisibility(View.GONE);
            } else
            {
                mTvStoreOpeningHours.setText(timing);
                mTvStoreOpeningHours.setVisibility(View.VISIBLE);
            }

            // The null test comes first so a null count is never unboxed; for example a count of 2
            // shows the have-display text, while null or 0 shows the no-display text.
            if ((aModel.stockAvailability.getDisplayModelStock() != null) && (aModel.stockAvailability.getDisplayModelStock() > 0))
            {
                mTvDisplayModelAvailability.setText(itemView.getContext().getString(R.string.have_display_model));
            } else
            {
                mTvDisplayModelAvailability.setText(itemView.getContext().getString(R.string.no_display_model));
            }
        }

        /**
         * Puts the drawable on the start side, which is the right in right-to-left layouts, sized
         * to its own intrinsic bounds.
         */
        private void setTextViewDrawableAndText(TextView aTextView, String aText, Drawable aDrawable)
        {
            aTextView.setText(aText);
            aTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(aDrawable, null, null, null);
        }

        /**
         * One listener serves both icons; it reads the row's model from the view tag and tells the
         * two buttons apart by view id.
         */
        View.OnClickListener onDirectionOrCallButtonClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View aView)
            {
                // Ignores taps on icons whose tag is unset or holds something other than a store
                // model.
                if ((aView.getTag() == null) || !(aView.getTag() instanceof StockAvailabilityModel))
                    return;

                StoreLocation storeLocation = ((StockAvailabilityModel)aView.getTag()).storeLocation;
                if(storeLocation == null) return;

                // A null branch ID is logged as an empty string, so the event label is never null.
                String branchId = storeLocation.getBranchId() == null ? "" : storeLocation.getBranchId();

                if (aView.getId() == R.id.iv_direction)
                {
                    iActions.navigateToStoreClicked(storeLocation);

                    NLApp.instance.logEvent("Product Detail","Store Directions",branchId,0);
                } else if (aView.getId() == R.id.iv_call)
                {
                    iActions.callToStoreClicked(storeLocation);

                    NLApp.instance.logEvent("Product Detail","Call Store",branchId,0);
                }
            }
        };
    }

    /**
     * Common base for list items; an instance of this class itself displays as a show-all row.
     */
    public static class BaseModel
    {}

    public static class HeaderModel extends BaseModel
    {
        public String message;

        public HeaderModel(String aMessage)
        {
            message = aMessage;
        }
    }

    /**
     * Pairs a store with the product's stock there; lists of these can be sorted by store name.
     */
    public static class StockAvailabilityModel extends BaseModel implements Comparable<StockAvailabilityModel>
    {
        public StoreLocation storeLocation;
        public StockAvailability stockAvailability;
        public ProductGist productGist;

        public StockAvailabilityModel(StoreLocation aStoreLocation, StockAvailability aStockAvailability, ProductGist aProductGist)
        {
            storeLocation = aStoreLocation;
            stockAvailability = aStockAvailability;
            productGist = aProductGist;
        }

        /**
         * Models with no store or no store name sort before named ones: a missing name in the
         * other model returns 1, then a missing one in this model returns -1. Otherwise names
         * compare with String.compareTo, which is case-sensitive, so "Zebra" sorts before
         * "albany".
         */
        @Override
        public int compareTo(StockAvailabilityModel aStockAvailabilityModel)
        {
            if ((aStockAvailabilityModel.storeLocation == null) || (aStockAvailabilityModel.storeLocation.getName() == null))
            {
                return 1;
            } else if ((storeLocation == null) || (storeLocation.getName() == null))
            {
                return -1;
            }

            return storeLocation.getName().compareTo(aStockAvailabilityModel.storeLocation.getName());
        }
    }

    /**
     * Callbacks the rows make on taps; the call and directions callbacks receive the tapped row's
     * StoreLocation.
     */
    public interface IStockAvailabilityActions
    {
        void callToStoreClicked(StoreLocation aStoreLocation);
        void navigateToStoreClicked(StoreLocation aStoreLocation);
        void showMapWithStock();
    }
}
