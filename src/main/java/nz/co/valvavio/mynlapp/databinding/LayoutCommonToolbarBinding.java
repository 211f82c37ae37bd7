/*
 * Wraps a toolbar layout whose root is an AppBarLayout, exposing the Toolbar and a save-receipt
 * button found by id. bind looks up the button, then the toolbar, and throws naming whichever is
 * missing first. The root is stored in a private field.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.valvavio.mynlapp.R;

public final class LayoutCommonToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Button btnSaveReceiptTop;

  @NonNull
  public final Toolbar toolbar;

  private LayoutCommonToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull Button btnSaveReceiptTop, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSaveReceiptTop = btnSaveReceiptTop;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutCommonToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save_receipt_top;
      // The button is looked up first, so if both views are absent the error names
      // btn_save_receipt_top.
      Button btnSaveReceiptTop = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveReceiptTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be an AppBarLayout or this cast throws ClassCastException.
      return new LayoutCommonToolbarBinding((AppBarLayout) rootView, btnSaveReceiptTop, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
