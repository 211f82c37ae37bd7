/*
 * Sets per-item offsets for a grid of tiles so that each row has a fixed gap above it and
 * neighbouring columns are separated by the same gap. It splits the parent width into equal cells
 * and works out how much each cell must shrink to make room for the gaps. Edge and inner columns
 * then get different left and right offsets based on their place in the row.
 */
package nz.co.valvavio.mynlapp.screens.home.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.valvavio.mynlapp.utils.DeviceUtils;

public class HomeTilesItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * Column count; it must be at least 1, since getItemOffsets divides by it.
     */
    private int mGridSize;
    /**
     * Carried between calls: set true after a left-column item so that the next non-edge item
     * takes the second-column offsets.
     */
    private boolean mNeedLeftSpacing = false;
    private int mSizeGridSpacingPx = (int) DeviceUtils.dpToPx(4);

    public HomeTilesItemDecorator(int gridSize) {
        mGridSize = gridSize;
    }

    public void setmGridSize(int gridSize) {
        mGridSize = gridSize;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float totalViewWidth = parent.getWidth();
        float totalSpacingWidth = (float) mSizeGridSpacingPx * (mGridSize - 1);
        // E.g. parent width 1000, 3 columns, spacing 4: total spacing 8, min cell (1000-8)/3 =
        // 330, entire cell 333, itemWidth 3.
        int minCellWidth = (int) ((totalViewWidth - totalSpacingWidth) / mGridSize);
        int entireWidth = parent.getWidth() / mGridSize;
        int itemWidth = entireWidth - minCellWidth;
        //delta between actual view width and minimum cell width

        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        outRect.top = mSizeGridSpacingPx;

        if (itemPosition % mGridSize == 0) {
            outRect.left = 0;    // item corresponds to the left edge
            outRect.right = itemWidth;
            // With the example numbers the left column gets right 3, the middle left 1 and right
            // 1, and the right column left 3, so both gaps add up to 4.
            mNeedLeftSpacing = true;
        } else if ((itemPosition + 1) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.right = 0;     // item corresponds to the right edge
            outRect.left = itemWidth;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - itemWidth;
            // The middle-column offsets run only when no earlier branch matched; the left and
            // right edges are settled first.
            if ((itemPosition + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - itemWidth;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else if ((itemPosition + 2) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - itemWidth;
        } else {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }
        // Only the top carries spacing, so rows are separated by a single gap and the last row has
        // none below it.
        outRect.bottom = 0;
    }
}
