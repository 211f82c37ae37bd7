/*
 * Binds the login fragment layout: a ScrollView root with email and password input layouts, a
 * title and three buttons. Only the three-argument inflate exists, so callers always state the
 * parent and whether to attach; bind can also wrap a root inflated elsewhere. Either way, the
 * instance is built only after all six children are found.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.valvavio.mynlapp.R;

public final class FragmentLoginBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The outer TextInputLayout container of the email input, not the editable text view inside it.
   */
  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final Button forgotPassword;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView title;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout email,
      @NonNull Button forgotPassword, @NonNull Button loginBtn, @NonNull TextInputLayout password,
      @NonNull Button registerBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.loginBtn = loginBtn;
    this.password = password;
    this.registerBtn = registerBtn;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it; any add follows below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, a layout lacking register_btn passes the first four lookups, then breaks with
    // id equal to R.id.register_btn. title is never checked, and the message names register_btn.
    missingId: {
      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      Button forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Assumes the layout root is a ScrollView; any other root type throws ClassCastException
      // here.
      return new FragmentLoginBinding((ScrollView) rootView, email, forgotPassword, loginBtn,
          password, registerBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
