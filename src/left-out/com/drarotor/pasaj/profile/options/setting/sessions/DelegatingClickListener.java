/*
 * Click listener that forwards each tap to one of two static handlers, picked by the mode given at
 * construction.
 */
package com.drarotor.pasaj.profile.options.setting.sessions;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
	public final int mode;
	public final Object target;

	public DelegatingClickListener(final Object target, final int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onClick(final View view) {
		// Mode 0 needs a header view holder as target, and any other mode needs the fragment; a
		// target of the wrong type makes the cast throw.
		switch (mode) {
			case 0:
				ActiveSessionsAdapter.HeaderProgressFailedViewHolder.handleRetryClick((ActiveSessionsAdapter.HeaderProgressFailedViewHolder)
						target,
						view);
				return;
			default:
				ActiveSessionsFragment.runNavigateBack((ActiveSessionsFragment) target, view);
		}
	}
}
