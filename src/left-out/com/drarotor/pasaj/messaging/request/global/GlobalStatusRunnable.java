/*
 * Runnable that, when run, hands its stored ConversationStatus to one of six presenter timeout
 * handlers for upload, recording or typing activity. The mode given to the constructor picks the
 * handler, so the same class can be posted for each kind of status.
 */
package com.drarotor.pasaj.messaging.request.global;

import com.drarotor.pasaj.model.im.ConversationStatus;

public final class GlobalStatusRunnable implements Runnable
{
	public final int mode;
	public final WebSocketGlobalPresenter presenter;
	public final ConversationStatus status;

	public GlobalStatusRunnable(WebSocketGlobalPresenter presenter, ConversationStatus status, int mode)
	{
		this.mode = mode;
		this.presenter = presenter;
		this.status = status;
	}

	@Override
	public final void run()
	{
		// Only 0 to 4 are matched; 5 or any other value reaches the music-upload handler.
		switch(mode)
		{
			case 0:
				WebSocketGlobalPresenter.onVoiceUploadAssuranceTimeout(presenter, status);
				break;
			case 1:
				WebSocketGlobalPresenter.onVoiceRecordingAssuranceTimeout(presenter, status);
				break;
			case 2:
				WebSocketGlobalPresenter.onTypingAssuranceTimeout(presenter, status);
				break;
			case 3:
				WebSocketGlobalPresenter.onVideoUploadAssuranceTimeout(presenter, status);
				break;
			case 4:
				WebSocketGlobalPresenter.onPhotoUploadAssuranceTimeout(presenter, status);
				break;
			default:
				WebSocketGlobalPresenter.onMusicUploadAssuranceTimeout(presenter, status);
		}
	}
}
