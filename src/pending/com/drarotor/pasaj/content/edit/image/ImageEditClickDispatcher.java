package com.drarotor.pasaj.content.edit.image;

import android.view.View;

/**
 * Routes a click to one of the fragment's static handlers chosen by actionId.
 */
public final class ImageEditClickDispatcher implements View.OnClickListener {
	public final int actionId;
	public final ImageEditFragment fragment;

	public ImageEditClickDispatcher(ImageEditFragment fragment, int actionId) {
		this.actionId = actionId;
		this.fragment = fragment;

	}

	@Override
	public final void onClick(View view) {
		switch (actionId) {
			// Any id outside 0-18 falls to the default handler, so a wrong id fails silently
			// instead of throwing.
			default: ImageEditFragment.p(fragment, view); break;
			case 0: ImageEditFragment.r(fragment, view); break;
			case 1: ImageEditFragment.F(fragment, view); break;
			case 2: ImageEditFragment.I(fragment, view); break;
			case 3: ImageEditFragment.k(fragment, view); break;
			case 4: ImageEditFragment.v(fragment, view); break;
			case 5: ImageEditFragment.g(fragment, view); break;
			case 6: ImageEditFragment.D(fragment, view); break;
			case 7: ImageEditFragment.A(fragment, view); break;
			case 8: ImageEditFragment.o(fragment, view); break;
			case 9: ImageEditFragment.t(fragment, view); break;
			case 10: ImageEditFragment.w(fragment, view); break;
			case 11: ImageEditFragment.B(fragment, view); break;
			case 12: ImageEditFragment.J(fragment, view); break;
			case 13: ImageEditFragment.x(fragment, view); break;
			case 14: ImageEditFragment.j(fragment, view); break;
			case 15: ImageEditFragment.y(fragment, view); break;
			case 16: ImageEditFragment.H(fragment, view); break;
			case 17: ImageEditFragment.i(fragment, view); break;
			case 18: ImageEditFragment.f(fragment, view); break;
		}
	}
}
