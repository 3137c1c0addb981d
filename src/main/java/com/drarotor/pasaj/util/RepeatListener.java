package com.drarotor.pasaj.util;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;

import java.lang.ref.WeakReference;

/**
 * Repeats performClick while the view is held: one click on down, then more after the initial
 * interval until up or cancel.
 */
public class RepeatListener implements View.OnTouchListener {

    /** View tag key for storing the number of repeats so far. */
    public static final int REPEAT_INDEX_TAG_KEY = R.id.repeat_listener_index;

    /**
     * The returned value is raised to the listener's minimum interval if it is lower.
     */
    public interface IntervalStrategy {
        /**
         * @param repeatIndex      Number of repeats (0-based)
         * @param v                View OnClick is called for
         * @return                 Milliseconds to wait until the next onClick
         */
        int getIntervalMs(int repeatIndex, @NonNull View v);
    }

    /**
     * Callbacks run on the main thread, since they touch the view.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final int mInitialInterval;
    private final int mNormalInterval;
    private final float mNormalIntervalMultiplier;
    private final int mMinInterval;
    private final IntervalStrategy mIntervalStrategy;

    private WeakReference<View> mDownView;
    private int mRepeatIndex = 0;

    private final Runnable mHandlerRunnable = new Runnable() {
        @Override public void run() {
            final View downView = mDownView != null ? mDownView.get() : null;
            if (downView == null) {
                return;
            }

            // The tag holds the index at the time of this click so the click handler can read it
            // through getRepeatIndex.
            downView.setTag(REPEAT_INDEX_TAG_KEY, mRepeatIndex);
            downView.performClick();
            mRepeatIndex++;
            long interval = nextIntervalMs(mRepeatIndex, downView);
            mHandler.postDelayed(this, interval);
        }
    };

    /**
     * @param v View. Should be the same as the View this listener is set to
     * @return Number of repeats so far
     */
    public static int getRepeatIndex(@NonNull View v) {
        Object tag = v.getTag(REPEAT_INDEX_TAG_KEY);
        // Falls back to 0 when there is no tag, including after release, when the tag is cleared
        // to null.
        return tag instanceof Integer ? (int) tag : 0;
    }

    /**
     * @param initialInterval      Milliseconds between calls sequentially
     *                             before start repeating. Minimum 0.
     * @param normalInterval       Milliseconds between calls after
     *                             start repeating
     * @param normalIntervalMultiplier      Normal interval gets multiplied by this after every repeat
     *                             call
     * @param minInterval          Milliseconds to repeat as minimum.
     */
    public RepeatListener(
            int initialInterval, int normalInterval,
            float normalIntervalMultiplier, int minInterval) {
        this(initialInterval, normalInterval, normalIntervalMultiplier, minInterval, null);
    }

    /**
     * @param initialInterval      Milliseconds between calls sequentially
     *                             before start repeating
     * @param normalInterval       Milliseconds between calls after
     *                             start repeating
     * @param normalIntervalMultiplier     Normal interval gets multiplied by this after every repeat
     *                             call
     */
    public RepeatListener(int initialInterval, int normalInterval, float normalIntervalMultiplier) {
        // Uses a minimum interval of 12 ms.
        this(initialInterval, normalInterval, normalIntervalMultiplier, 12);
    }

    /**
     * @param initialInterval      Milliseconds between calls sequentially
     *                             before start repeating. Minimum 0.
     * @param intervalStrategy     Strategy to calculate next interval based on
     *                             repeat number
     */
    public RepeatListener(
            int initialInterval, @NonNull IntervalStrategy intervalStrategy) {
        // The normal interval and multiplier are unused when a strategy is given; the minimum
        // interval is 12 ms.
        this(initialInterval, 0, 1, 12, intervalStrategy);
    }

    private RepeatListener(
            int initialInterval, int normalInterval,
            float normalIntervalMultiplier, int minInterval, IntervalStrategy intervalStrategy) {
        // A minimum of at least 1 ms keeps repeats from being posted back to back with no delay.
        if (initialInterval < 0 || normalInterval < 0 || minInterval < 1) {
            throw new IllegalArgumentException("invalid interval");
        }
        mInitialInterval = initialInterval;
        mNormalInterval = normalInterval;
        mNormalIntervalMultiplier = normalIntervalMultiplier;
        mMinInterval = minInterval;
        mIntervalStrategy = intervalStrategy;
    }

    /**
     * Calculates next interval for repeat calls based on normalIntervalMultiplier
     * and <code>mNormalInterval</code>
     */
    private int nextIntervalMs(int repeatIndex, @NonNull View v) {
        if (mIntervalStrategy != null) {
            return Math.max(mMinInterval, mIntervalStrategy.getIntervalMs(repeatIndex, v));
        } else {
            // Grows geometrically with the repeat count, e.g. 400 ms with multiplier 0.8 gives
            // 320, 256, 205 ms and so on for indexes 1, 2, 3.
            double exp = mNormalInterval * Math.pow(mNormalIntervalMultiplier, repeatIndex);
            // The rounded value is floored at the minimum, so a shrinking multiplier stops at
            // mMinInterval.
            return (int) Math.max(mMinInterval, Math.round(exp));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Clears any callback still pending from an earlier press so two repeat loops
                // never run together.
                mHandler.removeCallbacks(mHandlerRunnable);
                mRepeatIndex = 0;
                view.setTag(REPEAT_INDEX_TAG_KEY, 0);
                // WeakReference is used here to lessen risk of memory leak
                mDownView = new WeakReference<>(view);
                view.setPressed(true);
                view.performClick();
                mHandler.postDelayed(mHandlerRunnable, mInitialInterval);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mHandlerRunnable);
                view.setPressed(false);
                view.setTag(REPEAT_INDEX_TAG_KEY, null);
                mRepeatIndex = 0;
                if (mDownView != null) {
                    mDownView.clear();
                }
                return true;
        }
        // Other actions, such as moves, are not consumed.
        return false;
    }
}
