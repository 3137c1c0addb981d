/*
 * Declares the two halves of the share-into-conversation screen. The view returns Runnables that
 * update the list or open a media composer, and the presenter loads conversations page by page and
 * shares chosen content. Both extend the upload base contract, which supplies the shared upload
 * handling.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.conversations;

import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseContract;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.attachment.Media;

import java.util.ArrayList;
import java.util.Collection;

public interface ShareInConversationContract
{
	interface View extends WebSocketUploadBaseContract.View
	{
		Runnable showConversations(ArrayList<Conversation> conversations, boolean canLoadMore);

		Runnable showMoreConversations(ArrayList<Conversation> conversations, boolean canLoadMore);

		Runnable composeMusic(Collection<Conversation> conversations, ArrayList<Media> medias, String caption);

		Runnable composeVideo(Collection<Conversation> conversations, Media media, String caption);

		Runnable onSuccessfulShare(Collection<Conversation> conversations);
	}

	interface Presenter extends WebSocketUploadBaseContract.Presenter
	{
		void getConversations(boolean retrievingOlderIfSucceeded);

		/**
		 * beforeId marks where the next, older page starts. A true retrievingOlderIfSucceeded lets
		 * the call through even while another load is pending.
		 */
		void getMoreConversations(long beforeId, boolean retrievingOlderIfSucceeded);

		void showConversationsData(ArrayList<Conversation> conversations, boolean canLoadMore);

		void showMoreConversationsData(ArrayList<Conversation> conversations, boolean canLoadMore);

		void shareObjectsWithSelectedConversations(byte type, Object uris, Collection<Conversation> conversations, boolean sendAsCopy, boolean hideCaptions);
	}
}
