package nz.co.valvavio.mynlapp.screens.address

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the rows of an address list apart by a fixed gap below each row.
 */
class AddressListItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * 8 dp in pixels, truncated toward zero. For example, density 2.625 gives 21 px and density
     * 1.5 gives 12 px.
     */
    private val gap = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is offset, so the last row also gets the gap.
        outRect.bottom = gap
    }
}
