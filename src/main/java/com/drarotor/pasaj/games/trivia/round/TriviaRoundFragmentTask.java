/*
 * Packs one TriviaRoundFragment action into a Runnable for posting. Kind 0 updates audio focus,
 * kind 1 switches to the next provider and kind 2 updates the timer.
 */
package com.drarotor.pasaj.games.trivia.round;

public final class TriviaRoundFragmentTask implements Runnable
{
	public final int kind;
	public final TriviaRoundFragment fragment;
	public TriviaRoundFragmentTask(TriviaRoundFragment fragment, int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		// Values outside 0 to 2 also run the timer update.
		switch(this.kind)
		{
			case 0:
				TriviaRoundFragment.runAudioFocusUpdate(this.fragment);
				break;
			case 1:
				TriviaRoundFragment.runSwitchToNextProvider(this.fragment);
				break;
			case 2:
			default:
				TriviaRoundFragment.runTimerUpdate(this.fragment);
				break;
		}
	}
}
