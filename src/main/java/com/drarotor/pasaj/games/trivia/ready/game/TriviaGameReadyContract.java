package com.drarotor.pasaj.games.trivia.ready.game;

import com.drarotor.pasaj.games.trivia.ready.TriviaReadyContract;
import com.drarotor.pasaj.model.games.trivia.TriviaRound;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

/**
 * Each view method returns a Runnable rather than acting at once, leaving the caller to decide
 * when and where it runs.
 */
@Keep
public interface TriviaGameReadyContract
{
	@Keep
	interface Presenter extends TriviaReadyContract.Presenter {}

	@Keep
	interface View extends TriviaReadyContract.View
	{
		/**
		 * Occurs when the round has started.
		 */
		@NotNull
		Runnable onRoundStarted(@NotNull TriviaRound round);

		/**
		 * Occurs when we have failed to start the round.
		 */
		@NotNull
		Runnable failedToStartRound();
	}
}
