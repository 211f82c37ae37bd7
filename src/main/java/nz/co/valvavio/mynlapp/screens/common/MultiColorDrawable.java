/*
 * Paints a rounded tile split into three colour blocks. The canvas is first clipped to a rounded
 * rectangle the size of the bounds. Yellow then fills the top half and green the bottom half, and
 * blue is drawn last over the left half. The corner radius is read once from app resources when
 * the drawable is built.
 */
package nz.co.valvavio.mynlapp.screens.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import nz.co.valvavio.mynlapp.NLApp;
import nz.co.valvavio.mynlapp.R;

public class MultiColorDrawable extends Drawable {

	private final int green = Color.parseColor("#50e3c2");
	private final int yellow = Color.parseColor("#f8e71c");
	private final int blue = Color.parseColor("#4a90e2");
	private final int borderRadius = NLApp.instance.getResources().getDimensionPixelSize(R.dimen.filter_color_border_radius);

	@Override
	public void draw(Canvas canvas) {
		Rect r = getBounds();
		int width = r.right - r.left;
		int height = r.bottom - r.top;
		Path clippingPath = new Path();
		// The clip and all three rectangles start at 0,0 rather than at the bounds' left and top,
		// so the drawing sits at the canvas origin.
		clippingPath.addRoundRect(new RectF(0, 0, width-0, height-0), borderRadius, borderRadius, Path.Direction.CW);
		canvas.clipPath(clippingPath);

		Paint p = new Paint();
		p.setColor(yellow);
		canvas.drawRect(0, 0, width, height / 2f, p);
		p.setColor(green);
		canvas.drawRect(0, height / 2f, width, height, p);
		p.setColor(blue);
		// Drawn last, so blue covers both halves on the left; e.g. 100x60 bounds give blue at x
		// 0-50, yellow at x 50-100 y 0-30, and green below it.
		canvas.drawRect(0, 0, width / 2f, height, p);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
}
