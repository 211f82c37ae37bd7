/*
 * Holds a drawable with its size and padding in dp, which TextViewDrawableIconUtil turns into
 * pixel bounds.
 */
package nz.co.valvavio.mynlapp.utils

import android.graphics.drawable.Drawable

data class TextViewDrawableData(
    var drawableIcon: Drawable?,
    val drawableWidthInDp: Float,
    val drawableHeightInDp: Float,
    val drawableHorizontalPaddingInDp: Float,
    val drawableVerticalPaddingInDp: Float
)
