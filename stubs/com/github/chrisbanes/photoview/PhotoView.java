// Stand-in for com.github.chrisbanes:PhotoView (PhotoView), which the registry does not serve.
// Written from the app's callers: an ImageView that fits its image and zooms by pinch and double tap
// between the scale levels set with setScaleLevels, and pans while zoomed.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Pinch and double-tap zoom centre on the view here, not on the pinch focus or the tapped point as
 * in PhotoView, and double tap jumps straight to its level where PhotoView animates the zoom.
 */
public class PhotoView extends AppCompatImageView {
    private float mMinScale = 1f, mMidScale = 1.75f, mMaxScale = 3f;
    private float mScale = 1f;
    private float mPanX, mPanY;
    private final Matrix mBase = new Matrix();
    private final Matrix mDraw = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnClickListener mClickListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(mScale * detector.getScaleFactor());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mClickListener != null) mClickListener.onClick(PhotoView.this);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale < mMidScale) setScale(mMidScale);
                else if (mScale < mMaxScale) setScale(mMaxScale);
                else setScale(mMinScale);
                return true;
            }

            // Panning follows the finger only; PhotoView also flings the image on after a swipe,
            // which this stub does not.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mPanX -= dx;
                mPanY -= dy;
                apply();
                return true;
            }
        });
    }

    /** Sets the minimum, medium (double tap) and maximum zoom. */
    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        if (!(minimumScale < mediumScale && mediumScale < maximumScale))
            throw new IllegalArgumentException("Scale levels must be increasing");
        mMinScale = minimumScale;
        mMidScale = mediumScale;
        mMaxScale = maximumScale;
        setScale(mScale);
    }

    private void setScale(float scale) {
        mScale = Math.max(mMinScale, Math.min(mMaxScale, scale));
        apply();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
    }

    /**
     * The scale type passed in is ignored, so the image is always fitted and centred; PhotoView
     * instead lays the image out by the scale type it is given.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mScale = mMinScale;
        mPanX = mPanY = 0;
        apply();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        apply();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        if (mScale > mMinScale && getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        return handled || super.onTouchEvent(event);
    }

    private void apply() {
        Drawable d = getDrawable();
        if (mBase == null) return; // called from ImageView's constructor
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || w <= 0 || h <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mBase.setRectToRect(src, new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        mDraw.set(mBase);
        mDraw.postScale(mScale, mScale, w / 2f, h / 2f);
        // Keep the zoomed image over the view: panning stops at its edges.
        RectF shown = new RectF(src);
        mDraw.mapRect(shown);
        float maxX = Math.max(0, (shown.width() - w) / 2f), maxY = Math.max(0, (shown.height() - h) / 2f);
        mPanX = Math.max(-maxX, Math.min(maxX, mPanX));
        mPanY = Math.max(-maxY, Math.min(maxY, mPanY));
        mDraw.postTranslate(mPanX, mPanY);
        setImageMatrix(mDraw);
    }
}
