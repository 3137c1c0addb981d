/*
 * Lets one listener class serve many buttons of the image edit fragment. Each instance stores an
 * action id, and a click calls the fragment method mapped to that id with the clicked view.
 */
package com.drarotor.pasaj.content.edit.image;

import android.view.View;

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
			// Ids 0 to 18 each have their own method. Any id outside that range, including a
			// negative one, falls through to p.
			default: fragment.p(view); break;
			case 0: fragment.r(view); break;
			case 1: fragment.F(view); break;
			case 2: fragment.I(view); break;
			case 3: fragment.k(view); break;
			case 4: fragment.v(view); break;
			case 5: fragment.g(view); break;
			case 6: fragment.D(view); break;
			case 7: fragment.A(view); break;
			case 8: fragment.o(view); break;
			case 9: fragment.t(view); break;
			case 10: fragment.w(view); break;
			case 11: fragment.B(view); break;
			case 12: fragment.J(view); break;
			case 13: fragment.x(view); break;
			case 14: fragment.j(view); break;
			case 15: fragment.y(view); break;
			case 16: fragment.H(view); break;
			case 17: fragment.i(view); break;
			case 18: fragment.f(view); break;
		}
	}
}
