/*
 * Request layer for the global presenter; the class holds no fields of its own. Fetch and send
 * calls build a message through a static request-model builder and pass it to the inherited send.
 * Notify and update calls build an action with the same builders and give it, together with the
 * builder class, to runOnPresenters on the shared sWebSocketInstance. discardFailedMessage and
 * notifySeenRadarLikes instead pass the built message as a string to fakeNotifyMessage, and
 * notifyFailedRequest feeds its data straight into processIncomingMessage.
 */
package com.drarotor.pasaj.messaging.request.global;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Common;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.messaging.request.model.Inspector;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.messaging.request.model.Message;
import com.drarotor.pasaj.messaging.request.model.N;
import com.drarotor.pasaj.messaging.request.model.Profile;
import com.drarotor.pasaj.messaging.request.model.User;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.ConversationStatus;
import com.drarotor.pasaj.model.im.UserOnlineStatus;
import com.drarotor.pasaj.model.user.UserFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebSocketGlobalRequest extends WebSocketBaseRequest {
    /**
     * The presenter goes up to the base request; this class keeps no reference of its own.
     */
    public WebSocketGlobalRequest(WebSocketGlobalContract.Presenter p) {
        super(p);
    }

    public void updateMediaUploadProgressPercentage(long attachmentOrder, byte type, Object tag, int percentage) {
        // No send here: the progress update goes through runOnPresenters with Message.class.
        sWebSocketInstance.runOnPresenters(Message.class, Message.updateMediaUploadProgressPercentage(attachmentOrder, type, tag, percentage));
    }

    public void getAdvertLocations() {
        // Returns nothing: the adverts request built by Common is handed to send, so no result
        // comes back from this call.
        send(Common.getAdverts());
    }

    /**
     * The im model Conversation and Message are written fully qualified because the simple names
     * refer to the imported request-model builders. conversation may be null; viewType and
     * outboundMessage are marked non-null.
     */
    public void notifyNewOutboundMessage(byte id, @NonNull Object viewType, @Nullable com.drarotor.pasaj.model.im.Conversation conversation, @NonNull com.drarotor.pasaj.model.im.Message outboundMessage, int autoDownloadMediaEntityCount) {
        sWebSocketInstance.runOnPresenters(Message.class, Message.notifyNewOutboundMessage(id, viewType, conversation, outboundMessage, autoDownloadMediaEntityCount));
    }

    public void updateUploadedMediaPath(long attachmentOrder, byte type, @NonNull Object tag, @Nullable String serverPath, @Nullable String serverThumbPath) {
        sWebSocketInstance.runOnPresenters(Message.class, Message.updateUploadedMediaPath(attachmentOrder, type, tag, serverPath, serverThumbPath));
    }

    /**
     * One status value covers the whole JSONArray in a single request, so different statuses need
     * separate calls.
     */
    public void sendConversationStatus(JSONArray list, int status) {
        send(Conversation.sendStatus(list, status));
    }

    public void getConversationLastMessage(long conversationId) {
        send(Conversation.getLastMessage(conversationId));
    }

    public void getInspectorUnseenCount() {
        send(Inspector.getUnseenCount());
    }

    /**
     * All eight arguments, including coinPrice, go to Message.sendMedia in the order received.
     */
    public void sendMedia(long messageId, byte attachmentId, Object tag, byte messageType, String serverTag, long serverConversationId, String message, long coinPrice) {
        send(Message.sendMedia(messageId, attachmentId, tag, messageType, serverTag, serverConversationId, message, coinPrice));
    }

    public void notifyNewOutboundMessages(byte id, @NonNull Object viewType, @Nullable com.drarotor.pasaj.model.im.Conversation conversation, @NonNull ArrayList<com.drarotor.pasaj.model.im.Message> messages, int autoDownloadMediaEntityCount) {
        sWebSocketInstance.runOnPresenters(Message.class, Message.notifyNewOutboundMessages(id, viewType, conversation, messages, autoDownloadMediaEntityCount));
    }

    public void getMessages(HashSet<Long> messageIds, long conversationId, long fromId, long toId) {
        // The id set and the fromId to toId range are forwarded together in one request.
        send(Message.get(messageIds, conversationId, fromId, toId));
    }

    public void getUsersOnlineStatus(Collection<Integer> userIds) {
        send(User.getOnlineStatus(userIds));
    }

    public void getConversationOnlineCount(long conversationId) {
        send(Conversation.getOnlineCount(conversationId));
    }

    public void markVideoMessageAsComposed(long attachmentOrder, byte type, Object tag) {
        // Keyed by the same attachmentOrder, type and tag triple as the upload progress and path
        // updates.
        sWebSocketInstance.runOnPresenters(Message.class, Message.updateComposedVideoMessage(attachmentOrder, type, tag));
    }

    public void handleInAppPurchase(String productId, byte orderType, String identifier, String purchaseToken, String purchaseData, String signature, String country) {
        // All seven purchase fields go to Market in one request; this method neither checks nor
        // stores them.
        send(Market.handleInAppPurchase(productId, orderType, identifier, purchaseToken, purchaseData, signature, country));
    }

    public void discardFailedMessage(long generateId, byte type, Object tag, boolean withInternetFailure) {
        // Unlike notifyFailedMessage, this skips runOnPresenters and passes the builder's result
        // as a string to fakeNotifyMessage. toString is called here, so the builder has to return
        // a non-null value.
        fakeNotifyMessage(Message.discardFailedMessage(generateId, type, tag, withInternetFailure).toString());
    }

    public void notifyFailedMessage(long generateId, byte type, Object tag) {
        sWebSocketInstance.runOnPresenters(Message.class, Message.notifyFailedMessage(generateId, type, tag));
    }

    public void notifySuccessfulShare() {
        sWebSocketInstance.runOnPresenters(Message.class, Message.notifySuccessfulShare());
    }

    public void notifyNetworkConnectivityChanged() {
        sWebSocketInstance.runOnPresenters(N.class, N.notifyNetworkConnectivityChanged());
    }

    public void showErrorMessage(Object data) {
        sWebSocketInstance.runOnPresenters(N.class, N.showErrorMessage(data));
    }

    public void notifyFailedRequest(String tag, JSONObject data) {
        Log.i("ComonHandleErrorTag", "12: notifyFailedRequest =");
        // No action is built here: tag and data go straight to processIncomingMessage, with the
        // literal false and 0 as its other two arguments.
        sWebSocketInstance.processIncomingMessage(tag, false, data, 0);
    }

    public void notifySeenRadarLikes() {
        // Uses fakeNotifyMessage with the string form of Profile.clearRadarLikes instead of send,
        // the same route as discardFailedMessage.
        fakeNotifyMessage(Profile.clearRadarLikes().toString());
    }

    public void getConversationSummary(long conversationId) {
        send(Conversation.getSummary(conversationId));
    }

    public void notifyUnpinnedMessage(long conversationId) {
        sWebSocketInstance.runOnPresenters(Conversation.class, Conversation.notifyUnpinnedMessage(conversationId));
    }

    public void notifyMembersStatChange(String id, ConversationMembersStats stats) {
        sWebSocketInstance.runOnPresenters(Conversation.class, Conversation.notifyMembersStatChange(id, stats));
    }

    public void notifyOnlineStatus(String id, UserOnlineStatus status) {
        sWebSocketInstance.runOnPresenters(User.class, User.notifyOnlineStatus(id, status));
    }

    public void notifyUserFlagChanged(int userId, UserFlags flags) {
        sWebSocketInstance.runOnPresenters(User.class, User.notifyUserFlagChanged(userId, flags));
    }

    public void invalidateCache() {
        send(Common.invalidateCache());
    }

    public void runOnUiUpdater(Runnable runnable) {
        sWebSocketInstance.runOnUiUpdater(runnable);
    }

    public void notifyViewedStory(@NonNull Story story, @NonNull StorySet storySet) {
        sWebSocketInstance.runOnPresenters(N.class, N.notifyViewedStory(story, storySet));
    }

    public void notifyConversationStoppedStatus(ConversationStatus conversationStatus) {
        // The builder used is Conversation.setStatus even though this method is named notify; the
        // status reaches presenters through runOnPresenters with Conversation.class.
        sWebSocketInstance.runOnPresenters(Conversation.class, Conversation.setStatus(conversationStatus));
    }
}
