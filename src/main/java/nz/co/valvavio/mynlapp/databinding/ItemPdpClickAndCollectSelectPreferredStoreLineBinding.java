/*
 * Binds a preferred-store line item: a FrameLayout root with a TextView and a divider typed as
 * plain View. bind looks up the text first and the divider second, and fails on the first one that
 * is absent.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class ItemPdpClickAndCollectSelectPreferredStoreLineBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPdpSelectPreferredStore;

  /**
   * Typed as View, so whatever view carries this ID satisfies the lookup; no narrower type is
   * required.
   */
  @NonNull
  public final View viewPdpSelectPreferredStoreDivider;

  private ItemPdpClickAndCollectSelectPreferredStoreLineBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPdpSelectPreferredStore,
      @NonNull View viewPdpSelectPreferredStoreDivider) {
    this.rootView = rootView;
    this.tvPdpSelectPreferredStore = tvPdpSelectPreferredStore;
    this.viewPdpSelectPreferredStoreDivider = viewPdpSelectPreferredStoreDivider;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdpClickAndCollectSelectPreferredStoreLineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_pdp_select_preferred_store;
      // The TextView type is enforced when the found view is assigned, so a non-TextView under
      // this ID throws ClassCastException here rather than the missing-view error.
      TextView tvPdpSelectPreferredStore = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpSelectPreferredStore == null) {
        break missingId;
      }

      id = R.id.view_pdp_select_preferred_store_divider;
      View viewPdpSelectPreferredStoreDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPdpSelectPreferredStoreDivider == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout.
      return new ItemPdpClickAndCollectSelectPreferredStoreLineBinding((FrameLayout) rootView,
          tvPdpSelectPreferredStore, viewPdpSelectPreferredStoreDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
