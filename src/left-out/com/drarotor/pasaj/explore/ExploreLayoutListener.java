/*
 * Adapts one listener object to two callback interfaces: an item offset lookup for a decoration,
 * and a layout hook for a grid manager. Each callback casts the listener to a different concrete
 * type, so an instance works only for the callback that matches what it wraps.
 */
package com.drarotor.pasaj.explore;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager;

public final class ExploreLayoutListener implements ItemOffsetDecoration.OffsetListener, MinSpanWidthGridLayoutManager.OnLayoutListener {
	public final BaseRecyclerAdapterListener listener;

	public ExploreLayoutListener(BaseRecyclerAdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public final int getOffset(int position, ItemOffsetDecoration.OffsetListener.Edge edge, int totalItemCount) {
		// Throws ClassCastException unless the wrapped listener is a StoriesViewHolder.
		return ExploreAdapter.StoriesViewHolder.getOffsetForEdge((ExploreAdapter.StoriesViewHolder)listener, position, edge, totalItemCount);
	}

	@Override
	public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Needs the wrapped listener to be an ExploreFragment; the grid manager calls this when it
		// lays out children.
		ExploreFragment.onLayoutCheckTooltipAction((ExploreFragment)listener, recycler, state);
	}
}
