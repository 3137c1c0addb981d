/*
 * Subclasses StaggeredGridLayoutManager without adding behavior; both constructors pass their
 * arguments straight to the parent.
 */
package com.drarotor.pasaj;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class RtlStaggeredLayoutManager extends StaggeredGridLayoutManager
{

    /**
     * RecyclerView calls this constructor when the layout manager is named in XML.
     */
    public RtlStaggeredLayoutManager(Context context, AttributeSet attributeset, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeset, defStyleAttr, defStyleRes);
    }

    public RtlStaggeredLayoutManager(int spanCount, int orientation)
    {
        super(spanCount, orientation);
    }
}
