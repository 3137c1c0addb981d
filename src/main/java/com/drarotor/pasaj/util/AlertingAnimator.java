/*
 * Pops a view in and out by scale and, while it is shown, pulses it with a repeating heartbeat.
 * animate creates both animators on first use. The main animator grows the view from 0 to 1 or
 * reverses it back to 0; its listener starts the heartbeat when growing ends and hides the view
 * when shrinking ends. mIsReverseAnimation records the last direction requested, and both the view
 * and the optional listener are held through weak references.
 */
package com.drarotor.pasaj.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import java.lang.ref.WeakReference;

public class AlertingAnimator {
    private ValueAnimator mAnimatingViewAnimator, mAnimatingViewHeartBitAnimator;
    private WeakReference<View> mAnimatingView;
    private WeakReference<AnimatorListenerAdapter> mAnimationListener;
    /**
     * Starts true, so the view counts as hidden and a first animate(false, false) does nothing.
     */
    private boolean mIsReverseAnimation = true;

    public AlertingAnimator(View animatingView) {
        mAnimatingView = new WeakReference<>(animatingView);
        // An empty reference lets get() return null until a listener is set. Because the listener
        // is held weakly, callers must keep their own reference to it for it to go on receiving
        // calls.
        mAnimationListener = new WeakReference<>(null);
    }


    private void applyScaleFromAnimator(ValueAnimator valueAnimator) {
        final float scale = (float) valueAnimator.getAnimatedValue();
        if (mAnimatingView.get() != null) {
            mAnimatingView.get().setScaleX(scale);
            mAnimatingView.get().setScaleY(scale);
        }
    }
    /**
     * Same as the main update, kept separate for the heartbeat animator.
     */
    private void applyScaleFromHeartBeat(ValueAnimator valueAnimator) {
        final float scale = (float) valueAnimator.getAnimatedValue();
        if (mAnimatingView.get() != null) {
            mAnimatingView.get().setScaleX(scale);
            mAnimatingView.get().setScaleY(scale);
        }
    }

    public void animate(boolean in, boolean immediately) {
        if (mAnimatingViewAnimator == null) {
            mAnimatingViewAnimator = ValueAnimator.ofFloat(0, 1);
            //grow and shrink
            mAnimatingViewAnimator.addUpdateListener(this::applyScaleFromAnimator);

            // Both the one- and two-argument callbacks are overridden because the two-argument
            // forms exist only from API 26. On older versions the framework calls just the
            // one-argument forms, which forward mIsReverseAnimation as the direction.
            mAnimatingViewAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onAnimationEnd(animation, mIsReverseAnimation);
                }
                @Override
                public void onAnimationStart(Animator animation) {
                    onAnimationStart(animation, mIsReverseAnimation);
                }
                @SuppressLint("NewApi")
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    if (!isReverse) {
                        mAnimatingViewHeartBitAnimator.start();
                    } else {
                        // end() drives the heartbeat to its last value, 1, through its update
                        // listener, so the view is left at full scale while gone.
                        mAnimatingViewHeartBitAnimator.end();
                        if (mAnimatingView.get() != null) {
                            mAnimatingView.get().setVisibility(View.GONE);
                        }
                    }
                    if (mAnimationListener.get() != null) {
                        mAnimationListener.get().onAnimationEnd(animation, isReverse);
                    }
                }
                @SuppressLint("NewApi")
                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    if (mAnimatingView.get() != null) {
                        mAnimatingView.get().setVisibility(View.VISIBLE);
                    }
                    if (mAnimationListener.get() != null) {
                        mAnimationListener.get().onAnimationStart(animation, isReverse);
                    }
                }
            });
        }

        if (mAnimatingViewHeartBitAnimator == null) {
            // Nineteen keyframes over 2200ms, all 1 except the tenth at 1.2. Each cycle therefore
            // holds still, swells at its midpoint (keyframe 9 of 18 intervals) and settles back.
            // The 1.5s start delay applies once, before the first cycle; after that the heartbeat
            // restarts until it is cancelled or ended.
            mAnimatingViewHeartBitAnimator = ValueAnimator.ofFloat(
                    1, 1, 1, 1, 1, 1, 1, 1, 1, 1.2f, 1, 1, 1, 1, 1, 1, 1, 1, 1);
            mAnimatingViewHeartBitAnimator.setDuration(2200);
            mAnimatingViewHeartBitAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimatingViewHeartBitAnimator.setStartDelay(1500);
            mAnimatingViewHeartBitAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimatingViewHeartBitAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimatingViewHeartBitAnimator.addUpdateListener(this::applyScaleFromHeartBeat);
        }


        // Zero duration makes the change effectively instant while still passing through the
        // listener callbacks.
        mAnimatingViewAnimator.setDuration(immediately ? 0 : 300);
        if (in) {
            // The flag is set before start so the listener callbacks see the new direction; a
            // repeated show is skipped unless it is immediate.
            if (mIsReverseAnimation || immediately) {
                mIsReverseAnimation = false;
                mAnimatingViewAnimator.setInterpolator(new OvershootInterpolator(4));
                mAnimatingViewAnimator.start();
            }
        } else if (!mIsReverseAnimation || immediately) {
            mIsReverseAnimation = true;
            // The heartbeat is cancelled first so its updates stop overriding the shrinking scale.
            mAnimatingViewHeartBitAnimator.cancel();
            mAnimatingViewAnimator.setInterpolator(new AccelerateInterpolator());
            mAnimatingViewAnimator.reverse();
        }
    }

    /**
     * The main and heartbeat animators are cancelled. Calling this before any animate() call throws, because
     * the animator is still null.
     */
    public void onDestroyView() {
        // Cancelling a running main animator still calls onAnimationEnd, which starts the
        // heartbeat if the view was showing, so the heartbeat is cancelled second.
        mAnimatingViewAnimator.cancel();
        mAnimatingViewHeartBitAnimator.cancel();
    }


    public void setAnimationListener(AnimatorListenerAdapter listener) {
        mAnimationListener = new WeakReference<>(listener);
    }
}
