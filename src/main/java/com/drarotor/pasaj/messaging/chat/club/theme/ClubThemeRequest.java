/*
 * Sends the club theme change: setClubTheme builds a Club.setTheme message for the conversation
 * and passes it to the base class's send.
 */
package com.drarotor.pasaj.messaging.chat.club.theme;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;

public class ClubThemeRequest extends WebSocketBaseRequest
{
	public ClubThemeRequest(@NonNull ClubThemeContract.Presenter presenter)
	{
		super(presenter);
	}

	public void setClubTheme(long conversationId, String theme)
	{
		send(Club.setTheme(conversationId, theme));
	}
}
