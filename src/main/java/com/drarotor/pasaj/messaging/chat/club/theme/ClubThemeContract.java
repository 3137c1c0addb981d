/*
 * Declares the view and presenter contract for the club theme screen: deletion handling and
 * sending a theme string.
 */
package com.drarotor.pasaj.messaging.chat.club.theme;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public interface ClubThemeContract
{
	interface View extends WebSocketBaseContract.View
	{
		Runnable onConversationDeleted();
	}

	interface Presenter extends WebSocketBaseContract.Presenter
	{
		void setClubTheme(String theme);
	}
}
