/*
 * Lists sort options as radio-button rows and tracks the selection through each SortOption's own
 * selected flag rather than through an adapter position. A tap on a row's container checks its
 * radio button, reads the option from the container's tag set in bind, and passes it to an inner
 * listener created in onCreateViewHolder. That listener finds the currently flagged option. If the
 * same option is tapped again, it asks the outer listener to close with no change. Otherwise it
 * clears the old flag, redraws that row, flags the new option and reports it.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drateza.middleware.models.response.category.SortOption;

import java.util.ArrayList;
import java.util.List;

import nz.co.valvavio.mynlapp.NLApp;
import nz.co.valvavio.mynlapp.R;

public class SortSelectionAdapter extends RecyclerView.Adapter<SortSelectionAdapter.SortSelectionViewHolder> {
  private List<SortOption> sortOptions;

  private SortOptionSelectionListener sortOptionSelectionListener;

  public SortSelectionAdapter(List<SortOption> sortOptions, SortOptionSelectionListener sortOptionSelectionListener) {
    // A null list becomes an empty one, so getItemCount and getPreviousSelectedSortOption need no
    // null checks.
    this.sortOptions = sortOptions == null ? new ArrayList<>() : sortOptions;
    this.sortOptionSelectionListener = sortOptionSelectionListener;
  }

  @NonNull
  @Override
  public SortSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sort_option, parent, false);

    return new SortSelectionViewHolder(view, new SortOptionInnerSelectionListener() {
      @Override
      public void onSortOptionSelected(SortOption sortOption) {
        if (sortOption == null || sortOptions == null) return;

        SortOption previousSelectedSortOption = getPreviousSelectedSortOption();
        // Example: with options A (selected) and B, tapping A lands here and calls
        // closeAndDoNothing, while tapping B falls through to the switch below.
        if (previousSelectedSortOption != null && previousSelectedSortOption.equals(sortOption)) {
          if (sortOptionSelectionListener != null)
            sortOptionSelectionListener.closeAndDoNothing();
          return;
        }
        if (previousSelectedSortOption != null) {
          previousSelectedSortOption.setSelected(false);
          // indexOf uses equals, matching the comparison above. The tapped row is not notified
          // here, because selectMe has already checked its radio button directly.
          int positionOfPreviousSelectedSortOption = sortOptions.indexOf(previousSelectedSortOption);
          notifyItemChanged(positionOfPreviousSelectedSortOption);
        }
        sortOption.setSelected(true);
        if (sortOptionSelectionListener != null)
          sortOptionSelectionListener.onSortOptionSelected(sortOption);
      }
    });
  }

  @Nullable
  private SortOption getPreviousSelectedSortOption() {
    for (SortOption option : sortOptions) {
      // Returns the first flagged option and skips null entries; it returns null when nothing is
      // flagged yet.
      if (option != null && option.isSelected()) return option;
    }
    return null;
  }

  @Override
  public void onBindViewHolder(@NonNull SortSelectionViewHolder holder, int position) {
    holder.bind(sortOptions.get(position));
  }

  @Override
  public int getItemCount() {
    return sortOptions.size();
  }

  public static class SortSelectionViewHolder extends RecyclerView.ViewHolder {
    private final SortOptionInnerSelectionListener selectionListener;
    private TextView mLabel;
    private RadioButton mRadioButton;
    private View mContainer;
    private int colorLickGreyDark;
    private int colorLickRed;

    public SortSelectionViewHolder(@NonNull View itemView, SortOptionInnerSelectionListener selectionListener) {
      super(itemView);
      this.selectionListener = selectionListener;
      mLabel = itemView.findViewById(R.id.tv_sort_label);
      mRadioButton = itemView.findViewById(R.id.radio_sort_option);
      mContainer = itemView.findViewById(R.id.sort_selection_container);
      mContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectMe(v);
        }
      });
      // Both colours are read once per holder from the application instance's resources.
      colorLickGreyDark = NLApp.instance.getResources().getColor(R.color.lick_grey_dark);
      colorLickRed = NLApp.instance.getResources().getColor(R.color.lick_red);
    }

    private void selectMe(View v) {
      mRadioButton.setChecked(true);
      // Relies on bind having tagged the container before any tap.
      SortOption selectedSortOption = (SortOption) v.getTag();
      selectionListener.onSortOptionSelected(selectedSortOption);
    }

    public void bind(SortOption sortOption) {
      mLabel.setText(sortOption.getName());
      mRadioButton.setChecked(sortOption.isSelected());
      // The selected option's label is red and all others are dark grey.
      mLabel.setTextColor(sortOption.isSelected() ? colorLickRed : colorLickGreyDark);
      mRadioButton.setTag(sortOption);
      mContainer.setTag(sortOption);
    }
  }

  /**
   * The host receives closeAndDoNothing when the already selected option is tapped again, and
   * onSortOptionSelected when the selection changes.
   */
  public interface SortOptionSelectionListener {
    public void onSortOptionSelected(SortOption sortOption);

    public void closeAndDoNothing();
  }

  private interface SortOptionInnerSelectionListener {
    public void onSortOptionSelected(SortOption sortOption);
  }
}
