/*
 * Watches composing progress and sends one diagnostic report when progress stops for too long. The
 * first onPercentageChanged call with a new value starts a checker every 500 ms on a shared
 * scheduled executor. The checker learns how many ticks passed before the first change, then
 * treats five times that many unchanged ticks as a stall. mReachedPercentage is written by the
 * caller and read by the checker thread. dispose stops the checker and, if no stall was reported,
 * sends a completion report instead.
 */
package com.drarotor.pasaj.content.edit.video;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.daasuu.mp4compose.old.composer.Mp4ComposerEngine;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.singleton.ThreadScheduledExecutor;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ComposingPercentileReporter
{
    private static final String TAG = "ComposingPercentileReporter";

    private static final int PERCENTAGE_CHANGING_CHECK_MILLIS = 500;
    /**
     * Stall threshold in ticks is max(1, learned count) × 5: a first change after 4 ticks gives 20
     * ticks, or 10,000 ms, and a learned count of 0 still waits 5 ticks, or 2,500 ms.
     */
    private static final float FAILED_PERCENTILE_REPORT_AWAITING_INTERVAL_COUNT_MULTIPLIER = 5f;

    private final VideoComposeBundle mComposeBundle;
    /**
     * Null until the checker sees the first change, then set once and kept; stall checks are
     * skipped while it is null.
     */
    private Integer mPercentageChangingApproximateIntervalCount = null;
    private int mReachedPercentage = -1;
    private boolean mIsFailedPercentileReported = false;
    private ScheduledFuture<?> mPercentileCheckerFuture;

    public ComposingPercentileReporter(VideoComposeBundle composeBundle)
    {
        mComposeBundle = composeBundle;
    }

    /**
     * Probes a uri by opening it read-only; a null descriptor or any thrown error yields "not
     * found".
     */
    public static String checkUriExistence(Uri uri)
    {
        try
        {
            ParcelFileDescriptor pfd = MainApplication.getAppContext().getContentResolver().openFileDescriptor(uri, "r");
            if(pfd!=null)
            {
                pfd.close();
                return "exists";
            }
            else if(pfd!=null) pfd.close();
        }
        catch (Throwable e) {e.printStackTrace();}
        return "not found";
    }

    private void reportFailedPercentile()
    {
        // Reports at most once per instance, and the flag also stops dispose from sending the
        // completion report; the checker calls this only after the learned count is set, so the
        // unboxing below has a value.
        if(mIsFailedPercentileReported) return;

        mIsFailedPercentileReported = true;
        // Dumps the encoder's debug log lines first, then sends a message with the missed
        // percentage, the wait, a JSON snapshot of the bundle and whether each of its four uris
        // can be opened.
        for(String log : Mp4ComposerEngine.sDebuggingLogs) Logger.sLog(true, Logger.Level.D, Mp4ComposerEngine.class, log);
        String errorMessage = "Failed to reach " + (mReachedPercentage + 1) + "% in video composing " +
                "after waiting for " + (int)(Math.max(1, mPercentageChangingApproximateIntervalCount) * FAILED_PERCENTILE_REPORT_AWAITING_INTERVAL_COUNT_MULTIPLIER * PERCENTAGE_CHANGING_CHECK_MILLIS) + "ms, " +
                "composeBundle: " + new GsonBuilder().create().toJson(mComposeBundle, VideoComposeBundle.class) + ", " +
                "original: " + checkUriExistence(mComposeBundle.getOriginalVideoUri()) + ", " +
                "trimmed: " + checkUriExistence(mComposeBundle.getTrimmedVideoUri(false)) + ", " +
                "composed: " + checkUriExistence(mComposeBundle.getFinalVideoUri()) + ", " +
                "cover: " + checkUriExistence(mComposeBundle.getCoverUri());
        Logger.logExceptionWithServer(true, Logger.Level.D, TAG, errorMessage);
    }

    private void reportSuccessfulCompose()
    {
        String message = "Composing task finished without any glitch. Last reported percentage: " + mReachedPercentage + "%, " +
                "Percentage change report interval: ~" + PERCENTAGE_CHANGING_CHECK_MILLIS * (mPercentageChangingApproximateIntervalCount != null ? mPercentageChangingApproximateIntervalCount : 0) + "ms, " +
                "composeBundle: " + new GsonBuilder().create().toJson(mComposeBundle, VideoComposeBundle.class);
        Logger.logExceptionWithServer(true, Logger.Level.D, TAG, message);
    }

    public void dispose()
    {
        if(mPercentileCheckerFuture!=null) mPercentileCheckerFuture.cancel(true);
        // dispose is reached from the task's completion, failure and cancel handlers alike, so
        // this report goes out in each of those cases unless a stall was already reported.
        if(!mIsFailedPercentileReported) reportSuccessfulCompose();
    }

    public void onPercentageChanged(final int percentage)
    {
        // Repeated values are ignored, so publishing the same integer percentage again does not
        // count as progress.
        if(mReachedPercentage!=percentage)
        {
            mReachedPercentage = percentage;
            if(mPercentileCheckerFuture==null) mPercentileCheckerFuture = ThreadScheduledExecutor.INSTANCE.scheduleAtFixedRate(new Runnable()
            {
                private int mPrevProcessedPercentage;
                private int mAwaitingPercentageChangingIntervalCount = 0;

                @Override
                public void run() {
                    // An unchanged value adds one idle tick; a changed value resets the count, and
                    // on the first change only stores the ticks it took as the learned interval.
                    // mPrevProcessedPercentage starts at 0, so if the first value seen is already
                    // nonzero the learned count is 0.
                    if(mReachedPercentage == mPrevProcessedPercentage)
                    {
                        mAwaitingPercentageChangingIntervalCount++;
                        if(mPercentageChangingApproximateIntervalCount!=null && mAwaitingPercentageChangingIntervalCount >= (Math.max(1, mPercentageChangingApproximateIntervalCount) * FAILED_PERCENTILE_REPORT_AWAITING_INTERVAL_COUNT_MULTIPLIER)) reportFailedPercentile();
                        return;
                    }

                    mPrevProcessedPercentage = mReachedPercentage;
                    if(mPercentageChangingApproximateIntervalCount==null) mPercentageChangingApproximateIntervalCount = mAwaitingPercentageChangingIntervalCount;
                    mAwaitingPercentageChangingIntervalCount = 0;
                }
            }, PERCENTAGE_CHANGING_CHECK_MILLIS, PERCENTAGE_CHANGING_CHECK_MILLIS, TimeUnit.MILLISECONDS);
        }
    }
}
