/*
 * A determinate progress bar for one story, filled by a fixed-rate timer on a shared scheduled
 * executor. Every 20 ms a tick posts a 20-unit advance to the UI thread, then a check that
 * finishes the bar once progress reaches the duration. Progress is counted in milliseconds, so the
 * max equals the duration. The owner starts, pauses and resumes the timer and forces an end with
 * setMax or setMin; these notify the single Callback once and then drop it, while the
 * WithoutCallback variants only move the bar.
 */
package com.drarotor.pasaj.content.view.story.set.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.singleton.ThreadScheduledExecutor;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Config;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class PausableProgressBar extends ProgressBar implements Runnable {

    /**
     * Duration in ms, which is also the bar's max and the finish threshold; setDuration keeps both
     * in step.
     */
    private int mDuration = DEFAULT_PROGRESS_DURATION;
    static final int DEFAULT_PROGRESS_DURATION = 5000;
    private static final int PROGRESS_STEP_MILLIS = 20;
    private Callback mCallback;
    private Future<?> mUpdateTimer;
    /**
     * Set when the timer is cancelled; ticks and queued finish checks that find it set do nothing.
     */
    private boolean mHasCleared;

    public PausableProgressBar(Context context) {
        this(context, null);
    }

    public PausableProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PausableProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(5000);
        setMinimumHeight(Config.convertDpToPx(getContext(), 5.0f));
        if (!isInEditMode()) {
            setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        } else {
            setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);
        }
        setIndeterminate(false);
        setProgressDrawable(AppCompatResources.getDrawable(context, R.drawable.story_linear_progress_background));
    }

    void setProgressForFinish(boolean max) {
        setProgress(max ? mDuration : 0);
    }

    void advanceProgressStep() {
        setProgress(getProgress() + PROGRESS_STEP_MILLIS);
    }

    void applyMaxProgress() {
        setProgress(mDuration);
    }

    /**
     * Cancels the timer first so no tick can fire a second finish, then notifies the callback and
     * drops it so later finishes stay silent.
     */
    private void finishProgress(boolean max) {
        clear();
        post(() -> setProgressForFinish(max));
        if (mCallback != null)
            mCallback.onFinishProgress();
        clearCallback();
    }

    void applyMinProgress() {
        setProgress(0);
    }

    private void startInterval() {
        clear();
        // Reset after clear() so the new timer's ticks are not ignored; the first tick runs at
        // once because the initial delay is 0.
        mHasCleared = false;
        mUpdateTimer = ThreadScheduledExecutor.INSTANCE.scheduleAtFixedRate(this, 0, PROGRESS_STEP_MILLIS, TimeUnit.MILLISECONDS);
    }

    public void clear() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel(true);
            mUpdateTimer = null;
        }
        mHasCleared = true;
    }

    public void clearCallback() {
        mCallback = null;
    }

    /**
     * Unlike clear(), this leaves mHasCleared false and cancels without interrupting, so
     * resumeProgress continues from the current progress.
     */
    public void pauseProgress() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel(false);
            mUpdateTimer = null;
        }
    }

    public void prepareForStart() {
        setMinWithoutCallback();
        if (mCallback != null)
            mCallback.onPreparedForStart();
    }

    public void resumeProgress() {
        startInterval();
    }

    @Override
    public void run() {
        // Runs on the executor thread; progress is only read here for logging, and every change is
        // posted to the UI thread.
        int progress = getProgress();
        Logger.dLog(PausableProgressBar.class, "updated to " + progress + " of " + mDuration + " " + toString());

        if (!mHasCleared) {
            post(new PausableProgressAction(this, 1));

            // This check and the finish callback run on the UI thread, after the step above.
            post(() -> {
                // With duration 5000, the 250th step reaches 5000 and this finishes the bar. The
                // callback fires only if one is still set.
                if (!mHasCleared && getProgress() >= mDuration) {
                    clear();
                    if (mCallback != null) {
                        post(new PausableProgressAction(this, 2));
                        mCallback.onFinishProgress();
                        clearCallback();
                    }
                }
            });
        }
    }

    public void setCallback(@NonNull Callback callback) {
        mCallback = callback;
    }

    public void setDuration(int duration) {
        mDuration = duration;
        setMax(duration);
    }

    public void setMax() {
        finishProgress(true);
    }

    public void setMaxWithoutCallback() {
        clear();
        post(new PausableProgressAction(this, 3));
    }

    public void setMin() {
        finishProgress(false);
    }

    public void setMinWithoutCallback() {
        clear();
        post(new PausableProgressAction(this, 0));
    }

    public void startProgress() {
        String objectString = toString();
        Logger.dLogStackTrace(PausableProgressBar.class, "startProgress on " + objectString);

        startInterval();
    }

    public interface Callback {
        void onPreparedForStart();
        void onFinishProgress();
    }

}
