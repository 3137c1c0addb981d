/*
 * A list view that caps its own height, clips its drawing to a rounded rectangle and sends its
 * programmatic scrolls through nested scrolling. The height cap starts at 320dp and is replaced
 * whenever setMaxHeight is called. The clip path is rebuilt only when a layout pass reports a
 * changed size, and each draw uses the path from the last such pass.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Density;

public class ChildScrollingRecyclerView extends SingleTouchRecyclerView implements SheetScrollingParent.HeightListener
{
    private Path clipPath;
    /**
     * Default cap until setMaxHeight replaces it; onMeasure passes it as an AT_MOST bound, so the
     * view may come out shorter but never taller.
     */
    private int maxHeight = Density.dpToPx(getContext(), 320.0f);

    public ChildScrollingRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initClipping(context);
    }

    private void initClipping(Context context)
    {
        setClipChildren(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        if (changed)
        {
            clipPath = new Path();
            int r2 = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_top_corners_radius);
            // The rectangle runs r2 pixels past the bottom edge, so its bottom corners fall
            // outside the view and only the top corners look rounded; for a 400x600 view with r2
            // of 16 the rect is 0,0,400,616.
            clipPath.addRoundRect(new RectF(0, 0, r - l, b - t + r2), r2, r2, Path.Direction.CW);
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void setMaxHeight(int width, int height)
    {
        // Only the height is kept and the width argument is dropped; the new cap applies from the
        // next measure pass, since nothing here asks for a new layout.
        maxHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // measure with the height capped at maxHeight
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }

    @Override
    public void scrollBy(int dx, int dy)
    {
        // route programmatic scrolls through nested scrolling so the scrolling parent takes part in them
        nestedScrollBy(dx, dy);
        Logger.debug(ChildScrollingRecyclerView.class, "scrollBy treated as nested scroll");
    }
}
