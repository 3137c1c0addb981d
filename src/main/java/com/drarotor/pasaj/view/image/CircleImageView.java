/*
 * Draws its image cut to a circle centred in the view, with the radius set by the shorter side.
 * The attributes and setters feed one ring paint, one background paint and a border width, and
 * each setter invalidates so that onDraw repaints. The drawing order is background, clipped image,
 * then ring.
 */
package com.drarotor.pasaj.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.drarotor.pasaj.R;

/**
 * Shows its image cut to the largest circle that fits the view, on an optional circle background
 * and inside an optional ring (civ_border_width, civ_border_color). With civ_border_overlay the ring
 * is drawn over the image instead of around it.
 */
public class CircleImageView extends AppCompatImageView {
    private final Path mClip = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth;
    private boolean mBorderOverlay;
    private boolean mDisableCircularTransformation;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Values come from the XML attributes and then the style; if unset, the border width is 0,
        // the border colour black, the background transparent and overlay off.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        mBorderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK));
        mBorderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
        mBackgroundPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_circle_background_color, Color.TRANSPARENT));
        a.recycle();
        // The border paint strokes instead of filling, so drawCircle in onDraw yields a ring.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @ColorInt
    public int getBorderColor() {
        return mBorderPaint.getColor();
    }

    public void setBorderColor(@ColorInt int borderColor) {
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public boolean isBorderOverlay() {
        return mBorderOverlay;
    }

    public void setBorderOverlay(boolean borderOverlay) {
        mBorderOverlay = borderOverlay;
        invalidate();
    }

    /**
     * With true the image is drawn whole, not cut to the circle.
     */
    public void setDisableCircularTransformation(boolean disable) {
        mDisableCircularTransformation = disable;
        invalidate();
    }

    public void setCircleBackgroundColor(@ColorInt int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Disabling skips the background and ring as well as the clip.
        if (mDisableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // A 100×60 view gives centre (50,30) and radius 30.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Without overlay, the background and image shrink by the border width so the ring sits
        // outside them; with overlay they fill the full radius and the ring covers their edge.
        float inner = mBorderOverlay ? radius : radius - mBorderWidth;
        // A fully transparent background is not drawn at all.
        if (Color.alpha(mBackgroundPaint.getColor()) != 0)
            canvas.drawCircle(cx, cy, inner, mBackgroundPaint);
        // Save and restore limit the clip to the image, leaving the ring unclipped.
        int save = canvas.save();
        mClip.reset();
        mClip.addCircle(cx, cy, inner, Path.Direction.CW);
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so radius − width/2 keeps the ring inside the view;
            // e.g. radius 30 and width 4 draw at 28, covering 26 to 30.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
