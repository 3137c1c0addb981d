// Stand-in for com.github.naz013:colorslider (ColorSlider), which the registry does not serve.
// Written from the app's callers: a horizontal strip of colour cells; touching a cell selects it and
// reports its position and colour to the listener. The callers use the fields a (colours) and f (selected
// position) and the method c (set colours) by these names.
package com.github.naz013.colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSlider extends View {
    /** Receives the selected position and its colour. */
    public interface a_2 {
        void onColorChanged(int position, int color);
    }

    /** The colours shown, left to right. */
    public int[] a = new int[0];
    /** The selected position, or -1. */
    public int f = -1;

    private a_2 mListener;
    private boolean mLockMode;
    private final Paint mPaint = new Paint();
    private final Paint mMarker = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSlider(Context context) {
        this(context, null);
    }

    public ColorSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMarker.setStyle(Paint.Style.STROKE);
        mMarker.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the colours shown. */
    public void c(int[] colors) {
        a = colors != null ? colors : new int[0];
        if (f >= a.length) f = -1;
        invalidate();
    }

    public void setListener(a_2 listener) {
        mListener = listener;
    }

    /** In lock mode touches don't change the selection. */
    public void setLockMode(boolean lockMode) {
        mLockMode = lockMode;
    }

    /** Selects a position and reports it. */
    public void setSelection(int position) {
        if (position < 0 || position >= a.length) return;
        f = position;
        invalidate();
        if (mListener != null) mListener.onColorChanged(position, a[position]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLockMode || a.length == 0 || getWidth() == 0) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            int position = (int) (event.getX() * a.length / getWidth());
            position = Math.max(0, Math.min(a.length - 1, position));
            if (position != f || action == MotionEvent.ACTION_UP) setSelection(position);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (a.length == 0) return;
        float cell = (float) getWidth() / a.length;
        for (int i = 0; i < a.length; i++) {
            mPaint.setColor(a[i]);
            canvas.drawRect(i * cell, 0, (i + 1) * cell + 1, getHeight(), mPaint);
        }
        if (f >= 0 && f < a.length) {
            float x = (f + 0.5f) * cell;
            mMarker.setColor(Color.luminance(a[f]) > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(x, getHeight() / 2f, getHeight() / 3f, mMarker);
        }
    }
}
