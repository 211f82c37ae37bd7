package com.drateza.coreui.utils.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalView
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

// Converts the view's consumed pixels into a consumed offset, clamped to the available delta.
// Views and Compose use opposite scroll signs, hence the negation.
private fun IntArray.toOffset(offset: Offset): Offset {
    require(size == 2)
    val consumedX = this[0] * -1f
    val consumedY = this[1] * -1f
    return Offset(
        if (offset.x >= 0f) consumedX.coerceAtMost(offset.x) else consumedX.coerceAtLeast(offset.x),
        if (offset.y >= 0f) consumedY.coerceAtMost(offset.y) else consumedY.coerceAtLeast(offset.y),
    )
}

// Rounds away from zero, so a fraction of a pixel still counts as one pixel of scroll.
private fun Float.ceilOrFloor(): Int = (if (this < 0f) kotlin.math.floor(this) else kotlin.math.ceil(this)).toInt()

// Drag maps to touch scrolling, anything else to non-touch.
private fun NestedScrollSource.toViewType(): Int =
    if (this == NestedScrollSource.Drag) ViewCompat.TYPE_TOUCH else ViewCompat.TYPE_NON_TOUCH

// Returns the axis flags; movement under half a pixel on an axis claims no axis.
private fun guessScrollAxis(offset: Offset): Int {
    var axes = ViewCompat.SCROLL_AXIS_NONE
    if (kotlin.math.abs(offset.x) >= 0.5f) axes = axes or ViewCompat.SCROLL_AXIS_HORIZONTAL
    if (kotlin.math.abs(offset.y) >= 0.5f) axes = axes or ViewCompat.SCROLL_AXIS_VERTICAL
    return axes
}

/**
 * Created again only when the view changes, so the connection keeps its state across
 * recompositions. With no view passed, the composition's LocalView is used.
 */
@Composable
fun rememberViewInteropNestedScrollConnection(
    view: View = LocalView.current,
): NestedScrollConnection = remember(view) { ViewInteropNestedScrollConnection(view) }
