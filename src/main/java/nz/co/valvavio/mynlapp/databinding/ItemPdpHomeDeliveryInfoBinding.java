/*
 * Binds a home delivery info item: a RelativeLayout root with an icon, a title, a description and
 * a time-frame text. bind resolves the four children in a fixed order (icon, description, time
 * frame, title) and stops at the first absent one. Only then does it cast the root and build the
 * instance.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class ItemPdpHomeDeliveryInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view found under iv_pdp_home_delivery_icon. It is checked as an ImageView when bind
   * assigns it, so a view of another type there throws ClassCastException.
   */
  @NonNull
  public final ImageView ivPdpHomeDeliveryIcon;

  @NonNull
  public final TextView tvPdpHomeDeliveryDescription;

  @NonNull
  public final TextView tvPdpHomeDeliveryTimeFrame;

  @NonNull
  public final TextView tvPdpHomeDeliveryTitle;

  private ItemPdpHomeDeliveryInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPdpHomeDeliveryIcon, @NonNull TextView tvPdpHomeDeliveryDescription,
      @NonNull TextView tvPdpHomeDeliveryTimeFrame, @NonNull TextView tvPdpHomeDeliveryTitle) {
    this.rootView = rootView;
    this.ivPdpHomeDeliveryIcon = ivPdpHomeDeliveryIcon;
    this.tvPdpHomeDeliveryDescription = tvPdpHomeDeliveryDescription;
    this.tvPdpHomeDeliveryTimeFrame = tvPdpHomeDeliveryTimeFrame;
    this.tvPdpHomeDeliveryTitle = tvPdpHomeDeliveryTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdpHomeDeliveryInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, with the icon and description present but the time frame absent, the third
    // lookup breaks out. The message then names tv_pdp_home_delivery_time_frame, even if the title
    // is also missing.
    missingId: {
      id = R.id.iv_pdp_home_delivery_icon;
      ImageView ivPdpHomeDeliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPdpHomeDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.tv_pdp_home_delivery_description;
      TextView tvPdpHomeDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpHomeDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.tv_pdp_home_delivery_time_frame;
      TextView tvPdpHomeDeliveryTimeFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpHomeDeliveryTimeFrame == null) {
        break missingId;
      }

      id = R.id.tv_pdp_home_delivery_title;
      TextView tvPdpHomeDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpHomeDeliveryTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a different root type throws
      // ClassCastException after all four lookups succeed.
      return new ItemPdpHomeDeliveryInfoBinding((RelativeLayout) rootView, ivPdpHomeDeliveryIcon,
          tvPdpHomeDeliveryDescription, tvPdpHomeDeliveryTimeFrame, tvPdpHomeDeliveryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
