/*
 * Shows the list of search facets as rows and turns user input on them into listener calls. The
 * row type depends on the facet id. "price" gets a range slider, "c_clearance" and "c_isSale" get
 * an on/off switch, and every other facet gets a master-detail row that lists its selected values
 * and opens or clears the facet. Switch and slider rows write the change directly into the
 * FacetModel before calling onFilterChanged, so the listener receives the already updated model.
 * Each holder keeps its current facet in a view tag set in bind, and its listeners read the facet
 * from that tag.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.drateza.middleware.models.response.category.FacetModel;

import java.util.ArrayList;
import java.util.List;

import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.screens.search.ProductFilterParentSelectionListener;

/**
 * Top level of the filter screen; it hands all user actions to a single
 * ProductFilterParentSelectionListener passed in at construction.
 */
public class FilterParentAdapter extends RecyclerView.Adapter<FilterParentAdapter.FilterParentViewHolder> {

    private final List<FacetModel> facets = new ArrayList<>();
    private final ProductFilterParentSelectionListener filterParentSelectionListener;

    public FilterParentAdapter(ProductFilterParentSelectionListener filterParentSelectionListener) {
        this.filterParentSelectionListener = filterParentSelectionListener;
    }

    /**
     * Replaces the contents instead of keeping the caller's list, treats null as empty, and
     * redraws every row.
     */
    public void setData(List<FacetModel> facetModels) {
        this.facets.clear();
        if (facetModels != null) {
            this.facets.addAll(facetModels);
        }
        notifyDataSetChanged();
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int TYPE_MASTER_DETAIL = 0;
    private int TYPE_SWITCH = 1;
    private int TYPE_SLIDER = 2;

    @NonNull
    @Override
    public FilterParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == TYPE_MASTER_DETAIL) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_filter_parent_master_detail, parent, false);
            return new FilterParentMasterDetail(itemView, this.filterParentSelectionListener);
        }
        if (viewType == TYPE_SWITCH) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_filter_switch, parent, false);
            return new FilterSwitch(itemView, this.filterParentSelectionListener);
        }
        if (viewType == TYPE_SLIDER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_filter_slider, parent, false);
            return new FilterSlider(itemView, this.filterParentSelectionListener);
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filter_parent_master_detail, parent, false);

        return new FilterParentViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull FilterParentViewHolder holder, int position) {
        FacetModel facet = facets.get(position);
        holder.bind(facet);
    }

    @Override
    public int getItemViewType(int position) {
        // Facet ids are compared ignoring case. Price is checked first, so a facet is a slider
        // before it could be a switch.
        if ("price".equalsIgnoreCase(facets.get(position).getId())) {
            return TYPE_SLIDER;
        }
        if ("c_clearance".equalsIgnoreCase(facets.get(position).getId())
                || "c_isSale".equalsIgnoreCase(facets.get(position).getId())) {
            return TYPE_SWITCH;
        }
        return TYPE_MASTER_DETAIL;
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }

    public static class FilterParentViewHolder extends RecyclerView.ViewHolder {
        public FilterParentViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Empty in the base class; subclasses override it, and the fallback holder shows an
         * unbound layout.
         */
        public void bind(FacetModel facet) {

        }
    }

    /**
     * Row that shows a facet's name and a summary of its selected values. Tapping it opens the
     * facet, and its clear button clears it.
     */
    public static class FilterParentMasterDetail extends FilterParentViewHolder {

        private final String allText;
        private final View mClearButton;
        private final View mIconArrow;
        private TextView mLabel;
        private TextView mSelectedValues;
        private View mContainer;

        public FilterParentMasterDetail(@NonNull View itemView, ProductFilterParentSelectionListener filterParentSelectionListener) {
            super(itemView);
            mClearButton = itemView.findViewById(R.id.clear_filter_button);
            mIconArrow = itemView.findViewById(R.id.arrow_icon);
            mLabel = itemView.findViewById(R.id.tv_filter_label);
            mSelectedValues = itemView.findViewById(R.id.tv_filter_selected_values);
            mContainer = itemView.findViewById(R.id.filter_selection_container);

            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The facet comes from the tag set in bind, so a recycled row always reports
                    // the facet it currently shows.
                    FacetModel tag = (FacetModel) v.getTag();
                    if (filterParentSelectionListener != null)
                        filterParentSelectionListener.onProductFilterParentSelected(tag);
                }
            });

            mClearButton.setOnClickListener(v -> {
                FacetModel tag = (FacetModel) v.getTag();
                if (filterParentSelectionListener != null) {
                    filterParentSelectionListener.clearFilter(tag);
                }
            });

            // Localised "all" text, used when the facet has no values.
            allText = itemView.getContext().getString(R.string.all);
        }

        @Override
        public void bind(FacetModel facet) {
            // A null facet or blank name gives an empty label; the null facet is still set as the
            // tag.
            if (facet != null && !TextUtils.isEmpty(facet.getName())) {
                mLabel.setText(facet.getName());
            } else {
                mLabel.setText("");
            }
            mContainer.setTag(facet);
            mClearButton.setTag(facet);
            bindAllSelectedValues(facet);
        }

        /**
         * Builds the summary text and chooses between the arrow and the clear button. A null
         * facet, or one with no values, shows the "all" text and the arrow.
         */
        private void bindAllSelectedValues(FacetModel facet) {
            boolean adjustButtons = false;

            if (facet == null || facet.getValues() == null || facet.getValues().isEmpty()) {
                mSelectedValues.setText(allText);
                mIconArrow.setVisibility(View.VISIBLE);
                mClearButton.setVisibility(View.GONE);
                return;
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (FacetModel.ValueModel valueModel : facet.getValues()) {
                // Names of the selected values are joined with ", ". For example, selected Red and
                // Blue give "Red, Blue". With nothing selected the text is empty.
                if (valueModel != null && valueModel.isSelected()) {

                    if (!"id_any".equalsIgnoreCase(valueModel.getId())) {
                        // The clear button appears only when a value other than "id_any" is
                        // selected, so a row with only Any selected still shows the arrow.
                        adjustButtons = true;
                    }

                    if (stringBuilder.length() > 0)
                        stringBuilder.append(", ");
                    stringBuilder.append(valueModel.getName());
                }
            }
            mSelectedValues.setText(stringBuilder);

            if (adjustButtons) {
                mIconArrow.setVisibility(View.GONE);
                mClearButton.setVisibility(View.VISIBLE);
            } else {
                mIconArrow.setVisibility(View.VISIBLE);
                mClearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On/off row for a facet: on means every value is selected, and off means none are.
     */
    public static class FilterSwitch extends FilterParentViewHolder {
        private final Switch mSwitch;

        public FilterSwitch(@NonNull View itemView, ProductFilterParentSelectionListener listener) {
            super(itemView);
            mSwitch = itemView.findViewById(R.id.switch_btn);
            mSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                FacetModel facetModel = (FacetModel) mSwitch.getTag();
                // Skips the call when the model already matches the switch. This covers the
                // setChecked in bind, which would otherwise report a change nobody made.
                if (facetModel == null || facetModel.getValues() == null || isSelected(facetModel) == b) {
                    return;
                }
                // Turning the switch on or off sets every non-null value of the facet the same
                // way.
                for (FacetModel.ValueModel valueModel : facetModel.getValues()) {
                    if (valueModel == null)
                        continue;
                    valueModel.setIsSelected(b);
                }

                listener.onFilterChanged(facetModel);
            });
        }

        @Override
        public void bind(FacetModel facet) {
            super.bind(facet);
            // The tag must be set before setChecked, because the change listener reads the tag and
            // would otherwise edit the facet previously bound to this recycled row.
            mSwitch.setTag(facet);
            mSwitch.setText(facet.getName());
            mSwitch.setChecked(isSelected(facet));
        }

        /**
         * Counts the facet as on if at least one non-null value is selected; a null facet or null
         * value list counts as off.
         */
        private boolean isSelected(FacetModel facetModel) {
            if (facetModel == null || facetModel.getValues() == null)
                return false;

            for (FacetModel.ValueModel valueModel : facetModel.getValues()) {
                if (valueModel == null)
                    continue;
                if (valueModel.isSelected()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Price row: a range seek bar bound to the facet's range model, plus a text summary of the
     * selected range.
     */
    public static class FilterSlider extends FilterParentViewHolder {
        private final TextView mLabel;
        private final TextView mValues;
        private final RangeSeekBar seekBar;

        public FilterSlider(@NonNull View itemView, ProductFilterParentSelectionListener filterParentSelectionListener) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.tv_filter_label);
            mValues = itemView.findViewById(R.id.tv_filter_values);
            seekBar = itemView.findViewById(R.id.seekbar);
            seekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {
                    FacetModel model = (FacetModel) seekBar.getTag();
                    // Facets without a range model ignore slider movement.
                    if (model.getRangeValueModel() == null) {
                        return;
                    }
                    // Stops when the incoming values equal the stored selection, which is the case
                    // when bind's setValue echoes the model back, so only real user changes reach
                    // the listener.
                    if (model.getRangeValueModel().getSelMax() == rightValue
                            && model.getRangeValueModel().getSelMin() == leftValue) {
                        return;
                    }

                    // The slider reports floats, which are cut to whole numbers; for example,
                    // 149.8 is stored as 149.
                    model.getRangeValueModel().setSelMax((int) rightValue);
                    model.getRangeValueModel().setSelMin((int) leftValue);
                    filterParentSelectionListener.onFilterChanged(model);
                }
            });
        }

        @Override
        public void bind(FacetModel facet) {
            super.bind(facet);
            // The tag is set before setValue for the same reason as in the switch row: the range
            // listener reads the model from the tag.
            seekBar.setTag(facet);
            if (facet != null && !TextUtils.isEmpty(facet.getName())) {
                mLabel.setText(facet.getName());
            } else {
                mLabel.setText("");
            }
            if (facet != null && facet.getRangeValueModel() != null) {

                StringBuilder rangeTextBuilder = new StringBuilder();

                // Chooses the summary text, using 10000 as the cut-off above which an upper bound
                // counts as unbounded. With selMin 0 and selMax equal to a max of 2000, the text
                // is "All". With selMin 50 and selMax 20000 it is "$50 - MAX". With selMin 0 and
                // selMax 500 it is "Under $500". With selMin 50 and selMax 500 it is "$50 - $500".
                if (facet.getRangeValueModel().getSelMin() == 0
                        &&
                        (facet.getRangeValueModel().getSelMax() > 10000
                                ||
                                (facet.getRangeValueModel().getSelMax() < 10000
                                        &&
                                        facet.getRangeValueModel().getSelMax() == facet.getRangeValueModel().getMax()))
                ) {
                    rangeTextBuilder.append("All");
                } else if (facet.getRangeValueModel().getSelMin() > 0
                        &&
                        (facet.getRangeValueModel().getSelMax() > 10000
                                ||
                                (facet.getRangeValueModel().getSelMax() < 10000
                                        &&
                                        facet.getRangeValueModel().getSelMax() == facet.getRangeValueModel().getMax()))
                ) {
                    rangeTextBuilder.append("$");
                    rangeTextBuilder.append(facet.getRangeValueModel().getSelMin());
                    rangeTextBuilder.append(" - ");
                    rangeTextBuilder.append("MAX");
                } else if (facet.getRangeValueModel().getSelMin() == 0) {
                    rangeTextBuilder.append("Under ");
                    rangeTextBuilder.append("$");
                    rangeTextBuilder.append(facet.getRangeValueModel().getSelMax());
                } else {
                    rangeTextBuilder.append("$");
                    rangeTextBuilder.append(facet.getRangeValueModel().getSelMin());
                    rangeTextBuilder.append(" - ");
                    rangeTextBuilder.append("$");
                    rangeTextBuilder.append(facet.getRangeValueModel().getSelMax());
                }

                mValues.setText(rangeTextBuilder);

                // The range is set before the selected values so that setValue works within the
                // facet's own min and max.
                seekBar.setRange(facet.getRangeValueModel().getMin(), facet.getRangeValueModel().getMax(), 10000);
                seekBar.setValue(facet.getRangeValueModel().getSelMin(), facet.getRangeValueModel().getSelMax());
            }
        }
    }
}
