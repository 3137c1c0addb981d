/*
 * Wraps an Android ValueAnimator over a float sequence so callers can switch it between a forward
 * and a reversed run, or jump straight to either end. The wrapper registers itself as the
 * animator's listener and update listener. It forwards each frame's float to an UpdateListener and
 * lifecycle events to an optional Listener, adding the direction and whether the last call was
 * forced. mIsReverse records the last requested direction, and start and reverse consult it to
 * ignore repeated requests. Instances come from Builder.
 */
package com.drarotor.pasaj.util;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public class ControlledFloatValueAnimator implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener
{
    private final ValueAnimator mAnimator;
    private float[] mValues;
    private final UpdateListener mUpdateListener;
    private final Listener mListener;
    /**
     * mIsReverse starts false, so the animator is treated as already heading forward: a plain
     * start() before any reverse() returns false and does nothing. mForcedRedraw holds the force
     * flag of the latest start or reverse call.
     */
    private boolean mIsReverse, mForcedRedraw = false;

    private ControlledFloatValueAnimator(float[] values, int duration, TimeInterpolator interpolator, UpdateListener updateListener, Listener listener)
    {
        mAnimator = ValueAnimator.ofFloat(values);
        mValues = values;
        mUpdateListener = updateListener;
        mListener = listener;

        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(interpolator);
        mAnimator.addListener(this);
        mAnimator.addUpdateListener(this);
    }

    public static Builder builder(UpdateListener updateListener, float... values)
    {
        return new Builder(updateListener, values);
    }

    public boolean start()
    {
        return start(false);
    }

    public boolean start(boolean forceToEnd)
    {
        // Cancel comes before the fields change, so any cancel and end callbacks it fires still
        // report the previous direction and force flag.
        if (forceToEnd) mAnimator.cancel();
        mForcedRedraw = forceToEnd;
        if (forceToEnd)
        {
            mIsReverse = false;
            // A forced jump bypasses the animator: the last value, e.g. 1 for values {0, 1}, goes
            // to the update listener, and an end event is synthesized with forcedRedraw true.
            onAnimationUpdate(mValues[mValues.length - 1]);
            onAnimationEnd();
            return true;
        }
        else if (mIsReverse != false)
        {
            mIsReverse = false;
            mAnimator.start();
            return true;
        }
        else
            return false;
    }

    public boolean reverse()
    {
        return reverse(false);
    }

    public boolean reverse(boolean forceToStart)
    {
        if (forceToStart) mAnimator.cancel();
        mForcedRedraw = forceToStart;
        if (forceToStart)
        {
            mIsReverse = true;
            onAnimationUpdate(mValues[0]);
            onAnimationEnd();
            return true;
        }
        else if (mIsReverse == false)
        {
            mIsReverse = true;
            // ValueAnimator.reverse plays from the current position back toward the first value,
            // so reversing midway continues from where the run is rather than restarting from the
            // end.
            mAnimator.reverse();
            return true;
        }
        else
            return false;
    }

    public interface UpdateListener
    {
        void onAnimationUpdate(float value);
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        if (mListener != null) mListener.onAnimationCancel(animation);
    }

    public void onAnimationEnd()
    {
        onAnimationEnd(mAnimator);
    }

    public void onAnimationStart()
    {
        onAnimationStart(mAnimator);
    }

    public void onAnimationUpdate(float value)
    {
        if (mUpdateListener != null) mUpdateListener.onAnimationUpdate(value);
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
        if (mListener != null) mListener.onAnimationRepeat(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // This single-argument callback takes the direction from mIsReverse; the two-argument
        // overload below uses the animator's own flag.
        onAnimationEnd(animation, mIsReverse);
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        onAnimationStart(animation, mIsReverse);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // getAnimatedValue returns a boxed Float, which the cast unboxes.
        onAnimationUpdate((float)animation.getAnimatedValue());
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean animationReversed)
    {
        if (mListener != null) mListener.onAnimationEnd(animation, animationReversed, mForcedRedraw);
    }

    @Override
    public void onAnimationStart(Animator animation, boolean animationReversed)
    {
        if (mListener != null) mListener.onAnimationStart(animation, animationReversed, mForcedRedraw);
    }

    public static class Builder
    {
        private TimeInterpolator mInterpolator;
        private int mDuration;

        private final UpdateListener mUpdateListener;
        private Listener mListener;
        private final float[] mValues;

        /**
         * The varargs array is stored as given; start(true) and reverse(true) read its first and
         * last elements, so it must not be empty.
         */
        public Builder(UpdateListener updateListener, float... values)
        {
            mUpdateListener = updateListener;
            mValues = values;
        }

        public Builder interpolator(TimeInterpolator interpolator)
        {
            mInterpolator = interpolator;
            return this;
        }

        public Builder duration(int duration)
        {
            mDuration = duration;
            return this;
        }

        public Builder listener(Listener listener)
        {
            mListener = listener;
            return this;
        }

        public ControlledFloatValueAnimator build()
        {
            // An unset duration stays 0, so the animator reaches its end value at once; with no
            // interpolator set, linear is used instead of ValueAnimator's own default.
            return new ControlledFloatValueAnimator(mValues, mDuration, mInterpolator != null ? mInterpolator : new LinearInterpolator(), mUpdateListener, mListener);
        }
    }

    /**
     * Every callback has an empty body, so subclasses override only the events they need;
     * forcedRedraw mirrors the force flag of the latest start or reverse call.
     */
    public static abstract class Listener
    {
        public void onAnimationCancel(Animator animation) { }

        public void onAnimationEnd(Animator animation, boolean animationReversed, boolean forcedRedraw) { }

        public void onAnimationRepeat(Animator animation) { }

        public void onAnimationStart(Animator animation, boolean animationReversed, boolean forcedRedraw) { }
    }
}
