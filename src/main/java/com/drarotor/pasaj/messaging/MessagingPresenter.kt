/*
 * Connects the conversation list screen to local database loads and websocket callbacks, and hands
 * every result to the view, which it holds only weakly. Loading is a handshake: getConversations
 * or getMoreConversations stamps a fresh requestId and asks the conversations DAO. A DAO callback
 * carrying that same id makes the presenter ask again with force set. showConversationsData,
 * showMoreConversationsData or a failure callback then clears the in-flight markers. requestId is
 * shared by first-page and paged loads, so only one of them runs at a time unless forced, and
 * restoreViewState replays connection, badge, progress and advert state to a recreated view.
 */
package com.drarotor.pasaj.messaging

import android.annotation.SuppressLint
import android.util.LongSparseArray
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.singleton.AdvertsSingleton
import com.drarotor.pasaj.data.DB
import com.drarotor.pasaj.data.PatoghDB
import com.drarotor.pasaj.data.messaging.entities.User
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadMorePresenter
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadPresenter
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.messaging.request.model.Group
import com.drarotor.pasaj.messaging.request.model.Message
import com.drarotor.pasaj.model.im.ConversationMute
import com.drarotor.pasaj.model.im.ConversationStatus
import com.drarotor.pasaj.model.im.EditedMessage
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.SentMessage
import com.drarotor.pasaj.model.im.UnseenCounts
import com.drarotor.pasaj.model.im.WebSocketConnectionStatus
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.group.info.GroupInfo
import com.drarotor.pasaj.model.market.ad.AdLocation
import com.drarotor.pasaj.model.market.ad.Adverts
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject

/**
 * Implements several callback contracts at once, so DAO loads, websocket requests and global push
 * events all end here and are forwarded to the same weakly held view.
 */
@SuppressLint("UseSparseArrays")
class MessagingPresenter @Inject constructor(view: MessagingContract.View) : WebSocketBasePresenter(view), MessagingContract.Presenter, Conversation.Presenter, Club.Presenter, Group.Presenter, Message.Presenter, Common.Presenter, ConversationListLoadPresenter, ConversationListLoadMorePresenter, N.Presenter {
    /**
     * Every view call goes through get() with a safe call, so once the view is collected each
     * forwarding becomes a no-op instead of keeping the view alive.
     */
    private val viewWeakReference: WeakReference<MessagingContract.View> = view.getWeak()
    /**
     * Zero means no load is pending; otherwise it holds the id of the latest DAO request, and
     * callbacks carrying any other id are dropped as stale.
     */
    var requestId: Long = 0
    /**
     * Zero means no page is pending; otherwise it holds the lastId of the pending page so a
     * matching callback can reissue the same page.
     */
    private var requestedMoreConversationsBeforeId: Long = 0
    /**
     * Kept so restoreViewState can reapply the spinner after the view is recreated, since the view
     * itself does not remember it.
     */
    private var showingConversationsProgress = false
    /**
     * Built with this presenter as its target, so server replies come back through the callback
     * methods below.
     */
    private val request: MessagingRequest = MessagingRequest(this)
    /**
     * True only while the view is still referenced and reports itself as added; restoreViewState
     * checks it before using non-null assertions.
     */
    private fun isViewAvailable() = viewWeakReference.get()?.isAdded() == true

    override fun getRequest(): MessagingRequest = request

    /**
     * Forwards without checking requestId, so a late reply still updates the row at the given
     * index.
     */
    override fun loadLastMessage(requestId: Long, conversation: com.drarotor.pasaj.model.im.Conversation, index: Int) {
        runBlockingOnUiThread(viewWeakReference.get()?.loadUnloadedConversationInList(conversation, index))
    }

    /**
     * Conversations without a last message are skipped, leaving their rows unchanged.
     */
    override fun loadConversationSummary(requestId: Long, conversation: com.drarotor.pasaj.model.im.Conversation, index: Int) {
        if (conversation.hasLastMessage()) runBlockingOnUiThread(viewWeakReference.get()?.loadUnloadedConversationInList(conversation, index))
    }

    /**
     * A second call while a load is pending returns at once unless force is set. If database work
     * is not allowed, it takes the failure path, which resets requestId and hides progress.
     */
    override fun getConversations(force: Boolean) {
        if (requestId != 0L && !force) return
        if (!PatoghDB.areDatabaseOperationsAllowed()) {
            failedToLoadConversations()
            return
        }
        // The spinner is shown through the global UI updater before the id is generated and the
        // DAO is queried.
        WebSocketGlobalPresenter.getInstance().runOnUiUpdater { showProgress() }
        // The id is assigned before the DAO call so that the DAO's callback can be matched against
        // it.
        requestId = WebSocketRequest.generateRequestId()
        DB.getInstance().conversationsDao().getList(this, requestId)
    }

    /**
     * Paging is blocked while either a first-page load or another page is pending. Example: both
     * markers are 0 and lastId is 500, so it proceeds and stores 500; a second call before
     * completion returns early.
     */
    override fun getMoreConversations(lastId: Long, force: Boolean) {
        if ((requestId != 0L || requestedMoreConversationsBeforeId != 0L) && !force) return
        if (!PatoghDB.areDatabaseOperationsAllowed()) {
            failedToLoadMoreConversations()
            return
        }
        // Saved so loadMoreConversations can repeat the request with the same lastId under a new
        // id.
        requestedMoreConversationsBeforeId = lastId
        requestId = WebSocketRequest.generateRequestId()
        DB.getInstance().conversationsDao().getMore(this, requestId, lastId)
    }

    /**
     * A mismatched id means a newer request superseded this one. A match issues a forced request
     * under a new id.
     */
    override fun loadConversations(requestId: Long, conversations: List<com.drarotor.pasaj.data.messaging.entities.Conversation>, users: List<User>, groups: List<com.drarotor.pasaj.data.messaging.entities.Group>) {
        if (this.requestId != requestId) return
        getConversations(true)
    }

    /**
     * Reissues the page using the stored lastId rather than anything in the delivered lists, which
     * are not read here.
     */
    override fun loadMoreConversations(requestId: Long, conversations: List<com.drarotor.pasaj.data.messaging.entities.Conversation>, users: List<User>, groups: List<com.drarotor.pasaj.data.messaging.entities.Group>) {
        if (this.requestId != requestId) return
        getMoreConversations(requestedMoreConversationsBeforeId, true)
    }

    /**
     * Clears only requestId, so a page lastId recorded earlier remains set.
     */
    override fun failedToLoadConversations() {
        requestId = 0
        hideProgress()
    }

    /**
     * Clears both markers but leaves the spinner alone, because paging never showed it.
     */
    override fun failedToLoadMoreConversations() {
        requestId = 0
        requestedMoreConversationsBeforeId = 0
    }

    /**
     * After the view receives the list, the guard and spinner are cleared so the next
     * getConversations call is allowed.
     */
    override fun showConversationsData(conversations: ArrayList<com.drarotor.pasaj.model.im.Conversation>, isLoadMore: Boolean) {
        runBlockingOnUiThread(viewWeakReference.get()?.showConversations(conversations, isLoadMore))

        requestId = 0
        hideProgress()
    }

    /**
     * Clears both markers so another page can be requested; the spinner is not touched.
     */
    override fun showMoreConversationsData(conversations: ArrayList<com.drarotor.pasaj.model.im.Conversation>, isLoadMore: Boolean) {
        runBlockingOnUiThread(viewWeakReference.get()?.showMoreConversations(conversations, isLoadMore))

        requestId = 0
        requestedMoreConversationsBeforeId = 0
    }

    override fun getConversationsFromServer(lastId: Long) {
        // A beforeId of 0 asks for the first page from the server.
        request.getConversations(lastId, 0)
    }

    override fun getMoreConversationsFromServer(lastId: Long, beforeId: Long) {
        request.getConversations(lastId, beforeId)
    }

    override fun showProgress() {
        // The flag is set before forwarding, so the state is kept even when no view is attached.
        showingConversationsProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
    }

    override fun hideProgress() {
        showingConversationsProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun muteConversation(conversationId: Long, mute: Boolean) {
        request.muteConversation(conversationId, mute)
    }

    override fun deleteConversation(conversationId: Long) {
        request.deleteConversation(conversationId)
    }

    override fun deleteConversationFailed(conversationId: Long) {
        runBlockingOnUiThread(viewWeakReference.get()?.deleteConversationFailed(conversationId))
    }

    /**
     * The unseen counts are not forwarded; only the mute list reaches the view.
     */
    override fun onConversationsMuteStatusChanged(conversationMutes: List<ConversationMute>, unseenCounts: UnseenCounts?) {
        runBlockingOnUiThread(viewWeakReference.get()?.onConversationsMuteStatusChanged(conversationMutes))
    }

    override fun deleteConversationSuccessful(requestId: Long, conversationId: Long, deleteForAll: Boolean, count: Int, unseenCounts: UnseenCounts?) {
        // The base handling runs first, then the view is told of the deletion with its count.
        super.deleteConversationSuccessful(requestId, conversationId, deleteForAll, count, unseenCounts)
        runBlockingOnUiThread(viewWeakReference.get()?.onConversationDeleted(conversationId, deleteForAll, count))
    }

    override fun setConversationStatus(status: ConversationStatus) {
        // Unsupported statuses are dropped without reaching the view.
        if (status.isSupported) {
            val conversationIds = status.conversationIds
            runBlockingOnUiThread(viewWeakReference.get()?.updateConversationsStatus(conversationIds, status))
        }
    }
    
    override fun onNewOutboundMessage(type: Byte, conversationId: Any, conversation: com.drarotor.pasaj.model.im.Conversation?, message: com.drarotor.pasaj.model.im.Message, index: Int) {
        // Only conversations that already have an id are updated. The message is stored as the
        // conversation's last message before the view redraws it.
        if (conversation?.hasId() == true) {
            conversation.lastMessage = message
            runBlockingOnUiThread(viewWeakReference.get()?.onNewOutboundMessage(conversation, index))
        }
    }

    /**
     * Only the first message is used as the new last message, so the list must not be empty.
     */
    override fun onNewOutboundMessages(type: Byte, conversationId: Any, conversation: com.drarotor.pasaj.model.im.Conversation?, messages: ArrayList<com.drarotor.pasaj.model.im.Message>, index: Int) = onNewOutboundMessage(type, conversationId, conversation, messages[0], index)

    override fun onNewInboundMessages(requestId: Long, messageNotification: MessageNotification, index: Int, messagesCount: Int, muted: Boolean, totalUnseenChats: Int, unseenCounts: UnseenCounts?) {
        // The view receives the notification's linked conversation rather than the notification
        // itself.
        runBlockingOnUiThread(viewWeakReference.get()
                ?.onNewInboundMessage(messageNotification.linkedConversation, index, messagesCount, muted, totalUnseenChats))
    }

    /**
     * Wraps the single id so both overloads share one loop.
     */
    override fun markMessageAsFailed(requestId: Long, type: Byte, conversationId: Any) = markMessageAsFailed(listOf(requestId), type, conversationId)

    override fun markMessageAsFailed(requestIds: Collection<Long>, type: Byte, conversationId: Any) {
        for (longRequestId in requestIds) {
            // Only type 0 reaches the view, and for it conversationId is cast to Long. Other types
            // are ignored for every id in the collection.
            if (type == 0.toByte()) runBlockingOnUiThread(viewWeakReference.get()?.markMessageAsFailed(longRequestId, conversationId as Long))
        }
    }

    override fun discardFailedMessage(type: Byte, conversationId: Any, requestId: Long, message: com.drarotor.pasaj.model.im.Message?, index: Int) {
        // Failed and still-sending discards end in the same view method, and only for type 0.
        if (type != 0.toByte()) return
        runBlockingOnUiThread(viewWeakReference.get()?.discardSendingOrFailedMessage(conversationId as Long, requestId, message, index))
    }

    override fun discardSendingMessage(type: Byte, conversationId: Any, requestId: Long, message: com.drarotor.pasaj.model.im.Message?, index: Int) {
        if (type != 0.toByte()) return
        runBlockingOnUiThread(viewWeakReference.get()?.discardSendingOrFailedMessage(conversationId as Long, requestId, message, index))
    }

    override fun markMessageAsSent(id: Long, sentMessages: List<SentMessage>) {
        for (sentMessage in sentMessages) {
            // Each sent message derives its own request id from the shared id, so a batch marks
            // each pending row separately.
            val requestId = sentMessage.getRequestId(id)
            runBlockingOnUiThread(viewWeakReference.get()?.markMessageAsSent(requestId, sentMessage))
        }
    }

    override fun editMessages(conversationId: Long, messageId: Long, edits: LongSparseArray<EditedMessage>) {
        // conversationId is not passed on; the view locates the message by messageId and the
        // edits.
        runBlockingOnUiThread(viewWeakReference.get()?.editMessage(messageId, edits))
    }

    override fun updateClubInfo(clubId: Long, clubInfo: ClubInfo) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateClubInfo(clubInfo))
    }

    override fun updateComposedVideoMessage(requestId: Long, type: Byte, conversationId: Any) {
        if (type != 0.toByte()) return
        runBlockingOnUiThread(viewWeakReference.get()?.updateComposedVideoMessage(conversationId as Long, requestId))
    }

    override fun updateGroupInfo(groupId: Long, groupInfo: GroupInfo) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateGroupInfo(groupInfo))
    }

    override fun deleteMessagesSuccessful(conversationId: Long, messageIds: HashSet<Long>, deleteForOthers: Boolean, deletedMessagesCount: Int, unseenCount: Int, lastMessage: com.drarotor.pasaj.model.im.Message?, index: Int, unseenCounts: UnseenCounts?) {
        runBlockingOnUiThread(viewWeakReference.get()?.deleteMessagesSuccessful(conversationId, messageIds, deleteForOthers, deletedMessagesCount, unseenCount, lastMessage, index))
    }

    /**
     * Leaving always uses the current user id from MainApplication.
     */
    override fun leaveGroup(groupId: Long) = request.leaveGroup(groupId, MainApplication.getUserId_2())

    override fun leaveClub(clubId: Long) = request.leaveClub(clubId, MainApplication.getUserId_2())

    override fun markConversationAsSeen(id: Long, messageId: Long, removeSeen: Boolean, group: Boolean, totalChatsUnseenCountDecrement: Int, totalUnseenChats: Int, unseenCounts: UnseenCounts?) {
        // removeSeen chooses between marking one message seen and lowering the unseen totals with
        // the supplied decrement.
        if (!removeSeen) runBlockingOnUiThread(viewWeakReference.get()?.markConversationAsSeen(id, messageId))
        else runBlockingOnUiThread(viewWeakReference.get()?.removeSeenConversationFromUnseenCount(id, group, totalChatsUnseenCountDecrement, totalUnseenChats))
    }

    override fun showAdverts(adverts: Adverts) {
        // The location comes from AdvertsSingleton, while the happy-hour flag comes from the
        // delivered adverts.
        runBlockingOnUiThread(viewWeakReference.get()?.onAdvertUpdated(AdvertsSingleton.getLocation(AdLocation.CONVERSATIONS_LIST), adverts.happyHour))
    }

    override fun onConnectionClosed(code: Int, reason: String?, remote: Boolean) {
        super.onConnectionClosed(code, reason, remote)
        // After the base class handles the close, the view is told either that the socket closed
        // or that the whole network is gone.
        if (isNetworkConnected) runBlockingOnUiThread(viewWeakReference.get()?.onConnectionClosed())
        else {
            runBlockingOnUiThread(viewWeakReference.get()?.onNetworkConnectionLost())
        }
    }

    override fun onMediaUploadProgressChanged(requestId: Long, type: Byte, conversationId: Any, progress: Int) {
        if (type != 0.toByte()) return
        runBlockingOnUiThread(viewWeakReference.get()?.updateMediaUploadProgressPercentage(conversationId as Long, requestId, progress))
    }

    override fun onWebSocketConnectionStatusChanged(status: WebSocketConnectionStatus) {
        super.onWebSocketConnectionStatusChanged(status)
        // The shared sConnectionStatus is read after super runs, rather than the status argument
        // itself.
        if (sConnectionStatus.`is`(WebSocketConnectionStatus.UPDATE_FINISHED)) runBlockingOnUiThread(viewWeakReference.get()?.onUpdatingFinished())
        else runBlockingOnUiThread(viewWeakReference.get()?.onConnectionEstablished())
    }

    override fun onConnectionEstablished() {
        super.onConnectionEstablished()
        // Without network, an established socket is reported to the view as a network connection
        // event instead.
        if (isNetworkConnected) {
            if (sConnectionStatus.`is`(WebSocketConnectionStatus.UPDATE_FINISHED)) runBlockingOnUiThread(viewWeakReference.get()?.onUpdatingFinished())
            else runBlockingOnUiThread(viewWeakReference.get()?.onConnectionEstablished())
        } else runBlockingOnUiThread(viewWeakReference.get()?.onNetworkConnectionEstablished())
    }

    override fun onNetworkConnectivityChanged() {
        super.onNetworkConnectivityChanged()
        // The same three-way decision recurs: no network, network without socket, or socket up,
        // split by whether updating has finished.
        if (isNetworkConnected) {
            if (isConnected) {
                if (sConnectionStatus.`is`(WebSocketConnectionStatus.UPDATE_FINISHED)) runBlockingOnUiThread(viewWeakReference.get()?.onUpdatingFinished())
                else runBlockingOnUiThread(viewWeakReference.get()?.onConnectionEstablished())
            } else runBlockingOnUiThread(viewWeakReference.get()?.onNetworkConnectionEstablished())
        } else runBlockingOnUiThread(viewWeakReference.get()?.onNetworkConnectionLost())
    }

    override fun markPromotedClubAdAsViewed(clubId: Long) {
        request.markPromotedClubAdAsViewed(clubId)
    }

    /**
     * Replays cached state to a recreated view: connection first, then badges, progress and
     * adverts. Uses the same connection decision as onNetworkConnectivityChanged.
     */
    fun restoreViewState() {
        // connection state
        if (isNetworkConnected) {
            if (isConnected) {
                if (sConnectionStatus.`is`(WebSocketConnectionStatus.UPDATE_FINISHED)) runBlockingOnUiThread(viewWeakReference.get()?.onUpdatingFinished())
                else runBlockingOnUiThread(viewWeakReference.get()?.onConnectionEstablished())
            } else runBlockingOnUiThread(viewWeakReference.get()?.onNetworkConnectionEstablished())
        } else runBlockingOnUiThread(viewWeakReference.get()?.onNetworkConnectionLost())

        // badges
        if (isViewAvailable()) {
            // Example: last seen pack 3 and latest 5 shows the indicator; equal ids hide it.
            if (SharedPreference.Miscellaneous.getInstance().getLastSeenLatestStickerPackId() < SharedPreference.Default.getInstance().getLatestStickerPackId()) viewWeakReference.get()!!.showNewStickersIndicator()
            else viewWeakReference.get()!!.hideNewStickersIndicator()
            // The calls dot follows a per-user preference flag.
            if (SharedPreference.UserBasedDefault.getInstance().hasUnseenCalls()) viewWeakReference.get()!!.showCallsRedDot()
            else viewWeakReference.get()!!.hideCallsRedDot()
        }

        // progress
        if (showingConversationsProgress) showProgress()
        else hideProgress()

        // adverts
        if (isViewAvailable()) viewWeakReference.get()!!.onAdvertUpdated(AdvertsSingleton.getLocation(AdLocation.CONVERSATIONS_LIST), false, AdvertsSingleton.isHappyHour)
    }
}
