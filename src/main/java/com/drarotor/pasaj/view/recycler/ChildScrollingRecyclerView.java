/*
 * Clips the list's drawing to a rectangle with rounded top corners, which is rebuilt whenever the
 * layout bounds change. It also caps its measured height at the height last reported by the parent
 * sheet through onParentMeasured. Until the parent reports a height, the cap is 320dp.
 * Programmatic scrollBy calls are sent through nested scrolling so the parent can take part in
 * them.
 */
package com.drarotor.pasaj.view.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.SheetScrollingParent;

public class ChildScrollingRecyclerView extends SingleTouchRecyclerView implements SheetScrollingParent.ParentMeasuringChild
{

    private Path mClipPath;
    /**
     * Default height cap, used until onParentMeasured supplies the parent's real height.
     */
    private int mParentHeight = Config.convertDpToPx(getContext(), 320.0F);

    public ChildScrollingRecyclerView(Context context)
    {
        super(context);
        init(context);
    }

    public ChildScrollingRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ChildScrollingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        setClipChildren(true);
    }

    /**
     * Draws the list content through the clip path built in onLayout.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (changed)
        {
            // Rounded top corners; the bottom is extended by the radius so only the top ones show
            mClipPath = new Path();
            int bottomCornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_top_corners_radius);
            // The rect runs one radius past the bottom edge, so the bottom rounded corners fall
            // outside the view. For example, a 400x600 view with a 16px radius gets the rect
            // 0,0,400,616, and only its top corners are visible.
            mClipPath.addRoundRect(new RectF(0, 0, r - l, b - t + bottomCornerRadius), bottomCornerRadius, bottomCornerRadius, Path.Direction.CW);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec)
    {
        // The incoming height spec is replaced, so the list can never be taller than
        // mParentHeight, even under an EXACTLY spec. The width spec is passed through unchanged.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(mParentHeight, MeasureSpec.AT_MOST));
    }

    @Override
    public void onParentMeasured(int width, int height)
    {
        // Only stores the height; it takes effect at the next measure pass.
        mParentHeight = height;
    }

    @Override
    public void scrollBy(int x, int y)
    {
        // Sent through nestedScrollBy so the nested scrolling parent is offered the scroll.
        nestedScrollBy(x, y);
        Logger.dLog(ChildScrollingRecyclerView.class, "scrollBy treated as nested scroll");
    }
}
