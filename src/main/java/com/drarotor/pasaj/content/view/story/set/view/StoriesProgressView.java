/*
 * Lays out one PausableProgressBar per story in a horizontal row, separated by spacer views, and
 * tracks which story is current. The host sets the count, optionally with per-story durations,
 * then calls prepareForStart or startStories to fill earlier bars and start one. Pause, resume,
 * skip and reverse act on the current bar. Each bar's callback reports back here:
 * onPreparedForStart sets the current index, and onFinishProgress chooses onPrev, onNext or
 * onComplete on the listener. The skip and reverse flags block new navigation until that finish
 * callback has run.
 */
package com.drarotor.pasaj.content.view.story.set.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {
    private static final String TAG = "StoriesProgressView";

    /**
     * Zero width with weight 1 gives every bar an equal share of the row; spacers get width 0 and
     * no weight.
     */
    private final LinearLayout.LayoutParams PROGRESS_BAR_LAYOUT_PARAM =
            new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    private final LinearLayout.LayoutParams SPACE_LAYOUT_PARAM =
            new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);

    private final List<PausableProgressBar> mProgressBars = new ArrayList<>();

    private int mStoriesCount = -1;
    /**
     * Stays -1 until a bar's onPreparedForStart callback sets it; methods acting on the current
     * bar return early while it is out of range.
     */
    private int mCurrent = -1;
    private boolean mIsReverseStart;
    private boolean mIsSkipStart;
    boolean mIsComplete;

    private StoriesListener mStoriesListener;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StoriesProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StoriesProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StoriesProgressView);
        // Reads the styleable's first attribute as the story count, defaulting to 0 bars.
        mStoriesCount = typedArray.getInt(0, 0);
        typedArray.recycle();
        bindViews();
    }

    private void bindViews() {
        // Stops old timers before the bars are discarded, then rebuilds: a count of 3 adds bar,
        // space, bar, space, bar. In the layout editor, bars before the middle index show full and
        // the middle bar shows 3500 of 5000.
        destroy();
        mProgressBars.clear();
        removeAllViews();
        for (int i = 0; i < mStoriesCount; i++) {
            final PausableProgressBar p = createProgressBar();
            if (isInEditMode()) {
                if (i < (mStoriesCount / 2)) {
                    p.setProgress(PausableProgressBar.DEFAULT_PROGRESS_DURATION);
                }

                if (i == (mStoriesCount / 2)) {
                    p.setProgress(3500);
                }
            }
            mProgressBars.add(p);
            addView(p);
            if ((i + 1) < mStoriesCount) {
                addView(createSpace());
            }
        }
    }

    private PausableProgressBar createProgressBar() {
        PausableProgressBar p = new PausableProgressBar(getContext());
        p.setLayoutParams(PROGRESS_BAR_LAYOUT_PARAM);
        return p;
    }

    private View createSpace() {
        View v = new View(getContext());
        v.setLayoutParams(SPACE_LAYOUT_PARAM);
        return v;
    }

    public void setStoriesCount(int storiesCount) {
        mStoriesCount = storiesCount;
        bindViews();
    }

    /**
     * Each bar gets its duration and a callback bound to its index; bars built by setStoriesCount
     * get a callback only in prepareForStart.
     */
    public void setStoriesCountWithDurations(@NonNull int[] durations) {
        mStoriesCount = durations.length;
        bindViews();
        for (int i = 0; i < mProgressBars.size(); i++) {
            mProgressBars.get(i).setDuration(durations[i]);
            mProgressBars.get(i).setCallback(callback(i));
        }
    }

    public void setStoryDuration(int duration) {
        if (mCurrent < 0 || mCurrent >= mProgressBars.size()) return;

        PausableProgressBar p = mProgressBars.get(mCurrent);
        p.setDuration(duration);
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        mStoriesListener = storiesListener;
    }

    public void reverse() {
        if (mIsSkipStart || mIsReverseStart || mIsComplete
                || mCurrent < 0 || mCurrent >= mProgressBars.size())
            return;

        PausableProgressBar p = mProgressBars.get(mCurrent);
        // Set before setMin because setMin calls the finish callback synchronously, and the
        // callback must take the previous-story path.
        mIsReverseStart = true;
        p.setMin();
    }

    public void skip() {
        if (mIsSkipStart || mIsReverseStart || mIsComplete
                || mCurrent < 0 || mCurrent >= mProgressBars.size())
            return;

        PausableProgressBar p = mProgressBars.get(mCurrent);
        // Set before setMax so the synchronous finish callback takes the next-story path and
        // clears the flag.
        mIsSkipStart = true;
        p.setMax();
    }

    public void pause() {
        if (mCurrent < 0 || mCurrent >= mProgressBars.size()) return;

        PausableProgressBar p = mProgressBars.get(mCurrent);
        p.pauseProgress();
    }

    public void prepareForStart(int next) {
        mIsComplete = false;
        // Walks up to min(next, last index). Bars before next are filled without notifying, and
        // only the bar at next gets a callback and is reset; next=2 with 4 bars fills 0 and 1 and
        // prepares 2. A next beyond the last index fills every bar and prepares none.
        for (int i = 0; i <= Math.min(next, mProgressBars.size() - 1); i++) {
            if (i < next) {
                mProgressBars.get(i).setMaxWithoutCallback();
            } else {
                mProgressBars.get(next).setCallback(callback(next));
                mProgressBars.get(next).prepareForStart();
            }
        }
    }

    public void resume() {
        if (mCurrent < 0 || mCurrent >= mProgressBars.size()) return;

        PausableProgressBar p = mProgressBars.get(mCurrent);
        p.resumeProgress();
    }

    public void startStories(int from) {
        // Same walk as prepareForStart, but it starts the timer on the bar at from without setting
        // a callback or the current index.
        for (int i = 0; i <= Math.min(from, mProgressBars.size() - 1); i++) {
            if (i < from) {
                mProgressBars.get(i).setMaxWithoutCallback();
            } else {
                mProgressBars.get(from).startProgress();
            }
        }
    }

    public void startStories() {
        // Starts bar 0 directly; with no bars, get(0) throws IndexOutOfBoundsException.
        mProgressBars.get(0).startProgress();
    }

    public void destroy() {
        for (PausableProgressBar p : mProgressBars) {
            p.clear();
        }
    }

    // Callbacks //

    private PausableProgressBar.Callback callback(final int index) {
        return new PausableProgressBar.Callback() {

            @Override
            public void onPreparedForStart() {
                mCurrent = index;
            }

            @Override
            public void onFinishProgress() {
                // A reverse also resets the previous bar to zero so it can replay, then clears the
                // flag.
                if (mIsReverseStart) {
                    if (mCurrent - 1 >= 0) {
                        mProgressBars.get(mCurrent - 1).setMinWithoutCallback();
                    }
                    if (mStoriesListener != null)
                        mStoriesListener.onPrev();
                    mIsReverseStart = false;
                } else {
                    // Any other finish moves on. With 3 bars and mCurrent 1 this calls onNext,
                    // while mCurrent 2 marks the set complete, which blocks skip and reverse until
                    // prepareForStart.
                    if (mCurrent + 1 <= mProgressBars.size() - 1) {
                        if (mStoriesListener != null)
                            mStoriesListener.onNext();
                    } else {
                        mIsComplete = true;
                        if (mStoriesListener != null)
                            mStoriesListener.onComplete();
                    }
                    mIsSkipStart = false;
                }
            }

        };
    }

    public interface StoriesListener {
        void onNext();
        void onPrev();
        void onComplete();
    }

}
