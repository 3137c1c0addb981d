/*
 * Sends a click on the round screen's top helper area to a TriviaRoundFragment static handler,
 * together with the navigator captured at construction and the clicked view.
 */
package com.drarotor.pasaj.games.trivia.round;

import android.view.View;

import androidx.navigation.h;

public final class TriviaRoundNavigationClickListener implements View.OnClickListener
{
	public final int kind;
	public final h navigator;
	public TriviaRoundNavigationClickListener(h navigator, int kind)
	{
		this.kind = kind;
		this.navigator = navigator;
	}

	@Override
	public final void onClick(View v)
	{
		// Kind 0 is the container click; kind 1 and any other value are the layout click.
		switch(this.kind)
		{
			case 0:
				TriviaRoundFragment.onTopHelperContainerClick(this.navigator, v);
				break;
			case 1:
			default:
				TriviaRoundFragment.onTopHelperLayoutClick(this.navigator, v);
				break;
		}
	}
}
