/*
 * A horizontal cover-frame picker: a square thumb showing a VideoView slides across the full
 * width, and its left offset maps to a value from 0 to MAX_SCALE_RANGE. Touch events move the
 * thumb's pixel position, which is clamped to the measured range, written into the container's
 * left margin, converted to a value and reported to listeners as a user seek. setThumbValue goes
 * the other way, from value to pixels, without reporting a seek. The pixel range is only set in
 * onMeasure, so conversions need a measure pass first, and the first measure also sends onCreate.
 * onDraw darkens the strip on both sides of the thumb.
 */
package com.drarotor.pasaj.content.edit.video.cover.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.content.edit.video.cover.interfaces.VideoSeekBarListener;
import com.drarotor.pasaj.content.edit.video.trim.view.Thumb;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;

import java.util.ArrayList;
import java.util.List;

public class VideoSeekBarView extends FrameLayout {

    /**
     * Upper end of the value scale: a thumb at the right end of its range reports this value, and
     * at the left end it reports zero.
     */
    public static final float MAX_SCALE_RANGE = 100000f;
    /**
     * Slack in dp added on each side of the thumb when deciding whether a touch grabbed it.
     */
    private static final float HIT_TEST_ERROR = 24;
    private static final String TAG = "VideoSeekBarView";

    private List<VideoSeekBarListener> mListeners;
    private FrameLayout mVidSquareContainer;
    private VideoView mVideoView;
    /**
     * Width-to-height ratio used to size the VideoView so that it covers the square thumb.
     */
    private float mVideoProportion = 1.0f;
    /**
     * True until the first onMeasure, which sends onCreate once and then clears it.
     */
    private boolean mFirstRun;
    private int mViewWidth;
    private int mViewHeight;
    private int mThumbWidth;
    private int mThumbHeight;
    private float mMaxWidth;
    private float mScaleRangeMax;
    /**
     * Limits for the thumb's left edge in pixels; the upper one is the view width minus the thumb
     * width and is set in onMeasure.
     */
    private float mPixelRangeMin;
    private float mPixelRangeMax;
    /**
     * Half the thumb width, used to relate touch coordinates to the thumb's centre.
     */
    private float mExtraFixPixels;
    private Thumb mThumb = new Thumb();
    /**
     * Whether the current gesture started on the thumb; this decides how ACTION_MOVE tracks the
     * finger.
     */
    private boolean mIsThumbPressed = false;
    private final Paint mShadow = new Paint();

    public VideoSeekBarView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSeekBarView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void calculateThumbPos() {
        mThumb.setPos(scaleToPixel(mThumb.getVal()));
    }

    /**
     * Derives the value from the pixel position and reports it to each listener as a seek.
     */
    private void calculateThumbValue(boolean fromUser) {
        mThumb.setVal(pixelToScale(mThumb.getPos()));
        notifyOnSeek(VideoSeekBarView.this, mThumb.getVal(), fromUser);
    }

    /**
     * Shades two bands inset 4dp vertically, one from the left edge to the thumb and one from the
     * thumb's right edge to the view's right edge, so the thumb itself stays unshaded.
     */
    private void drawShadow(@NonNull Canvas canvas) {
        int shadowVerticalOffset = Config.convertDpToPx(getContext(), 4);
        Rect rectLeft = new Rect(0, shadowVerticalOffset, (int) mThumb.getPos(), mViewHeight - shadowVerticalOffset);
        canvas.drawRect(rectLeft, mShadow);
        Rect rectRight = new Rect((int) (mThumb.getPos() + mThumbWidth), shadowVerticalOffset, mViewWidth, mViewHeight - shadowVerticalOffset);
        canvas.drawRect(rectRight, mShadow);
    }

    private float getThumbValue() {
        return mThumb.getVal();
    }

    private void init() {
        // The view height and both thumb sides come from one dimension, so the thumb is square and
        // as tall as the strip.
        mViewHeight = mThumbWidth = mThumbHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.video_frames_height);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mViewHeight));
        setWillNotDraw(false);

        mVidSquareContainer = new FrameLayout(getContext());
        // This container is the thumb, and its left margin later places it along the strip.
        LayoutParams layoutParams = new LayoutParams(mThumbWidth, mThumbHeight);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(mVidSquareContainer, layoutParams);
        mVideoView = new VideoView(getContext()) {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // Scales the video so its shorter side matches the thumb side and its longer side
                // overflows, covering the square: with a 120px thumb, a ratio of 0.5 measures 120
                // by 240 and a ratio of 2 measures 240 by 120.
                if (mVideoProportion <= 1) {
                    setMeasuredDimension(mThumbWidth, (int) (mThumbWidth / mVideoProportion));
                } else {
                    setMeasuredDimension((int) (mThumbWidth * mVideoProportion), mThumbWidth);
                }
            }
        };

        // Moves playback to the start as soon as the video is prepared.
        mVideoView.setOnPreparedListener(mp -> mp.seekTo(0));
        FrameLayout.LayoutParams videoLayoutParams = new LayoutParams(mThumbWidth, mThumbHeight);
        videoLayoutParams.gravity = Gravity.CENTER;
        mVidSquareContainer.addView(mVideoView, videoLayoutParams);

        // Added after the video, so this view sits on top and its 1px accent border outlines the
        // thumb.
        ImageView frame = new ImageView(getContext());
        mVidSquareContainer.addView(frame, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        frame.setBackground(DrawableBuilder.gradient()
                .strokePx(1, Config.getAccentColor(getContext())).build());
        // This is integer division, so an odd thumb width such as 121 gives 60.
        mExtraFixPixels = mThumbWidth / 2;
        mScaleRangeMax = MAX_SCALE_RANGE;
        setFocusable(true);
        setFocusableInTouchMode(true);
        mFirstRun = true;

        final int shadowColor = Config.getColor(getContext(), R.color.black_50_percent);
        mShadow.setAntiAlias(true);
        mShadow.setColor(shadowColor);
    }

    private boolean isThumbPressed(float touchX) {
        float x = touchX - mExtraFixPixels;
        float hitError = Config.convertDpToPx(HIT_TEST_ERROR);

        // The half-width shifts cancel out, so a touch counts as on the thumb when it lies between
        // the thumb's left edge minus the slack and its right edge plus the slack.
        return x >= mThumb.getPos() - mExtraFixPixels - hitError && x <= mThumb.getPos() + mExtraFixPixels + hitError;
    }

    private void notifyOnCreate(VideoSeekBarView videoSeekBar, float value) {
        // Listeners run in the order they were added, and nothing happens before the first one is
        // added.
        if (mListeners != null) {
            for (VideoSeekBarListener listener : mListeners) {
                listener.onCreate(videoSeekBar, value);
            }
        }
    }

    private void notifyOnSeek(VideoSeekBarView videoSeekBar, float value, boolean fromUser) {
        if (mListeners != null) {
            for (VideoSeekBarListener listener : mListeners) {
                listener.onSeek(videoSeekBar, value, fromUser);
            }
        }
    }

    private void notifyOnSeekStart(VideoSeekBarView videoSeekBar, float value) {
        if (mListeners != null) {
            for (VideoSeekBarListener listener : mListeners) {
                listener.onSeekStart(videoSeekBar, value);
            }
        }
    }

    private void notifyOnSeekStop(VideoSeekBarView videoSeekBar, float value) {
        if (mListeners != null) {
            for (VideoSeekBarListener listener : mListeners) {
                listener.onSeekStop(videoSeekBar, value);
            }
        }
    }

    private void notifyThumbPositionChange(float x, boolean userChange) {
        // Places the thumb container, then recomputes the value and reports it as a seek, then
        // redraws the shadow.
        updateSeekBarPosition();
        calculateThumbValue(userChange);
        invalidate();
    }

    private float pixelToScale(float pixels) {
        // Maps a left-edge offset to the value scale: a 1080px view with a 120px thumb gives a
        // range of 960, so 480px maps to 50000.
        return (pixels * MAX_SCALE_RANGE) / mPixelRangeMax;
    }

    private float scaleToPixel(float scale) {
        // The inverse of pixelToScale: on that 960px range, 25000 maps to 240px.
        return (scale / MAX_SCALE_RANGE) * mPixelRangeMax;
    }

    public void addVideoSeekBarListener(VideoSeekBarListener listener) {
        // The list is created on first use, and a listener added twice is called twice.
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    public float getExtraFixPixels() {
        return mExtraFixPixels;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        drawShadow(canvas);
        // Reapplies the thumb position to the container's margin on every draw.
        updateSeekBarPosition();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Under an exact width spec, such as the MATCH_PARENT width set in init, this resolves to
        // the given width.
        int width = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        mViewWidth = resolveSizeAndState(width, widthMeasureSpec, 1);

        int height = getPaddingBottom() + getPaddingTop() + mViewHeight;
        int h = resolveSizeAndState(height, heightMeasureSpec, 1);

        setMeasuredDimension(mViewWidth, h);

        mPixelRangeMin = 0;
        // The thumb's left edge can range from 0 to the width minus one thumb, which keeps its
        // right edge inside the view.
        mPixelRangeMax = mViewWidth - mThumbWidth;

        // onCreate carries the thumb value at the first measure, when the pixel range first
        // becomes known.
        if (mFirstRun) {
            notifyOnCreate(VideoSeekBarView.this, getThumbValue());
            mFirstRun = false;
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        float touchX = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                notifyOnSeekStop(VideoSeekBarView.this, mThumb.getVal());
                return true;
            case MotionEvent.ACTION_DOWN:
                // A press on the thumb stores the finger as the reference, so later moves drag the
                // thumb by the finger's delta; a press elsewhere falls through and moves the thumb
                // at once.
                mIsThumbPressed = isThumbPressed(touchX);
                if (mIsThumbPressed) {
                    mThumb.setLastTouchX(touchX);
                }
                notifyOnSeekStart(VideoSeekBarView.this, mThumb.getVal());
                if (mIsThumbPressed) return true;
                // not on the thumb: fall through and move the thumb towards the touch
            case MotionEvent.ACTION_MOVE:
                // Delta between the finger and the reference: with the thumb at 300, a reference
                // of 360 and the finger at 400, the thumb moves to 340.
                float sign = touchX - mThumb.getLastTouchX();
                float newX = mThumb.getPos() + sign;
                // While dragging, the reference is the finger; otherwise it becomes the new thumb
                // centre (newX plus half its width), so the next move is measured from that centre
                // and, unless clamped, puts the thumb's centre under the finger.
                mThumb.setLastTouchX(mIsThumbPressed ? touchX : newX + mExtraFixPixels);
                // Clamps the left edge to the range: with a 960px range, a newX of 1000 leaves the
                // thumb at 960, which is reported as 100000.
                if (newX <= mPixelRangeMin) {
                    mThumb.setPos(mPixelRangeMin);
                } else if (newX >= mPixelRangeMax) {
                    mThumb.setPos(mPixelRangeMax);
                } else {
                    mThumb.setPos(mThumb.getPos() + sign);
                }
                notifyThumbPositionChange(mThumb.getPos(), true);
                invalidate();
                return true;
        }

        // Other actions, such as cancel, are not consumed and send no seek stop.
        return false;
    }

    public void seekVideoTo(int startPosition) {
        mVideoView.seekTo(startPosition);
    }

    public void setMaxWidth(float maxWidth) {
        // Converts a value to pixels with the current range, then sends a seek stop carrying the
        // thumb's current value.
        mMaxWidth = scaleToPixel(maxWidth);
        notifyOnSeekStop(VideoSeekBarView.this, mThumb.getVal());
    }

    /**
     * Takes a value on the 0 to MAX_SCALE_RANGE scale and moves the thumb to match, without
     * calling any listener.
     */
    public void setThumbValue(float value) {
        mThumb.setVal(value);
        calculateThumbPos();
        updateSeekBarPosition();
        invalidate();
    }

    public void setVideoProportion(float proportion) {
        mVideoProportion = proportion;
        // Forces the VideoView to be measured again so that its onMeasure resizes it to the new
        // ratio.
        mVideoView.requestLayout();
        mVideoView.invalidate();
    }

    public void setVideoUri(Uri videoUri) {
        mVideoView.setVideoURI(videoUri);
    }

    public void updateSeekBarPosition() {
        FrameLayout.LayoutParams videoContainerParams = (LayoutParams) mVidSquareContainer.getLayoutParams();
        // The thumb's pixel position becomes the container's left margin, truncated to whole
        // pixels.
        videoContainerParams.leftMargin = (int) mThumb.getPos();
        mVidSquareContainer.requestLayout();
    }
}
