/*
 * A blank view whose height is a fixed fraction of the height its scrolling parent last reported
 * through onParentMeasured. The fraction comes from the occupyingHeight attribute; its default of
 * 0 yields zero height. Example: a parent 1000 px tall with 0.4 gives 400 px.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

public class ScrollingPercentHeightSpacer extends View implements SheetScrollingParent.ParentMeasuringChild {
    /**
     * Used until the parent reports: 320dp converted to pixels.
     */
    private int mParentHeight = Config.convertDpToPx(getContext(), 320);
    private float mOccupyingHeightPercent;

    public ScrollingPercentHeightSpacer(Context context) {
        super(context);
        init(context, null);
    }

    public ScrollingPercentHeightSpacer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScrollingPercentHeightSpacer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollingPercentHeightSpacer);

        mOccupyingHeightPercent = a.getFloat(R.styleable.ScrollingPercentHeightSpacer_occupyingHeight, 0);

        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is replaced, so layout_height has no effect.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(mParentHeight * mOccupyingHeightPercent), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onParentMeasured(int width, int height) {
        // The parent reports only after measuring its children, so the new height applies on the
        // next measure pass; no relayout is requested here.
        mParentHeight = height;
    }
}
