package nz.co.valvavio.mynlapp.screens.orders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the rows of an order or quote list apart, with the same gap above the first row.
 */
class ReceiptListItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // This is 8dp in whole pixels, truncated. For example, density 2.75 gives 22 px and
        // density 1.5 gives 12 px.
        val gap = (8 * view.resources.displayMetrics.density).toInt()
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = gap
        outRect.bottom = gap
    }
}
