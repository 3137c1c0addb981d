/*
 * Lets one click listener class serve four view holder types. Each holder must be built with the
 * kind that matches its class.
 */
package com.drarotor.pasaj.explore;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

// Forwards a click to the view holder's handler selected by kind.
public final class HolderClickListener implements View.OnClickListener {
	public final int kind;
	public final BaseViewHolder holder;

	public HolderClickListener(BaseViewHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public final void onClick(View target) {
		// The holder is downcast per kind, so pairing a kind with a different holder class throws
		// ClassCastException on click. Kinds above 2, or negative, go to PostViewHolder.
		switch (kind) {
		case 0 :
			ExploreAdapter.FooterLoadingViewHolder.onLoadMorePostsClickForward((ExploreAdapter.FooterLoadingViewHolder)holder, target);
			return;
		case 1 :
			ExploreAdapter.HeaderProgressFailedViewHolder.onRetryExploreClickForward((ExploreAdapter.HeaderProgressFailedViewHolder)holder, target);
			return;
		case 2 :
			ExploreStoriesAdapter.LoadingViewHolder.onRetryClicked((ExploreStoriesAdapter.LoadingViewHolder)holder, target);
			return;
		default :
			PostViewHolder.handleClick((PostViewHolder)holder, target);
			return;
		}
	}
}
