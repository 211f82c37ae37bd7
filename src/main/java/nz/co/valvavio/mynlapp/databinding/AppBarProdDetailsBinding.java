/*
 * Binds the app bar part of the product details screen, a CoordinatorLayout whose four children
 * are included layouts. For each child, bind finds the container by ID and passes it to that
 * layout's own bind, so the result is a tree of bindings rather than plain views.
 * ActivityProdDetailsBinding.bind builds it from the view it finds under app_bar_prod_details.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import nz.co.valvavio.mynlapp.R;

public final class AppBarProdDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the nested binding made from the view with the matching ID, not that
   * view itself.
   */
  @NonNull
  public final LayoutEmptyMessageBinding emptyContainer;

  @NonNull
  public final LayoutCommonToolbarBinding layoutCommonToolbar;

  @NonNull
  public final ContentProdDetailBinding nsvProductDetail;

  @NonNull
  public final LayoutProgressAndErrorBinding progressAndErrorContainer;

  private AppBarProdDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutEmptyMessageBinding emptyContainer,
      @NonNull LayoutCommonToolbarBinding layoutCommonToolbar,
      @NonNull ContentProdDetailBinding nsvProductDetail,
      @NonNull LayoutProgressAndErrorBinding progressAndErrorContainer) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.layoutCommonToolbar = layoutCommonToolbar;
    this.nsvProductDetail = nsvProductDetail;
    this.progressAndErrorContainer = progressAndErrorContainer;
  }

  @NonNull
  public static AppBarProdDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The first absent container decides the message. A container that is present but incomplete
    // throws from its nested bind instead, naming the nested view's ID.
    missingId: {
      id = R.id.empty_container;
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      LayoutEmptyMessageBinding binding_emptyContainer = LayoutEmptyMessageBinding.bind(emptyContainer);

      id = R.id.layout_common_toolbar;
      View layoutCommonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonToolbar == null) {
        break missingId;
      }
      LayoutCommonToolbarBinding binding_layoutCommonToolbar = LayoutCommonToolbarBinding.bind(layoutCommonToolbar);

      id = R.id.nsv_product_detail;
      View nsvProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (nsvProductDetail == null) {
        break missingId;
      }
      ContentProdDetailBinding binding_nsvProductDetail = ContentProdDetailBinding.bind(nsvProductDetail);

      id = R.id.progress_and_error_container;
      View progressAndErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressAndErrorContainer == null) {
        break missingId;
      }
      LayoutProgressAndErrorBinding binding_progressAndErrorContainer = LayoutProgressAndErrorBinding.bind(progressAndErrorContainer);

      // The cast assumes the layout root is a CoordinatorLayout; any other root throws
      // ClassCastException, after all four nested binds have already run.
      return new AppBarProdDetailsBinding((CoordinatorLayout) rootView, binding_emptyContainer,
          binding_layoutCommonToolbar, binding_nsvProductDetail, binding_progressAndErrorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
