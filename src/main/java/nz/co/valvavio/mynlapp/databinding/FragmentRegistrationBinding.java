/*
 * Holds typed references to the views of the registration layout so callers avoid repeated
 * lookups. inflate builds the view tree from R.layout.fragment_registration and hands the root to
 * bind. bind finds each required child by id and passes all fourteen to the private constructor,
 * together with the root cast to ScrollView. Every reference is final and set once, so a binding
 * reflects the tree as it was at bind time; views added or replaced later are not picked up.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.valvavio.mynlapp.R;

public final class FragmentRegistrationBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ScrollView because bind casts the root
   * to that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field type matches the local variable it is assigned from in bind, so changing a view's
   * class in the layout without changing it here fails in bind with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnAddOrEditStores;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final TextInputLayout flybuys;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivPreferredStores;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final MaterialButton signInBtn;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvLegalDisclaimer;

  @NonNull
  public final TextView tvPreferredStoresDescription;

  @NonNull
  public final TextView tvPreferredStoresTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAddOrEditStores, @NonNull Button btnRegister,
      @NonNull TextInputLayout email, @NonNull TextInputLayout firstName,
      @NonNull TextInputLayout flybuys, @NonNull ImageView icon, @NonNull ImageView ivPreferredStores,
      @NonNull TextInputLayout lastName, @NonNull TextInputLayout password,
      @NonNull MaterialButton signInBtn, @NonNull View titleDivider,
      @NonNull TextView tvLegalDisclaimer, @NonNull TextView tvPreferredStoresDescription,
      @NonNull TextView tvPreferredStoresTitle) {
    this.rootView = rootView;
    this.btnAddOrEditStores = btnAddOrEditStores;
    this.btnRegister = btnRegister;
    this.email = email;
    this.firstName = firstName;
    this.flybuys = flybuys;
    this.icon = icon;
    this.ivPreferredStores = ivPreferredStores;
    this.lastName = lastName;
    this.password = password;
    this.signInBtn = signInBtn;
    this.titleDivider = titleDivider;
    this.tvLegalDisclaimer = tvLegalDisclaimer;
    this.tvPreferredStoresDescription = tvPreferredStoresDescription;
    this.tvPreferredStoresTitle = tvPreferredStoresTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind receives the ScrollView; attaching is then done by hand. parent may be null only when
    // attachToParent is false, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, root stays added to parent when the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block with id still naming that view.
    // Lookups run in field order, so only the first missing view is reported; for example, if
    // email is absent, both buttons resolve, id is R.id.email and the message names that resource.
    missingId: {
      id = R.id.btn_add_or_edit_stores;
      MaterialButton btnAddOrEditStores = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrEditStores == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.flybuys;
      TextInputLayout flybuys = ViewBindings.findChildViewById(rootView, id);
      if (flybuys == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_preferred_stores;
      ImageView ivPreferredStores = ViewBindings.findChildViewById(rootView, id);
      if (ivPreferredStores == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      MaterialButton signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tv_legal_disclaimer;
      TextView tvLegalDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_preferred_stores_description;
      TextView tvPreferredStoresDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredStoresDescription == null) {
        break missingId;
      }

      id = R.id.tv_preferred_stores_title;
      TextView tvPreferredStoresTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredStoresTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new FragmentRegistrationBinding((ScrollView) rootView, btnAddOrEditStores, btnRegister,
          email, firstName, flybuys, icon, ivPreferredStores, lastName, password, signInBtn,
          titleDivider, tvLegalDisclaimer, tvPreferredStoresDescription, tvPreferredStoresTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
