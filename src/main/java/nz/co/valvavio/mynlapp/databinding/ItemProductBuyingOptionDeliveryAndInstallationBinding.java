/*
 * Holds typed references to the two images and two text views of a delivery-and-installation row
 * whose root is a ConstraintLayout. The static bind method looks up each child by id below a given
 * root. It stops and throws at the first one it cannot find; otherwise it passes all four views
 * and the cast root to the private constructor, so every public field of an instance is non-null.
 * Callers get the row's root back through getRoot.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class ItemProductBuyingOptionDeliveryAndInstallationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBuyingOptionDeliveryAndInstallation;

  @NonNull
  public final ImageView ivBuyingOptionDeliveryAndInstallationArrow;

  @NonNull
  public final TextView tvDeliveryAndInstallationCaption;

  @NonNull
  public final TextView tvDeliveryAndInstallationContent;

  private ItemProductBuyingOptionDeliveryAndInstallationBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivBuyingOptionDeliveryAndInstallation,
      @NonNull ImageView ivBuyingOptionDeliveryAndInstallationArrow,
      @NonNull TextView tvDeliveryAndInstallationCaption,
      @NonNull TextView tvDeliveryAndInstallationContent) {
    this.rootView = rootView;
    this.ivBuyingOptionDeliveryAndInstallation = ivBuyingOptionDeliveryAndInstallation;
    this.ivBuyingOptionDeliveryAndInstallationArrow = ivBuyingOptionDeliveryAndInstallationArrow;
    this.tvDeliveryAndInstallationCaption = tvDeliveryAndInstallationCaption;
    this.tvDeliveryAndInstallationContent = tvDeliveryAndInstallationContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBuyingOptionDeliveryAndInstallationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_buying_option_delivery_and_installation;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when no view carries the id.
      ImageView ivBuyingOptionDeliveryAndInstallation = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyingOptionDeliveryAndInstallation == null) {
        break missingId;
      }

      id = R.id.iv_buying_option_delivery_and_installation_arrow;
      ImageView ivBuyingOptionDeliveryAndInstallationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyingOptionDeliveryAndInstallationArrow == null) {
        break missingId;
      }

      id = R.id.tv_delivery_and_installation_caption;
      TextView tvDeliveryAndInstallationCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAndInstallationCaption == null) {
        break missingId;
      }

      id = R.id.tv_delivery_and_installation_content;
      TextView tvDeliveryAndInstallationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAndInstallationContent == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; any other root type throws
      // ClassCastException at this cast.
      return new ItemProductBuyingOptionDeliveryAndInstallationBinding((ConstraintLayout) rootView,
          ivBuyingOptionDeliveryAndInstallation, ivBuyingOptionDeliveryAndInstallationArrow,
          tvDeliveryAndInstallationCaption, tvDeliveryAndInstallationContent);
    }
    // id still holds the value set just before the failed lookup, so with both the arrow and the
    // content view absent only the arrow's id is named; getResourceName gives the full
    // package:id/entry form, e.g.
    // nz.co.valvavio.mynlapp:id/iv_buying_option_delivery_and_installation_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
