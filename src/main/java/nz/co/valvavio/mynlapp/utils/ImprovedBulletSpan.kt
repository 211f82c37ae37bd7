/*
 * Draws a filled circle in a paragraph's leading margin and reserves the bullet's width plus its
 * gap.
 */
package nz.co.valvavio.mynlapp.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A bullet of a given radius and gap, centred on the first line of its paragraph.
 */
class ImprovedBulletSpan(
    private val bulletRadius: Int,
    private val gapWidth: Int
) : LeadingMarginSpan {

    /**
     * Every line gets the same indent, so wrapped lines stay aligned: radius 4 and gap 8 give 16
     * pixels.
     */
    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadius + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // Only the line where the span starts gets a bullet; text that is not Spanned gets none.
        if ((text as? Spanned)?.getSpanStart(this) != start) return
        val style = paint.style
        paint.style = Paint.Style.FILL
        val lineTop = layout?.getLineTop(layout.getLineForOffset(start))?.toFloat() ?: top.toFloat()
        val lineBottom = layout?.getLineBaseline(layout.getLineForOffset(start))?.toFloat() ?: baseline.toFloat()
        // Midway between line top and baseline plus descent: top 0, baseline 40, descent 10 put
        // the centre at 25.
        val centerY = (lineTop + lineBottom + paint.fontMetrics.descent) / 2f
        // dir is -1 in right-to-left paragraphs, so the centre sits one radius inward from x
        // either way.
        canvas.drawCircle(x + dir * bulletRadius.toFloat(), centerY, bulletRadius.toFloat(), paint)
        paint.style = style
    }
}
