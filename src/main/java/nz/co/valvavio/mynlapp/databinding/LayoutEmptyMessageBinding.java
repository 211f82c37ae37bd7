/*
 * Binds an empty-state layout with a LinearLayout root holding a heading, a message, an image and
 * a start-exploring button. bind finds those four children by id in turn and throws, naming the
 * first missing one. emptyContainer is not looked up; it is the root view itself.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class LayoutEmptyMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartExploring;

  /**
   * The same object as rootView, exposed publicly; no id is searched for it.
   */
  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptyScreenHeading;

  @NonNull
  public final ImageView emptyScreenImage;

  @NonNull
  public final TextView emptyScreenMessage;

  private LayoutEmptyMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartExploring, @NonNull LinearLayout emptyContainer,
      @NonNull TextView emptyScreenHeading, @NonNull ImageView emptyScreenImage,
      @NonNull TextView emptyScreenMessage) {
    this.rootView = rootView;
    this.btnStartExploring = btnStartExploring;
    this.emptyContainer = emptyContainer;
    this.emptyScreenHeading = emptyScreenHeading;
    this.emptyScreenImage = emptyScreenImage;
    this.emptyScreenMessage = emptyScreenMessage;
  }

  @NonNull
  public static LayoutEmptyMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_start_exploring;
      Button btnStartExploring = ViewBindings.findChildViewById(rootView, id);
      if (btnStartExploring == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below the root and
      // would never return it. This cast runs before the heading, image and message lookups, so a
      // non-LinearLayout root throws ClassCastException even when those views are also missing.
      LinearLayout emptyContainer = (LinearLayout) rootView;

      id = R.id.empty_screen_heading;
      TextView emptyScreenHeading = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenHeading == null) {
        break missingId;
      }

      id = R.id.empty_screen_image;
      ImageView emptyScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenImage == null) {
        break missingId;
      }

      id = R.id.empty_screen_message;
      TextView emptyScreenMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenMessage == null) {
        break missingId;
      }

      // The first and second view arguments, rootView and emptyContainer, are the same
      // LinearLayout.
      return new LayoutEmptyMessageBinding((LinearLayout) rootView, btnStartExploring,
          emptyContainer, emptyScreenHeading, emptyScreenImage, emptyScreenMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with the image absent, the message ends in
    // nz.co.valvavio.mynlapp:id/empty_screen_image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
