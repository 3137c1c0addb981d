package com.drarotor.pasaj.games.trivia.round.record;

import com.drarotor.pasaj.games.trivia.round.TriviaRoundContract;
import com.drarotor.pasaj.model.games.trivia.TriviaRecord;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

/**
 * The presenter is typed on TriviaRecord, so record rounds are fed record data.
 */
@Keep
public interface TriviaRecordRoundContract
{
	@Keep
	interface Presenter extends TriviaRoundContract.Presenter<TriviaRecord> {}

	/**
	 * Every view method returns a Runnable, and nothing takes effect until that Runnable is run.
	 */
	@Keep
	interface View extends TriviaRoundContract.View
	{
		/**
		 * Shows a new batch of questions.
		 */
		@NotNull
		Runnable showNewQuestionsBatch(@NotNull TriviaRecord record);

		/**
		 * Occurs when showing progress as we are posting an answer.
		 */
		@NotNull
		Runnable showPostingAnswerProgress();

		/**
		 * Occurs when hiding progress as we are posting an answer.
		 */
		@NotNull
		Runnable hidePostingAnswerProgress();

		/**
		 * Occurs when the round has finished with the given result.
		 */
		@NotNull
		Runnable onRoundFinished(@NotNull TriviaRecordResult result);
	}
}
