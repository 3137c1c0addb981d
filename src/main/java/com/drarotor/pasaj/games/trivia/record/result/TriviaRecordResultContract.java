package com.drarotor.pasaj.games.trivia.record.result;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

/**
 * The view returns a Runnable for the profile update, so the caller chooses the thread it runs on.
 */
@Keep
public interface TriviaRecordResultContract
{
	@Keep
	interface Presenter extends WebSocketBaseContract.Presenter {}

	@Keep
	interface View extends WebSocketBaseContract.View
	{
		/**
		 * Occurs when the profile has been updated with the up to date information.
		 */
		@NotNull
		Runnable updateProfile(@NotNull UpdatedTriviaRecordProfile profile);
	}
}
