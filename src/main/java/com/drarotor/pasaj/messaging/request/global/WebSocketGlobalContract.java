/*
 * Contract for the app-wide WebSocket presenter. It extends the upload contract with online status
 * and count subscriptions, user flag changes, message fetching and sending, media upload progress
 * and paths, story views, purchases and token refresh. It also carries notifications for failures,
 * shares, connectivity and stopped conversation status.
 */
package com.drarotor.pasaj.messaging.request.global;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseContract;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationStatus;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.upload.MediaRecipient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public interface WebSocketGlobalContract {
    interface View extends WebSocketUploadBaseContract.View { }
    interface Presenter extends WebSocketUploadBaseContract.Presenter {
        void getAdvertLocations();

        void expireAndRefreshAuthorizationToken();
        void handleUnverifiedPurchases();

        //region Presenter functions
        void registerForOnlineStatusChanges(String id, int userId);
        void unregisterOnlineStatusChanges(String id, int userId);
        void registerForOnlineCountChanges(String id, long conversationId);
        void unregisterOnlineCountChanges(String id, long conversationId);
        void registerForUserFlagChanges(@NonNull LifecycleOwner lifecycleOwner, int userId);
        void getLastMessage(long conversationId);
        void getInspectorUnseenCount();
        void markRadarLikesAsSeen();
        /**
         * One int status applies to every conversation id in the list.
         */
        void sendConversationsStatus(List<Long> conversationIds, int status);
        void getMessages(HashSet<Long> messageIds, long conversationId, long fromId, long toId);
        void notifyViewedStory(Story story, StorySet storySet);
        void getConversationSummary(long conversationId);
        void sendMediaMessage(long generatedId, byte attachmentId, Object tag, byte messageType, String multiTag, long conversationId, String message, long coinPrice);
        void resumeMediaComposingOrUploading(boolean errorInsteadOfWaiting);
        /**
         * Two overloads: this one uploads for a single conversation, keyed by tag and attachment
         * id; the other sends one Media to a non-null list of recipients.
         */
        void uploadMediaMessage(long tag, byte attachmentId, Object media, byte messageType, Media message, long conversationId);
        void uploadMediaMessage(long conversationId, @NonNull ArrayList<MediaRecipient> recipients, @NonNull Media message);
        /**
         * Upload path and progress updates are keyed by attachment order, type and tag.
         * markVideoMessageAsComposed uses the same triple, and discardFailedMessage and
         * notifyFailedMessage use it with generateId in place of attachment order.
         */
        void updateUploadedMediaPath(long attachmentOrder, byte type, Object tag, String serverPath, String serverThumbPath);
        void updateMediaUploadProgressPercentage(long attachmentOrder, byte type, Object tag, int percentage);
        void runOnUiUpdater(Runnable runnable);
        /**
         * The plural and single forms take the same id, view type, conversation and auto-download
         * media count; they differ only in a list versus one message.
         */
        void notifyNewOutboundMessages(byte id, Object viewType, Conversation conversation, ArrayList<Message> messages, int autoDownloadMediaEntityCount);
        void notifyNewOutboundMessage(byte id, Object viewType, Conversation conversation, Message outboundMessage, int autoDownloadMediaEntityCount);
        void discardFailedMessage(long generateId, byte type, Object tag, boolean withInternetFailure);
        void markVideoMessageAsComposed(long attachmentOrder, byte type, Object tag);
        void notifySuccessfulShare();
        void notifyUnpinnedMessage(long conversationId);
        void notifyFailedMessage(long generateId, byte type, Object tag);
        void notifyNetworkConnectivityChanged();
        void notifyErrorMessage(Object data);
        void notifyFailedRequest(String tag, JSONObject data);
        void notifyConversationStoppedStatus(ConversationStatus conversationStatus);
        //endregion
    }
}
