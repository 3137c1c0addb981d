/*
 * Runs one of three deferred UI actions chosen by kind, casting the shared listener to the type
 * that action needs.
 */
package com.drarotor.pasaj.explore;

import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;

public final class ExploreFragmentRunnable implements Runnable {
	public final int kind;
	public final BaseRecyclerAdapterListener listener;

	public ExploreFragmentRunnable(BaseRecyclerAdapterListener listener, int kind) {
		this.kind = kind;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Kinds 0 and 1 need the listener to be an ExploreFragment, and any other kind needs a
		// StoriesViewHolder. A mismatched pair throws ClassCastException only when run, not at
		// construction.
		switch (kind) {
		case 0 :
			ExploreFragment.hideStoriesLoadMoreFailedAction((ExploreFragment)listener);
			return;
		case 1 :
			ExploreFragment.hidePostsLoadMoreFailedAction((ExploreFragment)listener);
			return;
		default :
			ExploreAdapter.StoriesViewHolder.showFailedForward((ExploreAdapter.StoriesViewHolder)listener);
			return;
		}
	}
}
