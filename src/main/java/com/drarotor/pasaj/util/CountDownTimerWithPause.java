package com.drarotor.pasaj.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A one-shot countdown on the main thread that can be paused and resumed: the time left when
 * paused is kept and counted down again on resume. create() starts it when it was built to run at
 * once.
 */
public class CountDownTimerWithPause
{
    public interface onFinishListener
    {
        void onFinish();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final onFinishListener mListener;
    private final boolean mRunAtStart;
    private final Runnable mFinisher = this::finish;
    private long mMillisLeft;
    private long mEndTime;
    private boolean mRunning;
    private boolean mFinished;

    public CountDownTimerWithPause(long millisInFuture, onFinishListener listener, boolean runAtStart)
    {
        mMillisLeft = millisInFuture;
        mListener = listener;
        mRunAtStart = runAtStart;
    }

    public CountDownTimerWithPause create()
    {
        if (mRunAtStart) resume();
        return this;
    }

    public boolean isRunning()
    {
        return mRunning;
    }

    public void pause()
    {
        if (!mRunning) return;
        mHandler.removeCallbacks(mFinisher);
        mMillisLeft = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
        mRunning = false;
    }

    public void resume()
    {
        if (mRunning || mFinished) return;
        mRunning = true;
        mEndTime = SystemClock.elapsedRealtime() + mMillisLeft;
        mHandler.postDelayed(mFinisher, mMillisLeft);
    }

    public void cancel()
    {
        mHandler.removeCallbacks(mFinisher);
        mRunning = false;
        mFinished = true;
    }

    private void finish()
    {
        mRunning = false;
        mFinished = true;
        mMillisLeft = 0;
        if (mListener != null) mListener.onFinish();
    }
}
