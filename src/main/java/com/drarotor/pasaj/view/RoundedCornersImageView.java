/*
 * The radius is read from the attribute once, at construction, and can be changed later with
 * setRadius. The clip path and rectangle are allocated once and rebuilt on every draw from the
 * measured size, so size changes need no extra hook.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarotor.pasaj.R;

/**
 * Image view clipped to a rounded rectangle whose radius is the rciv_radius attribute,
 * defaulting to 0.
 */
public class RoundedCornersImageView extends AppCompatImageView{
    private float radius;
    private Path clipPath;
    private RectF rect;

    public RoundedCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersImageView);
        // getDimensionPixelOffset truncates to whole pixels, so a radius from XML is always an
        // integer value stored as a float.
        radius = a.getDimensionPixelOffset(R.styleable.RoundedCornersImageView_rciv_radius, 0);
        a.recycle();
        clipPath = new Path();
        rect = new RectF();
    }

    public void setRadius(float radius){
        this.radius = radius;
        // Only a redraw is needed, because onDraw rebuilds the path with the new radius and the
        // size does not change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Reset first, because addRoundRect appends to the path and old rectangles would otherwise
        // pile up.
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
