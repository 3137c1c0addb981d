/*
 * Turns one posting-answer progress change of TriviaRecordRoundFragment into a Runnable, where
 * kind 0 shows the progress and kind 1 hides it.
 */
package com.drarotor.pasaj.games.trivia.round.record;

public final class TriviaRecordRoundFragmentTask implements Runnable
{
	public final int kind;
	public final TriviaRecordRoundFragment fragment;
	public TriviaRecordRoundFragmentTask(TriviaRecordRoundFragment fragment, int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		// Any kind other than 0 hides the progress.
		switch(this.kind)
		{
			case 0:
				TriviaRecordRoundFragment.runShowPostingAnswerProgress(this.fragment);
				break;
			case 1:
			default:
				TriviaRecordRoundFragment.runHidePostingAnswerProgress(this.fragment);
				break;
		}
	}
}
