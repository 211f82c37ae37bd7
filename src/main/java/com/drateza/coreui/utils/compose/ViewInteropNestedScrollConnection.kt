package com.drateza.coreui.utils.compose

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode

/**
 * Bridges Compose nested scrolling into the View nested-scrolling system of the hosting view's
 * parents.
 */
class ViewInteropNestedScrollConnection(
    private val view: View,
) : NestedScrollConnection {

    /**
     * NONE skips synchronisation, so this helper must be used from one thread.
     */
    private val viewHelper: NestedScrollingChildHelper by lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view).apply {
            isNestedScrollingEnabled = true
        }
    }
    /**
     * Reused consumed-x/y buffer, zeroed before each dispatch so stale values never reach the
     * returned offset.
     */
    private val tmpArray: IntArray by lazy(LazyThreadSafetyMode.NONE) { IntArray(2) }

    init {
        view.apply {
            ViewCompat.setNestedScrollingEnabled(this, true)
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Start the nested scroll pre scroll process. View will dispatch
        // to the parent hierarchy if any, so it's like dispatching nested
        // pre scroll from the view.
        return if (viewHelper.startNestedScroll(guessScrollAxis(available), source.toViewType())) {
            tmpArray.fill(0)

            // Compose deltas are negated because the View system uses the opposite sign
            // convention.
            viewHelper.dispatchNestedPreScroll(
                available.x.ceilOrFloor() * -1,
                available.y.ceilOrFloor() * -1,
                tmpArray,
                null,
                source.toViewType()
            )

            tmpArray.toOffset(available)
        } else {
            // With no parent accepting the nested scroll, nothing is consumed.
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Start the nested scroll post scroll process. View will dispatch
        // to the parent hierarchy if any, so it's like dispatching nested
        // post scroll from the view.
        return if (viewHelper.startNestedScroll(guessScrollAxis(available), source.toViewType())) {
            tmpArray.fill(0)

            viewHelper.dispatchNestedScroll(
                consumed.x.ceilOrFloor() * -1,
                consumed.y.ceilOrFloor() * -1,
                available.x.ceilOrFloor() * -1,
                available.y.ceilOrFloor() * -1,
                null,
                source.toViewType(),
                tmpArray
            )

            tmpArray.toOffset(available)
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // A full fling is dispatched, reported as consumed, only when no parent took the
        // pre-fling.
        val scrollConsumed =
            viewHelper.dispatchNestedPreFling(
                available.x * -1f,
                available.y * -1f
            ) || viewHelper.dispatchNestedFling(
                available.x * -1f,
                available.y * -1f,
                true
            )

        // Only one scroll type is stopped: touch if it has a parent, otherwise non-touch.
        if (viewHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
            viewHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        } else if (viewHelper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            viewHelper.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }

        // All velocity is reported consumed when a parent took the fling, otherwise none.
        return if (scrollConsumed) {
            available
        } else {
            Velocity.Zero
        }
    }
}
