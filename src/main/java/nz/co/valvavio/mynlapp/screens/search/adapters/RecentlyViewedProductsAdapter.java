/*
 * Shows recently viewed products as a RecyclerView list of image rows, each row loading its
 * product's image URL into a SimpleDraweeView. setData replaces the list as a whole and redraws
 * every row; until it is called, the list is empty. Binding stores the product on the row view as
 * its tag. The click listener, fitted once when the holder is created, reads that tag back, so a
 * recycled row reports the product it currently shows rather than the one it was created for.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;

public class RecentlyViewedProductsAdapter extends RecyclerView.Adapter<RecentlyViewedProductsAdapter.RecentlyViewedProductViewHolder> {
  /**
   * The list is held by reference, not copied. Null means there is nothing to show, which
   * getItemCount reports as zero.
   */
  private List<UserManager.RecentlyViewedProduct> data;
  private final UserManager.RecentlyViewedProduct.IRecentlyViewedProductClickListener iRecentlyViewedProductClickListener;

  public RecentlyViewedProductsAdapter(UserManager.RecentlyViewedProduct.IRecentlyViewedProductClickListener iRecentlyViewedProductClickListener) {
    this.iRecentlyViewedProductClickListener = iRecentlyViewedProductClickListener;
  }

  @NonNull
  @Override
  public RecentlyViewedProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_recently_viewed_product, parent, false);

    return new RecentlyViewedProductViewHolder(view, iRecentlyViewedProductClickListener);
  }

  @Override
  public void onBindViewHolder(@NonNull RecentlyViewedProductViewHolder holder, int position) {
    // Null entries are skipped without touching the row, so a recycled row keeps whatever tag and
    // image it had before.
    if (data != null && data.get(position) != null) {
      holder.bind(data.get(position));
    }
  }

  @Override
  public int getItemCount() {
    return data == null ? 0 : data.size();
  }

  public void setData(List<UserManager.RecentlyViewedProduct> data) {
    this.data = data;
    // Every row is redrawn because no difference is computed between the old and new lists.
    notifyDataSetChanged();
  }

  public static final class RecentlyViewedProductViewHolder extends RecyclerView.ViewHolder {
    private final SimpleDraweeView mImage;

    public RecentlyViewedProductViewHolder(View itemView, UserManager.RecentlyViewedProduct.IRecentlyViewedProductClickListener iRecentlyViewedProductClickListener) {
      super(itemView);
      mImage = itemView.findViewById(R.id.product_image);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The instanceof test also covers the null check, so a tap on a row that has never been
          // bound does nothing.
          if (v.getTag() != null && v.getTag() instanceof UserManager.RecentlyViewedProduct) {
            UserManager.RecentlyViewedProduct recentlyViewedProduct = (UserManager.RecentlyViewedProduct) v.getTag();
            if (iRecentlyViewedProductClickListener != null) {
              iRecentlyViewedProductClickListener.onRecentlyViewedProductClicked(recentlyViewedProduct);
            }
          }
        }
      });
    }

    public void bind(UserManager.RecentlyViewedProduct recentlyViewedProduct) {
      if (recentlyViewedProduct == null) return;

      // The constructor's click listener has no other way to learn the current product, so the tag
      // must be set here before any tap.
      itemView.setTag(recentlyViewedProduct);
      mImage.setImageURI(recentlyViewedProduct.getProductImageUrl());
    }
  }
}
