/*
 * Binds a stock-availability row: two image views, one of them a chevron, plus a caption and a
 * content text view beneath a ConstraintLayout root. bind resolves the four children by id one
 * after another and throws NullPointerException naming the first that is not found. Otherwise it
 * builds an instance whose fields are all non-null, and getRoot hands back the root.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class ItemProductBuyingOptionStockAvailabilityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBuyingOptionStockAvailability;

  @NonNull
  public final ImageView ivChevronRight;

  @NonNull
  public final TextView tvBuyingOptionStockAvailabilityCaption;

  /**
   * Its id, tv_buying_options_stock_availability_content, differs from the caption's id by the
   * plural "options"; renaming either the layout id or this lookup alone makes bind throw at this
   * view.
   */
  @NonNull
  public final TextView tvBuyingOptionsStockAvailabilityContent;

  private ItemProductBuyingOptionStockAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBuyingOptionStockAvailability, @NonNull ImageView ivChevronRight,
      @NonNull TextView tvBuyingOptionStockAvailabilityCaption,
      @NonNull TextView tvBuyingOptionsStockAvailabilityContent) {
    this.rootView = rootView;
    this.ivBuyingOptionStockAvailability = ivBuyingOptionStockAvailability;
    this.ivChevronRight = ivChevronRight;
    this.tvBuyingOptionStockAvailabilityCaption = tvBuyingOptionStockAvailabilityCaption;
    this.tvBuyingOptionsStockAvailabilityContent = tvBuyingOptionsStockAvailabilityContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBuyingOptionStockAvailabilityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_buying_option_stock_availability;
      ImageView ivBuyingOptionStockAvailability = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyingOptionStockAvailability == null) {
        break missingId;
      }

      id = R.id.iv_chevron_right;
      // findChildViewById returns the first view with this id in child order, so the chevron is
      // whichever matching view comes first under the root.
      ImageView ivChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronRight == null) {
        break missingId;
      }

      id = R.id.tv_buying_option_stock_availability_caption;
      TextView tvBuyingOptionStockAvailabilityCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyingOptionStockAvailabilityCaption == null) {
        break missingId;
      }

      id = R.id.tv_buying_options_stock_availability_content;
      TextView tvBuyingOptionsStockAvailabilityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyingOptionsStockAvailabilityContent == null) {
        break missingId;
      }

      // Only reached with all four views found; the root is cast rather than looked up, and a
      // non-ConstraintLayout root throws ClassCastException.
      return new ItemProductBuyingOptionStockAvailabilityBinding((ConstraintLayout) rootView,
          ivBuyingOptionStockAvailability, ivChevronRight, tvBuyingOptionStockAvailabilityCaption,
          tvBuyingOptionsStockAvailabilityContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer id back into its package:id/name string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
