/*
 * Stand-in for Jay-Goo's RangeSeekBar 1.x (not served by any registry): only the members this app
 * calls. A two-thumb slider: it draws its track, the selected range and both thumbs, moves the
 * nearer thumb on touch and reports the range to its listener.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    private OnRangeChangedListener listener;
    private float min = 0f;
    private float max = 100f;
    private float reserve = 0f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The layout's attributes are never read here: thumb size and colors are fixed, unlike the
        // library, which styles the bar from its XML attributes.
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(Color.DKGRAY);
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.DKGRAY);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the bounds and the least distance kept between the two values, moving the thumbs into
     * them without reporting (as the library does: only setValue and a drag report). A reserve of
     * the whole range or more, which the library refuses, leaves the thumbs at the two ends.
     */
    public void setRange(float min, float max, float reserve) {
        if (max <= min) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        this.min = min;
        this.max = max;
        this.reserve = Math.max(0f, Math.min(reserve, max - min));
        place(leftValue, rightValue);
    }

    public void setValue(float left, float right) {
        place(left, right);
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue);
        }
    }

    private void place(float left, float right) {
        float l = clamp(Math.min(left, right));
        float r = clamp(Math.max(left, right));
        if (r - l < reserve) {
            r = Math.min(max, l + reserve);
            l = r - reserve;
        }
        leftValue = l;
        rightValue = r;
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float start() {
        return getPaddingLeft() + thumbRadius;
    }

    private float width() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float value) {
        return start() + (value - min) / (max - min) * width();
    }

    private float valueAt(float x) {
        return clamp(min + (x - start()) / width() * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(start(), cy, start() + width(), cy, trackPaint);
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, rangePaint);
        canvas.drawCircle(xOf(leftValue), cy, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(rightValue), cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - leftValue) <= Math.abs(value - rightValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touched thumb jumps to the touch point
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingLeft) {
                    setValue(Math.min(value, rightValue - reserve), rightValue);
                } else {
                    setValue(leftValue, Math.max(value, leftValue + reserve));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
