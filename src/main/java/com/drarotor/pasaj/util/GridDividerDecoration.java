package com.drarotor.pasaj.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider below and at the end of every grid cell, in room the cells give up for it:
 * the divider's intrinsic height at the bottom and its intrinsic width at the end, the left side
 * in a right-to-left list (1 px each where the drawable has no intrinsic size).
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public GridDividerDecoration(Drawable divider) {
        mDivider = divider;
    }

    private int dividerWidth() {
        return Math.max(mDivider.getIntrinsicWidth(), 1);
    }

    private int dividerHeight() {
        return Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            outRect.set(dividerWidth(), 0, 0, dividerHeight());
        else
            outRect.set(0, 0, dividerWidth(), dividerHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int width = dividerWidth();
        final int height = dividerHeight();
        final boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // below the cell, across the cell and its end divider
            final int left = child.getLeft() - params.leftMargin - (rtl ? width : 0);
            final int right = child.getRight() + params.rightMargin + (rtl ? 0 : width);
            final int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + height);
            mDivider.draw(c);

            // at the end of the cell
            final int start = rtl ? child.getLeft() - params.leftMargin - width : child.getRight() + params.rightMargin;
            mDivider.setBounds(start, child.getTop() - params.topMargin, start + width, child.getBottom() + params.bottomMargin);
            mDivider.draw(c);
        }
    }
}
