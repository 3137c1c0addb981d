package com.drarotor.pasaj.games.trivia.round.record;

import com.drarotor.pasaj.games.trivia.round.TriviaRoundContract;
import com.drarotor.pasaj.model.games.trivia.TriviaRecord;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult;

import hf.r_2;

import rb.s_2;

/**
 * The presenter is typed on TriviaRecord, so record rounds are fed record data.
 */
@s_2
public interface TriviaRecordRoundContract
{
	@s_2
	interface Presenter extends TriviaRoundContract.Presenter<TriviaRecord> {}

	/**
	 * Every view method returns a Runnable, and nothing takes effect until that Runnable is run.
	 */
	@s_2
	interface View extends TriviaRoundContract.View
	{
		/**
		 * Shows a new batch of questions.
		 */
		@r_2
		Runnable showNewQuestionsBatch(@r_2 TriviaRecord record);

		/**
		 * Occurs when showing progress as we are posting an answer.
		 */
		@r_2
		Runnable showPostingAnswerProgress();

		/**
		 * Occurs when hiding progress as we are posting an answer.
		 */
		@r_2
		Runnable hidePostingAnswerProgress();

		/**
		 * Occurs when the round has finished with the given result.
		 */
		@r_2
		Runnable onRoundFinished(@r_2 TriviaRecordResult result);
	}
}
