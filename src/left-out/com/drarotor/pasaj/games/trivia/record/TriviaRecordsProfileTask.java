/*
 * Posts a progress change for TriviaRecordsProfileFragment as a Runnable, where kind 0 hides the
 * progress and kind 1 shows it.
 */
package com.drarotor.pasaj.games.trivia.record;

public final class TriviaRecordsProfileTask implements Runnable
{
	public final int kind;
	public final TriviaRecordsProfileFragment fragment;
	public TriviaRecordsProfileTask(TriviaRecordsProfileFragment fragment, int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		// Every kind except 0 shows the progress.
		switch(this.kind)
		{
			case 0:
				TriviaRecordsProfileFragment.runHideProgress(this.fragment);
				break;
			case 1:
			default:
				TriviaRecordsProfileFragment.runShowProgress(this.fragment);
				break;
		}
	}
}
