/*
 * Collects the icon, caption and content views of a price-promise row into one object rooted at a
 * ConstraintLayout. bind looks up the three children by id in a fixed order and either builds the
 * object or throws, naming the first absent id. getRoot returns the root it was bound to.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class ItemProductBuyingOptionPricePromiseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBuyingOptionPricePromise;

  @NonNull
  public final TextView tvBuyingOptionPricePromiseCaption;

  @NonNull
  public final TextView tvBuyingOptionPricePromiseContent;

  /**
   * Private, so instances only come from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemProductBuyingOptionPricePromiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBuyingOptionPricePromise,
      @NonNull TextView tvBuyingOptionPricePromiseCaption,
      @NonNull TextView tvBuyingOptionPricePromiseContent) {
    this.rootView = rootView;
    this.ivBuyingOptionPricePromise = ivBuyingOptionPricePromise;
    this.tvBuyingOptionPricePromiseCaption = tvBuyingOptionPricePromiseCaption;
    this.tvBuyingOptionPricePromiseContent = tvBuyingOptionPricePromiseContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBuyingOptionPricePromiseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_buying_option_price_promise;
      // Lookup order is icon, caption, content; that order decides which id appears in the error
      // when more than one view is absent.
      ImageView ivBuyingOptionPricePromise = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyingOptionPricePromise == null) {
        break missingId;
      }

      id = R.id.tv_buying_option_price_promise_caption;
      TextView tvBuyingOptionPricePromiseCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyingOptionPricePromiseCaption == null) {
        break missingId;
      }

      id = R.id.tv_buying_option_price_promise_content;
      TextView tvBuyingOptionPricePromiseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyingOptionPricePromiseContent == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a different root type
      // throws ClassCastException here instead of the NullPointerException below.
      return new ItemProductBuyingOptionPricePromiseBinding((ConstraintLayout) rootView,
          ivBuyingOptionPricePromise, tvBuyingOptionPricePromiseCaption,
          tvBuyingOptionPricePromiseContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking the caption view throws with the message "Missing required view
    // with ID: nz.co.valvavio.mynlapp:id/tv_buying_option_price_promise_caption".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
