/*
 * Binds a title line item, a FrameLayout root holding two TextViews: a click and collect title and
 * a change-store label. bind checks the change-store view first, so if both are absent the error
 * names tv_pdp_change_store.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class ItemPdpClickAndCollectInfoTitleLineBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPdpChangeStore;

  @NonNull
  public final TextView tvPdpClickAndCollectTitle;

  private ItemPdpClickAndCollectInfoTitleLineBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPdpChangeStore, @NonNull TextView tvPdpClickAndCollectTitle) {
    this.rootView = rootView;
    this.tvPdpChangeStore = tvPdpChangeStore;
    this.tvPdpClickAndCollectTitle = tvPdpClickAndCollectTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdpClickAndCollectInfoTitleLineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, with tv_pdp_change_store present and the title view absent, the second lookup
    // breaks out, id is R.id.tv_pdp_click_and_collect_title, and that name goes into the message.
    missingId: {
      id = R.id.tv_pdp_change_store;
      TextView tvPdpChangeStore = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpChangeStore == null) {
        break missingId;
      }

      id = R.id.tv_pdp_click_and_collect_title;
      TextView tvPdpClickAndCollectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpClickAndCollectTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; another root type throws ClassCastException
      // after both lookups succeed.
      return new ItemPdpClickAndCollectInfoTitleLineBinding((FrameLayout) rootView,
          tvPdpChangeStore, tvPdpClickAndCollectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
