package com.drarotor.pasaj.games.trivia.ready.record;

import com.drarotor.pasaj.games.trivia.ready.TriviaReadyContract;
import com.drarotor.pasaj.model.games.trivia.TriviaRecord;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

/**
 * The views here hand back Runnables for the record start, finish and failure events instead of
 * acting directly.
 */
@Keep
public interface TriviaRecordReadyContract
{
	@Keep
	interface Presenter extends TriviaReadyContract.Presenter {}

	@Keep
	interface View extends TriviaReadyContract.View
	{
		/**
		 * Occurs when the record has started.
		 */
		@NotNull
		Runnable onRecordStarted(@NotNull TriviaRecord record);

		/**
		 * Occurs when the record has finished with the given result.
		 */
		@NotNull
		Runnable onRecordFinished(@NotNull TriviaRecordResult result);

		/**
		 * Occurs when we have failed to start the record.
		 */
		@NotNull
		Runnable failedToStartRecord();
	}
}
