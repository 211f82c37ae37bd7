/*
 * Gathers the views of a combined loading and error layout under a RelativeLayout root. These are
 * a progress bar, an error block with image, title, message and resolve button, and a robot-init
 * container. bind finds seven children by id in a fixed order, takes the root itself as
 * progressAndErrorContainer, and throws NullPointerException naming the first id it cannot find.
 * All public fields of a built instance are non-null.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class LayoutProgressAndErrorBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnErrorResolve;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  /**
   * Refers to the root itself, not to a child found by id.
   */
  @NonNull
  public final RelativeLayout progressAndErrorContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout robotInitContainer;

  private LayoutProgressAndErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnErrorResolve, @NonNull LinearLayout errorContainer,
      @NonNull ImageView errorImage, @NonNull TextView errorMessage, @NonNull TextView errorTitle,
      @NonNull RelativeLayout progressAndErrorContainer, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout robotInitContainer) {
    this.rootView = rootView;
    this.btnErrorResolve = btnErrorResolve;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.progressAndErrorContainer = progressAndErrorContainer;
    this.progressBar = progressBar;
    this.robotInitContainer = robotInitContainer;
  }

  @NonNull
  public static LayoutProgressAndErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_error_resolve;
      // The five lookups before the root cast run first, so a missing error view is reported
      // before a wrong root type is detected.
      Button btnErrorResolve = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorResolve == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // This cast sits partway through: a non-RelativeLayout root throws ClassCastException only
      // after btn_error_resolve through error_title are all found, and the progress bar and robot
      // container are checked after it.
      RelativeLayout progressAndErrorContainer = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.robot_init_container;
      // Last check; if only this view is absent, the message names
      // nz.co.valvavio.mynlapp:id/robot_init_container.
      LinearLayout robotInitContainer = ViewBindings.findChildViewById(rootView, id);
      if (robotInitContainer == null) {
        break missingId;
      }

      // rootView is cast a second time here and is the same object as progressAndErrorContainer.
      return new LayoutProgressAndErrorBinding((RelativeLayout) rootView, btnErrorResolve,
          errorContainer, errorImage, errorMessage, errorTitle, progressAndErrorContainer,
          progressBar, robotInitContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
