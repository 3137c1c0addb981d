/*
 * Runnable that calls one of two fragment handlers chosen by mode: 0 shows the network-failed row,
 * and any other value hides the progress bar.
 */
package com.drarotor.pasaj.profile.options.setting.sessions;

public final class DelegatingRunnable implements Runnable {
	public final ActiveSessionsFragment fragment;
	public final int mode;

	public DelegatingRunnable(final ActiveSessionsFragment fragment, final int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				ActiveSessionsFragment.runShowNetworkFailed(fragment);
				return;
			default:
				ActiveSessionsFragment.runHideProgress(fragment);
		}
	}
}
