/*
 * Wraps one of three TriviaReadyFragment static actions in a Runnable so it can be posted or
 * scheduled. The kind fixed at construction picks the action each time run is called.
 */
package com.drarotor.pasaj.games.trivia.ready;

public final class TriviaReadyFragmentTask implements Runnable
{
	public final int kind;
	public final TriviaReadyFragment fragment;
	public TriviaReadyFragmentTask(TriviaReadyFragment fragment, int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		// Kind 0 hides the start progress and kind 1 switches provider; kind 2 and any value
		// outside 0 to 2 show the start progress.
		switch(this.kind)
		{
			case 0:
				TriviaReadyFragment.runHideStartProgress(this.fragment);
				break;
			case 1:
				TriviaReadyFragment.runSwitchToNextProvider(this.fragment);
				break;
			case 2:
			default:
				TriviaReadyFragment.runShowStartProgress(this.fragment);
				break;
		}
	}
}
