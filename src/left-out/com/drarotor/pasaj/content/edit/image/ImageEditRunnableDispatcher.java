/*
 * Calls fragment method q when actionId is 0 and method z for any other id, so one class covers
 * both posted actions.
 */
package com.drarotor.pasaj.content.edit.image;

public final class ImageEditRunnableDispatcher implements Runnable {
	public final int actionId;
	public final ImageEditFragment fragment;

	public ImageEditRunnableDispatcher(ImageEditFragment fragment, int actionId) {
		this.actionId = actionId;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		switch (actionId) {
			case 0: fragment.q(); break;
			default: fragment.z(); break;
		}
	}
}
