/*
 * Links the theme screen to its websocket request. setClubTheme forwards the theme together with
 * the stored conversation id. When a conversation is deleted and its id matches, the presenter
 * closes the screen through the view's onConversationDeleted runnable. The view is held only
 * through a weak reference.
 */
package com.drarotor.pasaj.messaging.chat.club.theme;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.im.UnseenCounts;

import java.lang.ref.WeakReference;

public class ClubThemePresenter extends WebSocketBasePresenter implements ClubThemeContract.Presenter, Conversation.Presenter, Club.Presenter
{
	private WeakReference<ClubThemeContract.View> mViewWeakReference;
	private long mConversationId;
	private ClubThemeRequest mRequest;

	public ClubThemePresenter(@NonNull ClubThemeContract.View view, long conversationId)
	{
		super(view);
		mViewWeakReference = new WeakReference<>(view);
		mConversationId = conversationId;
		mRequest = new ClubThemeRequest(this);
	}

	@NonNull
	@Override
	public ClubThemeRequest getRequest()
	{
		return mRequest;
	}

	@Override
	public void setClubTheme(String theme)
	{
		mRequest.setClubTheme(mConversationId, theme);
	}

	@Override
	public void deleteConversationSuccessful(long messageId, long conversationId, boolean deletedForAll, int requestId, @Nullable UnseenCounts unseenCounts)
	{
		// Deletions of other conversations are ignored, so only this club's screen reacts.
		if(conversationId != mConversationId)
			return;

		// The view's runnable is run on the UI thread through the base class's
		// runBlockingOnUiThread.
		runBlockingOnUiThread(mViewWeakReference.get().onConversationDeleted());
	}
}
