package com.drarotor.pasaj.games.trivia.ready.game;

import com.drarotor.pasaj.games.trivia.ready.TriviaReadyContract;
import com.drarotor.pasaj.model.games.trivia.TriviaRound;

import hf.r_2;

import rb.s_2;

/**
 * Each view method returns a Runnable rather than acting at once, leaving the caller to decide
 * when and where it runs.
 */
@s_2
public interface TriviaGameReadyContract
{
	@s_2
	interface Presenter extends TriviaReadyContract.Presenter {}

	@s_2
	interface View extends TriviaReadyContract.View
	{
		/**
		 * Occurs when the round has started.
		 */
		@r_2
		Runnable onRoundStarted(@r_2 TriviaRound round);

		/**
		 * Occurs when we have failed to start the round.
		 */
		@r_2
		Runnable failedToStartRound();
	}
}
