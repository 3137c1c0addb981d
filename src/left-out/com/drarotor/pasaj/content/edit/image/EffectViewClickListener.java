/*
 * Routes a click to one of two handlers chosen by actionId. Each handler receives the stored
 * owner, payload and extra, cast to the types it expects.
 */
package com.drarotor.pasaj.content.edit.image;

import android.view.View;

import com.drarotor.pasaj.model.content.image.ImageFilter;

public final class EffectViewClickListener implements View.OnClickListener {
	public final int actionId;
	public final Object owner, payload, extra;

	public EffectViewClickListener(Object owner, Object payload, int actionId, Object extra) {
		this.actionId = actionId;
		this.owner = owner;
		this.payload = payload;
		this.extra = extra;

	}

	@Override
	public final void onClick(final View view) {
		// Action 0 goes to the effect view holder with a filter and a Runnable. Any other id calls
		// fragment method s with two views.
		switch (actionId) {
			default: ((ImageEditFragment) owner).s((View) payload, (View) extra, view); break;
			case 0: ImageEditFragment$3.EffectViewHolder.a((ImageEditFragment$3.EffectViewHolder) owner, (ImageFilter) payload, (Runnable) extra, view); break;
		}
	}
}
