/*
 * Spaces RecyclerView grid items by one dp. Each item gets the full gap above it, half the gap on
 * each side and nothing below, so two neighbouring items add up to one full gap between them.
 */
package nz.co.valvavio.mynlapp.screens.products;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.valvavio.mynlapp.utils.DeviceUtils;

public class ProductGridItemDecorator extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;

    public ProductGridItemDecorator() {
        this.mSizeGridSpacingPx = (int) DeviceUtils.dpToPx(1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = this.mSizeGridSpacingPx;
        // Integer division drops the remainder. If one dp is 3 px, the top gap is 3 and each side
        // gets 1; if one dp is 1 px, each side gets 0.
        outRect.left = this.mSizeGridSpacingPx / 2;
        outRect.right = this.mSizeGridSpacingPx / 2;
        outRect.bottom = 0;
    }
}
