package com.drarotor.pasaj.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drarotor.pasaj.profile.rankperks.RankPerksScrollTask;

public class ClippingLinearLayout extends LinearLayoutCompat {
    public ClippingLinearLayout(Context context) {
        super(context);
    }

    public ClippingLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClippingLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void measureAndClipChildren(ClippingLinearLayout target, int widthMeasureSpec, int heightMeasureSpec) {
        target.clipChildrenToWidth(widthMeasureSpec, heightMeasureSpec);
    }

    // Hides every child that no longer fits into the measured width
    private void clipChildrenToWidth(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = 0;
        for (int i = 0, c = getChildCount(); i < c; ++i) {
            final View child = getChildAt(i);
            if(child == null) continue;

            // The raw measure specs are used as sizes for AT_MOST, so each child is limited to the
            // spec value rather than a decoded size.
            child.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.AT_MOST));
            totalWidth += child.getMeasuredWidth();
            // Widths add up left to right, and once the running total exceeds the parent width,
            // that child and every later one are GONE, even if a later one is narrow.
            child.setVisibility(totalWidth > getMeasuredWidth() ? GONE : VISIBLE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Clipping is posted to run after this pass, because it needs this layout's final measured
        // width.
        post(new RankPerksScrollTask(this, widthMeasureSpec, heightMeasureSpec, 2));
    }
}
