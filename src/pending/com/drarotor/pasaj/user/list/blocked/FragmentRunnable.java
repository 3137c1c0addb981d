package com.drarotor.pasaj.user.list.blocked;

/**
 * Runs one fragment UI update chosen by kind, so it can be posted to run later; values 5 and up
 * all show results with load-more.
 */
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
			case 0: BlockedUsersFragment.showNoResultsInAdapter(fragment); return;
			case 1: BlockedUsersFragment.showLoadMoreFailedInAdapter(fragment); return;
			case 2: BlockedUsersFragment.openSearchInput(fragment); return;
			case 3: BlockedUsersFragment.showNormalInAdapter(fragment); return;
			case 4: BlockedUsersFragment.hideProgressIndicator(fragment); return;
			default: BlockedUsersFragment.showResultsLoadMoreInAdapter(fragment);
		}
	}
}
