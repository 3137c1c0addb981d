/*
 * Forwards a click to TriviaRecordsProfileFragment, opening the leaderboards for kind 0 and
 * running the hearts handler for kind 1, with the clicked view passed along.
 */
package com.drarotor.pasaj.games.trivia.record;

import android.view.View;

public final class TriviaRecordsProfileClickListener implements View.OnClickListener
{
	public final int kind;
	public final TriviaRecordsProfileFragment fragment;
	public TriviaRecordsProfileClickListener(TriviaRecordsProfileFragment fragment, int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		// Any kind other than 0 is treated as the hearts click.
		switch(this.kind)
		{
			case 0:
				TriviaRecordsProfileFragment.openLeaderboards(this.fragment, v);
				break;
			case 1:
			default:
				TriviaRecordsProfileFragment.onHeartsClicked(this.fragment, v);
				break;
		}
	}
}
