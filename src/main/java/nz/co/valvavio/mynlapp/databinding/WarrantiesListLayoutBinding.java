/*
 * Holds a warranties list layout rooted at a ConstraintLayout: a RecyclerView of warranties plus
 * info and security icons. bind finds the three children by id, list first, and either builds an
 * instance or throws NullPointerException naming the first missing id. getRoot returns the root.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class WarrantiesListLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWarranties;

  @NonNull
  public final ImageView warrantiesInfoIcon;

  @NonNull
  public final ImageView warrantiesSecurityIcon;

  private WarrantiesListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWarranties, @NonNull ImageView warrantiesInfoIcon,
      @NonNull ImageView warrantiesSecurityIcon) {
    this.rootView = rootView;
    this.rvWarranties = rvWarranties;
    this.warrantiesInfoIcon = warrantiesInfoIcon;
    this.warrantiesSecurityIcon = warrantiesSecurityIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarrantiesListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_warranties;
      // bind only finds the list; nothing here sets an adapter or a layout manager on it.
      RecyclerView rvWarranties = ViewBindings.findChildViewById(rootView, id);
      if (rvWarranties == null) {
        break missingId;
      }

      id = R.id.warranties_info_icon;
      ImageView warrantiesInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (warrantiesInfoIcon == null) {
        break missingId;
      }

      id = R.id.warranties_security_icon;
      ImageView warrantiesSecurityIcon = ViewBindings.findChildViewById(rootView, id);
      if (warrantiesSecurityIcon == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with ClassCastException.
      return new WarrantiesListLayoutBinding((ConstraintLayout) rootView, rvWarranties,
          warrantiesInfoIcon, warrantiesSecurityIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With both icons missing, the message names warranties_info_icon because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
