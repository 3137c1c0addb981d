/*
 * Routes a view click to the fragment. Action 0 calls onAttachmentButtonClicked, and any other
 * value calls retryAccountInfo, so each instance keeps one fixed choice.
 */
package com.drarotor.pasaj.component.fragment.intro.google;

import android.view.View;

public final class GoogleAccountClickListener implements View.OnClickListener {
	public final int action;
	public final GoogleAccountFragment fragment;

	public GoogleAccountClickListener(GoogleAccountFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				fragment.onAttachmentButtonClicked(view);
				break;
			default:
				fragment.retryAccountInfo(view);
				break;
		}
	}
}
