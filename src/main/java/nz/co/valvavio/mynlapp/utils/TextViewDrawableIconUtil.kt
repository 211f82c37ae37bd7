/*
 * Converts the dp values to pixels and sets the drawable's bounds. It then places the drawable on
 * one side of the TextView and clears the other three sides. setCompoundDrawables uses the bounds
 * exactly as set, so setBounds has to run first.
 */
package nz.co.valvavio.mynlapp.utils

import android.widget.TextView

object TextViewDrawableIconUtil {

    fun setTextViewDrawable(
        textViewDrawableData: TextViewDrawableData,
        textView: TextView?,
        drawablePosition: Int
    ) {
        // The padding values become the left and top bounds, and the width and height become the
        // right and bottom bounds. A 2dp padding with a 20dp width therefore draws 18dp wide. Each
        // pixel value is truncated by toInt.
        textViewDrawableData.drawableIcon?.setBounds(
            DeviceUtils.dpToPx(textViewDrawableData.drawableHorizontalPaddingInDp).toInt(),
            DeviceUtils.dpToPx(textViewDrawableData.drawableVerticalPaddingInDp).toInt(),
            DeviceUtils.dpToPx(textViewDrawableData.drawableWidthInDp).toInt(),
            DeviceUtils.dpToPx(textViewDrawableData.drawableHeightInDp).toInt()
        )

        // 0 = left, 1 = top, 2 = right, anything else = bottom
        when (drawablePosition) {
            0 -> textView?.setCompoundDrawables(textViewDrawableData.drawableIcon, null, null, null)
            1 -> textView?.setCompoundDrawables(null, textViewDrawableData.drawableIcon, null, null)
            2 -> textView?.setCompoundDrawables(null, null, textViewDrawableData.drawableIcon, null)
            else -> textView?.setCompoundDrawables(null, null, null, textViewDrawableData.drawableIcon)
        }
    }
}
