/*
 * Bridges Compose nested scrolling to an Android View. A remember function keeps one
 * ViewInteropNestedScrollConnection per view across recompositions. Private helpers convert
 * Compose values to plain numbers: a consumed int pair becomes a clamped Offset, a
 * NestedScrollSource becomes a 0/1 type code, and an Offset becomes axis bit flags. Public
 * _access$ wrappers expose these helpers outside this class.
 */
package com.drateza.coreui.utils.compose;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollSource;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.ranges.RangesKt;

public abstract class ViewInteropNestedScrollConnectionKt {

    /**
     * Each _access$ wrapper simply forwards to the private helper with the same suffix, adding no
     * checks of its own.
     */
    public static final int _access$guessScrollAxis_k_4lQ0M(long offset) {
        return guessScrollAxis_k_4lQ0M(offset);
    }

    public static final long _access$toOffset_Uv8p0NA(int[] consumed, long offset) {
        return toOffset_Uv8p0NA(consumed, offset);
    }

    public static final int _access$toViewType_GyEprt8(int source) {
        return toViewType_GyEprt8(source);
    }

    /**
     * This must run inside composition. Bit 1 of $default means the caller omitted view, so the
     * current LocalView is used. The start and end replaceable-group calls must stay paired and in
     * this order.
     */
    public static final NestedScrollConnection rememberViewInteropNestedScrollConnection(View view, Composer $composer, int $changed, int $default) {
        $composer.startReplaceableGroup(-2138037917);
        if (($default & 1) != 0) {
            view = (View)$composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        }

        $composer.startReplaceableGroup(1157296644);
        boolean viewChanged = $composer.changed(view);
        Object remembered = $composer.rememberedValue();
        // A connection is built on the first composition, when the slot is empty, or whenever the
        // view differs from the previous one. Otherwise the cached instance is returned, so
        // callers keep a stable object.
        if (viewChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new ViewInteropNestedScrollConnection(view);
            $composer.updateRememberedValue(remembered);
        }

        $composer.endReplaceableGroup();
        ViewInteropNestedScrollConnection connection = (ViewInteropNestedScrollConnection)remembered;
        $composer.endReplaceableGroup();
        return connection;
    }

    // Converts the view's consumed pixels into a consumed offset, clamped to the available delta.
    private static final long toOffset_Uv8p0NA(int[] consumed, long offset) {
        // Any array that is not exactly two ints long (x and y) is rejected with an
        // IllegalArgumentException.
        if (consumed.length != 2) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else {
            // The consumed pixels are negated, then clamped only on the side of the offset's sign.
            // For example, offset x 20 with consumed[0] -30 gives 30, which is capped to 20.
            // Offset x -15 with consumed[0] 10 gives -10, which is kept because -10 is not below
            // -15.
            float consumedX = consumed[0] * -1.0F;
            float offsetX;
            if (Offset.getX_impl(offset) >= 0.0F) {
                offsetX = RangesKt.coerceAtMost(consumedX, Offset.getX_impl(offset));
            } else {
                offsetX = RangesKt.coerceAtLeast(consumedX, Offset.getX_impl(offset));
            }

            float consumedY = consumed[1] * -1.0F;
            float offsetY;
            if (Offset.getY_impl(offset) >= 0.0F) {
                offsetY = RangesKt.coerceAtMost(consumedY, Offset.getY_impl(offset));
            } else {
                offsetY = RangesKt.coerceAtLeast(consumedY, Offset.getY_impl(offset));
            }

            return OffsetKt.Offset(offsetX, offsetY);
        }
    }

    // Drag maps to touch scrolling (0), anything else to non-touch (1).
    private static final int toViewType_GyEprt8(int source) {
        return !NestedScrollSource.equals_impl0(source, NestedScrollSource.Companion.getDrag_WNlRxjI()) ? 1 : 0;
    }

    // Returns the axis flags: 1 for horizontal, 2 for vertical.
    private static final int guessScrollAxis_k_4lQ0M(long offset) {
        // An axis counts only when its magnitude reaches 0.5, and the two flags combine: (0.3, 4)
        // gives 2, (1, -1) gives 3, and (0.2, 0.2) gives 0.
        byte noAxis = 0;
        byte horizontalAxis;
        if (Math.abs(Offset.getX_impl(offset)) >= 0.5F) {
            horizontalAxis = 1;
        } else {
            horizontalAxis = 0;
        }

        int axisResult = noAxis | horizontalAxis;
        if (Math.abs(Offset.getY_impl(offset)) >= 0.5F) {
            axisResult |= 2;
        }

        return axisResult;
    }
}
