/*
 * Builds one of two tooltips for the fragment only when invoked, as a Kotlin no-argument function.
 */
package com.drarotor.pasaj.explore;

import kotlin.jvm.functions.Function0;

public final class ExploreFragmentSupplier implements Function0 {
	public final int kind;
	public final ExploreFragment fragment;

	public ExploreFragmentSupplier(ExploreFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		// Kind 0 yields the add-friends tooltip; any other value yields the followings-content
		// tooltip.
		switch (kind) {
		case 0 :
			return ExploreFragment.createAddFriendsTooltip(fragment);
		default :
			return ExploreFragment.createFollowingsContentTooltip(fragment);
		}
	}
}
