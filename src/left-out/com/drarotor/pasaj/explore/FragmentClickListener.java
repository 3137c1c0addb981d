/*
 * Dispatches clicks from three fragment controls to the matching static ExploreFragment action,
 * passing the clicked view along.
 */
package com.drarotor.pasaj.explore;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
	public final int kind;
	public final ExploreFragment fragment;

	public FragmentClickListener(ExploreFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View target) {
		// 0 is search and 1 is add friends; any other kind runs the clubs action.
		switch (kind) {
		case 0 :
			ExploreFragment.onSearchClickedAction(fragment, target);
			return;
		case 1 :
			ExploreFragment.onAddFriendsClickedAction(fragment, target);
			return;
		default :
			ExploreFragment.onExploreClubsClickedAction(fragment, target);
			return;
		}
	}
}
