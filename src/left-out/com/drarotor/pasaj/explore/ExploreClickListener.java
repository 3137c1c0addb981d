/*
 * Routes a view click to one of three static forwarding methods on the explore adapter's view
 * holders. The handler is chosen by an integer fixed at construction, so one listener class serves
 * several buttons.
 */
package com.drarotor.pasaj.explore;

import android.view.View;

// Forwards a click to the adapter listener's handler selected by kind.
public final class ExploreClickListener implements View.OnClickListener {
	public final int kind;
	public final ExploreAdapter.Listener listener;

	public ExploreClickListener(ExploreAdapter.Listener listener, int kind) {
		this.kind = kind;
		this.listener = listener;
	}

	@Override
	public final void onClick(View target) {
		// Kinds 0 and 1 go to story holder handlers; every other value, negatives included,
		// reaches the followings timeline handler.
		switch (kind) {
		case 0 :
			ExploreAdapter.StoriesViewHolder.onCoinWithLikeClickForward(listener, target);
			return;
		case 1 :
			ExploreAdapter.StoriesViewHolder.onLikeViewHolderClickForward(listener, target);
			return;
		default :
			ExploreAdapter.FollowingContentViewHolder.onFollowingsTimelineClickForward(listener, target);
			return;
		}
	}
}
