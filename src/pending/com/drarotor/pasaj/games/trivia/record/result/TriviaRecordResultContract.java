package com.drarotor.pasaj.games.trivia.record.result;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile;

import hf.r_2;

import rb.s_2;

/**
 * The view returns a Runnable for the profile update, so the caller chooses the thread it runs on.
 */
@s_2
public interface TriviaRecordResultContract
{
	@s_2
	interface Presenter extends WebSocketBaseContract.Presenter {}

	@s_2
	interface View extends WebSocketBaseContract.View
	{
		/**
		 * Occurs when the profile has been updated with the up to date information.
		 */
		@r_2
		Runnable updateProfile(@r_2 UpdatedTriviaRecordProfile profile);
	}
}
