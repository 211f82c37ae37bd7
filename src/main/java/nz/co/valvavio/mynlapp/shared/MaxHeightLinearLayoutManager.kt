package nz.co.valvavio.mynlapp.shared

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A linear layout manager that lets its list grow with its rows only up to half the screen's
 * height, so a dialog holding the list keeps its buttons on screen.
 */
class MaxHeightLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private val maxHeight = context.resources.displayMetrics.heightPixels / 2

    override fun setMeasuredDimension(childrenBounds: android.graphics.Rect, wSpec: Int, hSpec: Int) {
        // The parent's height spec is replaced, not combined: rows may measure up to maxHeight and
        // no more. On a 2400-pixel screen that is 1200.
        super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
    }
}
