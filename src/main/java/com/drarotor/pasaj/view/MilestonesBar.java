/*
 * Draws a read-only, step-style progress bar: one dot per title, spaced evenly across the width,
 * each with a rounded label above it that holds an optional icon and the title text. The titles
 * list sets the maximum, and the current progress picks which dot gets the check mark; dots before
 * it are drawn smaller, and dots up to it use the selected paint. onMeasure must run before onDraw
 * because it derives mThumbSize from the first title's label width, and mThumbSize sizes the dots
 * and positions the labels. The scratch rectangles mTitleRect, mTitleTextRect and mPosition are
 * overwritten by each bounds call and draw step, so their values hold only right after the call
 * that filled them.
 */
package com.drarotor.pasaj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.TypefaceUtils;

import java.util.List;

public class MilestonesBar extends AppCompatSeekBar {

    private static final boolean DEBUG_BOUNDS = false;

    private RectF mPosition;
    /**
     * Fill paints for reached and unreached dots, plus the label text and label background paints;
     * onDraw changes the alpha of the last two on every loop pass.
     */
    private Paint mSelected, mUnselected, mTitleTextPaint, mTitleTextBg, mDebugPaint = null;
    private Drawable mCheckDrawable;
    /**
     * The title icon rasterized once to a bitmap at its intrinsic size, or null for text-only
     * labels.
     */
    private Bitmap mTitleDrawable;

    /**
     * Scratch rectangles: retrieveTitleBounds rewrites both, with mTitleTextRect holding the
     * measured text bounds and mTitleRect the label container around it.
     */
    private Rect mTitleRect, mTitleTextRect;
    private List<String> mTitles;
    /**
     * mThumbSize is computed in onMeasure, and dot radii are an eighth or a quarter of it.
     */
    private int mTitleMargin, mThumbSize;
    /**
     * Label padding inside the container in left, top, right, bottom order, matching the indices
     * used in retrieveTitleBounds and onDraw.
     */
    private int[] mTitleContainerMargins;
    private int mTitleDrawablePadding;

    private Typeface mTypeface;
    /**
     * Alpha from 0 to 255, applied to the labels of titles at or before the current progress.
     */
    private int mSelectedAlpha;

    public MilestonesBar(Context context) {
        super(context);
        init(context);
    }

    public MilestonesBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MilestonesBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 11sp converted to pixels for the current display density.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());

        mSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitleTextBg = new Paint(Paint.ANTI_ALIAS_FLAG);


        mSelected.setStyle(Paint.Style.FILL);
        mUnselected.setStyle(Paint.Style.FILL);
        mTitleTextBg.setStyle(Paint.Style.FILL);

        mPosition = new RectF();

        setTypeface(TypefaceUtils.getNormalTypeface(context));
        mTitleTextPaint.setTextSize(textSize);
        setSelectedColor(Config.getColor(context, R.color.white));
        setUnselectedColor(Config.getColor(context, R.color.yellow));
        // 255 times 0.5 is 127.5, which the int cast truncates to 127.
        setSelectedAlpha(0.5f);

        setTitleDrawable(DrawableBuilder.ofResource(context, R.drawable.coins_indicator));
        mCheckDrawable = DrawableBuilder.ofResource(context, R.drawable.check);

        mTitleRect = new Rect();
        mTitleTextRect = new Rect();

        mTitleMargin = Config.convertDpToPx(context, 8);
        mTitleContainerMargins = new int[] {
                Config.convertDpToPx(context, 6),
                Config.convertDpToPx(context, 3),
                Config.convertDpToPx(context, 6),
                Config.convertDpToPx(context, 3),
        };
        mTitleDrawablePadding = Config.convertDpToPx(context, 4);

        // With the thumb removed, the dots drawn in onDraw are the only progress marker.
        setThumb(null);
    }

    public void setDrawablePadding(int padding) {
        mTitleDrawablePadding = padding;
        invalidate();
    }

    private Rect retrieveTitleBounds(int index) {
        return retrieveTitleBounds(getTitle(index));
    }

    /**
     * Widens the text bounds into the label container. With an icon, each side grows by half of
     * the icon width plus padding, and top and bottom each grow by how much taller the icon is
     * than the text. Example with margins 6, 3, 6, 3 px: text 40x10, icon 12x16 and padding 4 give
     * a half width of 8 and offsetH of 6, so the container is 40+8+8+6+6 = 68 wide and 10+6+6+3+3
     * = 28 tall.
     */
    private Rect retrieveTitleBounds(String title) {
        retrieveTitleTextBounds(title);

        if (mTitleDrawable != null) {
            int offsetH = Math.max(0, mTitleDrawable.getHeight() - mTitleTextRect.height());

            mTitleRect.set(
                    mTitleTextRect.left - (mTitleDrawable.getWidth() + mTitleDrawablePadding) / 2 - mTitleContainerMargins[0],
                    mTitleTextRect.top - offsetH - mTitleContainerMargins[1],
                    mTitleTextRect.right + (mTitleDrawable.getWidth() + mTitleDrawablePadding) / 2 + mTitleContainerMargins[2],
                    mTitleTextRect.bottom + offsetH + mTitleContainerMargins[3]
            );
        } else {
            mTitleRect.set(
                    mTitleTextRect.left - mTitleContainerMargins[0],
                    mTitleTextRect.top - mTitleContainerMargins[1],
                    mTitleTextRect.right + mTitleContainerMargins[2],
                    mTitleTextRect.bottom + mTitleContainerMargins[3]
            );
        }

        return mTitleRect;
    }

    private Rect retrieveTitleTextBounds(int index) {
        return retrieveTitleTextBounds(getTitle(index));
    }

    private Rect retrieveTitleTextBounds(String title) {
        // Bounds are measured with the baseline at the origin, so top is usually negative; callers
        // only use width and height.
        mTitleTextPaint.getTextBounds(title, 0, title.length(), mTitleTextRect);
        return mTitleTextRect;
    }

    /**
     * Indexes outside the list yield an empty title rather than an exception. The layout preview
     * always shows placeholder titles so the view can be drawn without data.
     */
    private String getTitle(int index) {
        String title = (mTitles != null && index >= 0 && index < mTitles.size()) ? mTitles.get(index) : "";

        if (isInEditMode()) {
            title = "Mile#" + (index + 1) * 10;
        }

        return title;
    }

    /**
     * titles must not be null. Each title is one step, so progress runs from 0 to size minus 1. A
     * relayout is requested because the measured height depends on the first title's label.
     */
    public void setProgressTitles(List<String> titles) {
        mTitles = titles;

        setMax(mTitles.size() - 1);
        requestLayout();
    }

    private void setSelectedAlpha(float percent) {
        mSelectedAlpha = (int)(255 * percent);
        mTitleTextPaint.setAlpha(mSelectedAlpha);
        mTitleTextBg.setAlpha(mSelectedAlpha);
    }

    private void setSelectedColor(@ColorInt int color) {
        mSelected.setColor(color);
        // The label text color is derived from the dot color through Config.getContrastColor.
        mTitleTextPaint.setColor(Config.getContrastColor(color));
    }

    private void setUnselectedColor(@ColorInt int color) {
        mUnselected.setColor(color);
        mTitleTextBg.setColor(color);
    }

    public void setTitleDrawable(@Nullable final Drawable drawable) {
        if (drawable != null) {
            // Intrinsic width and height must be positive, because Bitmap.createBitmap rejects
            // zero or negative sizes, and drawables with no intrinsic size report such values.
            mTitleDrawable = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mTitleDrawable);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            mTitleDrawable = null;
        }
        invalidate();
    }

    public void setTypeface(Typeface tf) {
        mTypeface = tf;
        mTitleTextPaint.setTypeface(tf);
        invalidate();
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // Touches are ignored and progress is never user-driven, so no change listener is
        // accepted.
        throw new UnsupportedOperationException("Cannot set a seek bar change listener on MilestoneBar");
    }

    @Override
    public synchronized int getMin() {
        // ProgressBar.getMin exists only from API 26; on older devices the minimum is taken as 0
        // rather than calling a missing method.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? super.getMin() : 0;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without titles there is nothing to lay out; the layout editor still draws, using
        // placeholder titles.
        if (mTitles == null &&
                !isInEditMode()) {
            return;
        }

        final int progressBarLeft = getPaddingLeft();
        final int progressBarRight = getPaddingRight();
        final int progressBarTop = getPaddingTop();
        final int maxOfProgress = getMax() - getMin();
        final int totalNumbers = maxOfProgress + 1;
        final int progressValue;

        // The half widths of the first and last labels inset the end dots so that those labels
        // stay inside the view.
        final int firstWidthHalf = retrieveTitleBounds(0).width() / 2;
        final int lastWidthHalf = retrieveTitleBounds(isInEditMode() ? maxOfProgress : mTitles.size() - 1).width() / 2;
        // The spacing is divided as a float, so it is not truncated. With a single title
        // maxOfProgress is 0: the spacing is infinite, and the loop draws only the first dot.
        final float trackWidth = (getWidth() - (progressBarLeft + progressBarRight + firstWidthHalf + lastWidthHalf)) / (float) maxOfProgress;
        // The dots' vertical center is the midpoint between the top padding and the view height.
        final float trackHeight = (float) (progressBarTop + getHeight()) * 0.5f;
        boolean isRTL = Config.isLayoutRtl(this);

        progressValue = getProgress() - getMin();

        // In RTL layouts the first title starts at the right edge and the loop steps leftward.
        float currentXPosition = isRTL ? getWidth() - firstWidthHalf - progressBarRight : firstWidthHalf + progressBarLeft;

        for (int i = 0; i < totalNumbers; i++) {

            boolean isSelected = i == progressValue;
            // Passed dots get half the radius of the current and upcoming dots.
            float progressRadius = (i < progressValue)    ? (mThumbSize / 8.0f)
                                                          : (mThumbSize / 4.0f);


            mPosition.set(currentXPosition - progressRadius,
                    trackHeight - progressRadius,
                    currentXPosition + progressRadius,
                    trackHeight + progressRadius);

            canvas.drawOval(mPosition, (i <= progressValue) ? mSelected : mUnselected);

            if (isSelected) {
                // These offsets center the check drawable inside the dot's bounding box.
                float left = progressRadius - (mCheckDrawable.getIntrinsicWidth() / 2.0f),
                        top = progressRadius - (mCheckDrawable.getIntrinsicHeight() / 2.0f);

                mCheckDrawable.setBounds( (int) (mPosition.left + left),
                        (int) (mPosition.top + top),
                        (int) (mPosition.left + left + mCheckDrawable.getIntrinsicWidth()),
                        (int) (mPosition.top + top + mCheckDrawable.getIntrinsicHeight()));

                mCheckDrawable.draw(canvas);
            }

            String title = getTitle(i);
            // Fills mTitleRect and mTitleTextRect for this title; the code below reads both.
            retrieveTitleBounds(title);

            float containerLeft = currentXPosition - (mTitleRect.width() / 2.0f);
            // The label's bottom sits above the largest dot radius plus mTitleMargin.
            float containerTop = trackHeight - (mThumbSize / 4.0f) - mTitleMargin - mTitleRect.height();

            mPosition.set(containerLeft,
                    containerTop,
                    containerLeft + mTitleRect.width(),
                    containerTop + mTitleRect.height());
            // Labels up to and including the current step use mSelectedAlpha; later ones are
            // opaque.
            int textAlpha = i > progressValue
                    ? 0xff
                    : mSelectedAlpha;
            int textBottom = 0;

            mTitleTextBg.setAlpha(textAlpha);
            // A corner radius of half the height rounds the ends into a pill.
            canvas.drawRoundRect(mPosition, mTitleRect.height() / 2.0f, mTitleRect.height() / 2.0f, mTitleTextBg);

            mTitleTextPaint.setAlpha(textAlpha);

            if (mTitleDrawable != null) {
                // When the text is taller than the icon, the icon is pushed down by half the
                // difference to center it against the text.
                int spacing = Math.max(0, (mTitleTextRect.height() - mTitleDrawable.getHeight()) / 2);

                mPosition.set(mPosition.left + mTitleContainerMargins[0], mPosition.top + mTitleContainerMargins[1] + spacing, mPosition.left + mTitleContainerMargins[0] + mTitleDrawable.getWidth(), mPosition.top + mTitleContainerMargins[1] + mTitleDrawable.getHeight() + spacing);

                // Drawn with the text paint, so the icon takes the same alpha as the text.
                canvas.drawBitmap(mTitleDrawable, null, mPosition, mTitleTextPaint);

                // When the icon is taller, textBottom lifts the baseline by half the difference.
                textBottom = Math.max(0, mTitleDrawable.getHeight() - mTitleTextRect.height()) / 2;
            }

            // The x is the dot center shifted right by half of icon width plus padding, then back
            // by half the text width, which places the text beside the icon. The y, used as the
            // baseline, is the label bottom minus its bottom margin.
            canvas.drawText(title,
                    currentXPosition + (mTitleDrawable != null
                            ? (mTitleDrawable.getWidth() + mTitleDrawablePadding) / 2.0f
                            : 0) - (mTitleTextRect.width() / 2.0f),
                    trackHeight - (mThumbSize / 4.0f) - mTitleMargin - mTitleContainerMargins[3] - textBottom,
                    mTitleTextPaint);


            currentXPosition += ((isRTL ? -1 : 1) * trackWidth);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false drops every touch, so the bar never changes progress on its own.
        return false;
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mTitles == null &&
                !isInEditMode()) {
            return;
        }

        Rect bounds = retrieveTitleBounds(0);

        int width = getMeasuredWidth();
        // Extra height for the dots and for the first title's label above them; mThumbSize here is
        // the value from the previous measure pass, which is 0 on the first.
        int height = getMeasuredHeight() + mThumbSize + bounds.height() + mTitleMargin;

        // resolveSizeAndState fits the requested height to the parent's height spec.
        setMeasuredDimension(width, View.resolveSizeAndState(height, heightMeasureSpec, 0));

        // Integer steps: a label 100 px wide gives 100*2/3 = 66, then 66*3/2 = 99.
        mThumbSize = ((mTitleRect.width() * 2 / 3) * 3) / 2;

        setThumbOffset(-mThumbSize / 4);
    }
}
