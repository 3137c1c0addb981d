/*
 * Clips this layout's own drawing to a rounded rectangle whose radius comes from a dimension
 * resource. onLayout rebuilds the clip path whenever the bounds change, and onDraw applies it
 * before drawing. The path is only created in onLayout, so onDraw depends on a layout pass having
 * run first.
 */
package com.drarotor.pasaj.view.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarotor.pasaj.R;

public class RoundedConstraintLayout extends ConstraintLayout {
    private Path mClipPath;

    public RoundedConstraintLayout(Context context) {
        super(context);
        init(context);
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setClipChildren(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clipping comes before super.onDraw so the base drawing is confined to the rounded shape.
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The path and radius are rebuilt only when the bounds changed, so other layout passes
        // reuse the existing path.
        if(changed) {
            mClipPath = new Path();
            int radius = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_top_corners_radius);
            // The rectangle reaches one radius below the bottom edge, so the bottom corners fall
            // outside the view and only the top two appear rounded. For example, a 400x300 view
            // with radius 16 gets a 400x316 rectangle.
            mClipPath.addRoundRect(new RectF(0, 0, right - left, bottom - top + radius), radius, radius, Path.Direction.CW);
        }
    }
}
