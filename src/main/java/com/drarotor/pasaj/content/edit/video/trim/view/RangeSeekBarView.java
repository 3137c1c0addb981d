/*
 * Draws a trim timeline with three draggable handles: a start handle, an end handle and a middle
 * handle kept centred between them. Each Thumb stores a pixel position, and
 * pixelToScale/scaleToPixel map it to a value from 0 to MAX_SCALE_RANGE relative to
 * mPixelRangeMax, which onMeasure derives from the measured width. A touch down picks a handle
 * with getClosestThumb, and moves shift positions under the min and max width limits. Every change
 * goes through notifyThumbPositionChange, which recomputes the value, calls each listener's onSeek
 * and redraws. Before the first measure pass mPixelRangeMax is 0, so setMinWidth and setMaxWidth
 * convert their limits to 0 pixels.
 */
package com.drarotor.pasaj.content.edit.video.trim.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.content.edit.video.trim.interfaces.RangeSeekBarListener;
import com.drarotor.pasaj.util.Config;

import java.util.ArrayList;
import java.util.List;

public class RangeSeekBarView extends View
{
    private static final String TAG = "RangeSeekBarView";
    /**
     * Index of the handle grabbed on ACTION_DOWN, or -1 when the touch hit none. ACTION_UP and
     * ACTION_MOVE act on this handle until the next down.
     */
    private int mCurrentPressedThumb = 0;
    private int mViewWidth;
    private int mTimelineHeight;
    /**
     * Stays true until onMeasure has placed the handles at their default spots once, so that later
     * measure passes keep the user's positions.
     */
    private boolean mFirstRun;
    private List<Thumb> mThumbs;
    private List<RangeSeekBarListener> mListeners;
    /**
     * Bounds for a handle's left edge in pixels. The upper bound is the view width minus one
     * handle width, so that the end bitmap still fits: a width of 1080 with 40-pixel handles gives
     * 1040.
     */
    private float mPixelRangeMin;
    private float mPixelRangeMax;
    private float mScaleRangeMax;
    /**
     * Top of the value scale. A handle at mPixelRangeMax reads 100000, so listeners receive
     * fractions of the timeline in steps of 1/100000.
     */
    public static final float MAX_SCALE_RANGE = 100000;
    final private Paint mShadow = new Paint();
    private float mThumbWidth;
    private float mThumbHeight;
    /**
     * Smallest and largest allowed gap between the start and end handles, stored in pixels after
     * conversion from scale units.
     */
    private float mMinWidth;
    private float mMaxWidth;
    /**
     * Half a handle width, used to shift the shadow rectangles so they meet the handle bitmaps.
     */
    private float mExtraFixPixels;

    /**
     * Converted with Config.convertDpToPx each time it is used, so it scales with screen density.
     */
    private static final float HIT_TEST_ERROR = 24; // In Dp

    {
        mFirstRun = true;
    }

    /**
     * Loads the three handle bitmaps. Width and height come from the start bitmap only and serve
     * for all handles. mTimelineHeight sets both the shadow height and the content height that
     * onMeasure asks for.
     */
    private void init()
    {
        mThumbs = Thumb.initThumbs(getResources());
        mThumbWidth = Thumb.getWidthBitmap(mThumbs);
        mThumbHeight = Thumb.getHeightBitmap(mThumbs);
        mExtraFixPixels = mThumbWidth /2f;
        mScaleRangeMax = MAX_SCALE_RANGE;

        mTimelineHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.video_frames_height);

        setFocusable(true);
        setFocusableInTouchMode(true);
        final int shadow_color = Config.getColor(getContext(), R.color.shadow_color);
        mShadow.setAntiAlias(true);
        mShadow.setColor(shadow_color);
    }

    public RangeSeekBarView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(@NonNull Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Turns the handle's pixel position into a scale value and then reports it through onSeek. An
     * index outside the list is ignored silently.
     */
    private void calculateThumbValue(int index, boolean fromUser) {
        if(index < mThumbs.size() && !mThumbs.isEmpty()) {
            Thumb th = mThumbs.get(index);
            th.setVal(pixelToScale(index, th.getPos()));

            onSeek(this, index, th.getVal(), fromUser);
        }
    }

    /**
     * Inverse of calculateThumbValue. It rebuilds the pixel position from the stored value and
     * tells no listener.
     */
    private void calculateThumbPos(int index) {
        if (index < mThumbs.size() && !mThumbs.isEmpty()) {
            Thumb th = mThumbs.get(index);
            th.setPos(scaleToPixel(index, th.getVal()));
        }
    }

    /**
     * Ensure migration between thumbs and the distance between the start and end thumb (including the traveling one)
     * does not exceed the maximum allowed width {@link #mMaxWidth}
     */
    private void checkThumbPositionAgainstMaxWidth(@NonNull Thumb thumbToMove, @NonNull Thumb traveller, @NonNull Thumb otherThumb, float delta, boolean movingToLeft) {
        // The start handle is thumbToMove and the end handle is otherThumb. Moving left: with
        // start 300, end 700, mMaxWidth 400 and delta -20, the gap 700-280=420 exceeds 400, so end
        // becomes 680 and middle 480. Only the pulled handle is changed here, and the caller then
        // moves the dragged one.
        if (movingToLeft && delta < 0) {
            if ((otherThumb.getPos() - (thumbToMove.getPos() + delta)) > mMaxWidth) {
                otherThumb.setPos((thumbToMove.getPos() + delta) + mMaxWidth);
                traveller.setPos((thumbToMove.getPos() + delta) + (mMaxWidth / 2f));
                notifyThumbPositionChange(Thumb.END, otherThumb.getPos(), false);
            }
        } else if (!movingToLeft && delta > 0) {
            if ((otherThumb.getPos() + delta - thumbToMove.getPos()) > mMaxWidth) {
                thumbToMove.setPos((otherThumb.getPos() + delta) - mMaxWidth);
                traveller.setPos((otherThumb.getPos() + delta) - (mMaxWidth / 2f));
                notifyThumbPositionChange(Thumb.START, thumbToMove.getPos(), false);
            }
        }
    }

    /**
     * Shades the parts outside the selection: from the left edge up to the start handle, and from
     * the end handle to the right edge. The middle handle matches neither branch and draws no
     * shadow. A side is skipped when its handle sits at the range limit.
     */
    private void drawShadow(@NonNull Canvas canvas)
    {
        if(!mThumbs.isEmpty()) {
            for (Thumb th : mThumbs) {
                // draw unselected range outer shadow
                if (th.getIndex() == Thumb.START) {
                    float upLeftF = th.getPos() + getPaddingLeft();
                    if (upLeftF > mPixelRangeMin)
                        canvas.drawRect(new Rect((int) (mExtraFixPixels), 0, (int) (upLeftF + mExtraFixPixels), mTimelineHeight), mShadow);
                    else
                        continue;
                } else if (th.getIndex() == Thumb.END) {
                    float downRightF = th.getPos() - getPaddingRight();
                    if (downRightF < mPixelRangeMax)
                        canvas.drawRect(new Rect((int) (downRightF + mExtraFixPixels), 0, (int) (mViewWidth - mExtraFixPixels), mTimelineHeight), mShadow);
                    else
                        continue;
                }
            }
        }
    }

    /**
     * The start bitmap is drawn from pos plus left padding and the end bitmap from pos minus right
     * padding. The middle bitmap is centred on its position and drawn only when it clears both
     * outer handles by more than the hit range, so it disappears on narrow selections.
     */
    private void drawThumbs(@NonNull Canvas canvas) {
        if(!mThumbs.isEmpty()) {
            for (Thumb th : mThumbs) {
                if (th.getIndex() == Thumb.START) {
                    canvas.drawBitmap(th.getBitmap(), th.getPos() + getPaddingLeft(), getPaddingTop(), null);
                } else if (th.getIndex() == Thumb.MAX) {
                    float hitTestRange = Config.convertDpToPx(HIT_TEST_ERROR);

                    float startLimit = mThumbs.get(Thumb.START).getPos() + getPaddingLeft();
                    float endLimit = mThumbs.get(Thumb.END).getPos() - getPaddingRight();

                    float posX = th.getPos() + getPaddingLeft() - th.getWidthBitmap() / 2 + mExtraFixPixels;

                    if (!(posX <= startLimit + hitTestRange) && !(posX + th.getWidthBitmap() >= endLimit - hitTestRange))
                        canvas.drawBitmap(th.getBitmap(), posX, getPaddingTop(), null);
                } else {
                    canvas.drawBitmap(th.getBitmap(), th.getPos() - getPaddingRight(), getPaddingTop(), null);
                }
            }
        }
    }

    /**
     * Get the closest thumb to the touch event considering the hit test circle.
     */
    private int getClosestThumb(float coordinate)
    {
        if(!mThumbs.isEmpty()) {
            int index = -1;
            float hitTestRange = Config.convertDpToPx(HIT_TEST_ERROR);
            SparseArray<Float> allTouchedThumbs = new SparseArray<>();
            for (int i = 0; i < mThumbs.size(); i++)
            {
                if (i == Thumb.MAX) {
                    float startLimit = mThumbs.get(Thumb.START).getPos() + getPaddingLeft() + mThumbWidth;
                    float endLimit = mThumbs.get(Thumb.END).getPos() - getPaddingRight() - mThumbWidth;
                    if (coordinate <= startLimit + hitTestRange || coordinate >= endLimit - hitTestRange)
                        continue;
                    else
                        index = mThumbs.get(i).getIndex();
                } else {
                    float colMinX = mThumbs.get(i).getPos();
                    float colMaxX = colMinX + mThumbWidth;
                    if (coordinate >= colMinX - hitTestRange && coordinate <= colMaxX + hitTestRange) {
                        index = mThumbs.get(i).getIndex();
                        float distance = Math.abs(coordinate - (colMinX + mThumbWidth / 2));
                        allTouchedThumbs.put(index, distance);
                    }
                }
            }

            // When both outer handles are hit, the one whose centre is nearer wins. On a tie the
            // start handle wins, because SparseArray keeps keys sorted and index 0 comes first.
            if (allTouchedThumbs.size() > 1)
            {
                // Keep the stored object so that indexOfValue finds it by reference
                Float min = allTouchedThumbs.valueAt(0) > allTouchedThumbs.valueAt(1) ? allTouchedThumbs.valueAt(1) : allTouchedThumbs.valueAt(0);
                return allTouchedThumbs.keyAt(allTouchedThumbs.indexOfValue(min));
            }
            return index;
        } else {
            return -1;
        }
    }

    private float getThumbValue(int index) {
        return mThumbs.get(index).getVal();
    }

    /**
     * Walks backwards past handles holding the same value as this one and returns the first index
     * of that run. With values [0, 5, 5] and index 2 it returns 1.
     */
    private int getUnstuckFrom(int index) {
        float minValue = mThumbs.get(index).getVal();
        for(int i = index - 1; i >=0; i--) {
            if(mThumbs.get(i).getVal() != minValue) return i+1;
        }
        return 0;
    }

    /**
     * value = pixel * 100000 / mPixelRangeMax, the same for every index; 520 of 1040 gives 50000.
     * When mPixelRangeMax is still 0 the float division yields Infinity or NaN.
     */
    private float pixelToScale(int index, float pixelValue) {
        float scale = (pixelValue * MAX_SCALE_RANGE) /mPixelRangeMax;
        if (index == Thumb.START) {
            return scale;
        }
        else if (index == Thumb.MAX) {
            mThumbs.get(Thumb.MAX).getWidthBitmap();
        }
        return scale;
    }

    private float scaleToPixel(int index, float scaleValue) {
        // Inverse of pixelToScale: 25000 with mPixelRangeMax 1040 gives 260 pixels.
        float pixel = scaleValue / MAX_SCALE_RANGE * mPixelRangeMax;
        if (index == Thumb.START) {
            return pixel;
        } else if (index == Thumb.MAX) {
            mThumbs.get(Thumb.MAX).getWidthBitmap();
        }
        return pixel;
    }

    /**
     * The list is created on first use. Duplicates are not filtered, so a listener added twice
     * gets every callback twice.
     */
    public void addRangeSeekBarListener(RangeSeekBarListener listener) {
        if(mListeners == null) {
            mListeners = new ArrayList<>();
        }

        mListeners.add(listener);
    }

    public float getExtraFixPixels() {
        return mExtraFixPixels;
    }

    /**
     * Used both for the dragged handle (fromUser true) and for handles moved along with it
     * (fromUser false). Listeners learn of each moved handle through this path.
     */
    private void notifyThumbPositionChange(int index, float newPosition, boolean fromUser) {
        mThumbs.get(index).setPos(newPosition);
        calculateThumbValue(index, fromUser);
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas)
    {
        super.onDraw(canvas);

        // The shadow is drawn first so that the handle bitmaps appear on top of it.
        drawShadow(canvas);

        drawThumbs(canvas);
    }

    /**
     * Each dispatcher below returns at once when no listener has been added yet, because the list
     * is null until then.
     */
    private void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value)
    {
        if(mListeners == null) return;

        for(RangeSeekBarListener listener : mListeners)
        {
            listener.onCreate(rangeSeekBarView, index, value);
        }
    }

    private void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value, boolean fromUser)
    {
        if(mListeners == null) return;

        for(RangeSeekBarListener listener : mListeners)
        {
            listener.onSeek(rangeSeekBarView, index, value, fromUser);
        }
    }

    private void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value)
    {
        if(mListeners == null) return;

        for(RangeSeekBarListener listener : mListeners)
        {
            listener.onSeekStart(rangeSeekBarView, index, value);
        }
    }

    private void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value)
    {
        if(mListeners == null) return;

        for(RangeSeekBarListener listener : mListeners)
        {
            listener.onSeekStop(rangeSeekBarView, index, value);
        }
    }

    /**
     * Update the thumb value and its positions.
     */
    public void setThumbValue(int index, float thumbValue)
    {
        // Takes a value in scale units and derives the pixel position from it. No listener is
        // called, so programmatic changes do not echo back as seeks.
        mThumbs.get(index).setVal(thumbValue);
        calculateThumbPos(index);
        invalidate();
    }

    public void setMaxWidth(float limit)
    {
        // Converts the scale limit to pixels against the current range. It then reports the start
        // and end values as seek stops, but it does not move handles that are already further
        // apart.
        mMaxWidth = scaleToPixel(Thumb.END, limit);
        onSeekStop(this, Thumb.START, mThumbs.get(Thumb.START).getVal());
        onSeekStop(this, Thumb.END, mThumbs.get(Thumb.END).getVal());
    }

    public void setMinWidth(float limit) {
        // Converted once, when called. A later change in width leaves this pixel limit as it was.
        mMinWidth = scaleToPixel(Thumb.START, limit);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is the padding plus the suggested minimum, resolved against the parent's spec.
        // The height is the padding plus the timeline height.
        mViewWidth = resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 1);
        int h = resolveSizeAndState(getPaddingBottom() + getPaddingTop() + mTimelineHeight, heightMeasureSpec, 1);

        setMeasuredDimension(mViewWidth, h);
        mPixelRangeMin = 0;
        mPixelRangeMax = mViewWidth - mThumbWidth;

        //set default positions
        if(mFirstRun) {
            for(int i=0; i < mThumbs.size(); i++) {
                Thumb th = mThumbs.get(i);
                th.setVal(i*mScaleRangeMax/2f);
                th.setPos(i*mPixelRangeMax/2f);
            }

            // mCurrentPressedThumb is still 0 here, so onCreate reports the start handle with
            // value 0.
            onCreate(this, mCurrentPressedThumb, getThumbValue(mCurrentPressedThumb));
            mFirstRun = false;
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev)
    {
        final float coordinate = ev.getX();
        Thumb traveller;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentPressedThumb = getClosestThumb(coordinate);
                // Returning false on a miss means the view receives no further events for this
                // gesture.
                if(mCurrentPressedThumb == -1) return false;
                traveller = mThumbs.get(mCurrentPressedThumb);
                // Baseline for the deltas computed on the following moves.
                traveller.setLastTouchX(coordinate);
                onSeekStart(this, mCurrentPressedThumb, traveller.getVal());
                break;
            case MotionEvent.ACTION_UP:
                if(mCurrentPressedThumb == -1) return false;
                traveller = mThumbs.get(mCurrentPressedThumb);
                onSeekStop(this, mCurrentPressedThumb, traveller.getVal());
                break;
            case MotionEvent.ACTION_MOVE:
                if(mCurrentPressedThumb != Thumb.MAX) {
                    traveller = mThumbs.get(mCurrentPressedThumb);
                    Thumb max = mThumbs.get(Thumb.MAX);
                    Thumb otherThumb = mThumbs.get(mCurrentPressedThumb == Thumb.START ? Thumb.END : Thumb.START);
                    // deltaX is the finger's travel since the last event. distanceToGo is the left
                    // edge the handle would reach.
                    float deltaX = coordinate - traveller.getLastTouchX();
                    float distanceToGo = traveller.getPos() + deltaX;
                    if (mCurrentPressedThumb == Thumb.START) {
                        // Keeps the start handle at least mMinWidth left of the end handle: with
                        // end 600 and mMinWidth 100, a proposed 550 is pinned to 500.
                        if(distanceToGo >= otherThumb.getPos() - mMinWidth) {
                            traveller.setPos(otherThumb.getPos() - mMinWidth);
                            traveller.setLastTouchX(otherThumb.getPos() - mMinWidth);
                        } else if(distanceToGo <= mPixelRangeMin) {
                            float innerDeltaX = Math.abs(otherThumb.getPos() - mPixelRangeMin);
                            innerDeltaX = Math.min(Math.max(mMinWidth, innerDeltaX), mMaxWidth);// Make sure it honors min and max widths

                            traveller.setPos(mPixelRangeMin);
                            max.setPos(mPixelRangeMin + innerDeltaX / 2f);
                            otherThumb.setPos(mPixelRangeMin + innerDeltaX);
                            traveller.setLastTouchX(mPixelRangeMin);
                            max.setLastTouchX(mPixelRangeMin + innerDeltaX / 2f);
                            notifyThumbPositionChange(otherThumb.getIndex(), otherThumb.getPos(), false);
                        } else {
                            // The max width is checked before the start handle moves so that the
                            // end handle is dragged along. The middle handle is then recentred at
                            // the midpoint.
                            checkThumbPositionAgainstMaxWidth(traveller, max, otherThumb, deltaX, true);
                            traveller.setPos(traveller.getPos() + deltaX);
                            max.setPos((traveller.getPos() + otherThumb.getPos()) / 2);
                            traveller.setLastTouchX(coordinate);
                            max.setLastTouchX((otherThumb.getLastTouchX() - coordinate) / 2);
                        }
                    } else {
                        // Mirror of the start handle rules: at least mMinWidth right of the start
                        // handle, pinned at mPixelRangeMax, otherwise moved by the delta.
                        if (distanceToGo <= otherThumb.getPos() + mMinWidth) {
                            traveller.setPos(otherThumb.getPos() + mMinWidth);
                            traveller.setLastTouchX(otherThumb.getPos() + mMinWidth);
                        } else if(distanceToGo >= mPixelRangeMax) {
                            float innerDeltaX = Math.abs(mPixelRangeMax - otherThumb.getPos());
                            innerDeltaX = Math.min(Math.max(mMinWidth, innerDeltaX), mMaxWidth);// Make sure it honors min and max widths

                            traveller.setPos(mPixelRangeMax);
                            max.setPos(mPixelRangeMax - innerDeltaX / 2f);
                            otherThumb.setPos(mPixelRangeMax - innerDeltaX);
                            traveller.setLastTouchX(mPixelRangeMax);
                            max.setLastTouchX(mPixelRangeMax - innerDeltaX / 2f);
                            notifyThumbPositionChange(otherThumb.getIndex(), otherThumb.getPos(), false);
                        } else {
                            checkThumbPositionAgainstMaxWidth(otherThumb, max, traveller, deltaX, false);
                            traveller.setPos(traveller.getPos() + deltaX);
                            max.setPos((traveller.getPos() + otherThumb.getPos()) / 2);
                            traveller.setLastTouchX(coordinate);
                            max.setLastTouchX((otherThumb.getLastTouchX() - coordinate) / 2);
                        }
                    }
                } else {
                    traveller = mThumbs.get(mCurrentPressedThumb);
                    Thumb start = mThumbs.get(Thumb.START);
                    Thumb end = mThumbs.get(Thumb.END);

                    float deltaX = coordinate - traveller.getLastTouchX();
                    float distanceToGo = traveller.getPos() + deltaX;
                    // Dragging the middle handle shifts the whole selection and keeps its length
                    // fixed. With start 100 and end 500 the half-length is 200. A middle at 300
                    // moved by -250 would put the start below 0, so the three handles settle at 0,
                    // 200 and 400.
                    float effectiveHalfLength = (end.getPos() - start.getPos()) / 2f;

                    if(distanceToGo - effectiveHalfLength <= mPixelRangeMin) {
                        start.setPos(mPixelRangeMin);
                        traveller.setPos(mPixelRangeMin + effectiveHalfLength);
                        end.setPos(mPixelRangeMin + effectiveHalfLength * 2);
                        start.setLastTouchX(mPixelRangeMin);
                        traveller.setLastTouchX(mPixelRangeMin + effectiveHalfLength);
                        end.setLastTouchX(mPixelRangeMin + effectiveHalfLength * 2);
                    } else if(distanceToGo + effectiveHalfLength >= mPixelRangeMax) {
                        start.setPos(mPixelRangeMax - effectiveHalfLength * 2);
                        traveller.setPos(mPixelRangeMax - effectiveHalfLength);
                        end.setPos(mPixelRangeMax);
                        start.setLastTouchX(mPixelRangeMax - effectiveHalfLength * 2);
                        traveller.setLastTouchX(mPixelRangeMax - effectiveHalfLength);
                        end.setLastTouchX(mPixelRangeMax);
                    } else {
                        traveller.setPos(traveller.getPos() + deltaX);
                        start.setPos(traveller.getPos() - effectiveHalfLength);
                        end.setPos(traveller.getPos() + effectiveHalfLength);
                        traveller.setLastTouchX(coordinate);
                        start.setLastTouchX(traveller.getLastTouchX() - effectiveHalfLength);
                        end.setLastTouchX(traveller.getLastTouchX() + effectiveHalfLength);
                    }
                    // The outer handles are reported as non-user changes before the middle
                    // handle's own user-initiated report that follows.
                    notifyThumbPositionChange(Thumb.START, start.getPos(), false);
                    notifyThumbPositionChange(Thumb.END, end.getPos(), false);
                }

                // Runs for every move, so the pressed handle's value is reported with fromUser
                // true after any handles moved along with it.
                notifyThumbPositionChange(mCurrentPressedThumb, traveller.getPos(), true);
                invalidate();
                break;

            // A cancel ends the gesture without an onSeekStop callback.
            case MotionEvent.ACTION_CANCEL:
            default: return false;
        }
        return true;
    }
}
