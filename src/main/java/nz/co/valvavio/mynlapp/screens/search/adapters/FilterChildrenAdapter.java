/*
 * Shows the value rows of one search facet (the options under a filter) and keeps their selection
 * flags in step as rows are tapped. The adapter picks a row holder per value: checkbox rows for
 * multi-select lists, radio-style rows for single-selection lists, and colour swatch rows for the
 * "c_colour" facet, while the "id_any" value always gets a checkbox row. Each holder writes the
 * new state into its ValueModel and then calls back into the adapter through
 * IFilterValueSelectionListener. The adapter then adjusts the other values and refreshes the
 * affected rows. Selection lives in the shared ValueModel objects, so the state survives row
 * recycling.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drateza.middleware.models.response.category.FacetModel;
import com.drateza.middleware.models.response.category.FacetModel.ValueModel;

import java.util.ArrayList;
import java.util.List;

import nz.co.valvavio.mynlapp.ConfigManager;
import nz.co.valvavio.mynlapp.NLApp;
import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.screens.common.MultiColorDrawable;

/**
 * Serves as its own IFilterValueSelectionListener, so every holder it creates reports taps back
 * here, where the other rows of the same list are updated.
 */
public class FilterChildrenAdapter extends RecyclerView.Adapter<FilterChildrenAdapter.FilterChildViewHolder> implements IFilterValueSelectionListener {

    /**
     * Holds a copy of the list passed in, but the ValueModel objects inside it are shared, so
     * selection changes are visible to whoever supplied them.
     */
    private final List<FacetModel.ValueModel> valueModels = new ArrayList<>();
    /**
     * Chooses radio-style rows and the single-selection callback; set only by the first
     * constructor.
     */
    private boolean isSingleSelection = false;
    /**
     * Set only by the facet constructor, and only when the facet id is "c_colour" (case ignored);
     * it then overrides single selection in getItemViewType.
     */
    private boolean isColors = false;
    private long listId;
    private ConfigManager configManager;

    public FilterChildrenAdapter(List<FacetModel.ValueModel> valueModels, boolean isSingleSelection, long listId, ConfigManager configManager) {
        if (valueModels != null) {
            this.valueModels.addAll(valueModels);
        }
        this.isSingleSelection = isSingleSelection;
        this.listId = listId;
        this.configManager = configManager;
    }

    /**
     * Always uses multi-select mode and runs the first constructor before isColors is set;
     * facetModel must be non-null because its getters are called directly.
     */
    public FilterChildrenAdapter(FacetModel facetModel, long listId, ConfigManager configManager) {
        this(facetModel.getValues(), false, listId, configManager);
        this.isColors = "c_colour".equalsIgnoreCase(facetModel.getId());
    }

    @NonNull
    @Override
    public FilterChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_filter_child, parent, false);
            return new FilterChildCheckboxViewHolder(itemView, this);
        }
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_filter_child, parent, false);
            return new FilterChildRadioViewHolder(itemView, this);
        }
        if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_filter_color, parent, false);
            return new FilterColorChildViewHolder(itemView, this, configManager);
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filter_child, parent, false);
        return new FilterChildViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterChildViewHolder holder, int position) {
        FacetModel.ValueModel valueModel = valueModels.get(position);
        holder.bind(valueModel);
    }

    @Override
    public int getItemCount() {
        return valueModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The "id_any" check comes first, so the Any row stays a plain checkbox row even in a
        // colour or single-selection list.
        if ("id_any".equalsIgnoreCase(valueModels.get(position).getId())) {
            return 0;
        }
        if (isColors) {
            return 2;
        }
        if (isSingleSelection) {
            return 1;
        }

        return 0;

    }

    /**
     * Sets every value except "id_any" to the given flag, skipping null entries, and then redraws
     * the whole list because any number of rows may have changed.
     */
    private void selectAllOtherFilters(boolean isSlected) {
        for (int i = 0; i < valueModels.size(); i++) {
            FacetModel.ValueModel valueModel = valueModels.get(i);
            if (valueModel != null) {
                if (!"id_any".equalsIgnoreCase(valueModel.getId())) {
                    valueModel.setIsSelected(isSlected);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onFilterValueChecked(FacetModel.ValueModel valueChecked, boolean sel) {
        if (valueChecked == null) {
            return;
        }
        // The Any row and the specific values exclude each other: picking Any clears the rest, and
        // the Any flag follows whether anything else is picked.
        boolean isAnySelection = "id_any".equalsIgnoreCase(valueChecked.getId());

        // Any selection
        if (isAnySelection) {
            // Only checking Any clears the others; unchecking Any changes nothing here.
            if (sel) {
                selectAllOtherFilters(false);
            }
            return;
        }

        // Any should be selected exactly when no other value is. With Any, Red and Blue, checking
        // Red makes showAny false and clears Any; unchecking Red again sets Any back to true.
        boolean showAny = true;
        for (FacetModel.ValueModel valueModel : valueModels) {
            if ("id_any".equalsIgnoreCase(valueModel.getId())) {
                continue;
            }
            if (valueModel.isSelected()) {
                showAny = false;
            }
        }

        // update any facet
        for (int i = 0; i < valueModels.size(); i++) {
            FacetModel.ValueModel valueModel = valueModels.get(i);
            if (valueModel != null) {
                if ("id_any".equalsIgnoreCase(valueModel.getId())) {
                    // Only the Any row is redrawn, and only when its flag actually changes; the
                    // loop stops at the first "id_any" entry.
                    if (valueModel.isSelected() != showAny) {
                        valueModel.setIsSelected(showAny);
                        notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onFilterValueSingleChecked(FacetModel.ValueModel valueChecked, boolean sel) {
        if (valueChecked == null) {
            return;
        }
        // uncheck of elements
        for (int i = 0; i < valueModels.size(); i++) {
            FacetModel.ValueModel valueModel = valueModels.get(i);
            if (valueModel != null) {
                if (valueModel.equals(valueChecked)) {
                    // The tapped row is not redrawn because its checkbox was already toggled by
                    // the holder.
                    valueModel.setIsSelected(sel);
                    continue;
                } else {
                    valueModel.setIsSelected(false);
                    notifyItemChanged(i);
                }
            }
        }

    }

    /**
     * Base row holder that binds a label, a count and a checkbox. Its tap handling depends on bind
     * having set the ValueModel as the container's tag.
     */
    static class FilterChildViewHolder extends RecyclerView.ViewHolder {

        IFilterValueSelectionListener valueSelectionListener;
        protected TextView mLabel;
        protected TextView mCount;
        protected View mContainer;
        protected CheckBox mCheckBox;

        FilterChildViewHolder(@NonNull View itemView, IFilterValueSelectionListener valueSelectionListener) {
            super(itemView);
            this.valueSelectionListener = valueSelectionListener;
            mLabel = itemView.findViewById(R.id.tv_filter_child_label);
            mCount = itemView.findViewById(R.id.tv_filter_child_count);
            mCheckBox = itemView.findViewById(R.id.cb_filter_child);
            mContainer = itemView.findViewById(R.id.filter_child_container);
            // The whole row container is the tap target, not just the checkbox.
            mContainer.setOnClickListener(this::selectMe);
        }

        private void selectMe(View v) {
            // Toggle first, then copy the checkbox state into the model before notifying, because
            // the adapter's callbacks read isSelected from the models to update the other rows.
            mCheckBox.toggle();
            ValueModel valueModel = (ValueModel) v.getTag();
            valueModel.setIsSelected(mCheckBox.isChecked());
            notifyListener(valueModel, mCheckBox.isChecked());
        }

        protected void notifyListener(ValueModel valueModel, boolean sel) {
            if (valueSelectionListener != null)
                valueSelectionListener.onFilterValueChecked(valueModel, mCheckBox.isChecked());
        }

        public void bind(FacetModel.ValueModel model) {
            mLabel.setText(model.getName());
            // A count of zero or less shows an empty count instead of "0".
            String count = "";
            if (model.getCount() > 0) {
                count = String.valueOf(model.getCount());
            }
            mCount.setText(count);
            mCheckBox.setChecked(model.isSelected());
            // Both views carry the model so click handlers can find it after the holder is
            // recycled for another position.
            mCheckBox.setTag(model);
            mContainer.setTag(model);
        }
    }

    /**
     * Multi-select row that passes the sel argument to onFilterValueChecked and shows a bottom
     * separator only under the Any row.
     */
    private static class FilterChildCheckboxViewHolder extends FilterChildViewHolder {

        protected final View mBottomSeperator;

        FilterChildCheckboxViewHolder(@NonNull View itemView, IFilterValueSelectionListener valueSelectionListener) {
            super(itemView, valueSelectionListener);
            mBottomSeperator = itemView.findViewById(R.id.bottom_seperator);
        }

        @Override
        public void notifyListener(ValueModel valueModel, boolean sel) {
            if (valueSelectionListener != null)
                valueSelectionListener.onFilterValueChecked(valueModel, sel);
        }

        @Override
        public void bind(FacetModel.ValueModel model) {
            super.bind(model);
            if (mBottomSeperator != null) {
                mBottomSeperator.setVisibility("id_any".equalsIgnoreCase(model.getId()) ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * Sends taps to onFilterValueSingleChecked, so choosing one value clears the others.
     */
    private static class FilterChildRadioViewHolder extends FilterChildViewHolder {
        FilterChildRadioViewHolder(@NonNull View itemView, IFilterValueSelectionListener valueSelectionListener) {
            super(itemView, valueSelectionListener);
        }

        @Override
        public void notifyListener(ValueModel valueModel, boolean sel) {
            if (valueSelectionListener != null)
                valueSelectionListener.onFilterValueSingleChecked(valueModel, sel);
        }
    }

    /**
     * Colour row: the checkbox is hidden and selection is shown through the selected state of the
     * label and the swatch image. Taps still report through the multi-select callback.
     */
    private static class FilterColorChildViewHolder extends FilterChildCheckboxViewHolder {
        private final Drawable multiDrawable;
        private int cornerRadius = 0;
        private ConfigManager configManager;
        private ImageView mPalletColor;

        FilterColorChildViewHolder(@NonNull View itemView, IFilterValueSelectionListener valueSelectionListener, ConfigManager configManager) {
            super(itemView, valueSelectionListener);
            this.configManager = configManager;
            // Keeps the label and swatch selected state in sync whenever the hidden checkbox
            // changes, including the toggle on a row tap. mPalletColor is only assigned on the
            // next line, but the listener runs only on later check changes.
            mCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
                mLabel.setSelected(b);
                mPalletColor.setSelected(b);
            });
            mPalletColor = (ImageView) itemView.findViewById(R.id.iv_color_pallet);
            // Read once per holder from app resources and applied as the swatch corner radius in
            // bind.
            cornerRadius = NLApp.instance.getResources().getDimensionPixelSize(R.dimen.filter_color_border_radius);
            multiDrawable = new MultiColorDrawable();
        }

        @Override
        public void bind(ValueModel model) {
            super.bind(model);
            mCheckBox.setVisibility(View.GONE);
            mLabel.setSelected(model.isSelected());
            mPalletColor.setSelected(model.isSelected());
            // A value whose id is "Multi" (case ignored) shows the shared multi-colour drawable
            // without asking the config.
            if ("Multi".equalsIgnoreCase(model.getId())) {
                mPalletColor.setImageDrawable(multiDrawable);
                return;
            }

            // ConfigManager maps the value id to a hex colour string.
            String colorCode = configManager.getColorHashForColor(model.getId());
            // With no colour from the config, the swatch is left empty.
            if (colorCode == null) {
                mPalletColor.setImageDrawable(null);
                return;
            }

            // The config can also return "Multi", which shows the same multi-colour drawable.
            if ("Multi".equalsIgnoreCase(colorCode)) {
                mPalletColor.setImageDrawable(multiDrawable);
                return;
            }

            // Adds a leading "#" when the config stores it without one, for example "ff0000"
            // becomes "#ff0000", which is the form Color.parseColor accepts.
            if (!colorCode.startsWith("#"))
                colorCode = "#" + colorCode;

            // Each bind creates a new rounded solid drawable, so swatches do not share a mutable
            // drawable across rows.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(colorCode));
            gradientDrawable.setCornerRadius(cornerRadius);
            mPalletColor.setImageDrawable(gradientDrawable);
        }
    }
}
