/*
 * A pager whose height follows one page: the page at the position last passed to
 * reMeasureCurrentPage. onMeasure finds that page among the non-decor children, measures it with
 * unlimited height and fixes the pager to exactly that height. Swiping does not update the
 * position, so callers must report page changes themselves.
 */
package com.drarotor.pasaj.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

    private int mCurrentPagePosition = 0;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The page is the child laid out at the position: pages sit a page width (and margin)
            // apart, whatever their order among the children, which swiping changes.
            View view = null;
            // This uses the previous measured width, so on the first pass it is usually not
            // positive and the search is skipped. For example, width 1080 with no padding or
            // margin gives pageWidth 1080, and a child at left 2160 maps to position 2.
            int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
            for (int i = 0; i < getChildCount() && view == null && pageWidth > 0; i++)
                if (!((LayoutParams) getChildAt(i).getLayoutParams()).isDecor
                        && Math.round((getChildAt(i).getLeft() - getPaddingLeft()) / (float) pageWidth) == mCurrentPagePosition)
                    view = getChildAt(i);
            if (view != null) {
                // The page gets the pager's width spec but no height limit, and its natural height
                // becomes an EXACTLY spec for the pager.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
            // A failing lookup is only logged, and the pager falls back to the height spec it was
            // given.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The position is stored before the layout request, so the next onMeasure looks for the new
     * page.
     */
    public void reMeasureCurrentPage(int position) {
        mCurrentPagePosition = position;
        requestLayout();
    }
}
