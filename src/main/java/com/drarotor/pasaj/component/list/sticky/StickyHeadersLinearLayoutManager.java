/*
 * Keeps a sorted list of header adapter positions, rescanned on every adapter change. The pinned
 * header is a separate child view from the recycler, laid out at the start edge after each layout
 * and scroll. Around every LinearLayoutManager operation, the pinned view is detached so the base
 * class sees only the list's own items, then reattached. updateStickyHeader finds the first
 * visible item, takes its section's header, and offsets the pinned view so the next header pushes
 * it out.
 */
package com.drarotor.pasaj.component.list.sticky;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link LinearLayoutManager} that keeps the header of the section shown at the list's start edge
 * pinned there (the adapter tells which items are headers through {@link StickyHeaders}); the next
 * header pushes it out as it arrives.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager
{
    /**
     * Null when the adapter does not implement StickyHeaders; then no header positions exist and
     * nothing is pinned.
     */
    private T mAdapter;
    // Adapter positions of the header items, ascending.
    private final List<Integer> mHeaderPositions = new ArrayList<>();
    /**
     * Set by each rescan; onLayoutChildren then drops the pinned view so it is rebound for the new
     * data.
     */
    private boolean mHeadersChanged;
    /**
     * A second view bound for the header position, apart from any view the list lays out for that
     * position.
     */
    private View mStickyHeader;
    /**
     * True while the pinned view is detached, so nested calls do not detach or reattach it twice.
     */
    private boolean mStickyHeaderDetached;
    /**
     * Adapter position the pinned view was bound for.
     */
    private int mStickyHeaderPosition = RecyclerView.NO_POSITION;

    /**
     * Every kind of change triggers a full rescan, costing one isStickyHeader call per item.
     */
    private final RecyclerView.AdapterDataObserver mHeaderPositionsObserver = new RecyclerView.AdapterDataObserver()
    {
        @Override
        public void onChanged ()
        {
            computeHeaderPositions ();
        }

        @Override
        public void onItemRangeChanged (int positionStart, int itemCount)
        {
            computeHeaderPositions ();
        }

        @Override
        public void onItemRangeInserted (int positionStart, int itemCount)
        {
            computeHeaderPositions ();
        }

        @Override
        public void onItemRangeRemoved (int positionStart, int itemCount)
        {
            computeHeaderPositions ();
        }

        @Override
        public void onItemRangeMoved (int fromPosition, int toPosition, int itemCount)
        {
            computeHeaderPositions ();
        }
    };

    public StickyHeadersLinearLayoutManager (Context context, int orientation, boolean reverseLayout)
    {
        super (context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow (RecyclerView view)
    {
        super.onAttachedToWindow (view);
        // Picks up an adapter set on the RecyclerView before it was attached.
        setAdapter (view.getAdapter ());
    }

    @Override
    public void onAdapterChanged (RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter)
    {
        super.onAdapterChanged (oldAdapter, newAdapter);
        setAdapter (newAdapter);
    }

    @SuppressWarnings ("unchecked")
    private void setAdapter (RecyclerView.Adapter adapter)
    {
        // The same adapter causes no re-registration and no rescan.
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver (mHeaderPositionsObserver);
        if (adapter instanceof StickyHeaders)
        {
            mAdapter = (T) adapter;
            mAdapter.registerAdapterDataObserver (mHeaderPositionsObserver);
        }
        else
        {
            mAdapter = null;
        }
        computeHeaderPositions ();
    }

    private void computeHeaderPositions ()
    {
        mHeaderPositions.clear ();
        if (mAdapter != null)
            for (int i = 0, count = mAdapter.getItemCount (); i < count; i++)
                if (mAdapter.isStickyHeader (i)) mHeaderPositions.add (i);
        mHeadersChanged = true;
    }

    @Override
    public void onLayoutChildren (RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // Header positions changed, so the pinned view, which may be bound for a stale position,
        // is removed before layout.
        if (mHeadersChanged) removeStickyHeader (recycler);
        // The base layout must not see the pinned view as one of the list's items.
        boolean detached = detachStickyHeader ();
        try
        {
            super.onLayoutChildren (recycler, state);
        }
        finally
        {
            // The finally block reattaches the header even if the base layout throws.
            attachStickyHeader (detached);
        }
        // The pre-layout pass of predictive animations is skipped; the header is placed against
        // the final layout.
        if (!state.isPreLayout ()) updateStickyHeader (recycler);
    }

    @Override
    public int scrollVerticallyBy (int dy, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        boolean detached = detachStickyHeader ();
        int scrolled = super.scrollVerticallyBy (dy, recycler, state);
        attachStickyHeader (detached);
        // No movement means the header's position is unchanged.
        if (scrolled != 0) updateStickyHeader (recycler);
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy (int dx, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        boolean detached = detachStickyHeader ();
        int scrolled = super.scrollHorizontallyBy (dx, recycler, state);
        attachStickyHeader (detached);
        if (scrolled != 0) updateStickyHeader (recycler);
        return scrolled;
    }

    // The pinned header is a child of the list too: the visible positions and the view of a position
    // are those of the list's own items.

    @Override
    public int findFirstVisibleItemPosition ()
    {
        boolean detached = detachStickyHeader ();
        int position = super.findFirstVisibleItemPosition ();
        attachStickyHeader (detached);
        return position;
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition ()
    {
        boolean detached = detachStickyHeader ();
        int position = super.findFirstCompletelyVisibleItemPosition ();
        attachStickyHeader (detached);
        return position;
    }

    @Override
    public int findLastVisibleItemPosition ()
    {
        boolean detached = detachStickyHeader ();
        int position = super.findLastVisibleItemPosition ();
        attachStickyHeader (detached);
        return position;
    }

    @Override
    public int findLastCompletelyVisibleItemPosition ()
    {
        boolean detached = detachStickyHeader ();
        int position = super.findLastCompletelyVisibleItemPosition ();
        attachStickyHeader (detached);
        return position;
    }

    @Override
    public View findViewByPosition (int position)
    {
        boolean detached = detachStickyHeader ();
        View view = super.findViewByPosition (position);
        attachStickyHeader (detached);
        return view;
    }

    // Takes the pinned header out of the children for the length of a call (unless an outer call
    // already has); tells whether it did.
    private boolean detachStickyHeader ()
    {
        // Returns false when there is no pinned view or an outer call already detached it, so the
        // matching attach does nothing and only the outermost call reattaches.
        if (mStickyHeader == null || mStickyHeaderDetached) return false;
        detachView (mStickyHeader);
        mStickyHeaderDetached = true;
        return true;
    }

    private void attachStickyHeader (boolean detached)
    {
        if (!detached) return;
        attachView (mStickyHeader);
        mStickyHeaderDetached = false;
    }

    private void updateStickyHeader (RecyclerView.Recycler recycler)
    {
        // The orientation helper lets the same code measure along the vertical or horizontal axis.
        OrientationHelper helper = OrientationHelper.createOrientationHelper (this, getOrientation ());
        int start = helper.getStartAfterPadding ();
        // The list's items in the order they show from the start edge, with where each begins.
        View first = null;
        int firstPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount (); i++)
        {
            View child = getChildAt (i);
            if (child == mStickyHeader) continue;
            // Keeps the child whose end passes the start edge and whose start is smallest, which
            // is the first item at least partly visible.
            if (helper.getDecoratedEnd (child) > start && (first == null || helper.getDecoratedStart (child) < helper.getDecoratedStart (first)))
            {
                first = child;
                firstPosition = getPosition (child);
            }
        }
        int headerPosition = first == null ? RecyclerView.NO_POSITION : headerOf (firstPosition);
        // findViewByPosition detaches the pinned view first, so this returns the list's own view
        // for the header, if laid out.
        View headerView = headerPosition == RecyclerView.NO_POSITION ? null : findViewByPosition (headerPosition);
        // No section at the start, or its own header is there in full: nothing to pin.
        if (headerPosition == RecyclerView.NO_POSITION || (headerView != null && helper.getDecoratedStart (headerView) >= start))
        {
            removeStickyHeader (recycler);
            return;
        }
        // The section changed, so the old pinned view is removed before a new one is bound.
        if (mStickyHeader != null && mStickyHeaderPosition != headerPosition) removeStickyHeader (recycler);
        if (mStickyHeader == null)
        {
            // The recycler binds a fresh view for the header position; setup, adding and measuring
            // happen only when it is created.
            mStickyHeader = recycler.getViewForPosition (headerPosition);
            mStickyHeaderPosition = headerPosition;
            if (mAdapter instanceof StickyHeaders.ViewSetup)
                ((StickyHeaders.ViewSetup) mAdapter).setupStickyHeaderView (mStickyHeader);
            addView (mStickyHeader);
            measureChildWithMargins (mStickyHeader, 0, 0);
        }
        int size = helper.getDecoratedMeasurement (mStickyHeader);
        int offset = start;
        // The next header pushes the pinned one out as it comes to the start edge.
        int next = nextHeaderOf (headerPosition);
        View nextView = next == RecyclerView.NO_POSITION ? null : findViewByPosition (next);
        // With start 0, a header size of 48 and the next header beginning at 30, the offset is
        // min(0, 30 − 48) = −18, so the pinned header sits 18 px past the edge; with the next
        // header at 100, it stays at 0.
        if (nextView != null) offset = Math.min (start, helper.getDecoratedStart (nextView) - size);
        // Vertical lists place the header at the left padding, across its measured width;
        // horizontal lists place it at the top padding, across its measured height.
        if (getOrientation () == VERTICAL)
            layoutDecoratedWithMargins (mStickyHeader, getPaddingLeft (), offset, getPaddingLeft () + getDecoratedMeasuredWidth (mStickyHeader), offset + size);
        else
            layoutDecoratedWithMargins (mStickyHeader, offset, getPaddingTop (), offset + size, getPaddingTop () + getDecoratedMeasuredHeight (mStickyHeader));
    }

    // The header whose section holds the item at this position: the nearest header before it as
    // the list shows (after it in the adapter when the layout is reversed), or itself.
    private int headerOf (int position)
    {
        // With headers [0, 5, 9], position 7 gives 5 in a normal layout (the last header ≤ 7) and
        // 9 in a reversed one (the first header ≥ 7); with no such header, the result is
        // NO_POSITION and nothing is pinned.
        int found = RecyclerView.NO_POSITION;
        for (int header : mHeaderPositions)
        {
            if (getReverseLayout ())
            {
                if (header >= position) return header;
            }
            else
            {
                if (header > position) break;
                found = header;
            }
        }
        return found;
    }

    private int nextHeaderOf (int header)
    {
        // indexOf gives -1 for a position not in the list, and both branches then return
        // NO_POSITION.
        int index = mHeaderPositions.indexOf (header);
        // In a reversed layout the header shown next is the one before it in adapter order.
        if (getReverseLayout ()) return index > 0 ? mHeaderPositions.get (index - 1) : RecyclerView.NO_POSITION;
        return index >= 0 && index + 1 < mHeaderPositions.size () ? mHeaderPositions.get (index + 1) : RecyclerView.NO_POSITION;
    }

    private void removeStickyHeader (RecyclerView.Recycler recycler)
    {
        // The flag is cleared even when no view is pinned, so each rescan causes at most one
        // removal in onLayoutChildren.
        mHeadersChanged = false;
        if (mStickyHeader == null) return;
        View header = mStickyHeader;
        mStickyHeader = null;
        mStickyHeaderPosition = RecyclerView.NO_POSITION;
        // Teardown runs before recycling so the adapter can undo what its setup did to the view.
        if (mAdapter instanceof StickyHeaders.ViewSetup)
            ((StickyHeaders.ViewSetup) mAdapter).teardownStickyHeaderView (header);
        // The view goes back to the recycler for reuse.
        removeAndRecycleView (header, recycler);
    }
}
