/*
 * Carries fragment work as a Runnable, with kind choosing one of six fragment actions to run.
 */
package com.drarotor.pasaj.user.list.blocked;

public final class FragmentRunnable implements Runnable
{
	public final int kind;
	public final BlockedUsersFragment fragment;

	public FragmentRunnable(BlockedUsersFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: fragment.showNoResultsInAdapter(); return;
			case 1: fragment.showLoadMoreFailedInAdapter(); return;
			case 2: fragment.openSearchInput(); return;
			case 3: fragment.showNormalInAdapter(); return;
			case 4: fragment.hideProgressIndicator(); return;
			// Kinds 0 to 4 each have their own case, so every other value, not only 5, ends up in
			// showResultsLoadMoreInAdapter.
			default: fragment.showResultsLoadMoreInAdapter();
		}
	}
}
