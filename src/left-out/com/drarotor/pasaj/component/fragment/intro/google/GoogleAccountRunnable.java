/*
 * Runs one fragment state change chosen by the action: 0 applies the failed state, 1 the idle
 * state, and any other value the progress state.
 */
package com.drarotor.pasaj.component.fragment.intro.google;

public final class GoogleAccountRunnable implements Runnable {
	public final int action;
	public final GoogleAccountFragment fragment;

	public GoogleAccountRunnable(GoogleAccountFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		switch (action) {
			case 0:
				fragment.applyGetInfoFailedState();
				break;
			case 1:
				fragment.applyGetInfoIdleState();
				break;
			default:
				fragment.applyGetInfoProgressState();
				break;
		}
	}
}
