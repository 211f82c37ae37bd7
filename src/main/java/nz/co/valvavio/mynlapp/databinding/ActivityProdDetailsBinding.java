/*
 * Binds the product details layout, whose root is a DrawerLayout holding an included app bar and a
 * navigation view. bind finds the app bar container and hands it to AppBarProdDetailsBinding.bind,
 * which checks that layout's own children, and then finds the navigation view. A missing view at
 * either level ends in a NullPointerException naming its ID.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import nz.co.valvavio.mynlapp.R;

public final class ActivityProdDetailsBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarProdDetailsBinding appBarProdDetails;

  /**
   * The same object as rootView, exposed under this name as well as through getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityProdDetailsBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarProdDetailsBinding appBarProdDetails, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarProdDetails = appBarProdDetails;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prod_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProdDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.app_bar_prod_details;
      View appBarProdDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarProdDetails == null) {
        break missingId;
      }
      // The nested bind runs before nav_view is looked up, so a view missing inside the app bar
      // throws from there with the nested ID even if nav_view is also absent.
      AppBarProdDetailsBinding binding_appBarProdDetails = AppBarProdDetailsBinding.bind(appBarProdDetails);

      // Needs no lookup because the root itself is the drawer; a root of another type throws
      // ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityProdDetailsBinding((DrawerLayout) rootView, binding_appBarProdDetails,
          drawerLayout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
