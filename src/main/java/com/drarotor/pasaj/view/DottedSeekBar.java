/*
 * A SeekBar that draws one dot per step with a text title above it, where steps up to a
 * restricting level are shown disabled and user drags into them are pushed to the first allowed
 * step. setProgressTitles sets the max so that each title is one step. An internal listener
 * corrects progress and then forwards to the caller's listener, which is stored separately.
 * onMeasure derives the thumb size from the first title's width and adds room for the titles;
 * onDraw spaces the dots evenly between the half-widths of the first and last titles, mirrored for
 * RTL. Below API 23 the selected dot is drawn by this class; from API 23 an oval drawable thumb is
 * used instead.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.graphics.ColorUtils;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.AccentDrawables;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.TypefaceUtils;

import java.util.List;

public class DottedSeekBar extends AppCompatSeekBar{

        /**
         * -1 means no step is restricted; otherwise steps 0 to this value are drawn in the
         * disabled style.
         */
        private int mRestrictingLevel = -1;
        private Paint mSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint mUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint mSelectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint mUnselectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint mDisabledTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF mPosition;
        /**
         * Shared scratch bounds: every retrieveTitleBounds call overwrites it, so its contents are
         * those of the most recent title measured.
         */
        private Rect mRect;
        private int mTitleMargin;
        /**
         * Set in onMeasure from the first title's width; it stays 0 until the first measure.
         */
        private int mThumbSize;
        private Typeface mTypeface;
        private List<String> mTitles;
        /**
         * The caller's listener; the listener registered on the superclass is always the internal
         * one created in init.
         */
        private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener;
        private GradientDrawable mThumbDrawable;
        /**
         * Guards against re-entry, since the setProgress call inside onProgressChanged fires
         * onProgressChanged again.
         */
        private boolean mCorrectingProgress;

        private ClubProperties mCustomThemeProvider;

        public DottedSeekBar(Context context) {
            super(context);
            init(context);
        }

        public DottedSeekBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public DottedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        /**
         * Yields an empty string when there are no titles or the index is past the end; the layout
         * editor always gets placeholders such as "Title1".
         */
        private String getTitle(int index) {
            String title = "";
            if (mTitles != null) {
                if (index < mTitles.size())
                    title = mTitles.get(index);
            }
            return isInEditMode() ? "Title" + (index + 1) : title;
        }

        private void init(Context context) {
            // 12 sp converted to pixels for the current display.
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());

            mSelected.setStyle(Paint.Style.FILL);
            mUnselected.setStyle(Paint.Style.FILL);

            mPosition = new RectF();

            // setTypeface covers only the unselected and disabled paints; the selected paint gets
            // the bold face on the next line.
            setTypeface(TypefaceUtils.getNormalTypeface(context));

            mSelectedTextPaint.setTypeface(isInEditMode() ? Typeface.DEFAULT_BOLD : TypefaceUtils.getBoldTypeface(context));
            mSelectedTextPaint.setTextSize(textSize);
            mUnselectedTextPaint.setTextSize(textSize);
            mDisabledTextPaint.setTextSize(textSize);

            // On API 23 and above, setSelectedColor is what creates mThumbDrawable, so it must run
            // here, before onMeasure calls setSize on it.
            setSelectedColor(Config.getAccentColor(context));
            setUnselectedColor(Config.getColor(context, R.color.disabledBackground));
            setUnselectedTextColor(Config.getColor(context, R.color.secondaryColor));

            mRect = new Rect();

            mTitleMargin = Config.convertDpToPx(context, 8);

            // The editor preview shows the first three steps as restricted.
            if (isInEditMode())
                mRestrictingLevel = 2;

            super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mCorrectingProgress)
                        return;
                    // Example: restricting level 2 and max 5, a drag to 1 becomes 3; if the level
                    // is at or above max, the result is clamped to max.
                    if (progress <= mRestrictingLevel)
                        progress = Math.min(mRestrictingLevel + 1, getMax());
                    // Only user-driven changes are written back to the bar.
                    if (fromUser) {
                        mCorrectingProgress = true;
                        seekBar.setProgress(progress);
                        mCorrectingProgress = false;
                    }
                    if (mSeekBarChangeListener != null)
                        mSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (mSeekBarChangeListener != null)
                        mSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mSeekBarChangeListener != null)
                        mSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            });
        }

        /**
         * Only the caller's listener is removed; the internal one stays, so restriction still
         * applies.
         */
        public void clearOnSeekBarChangeListener() {
            mSeekBarChangeListener = null;
        }

        @Override
        public synchronized int getMin() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? super.getMin() : 0;
        }

        /**
         * Below API 23 the thumb drawable is not used and onDraw paints the selected dot itself.
         */
        private boolean mustDrawThumbManually() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        }

        @Override
        public synchronized void onDraw(Canvas canvas) {
            // On old versions the superclass draws first, so the dots and titles sit above the
            // track; on newer versions it draws last, so the drawable thumb covers the selected
            // step.
            if (mustDrawThumbManually())
                super.onDraw(canvas);

            if (mTitles != null || isInEditMode()) {
                int verticalOffset = getPaddingTop();
                int startPadding = getPaddingLeft();
                int endPadding = getPaddingRight();

                // The step count excludes the minimum; with max 0 there is a single step and the
                // margin is 0.
                int max = getMax() - getMin();
                int size = max + 1;
                float margin;
                int startTitleHalfWidth = retrieveTitleBounds(0).width() / 2;
                int endTitleHalfWidth = retrieveTitleBounds(isInEditMode() ? max : mTitles.size() - 1).width() / 2;

                // Example: width 1000, paddings 20 and 20, title half-widths 30 and 30, and max 4
                // give (1000 - 100) / 4 = 225 px between dots.
                margin = max > 0 ? (getWidth() - (startPadding + endPadding + startTitleHalfWidth + endTitleHalfWidth)) / max : 0;

                // The centre line is halfway between the top padding and the bottom edge.
                float cy = (getHeight() + verticalOffset) * 0.5f;

                boolean rtl = Config.isLayoutRtl(this);
                // Left to right, the first dot sits at the left padding plus half the first title;
                // right to left it starts at the right edge minus that half-width and the right
                // padding, and steps leftward.
                int i = rtl ? getWidth() - startTitleHalfWidth - endPadding : startPadding + startTitleHalfWidth;

                int progress = getProgress() - getMin();

                for (int ix = 0; ix < size; ix++) {
                    boolean isLevelRestricted = ix <= mRestrictingLevel;
                    boolean isSelectedLevel = ix == progress;

                    // Restricted steps get no dot. The selected step's dot is full thumb size and
                    // drawn here only when the thumb is drawn manually; other dots are half size,
                    // in the selected colour up to the current step.
                    if (!isLevelRestricted && (!isSelectedLevel || mustDrawThumbManually())) {
                        float thumbSize = isSelectedLevel ? mThumbSize : mThumbSize / 2f;

                        float radius = thumbSize / 2f;

                        mPosition.set(i - radius, cy - radius, i + radius, cy + radius);

                        canvas.drawOval(mPosition, ix <= progress ? mSelected : mUnselected);
                    }

                    String title = getTitle(ix);
                    retrieveTitleBounds(title);

                    // Each title is centred on its dot, with its baseline above the dot by half
                    // the thumb plus the title margin; restricted, selected and other steps each
                    // use their own paint.
                    canvas.drawText(title, i - mRect.width() / 2, cy - mThumbSize / 2f - mTitleMargin, isLevelRestricted ? mDisabledTextPaint : isSelectedLevel ? mSelectedTextPaint : mUnselectedTextPaint);

                    i = (int) (i + (rtl ? -1 : 1) * margin);
                }
            }

            if (!mustDrawThumbManually())
                super.onDraw(canvas);
        }

        @Override
        public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (mTitles != null || isInEditMode()) {
                retrieveTitleBounds(0);

                // Three quarters of the first title's width in integer steps, e.g. width 40 gives
                // 120 / 2 / 2 = 30.
                mThumbSize = mRect.width() * 3 / 2 / 2;
                if (!mustDrawThumbManually()) {
                    mThumbDrawable.setSize(mThumbSize, mThumbSize);
                    mThumbDrawable.invalidateSelf();
                    setThumbOffset(-mThumbSize / 4);
                }

                // The width is kept as the superclass measured it.
                widthMeasureSpec = getMeasuredWidth();
                int height = getMeasuredHeight() + mThumbSize;
                // The height adds the thumb size, then twice the title height plus margin, and
                // resolveSizeAndState fits the total to the parent's constraint.
                height = View.resolveSizeAndState(height + 2 * (mRect.height() + mTitleMargin), heightMeasureSpec, 0);
                setMeasuredDimension(widthMeasureSpec, height);
            }
        }

        /**
         * A null provider restores the default accent, disabled and secondary colours. With a
         * provider, the unselected dot and text colours blend its theme colour 25% and 50% toward
         * that colour's contrast colour.
         */
        public void setCustomThemeProvider(ClubProperties customThemeProvider) {
            this.mCustomThemeProvider = customThemeProvider;
            Context context = getContext();
            setSelectedColor(customThemeProvider != null ? customThemeProvider.getThemeColor((byte) 6, context) : Config.getAccentColor(context));
            setUnselectedColor(customThemeProvider != null ? ColorUtils.blendARGB(customThemeProvider.getThemeColor((byte) 4, context, R.color.colorDialog), Config.getContrastColor(customThemeProvider.getThemeColor((byte) 4, context, R.color.colorDialog)), 0.25f) : Config.getColor(context, R.color.disabledBackground));
            setUnselectedTextColor(customThemeProvider != null ? ColorUtils.blendARGB(customThemeProvider.getThemeColor((byte) 4, context, R.color.colorDialog), Config.getContrastColor(customThemeProvider.getThemeColor((byte) 4, context, R.color.colorDialog)), 0.5f) : Config.getColor(context, R.color.secondaryColor));
            if (this.mCustomThemeProvider != null)
                setProgressDrawable(AccentDrawables.get(getContext(), mustDrawThumbManually() ? R.drawable.dotted_seek_bar_progress_line_background : R.drawable.dotted_seek_bar_progress_background, this.mCustomThemeProvider));
            invalidate();
        }

        /**
         * From API 23 each call builds a new oval thumb in the given colour. Below it
         * mThumbDrawable is never assigned, so setThumb receives null and the selected step relies
         * on the dot drawn in onDraw.
         */
        private void setSelectedColor(int color) {
            mSelected.setColor(color);
            mSelectedTextPaint.setColor(color);
            if (!mustDrawThumbManually())
                mThumbDrawable = DrawableBuilder.gradient().oval().color(color).build();
            else
                setBackground(null);
            setThumb(mThumbDrawable);
        }

        private void setUnselectedColor(int color) {
            mUnselected.setColor(color);
            // Disabled titles share the unselected dot colour.
            mDisabledTextPaint.setColor(color);
        }

        private void setUnselectedTextColor(int color) {
            mUnselectedTextPaint.setColor(color);
        }

        @Override
        public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
            mSeekBarChangeListener = l;
        }

        /**
         * titles must not be null; a list of n titles gives steps 0 to n - 1.
         */
        public void setProgressTitles(List<String> titles) {
            mTitles = titles;
            setMax(mTitles.size() - 1);
        }

        /**
         * A current step inside the restricted range moves to the first allowed step, clamped to
         * max, and the progress change redraws the bar; otherwise only a redraw is requested.
         */
        public void setRestrictingLevel(int restrictingLevel) {
            mRestrictingLevel = restrictingLevel;
            if (getProgress() - getMin() <= mRestrictingLevel) {
                setProgress(Math.min(mRestrictingLevel + 1, getMax()));
            } else {
                invalidate();
            }
        }

        /**
         * The selected paint keeps its bold face; only the unselected and disabled titles take
         * this typeface.
         */
        public void setTypeface(Typeface typeface) {
            mTypeface = typeface;
            mUnselectedTextPaint.setTypeface(mTypeface);
            mDisabledTextPaint.setTypeface(mTypeface);
            invalidate();
        }

        private Rect retrieveTitleBounds(int index) {
            return retrieveTitleBounds(getTitle(index));
        }

        /**
         * Bounds are always measured with the selected, bold paint, so widths are those of the
         * widest style; the returned Rect is the shared mRect.
         */
        private Rect retrieveTitleBounds(String title) {
            mSelectedTextPaint.getTextBounds(title, 0, title.length(), mRect);
            return mRect;
        }
    }
