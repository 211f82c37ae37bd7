/*
 * Paints a dimmed mask around a centred scanning frame derived from the view's size, then the last
 * result bitmap scaled into that frame, then optional white corner marks. The setters only store
 * state and invalidate. onDraw recomputes the frame on every pass, and it draws nothing until a
 * camera manager has been set.
 */
package nz.co.valvavio.mynlapp.screens.scan.client

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import nz.co.valvavio.mynlapp.screens.scan.client.camera.CameraManager

/**
 * Overlay of the camera preview: dims everything outside the scanning frame, optionally marks the
 * frame's corners, and shows the frame of the last scanned barcode until scanning restarts.
 */
class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Black at alpha 0x60 (96 of 255), so the preview stays visible through the mask.
     */
    private val maskPaint = Paint().apply { color = Color.argb(0x60, 0, 0, 0) }
    private val cornerPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 6f
    }
    private var cameraManager: CameraManager? = null
    private var drawCorners = true
    private var resultBitmap: Bitmap? = null

    fun setCameraManager(cameraManager: CameraManager?) {
        this.cameraManager = cameraManager
    }

    fun setDrawCorners(drawCorners: Boolean) {
        this.drawCorners = drawCorners
        invalidate()
    }

    fun drawViewfinder() {
        // Clearing the bitmap returns the frame to the live preview on the next draw.
        resultBitmap = null
        invalidate()
    }

    fun drawResultBitmap(barcode: Bitmap) {
        resultBitmap = barcode
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cameraManager == null || width == 0 || height == 0) return
        val frame = frameRect()
        // Four rectangles tile the area outside the frame without overlapping: full-width bands
        // above and below, and side strips only between the frame's top and bottom, so the alpha
        // is never doubled anywhere.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), maskPaint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), maskPaint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), maskPaint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), maskPaint)
        // A null source rectangle scales the whole bitmap to fill the frame.
        resultBitmap?.let { canvas.drawBitmap(it, null, frame, null) }
        if (drawCorners) {
            // Each corner arm is one eighth of the frame width; for example, an 810 px frame gives
            // 101.25 px arms.
            val len = frame.width() / 8f
            val l = frame.left.toFloat(); val t = frame.top.toFloat()
            val r = frame.right.toFloat(); val b = frame.bottom.toFloat()
            canvas.drawLine(l, t, l + len, t, cornerPaint); canvas.drawLine(l, t, l, t + len, cornerPaint)
            canvas.drawLine(r, t, r - len, t, cornerPaint); canvas.drawLine(r, t, r, t + len, cornerPaint)
            canvas.drawLine(l, b, l + len, b, cornerPaint); canvas.drawLine(l, b, l, b - len, cornerPaint)
            canvas.drawLine(r, b, r - len, b, cornerPaint); canvas.drawLine(r, b, r, b - len, cornerPaint)
        }
    }

    private fun frameRect(): Rect {
        // Worked case for a 1080 x 1920 view: width 810, height min(960, 540) = 540, left 135, top
        // 690, which gives Rect(135, 690, 945, 1230). Integer division drops odd remainders.
        val frameWidth = width * 3 / 4
        val frameHeight = minOf(height / 2, frameWidth * 2 / 3)
        val left = (width - frameWidth) / 2
        val top = (height - frameHeight) / 2
        return Rect(left, top, left + frameWidth, top + frameHeight)
    }
}
