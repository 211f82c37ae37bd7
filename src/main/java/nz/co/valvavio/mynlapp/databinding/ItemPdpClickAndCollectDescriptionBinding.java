/*
 * Binds a single-message item: a LinearLayout root containing one TextView, found by ID in bind.
 * With only one lookup, bind either returns the binding or throws naming
 * tv_pdp_click_and_collect_message.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class ItemPdpClickAndCollectDescriptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPdpClickAndCollectMessage;

  private ItemPdpClickAndCollectDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPdpClickAndCollectMessage) {
    this.rootView = rootView;
    this.tvPdpClickAndCollectMessage = tvPdpClickAndCollectMessage;
  }

  /**
   * Returns the LinearLayout root given to bind.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdpClickAndCollectDescriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_pdp_click_and_collect_message;
      TextView tvPdpClickAndCollectMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpClickAndCollectMessage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemPdpClickAndCollectDescriptionBinding((LinearLayout) rootView,
          tvPdpClickAndCollectMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
