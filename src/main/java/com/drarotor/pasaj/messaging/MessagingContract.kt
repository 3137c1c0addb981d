/*
 * Declares both halves of a model-view-presenter pairing for the conversation list: a View that
 * renders conversations, unseen counts, message delivery state and club or group info, and a
 * Presenter that loads, pages, deletes and mutes conversations. Nearly every View callback returns
 * a Runnable instead of updating at once, so whoever holds the View builds the update and decides
 * when, and on which thread, it runs. The Presenter's showConversationsData and
 * showMoreConversationsData take the same arguments as the View's showConversations and
 * showMoreConversations, matching each load step to a display step.
 */
package com.drarotor.pasaj.messaging

import android.util.LongSparseArray
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.ConversationMute
import com.drarotor.pasaj.model.im.ConversationStatus
import com.drarotor.pasaj.model.im.EditedMessage
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.SentMessage
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.group.info.GroupInfo
import com.drarotor.pasaj.model.market.ad.Advert
import java.util.ArrayList
import java.util.HashSet

interface MessagingContract {
    interface View : WebSocketBaseContract.View {
        fun showCallsRedDot()
        fun hideCallsRedDot()
        fun showNewStickersIndicator()
        fun hideNewStickersIndicator()

        /**
         * Each connection-state callback hands back deferred work, and nothing changes on screen
         * until the returned Runnable is run.
         */
        fun onConnectionEstablished(): Runnable
        fun onConnectionClosed(): Runnable
        fun onNetworkConnectionEstablished(): Runnable
        fun onNetworkConnectionLost(): Runnable
        fun onConversationDeleted(deletedConversationId: Long, wasUnseen: Boolean, unseenConversationsCount: Int): Runnable
        fun onNewInboundMessage(conversation: Conversation, unseenCount: Int, supportVisitorsCount: Int, isMuted: Boolean, position: Int): Runnable
        fun onNewOutboundMessage(conversation: Conversation, position: Int): Runnable
        fun onConversationsMuteStatusChanged(mutes: List<ConversationMute>): Runnable
        /**
         * Two overloads: this one returns a Runnable to run later, while the next takes an extra
         * notify flag, returns nothing and so acts as soon as it is called.
         */
        fun onAdvertUpdated(advert: Advert?, editStickyMode: Boolean): Runnable
        fun onAdvertUpdated(advert: Advert?, editStickyMode: Boolean, notify: Boolean)
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        /**
         * hasMore tells the View whether another page can still be requested; the first page comes
         * through here and later pages through showMoreConversations.
         */
        fun showConversations(conversations: ArrayList<Conversation>, hasMore: Boolean): Runnable
        fun showMoreConversations(conversations: ArrayList<Conversation>, hasMore: Boolean): Runnable
        fun loadUnloadedConversationInList(conversation: Conversation, position: Int): Runnable
        fun updateConversationsStatus(conversationIds: List<Long>, status: ConversationStatus): Runnable
        fun updateMediaUploadProgressPercentage(conversationId: Long, messageId: Long, percentageProgress: Int): Runnable
        fun updateComposedVideoMessage(conversationId: Long, messageId: Long): Runnable
        fun markConversationAsSeen(conversationId: Long, lastSeenMessageId: Long): Runnable
        /**
         * Both counts arrive already computed by the caller, so the View applies them as given
         * rather than deriving them.
         */
        fun removeSeenConversationFromUnseenCount(conversationId: Long, isMuted: Boolean, deletedUnseenMessagesCount: Int, unseenConversationsCount: Int): Runnable
        fun updateClubInfo(clubInfo: ClubInfo): Runnable
        fun updateGroupInfo(groupInfo: GroupInfo): Runnable
        fun onUpdatingFinished(): Runnable
        fun markMessageAsSent(messageId: Long, sentMessage: SentMessage): Runnable
        fun markMessageAsFailed(conversationId: Long, messageId: Long): Runnable
        /**
         * Edits are keyed by message id in a LongSparseArray, so one call can apply several edits
         * within a single conversation.
         */
        fun editMessage(conversationId: Long, editedMessages: LongSparseArray<EditedMessage>): Runnable
        /**
         * lastMessage is nullable, so the View must handle a conversation left with no message to
         * show alongside the given position.
         */
        fun deleteMessagesSuccessful(
            conversationId: Long,
            deletedMessageIds: HashSet<Long>,
            deleteForBoth: Boolean,
            deletedUnseenMessagesCount: Int,
            unseenConversationsCount: Int,
            lastMessage: Message?,
            position: Int
        ): Runnable
        fun discardSendingOrFailedMessage(conversationId: Long, messageId: Long, lastMessage: Message?, position: Int): Runnable
        fun deleteConversationFailed(conversationId: Long): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun showProgress()
        fun hideProgress()

        fun getConversations(isRefresh: Boolean)
        /**
         * Paging is keyed by the id of the last conversation already loaded, with the isUnseen
         * flag passed along with it.
         */
        fun getMoreConversations(lastConversationId: Long, isUnseen: Boolean)
        fun showConversationsData(conversationsResult: ArrayList<Conversation>, hasMore: Boolean)
        fun showMoreConversationsData(conversationsResult: ArrayList<Conversation>, hasMore: Boolean)
        fun deleteConversation(conversationId: Long)
        fun muteConversation(conversationId: Long, mute: Boolean)

        fun leaveClub(clubId: Long)
        fun leaveGroup(groupId: Long)

        fun markPromotedClubAdAsViewed(adId: Long)
    }
}
