package com.drarotor.pasaj.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose span count is asked from a {@link ColumnCountProvider} with the space available
 * for the columns each time it lays out, so it follows the width (at least one column).
 */
public class CustomSpanGridLayoutManager extends GridLayoutManager
{
    public interface ColumnCountProvider
    {
        /** The number of columns for the given width in pixels. */
        int getColumnCount(int width);
    }

    private ColumnCountProvider mColumnCountProvider;

    public CustomSpanGridLayoutManager(Context context)
    {
        super(context, 1);
    }

    public ColumnCountProvider getColumnCountProvider()
    {
        return mColumnCountProvider;
    }

    public void setColumnCountProvider(ColumnCountProvider columnCountProvider)
    {
        mColumnCountProvider = columnCountProvider;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        int space = getOrientation() == VERTICAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        if (mColumnCountProvider != null && space > 0)
        {
            int count = Math.max(1, mColumnCountProvider.getColumnCount(space));
            if (count != getSpanCount()) setSpanCount(count);
        }
        super.onLayoutChildren(recycler, state);
    }
}
