/*
 * Holds typed references to the views of the gift card recipient layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up all eleven children by ID and builds the instance only when every one
 * is found. The fields are final and set once in the private constructor, so a binding never
 * changes which views it points at.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.infrastructure.widgets.ErrorWidget;

public final class ActivityGiftCardRecipientBinding {
  /**
   * Private, so the root is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmUpdate;

  @NonNull
  public final Button btnConfirmUpdateBig;

  @NonNull
  public final FrameLayout deliveryDetailsContainer;

  @NonNull
  public final EditText editPersonalisedMessage;

  /**
   * The email and name fields are the outer TextInputLayout containers, not the editable text
   * views inside them.
   */
  @NonNull
  public final TextInputLayout editRecipientEmail;

  @NonNull
  public final TextInputLayout editRecipientName;

  @NonNull
  public final ErrorWidget errorWidget;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar recipientToolbar;

  @NonNull
  public final TextView tvPersonalisedMessage;

  @NonNull
  public final TextView tvRecipientDetails;

  private ActivityGiftCardRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirmUpdate, @NonNull Button btnConfirmUpdateBig,
      @NonNull FrameLayout deliveryDetailsContainer, @NonNull EditText editPersonalisedMessage,
      @NonNull TextInputLayout editRecipientEmail, @NonNull TextInputLayout editRecipientName,
      @NonNull ErrorWidget errorWidget, @NonNull ProgressBar progressBar,
      @NonNull Toolbar recipientToolbar, @NonNull TextView tvPersonalisedMessage,
      @NonNull TextView tvRecipientDetails) {
    this.rootView = rootView;
    this.btnConfirmUpdate = btnConfirmUpdate;
    this.btnConfirmUpdateBig = btnConfirmUpdateBig;
    this.deliveryDetailsContainer = deliveryDetailsContainer;
    this.editPersonalisedMessage = editPersonalisedMessage;
    this.editRecipientEmail = editRecipientEmail;
    this.editRecipientName = editRecipientName;
    this.errorWidget = errorWidget;
    this.progressBar = progressBar;
    this.recipientToolbar = recipientToolbar;
    this.tvPersonalisedMessage = tvPersonalisedMessage;
    this.tvRecipientDetails = tvRecipientDetails;
  }

  /**
   * Returns the same LinearLayout that bind received, so attaching or removing it moves all the
   * bound views together.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftCardRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCardRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so parent only supplies
    // layout params here and the view is added once, below.
    View root = inflater.inflate(R.layout.activity_gift_card_recipient, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCardRecipientBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before every lookup, so on break it holds the ID that failed. With the
    // toolbar absent, for example, the first eight lookups succeed, id is R.id.recipient_toolbar,
    // and the last two are never tried.
    missingId: {
      id = R.id.btn_confirm_update;
      MaterialButton btnConfirmUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmUpdate == null) {
        break missingId;
      }

      id = R.id.btn_confirm_update_big;
      Button btnConfirmUpdateBig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmUpdateBig == null) {
        break missingId;
      }

      id = R.id.delivery_details_container;
      FrameLayout deliveryDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailsContainer == null) {
        break missingId;
      }

      id = R.id.edit_personalised_message;
      EditText editPersonalisedMessage = ViewBindings.findChildViewById(rootView, id);
      if (editPersonalisedMessage == null) {
        break missingId;
      }

      id = R.id.edit_recipient_email;
      TextInputLayout editRecipientEmail = ViewBindings.findChildViewById(rootView, id);
      if (editRecipientEmail == null) {
        break missingId;
      }

      id = R.id.edit_recipient_name;
      TextInputLayout editRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (editRecipientName == null) {
        break missingId;
      }

      id = R.id.error_widget;
      ErrorWidget errorWidget = ViewBindings.findChildViewById(rootView, id);
      if (errorWidget == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recipient_toolbar;
      Toolbar recipientToolbar = ViewBindings.findChildViewById(rootView, id);
      if (recipientToolbar == null) {
        break missingId;
      }

      id = R.id.tv_personalised_message;
      TextView tvPersonalisedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalisedMessage == null) {
        break missingId;
      }

      id = R.id.tv_recipient_details;
      TextView tvRecipientDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientDetails == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout passes every
      // lookup and then throws ClassCastException here.
      return new ActivityGiftCardRecipientBinding((LinearLayout) rootView, btnConfirmUpdate,
          btnConfirmUpdateBig, deliveryDetailsContainer, editPersonalisedMessage,
          editRecipientEmail, editRecipientName, errorWidget, progressBar, recipientToolbar,
          tvPersonalisedMessage, tvRecipientDetails);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
