package nz.co.valvavio.mynlapp.screens.cart

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager whose smooth scroll brings the target row to the top of the list, so a
 * row the cart points the user at (an invalid item, the delivery method) is shown in full.
 */
class LinearLayoutManagerWithSmoothScroller(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // SNAP_TO_START lines the target row's top up with the list's top, rather than
            // stopping once the row is just visible.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        // The state argument is not read; the scroller finds its target from the position alone.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
