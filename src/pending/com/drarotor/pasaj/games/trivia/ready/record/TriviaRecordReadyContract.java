package com.drarotor.pasaj.games.trivia.ready.record;

import com.drarotor.pasaj.games.trivia.ready.TriviaReadyContract;
import com.drarotor.pasaj.model.games.trivia.TriviaRecord;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult;

import hf.r_2;

import rb.s_2;

/**
 * The views here hand back Runnables for the record start, finish and failure events instead of
 * acting directly.
 */
@s_2
public interface TriviaRecordReadyContract
{
	@s_2
	interface Presenter extends TriviaReadyContract.Presenter {}

	@s_2
	interface View extends TriviaReadyContract.View
	{
		/**
		 * Occurs when the record has started.
		 */
		@r_2
		Runnable onRecordStarted(@r_2 TriviaRecord record);

		/**
		 * Occurs when the record has finished with the given result.
		 */
		@r_2
		Runnable onRecordFinished(@r_2 TriviaRecordResult result);

		/**
		 * Occurs when we have failed to start the record.
		 */
		@r_2
		Runnable failedToStartRecord();
	}
}
