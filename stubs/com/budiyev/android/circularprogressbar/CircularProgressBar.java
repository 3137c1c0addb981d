// Stand-in for com.budiyev.android:circular-progress-bar (CircularProgressBar), which the registry does not serve.
// Written from the app's callers: a ring that shows progress out of a maximum, or spins while indeterminate.
package com.budiyev.android.circularprogressbar;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {
    /** Indeterminate phase: true while the arc shrinks, false while it grows. */
    public boolean t;
    /** Start angle of the indeterminate arc, in degrees. */
    public float n;
    /** Smallest sweep of the indeterminate arc, in degrees. */
    public float o = 30f;

    private float mMaximum = 100f;
    private float mProgress;
    private boolean mIndeterminate;
    private TimeInterpolator mSweepInterpolator;
    private final Paint mForeground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private final Runnable mSpin = new Runnable() {
        @Override
        public void run() {
            if (!mIndeterminate || !isAttachedToWindow()) return;
            t = !t;
            if (!t) n = (n + o * 2f) % 360f;
            invalidate();
            postDelayed(this, 600);
        }
    };

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is not read in this stub, so the stroke width (3 dp) and both colours are fixed,
        // whereas the library takes them from the layout's attributes.
        float stroke = 3f * context.getResources().getDisplayMetrics().density;
        mForeground.setStyle(Paint.Style.STROKE);
        mForeground.setStrokeWidth(stroke);
        mForeground.setStrokeCap(Paint.Cap.ROUND);
        mForeground.setColor(Color.rgb(0x21, 0x96, 0xF3));
        mBackground.setStyle(Paint.Style.STROKE);
        mBackground.setStrokeWidth(stroke);
        mBackground.setColor(Color.argb(0x40, 0x21, 0x96, 0xF3));
    }

    public void setMaximum(float maximum) {
        mMaximum = maximum;
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public boolean isIndeterminate() {
        return mIndeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        mIndeterminate = indeterminate;
        removeCallbacks(mSpin);
        if (indeterminate) post(mSpin);
        invalidate();
    }

    public TimeInterpolator getIndeterminateSweepAnimationInterpolator() {
        return mSweepInterpolator;
    }

    /**
     * The interpolator is only stored and handed back by the getter. This stub never applies it:
     * its indeterminate arc jumps between the short and long sweep every 600 ms (see mSpin),
     * whereas the library animates the sweep with this interpolator.
     */
    public void setIndeterminateSweepAnimationInterpolator(TimeInterpolator interpolator) {
        mSweepInterpolator = interpolator;
    }

    public void setForegroundStrokeColor(int color) {
        mForeground.setColor(color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIndeterminate) post(mSpin);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSpin);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mForeground.getStrokeWidth() / 2f;
        mBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(mBounds, mBackground);
        if (mIndeterminate) {
            canvas.drawArc(mBounds, n - 90f, t ? 360f - o * 2f : o, false, mForeground);
        } else if (mMaximum > 0f) {
            float sweep = 360f * Math.max(0f, Math.min(mProgress, mMaximum)) / mMaximum;
            canvas.drawArc(mBounds, -90f, sweep, false, mForeground);
        }
    }
}
