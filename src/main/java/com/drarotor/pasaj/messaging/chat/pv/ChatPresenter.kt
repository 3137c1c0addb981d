/*
 * Drives a one-to-one chat screen on top of ConversationPresenter. It learns the other party's id
 * (userSId) from loaded or newly created conversations and uses it to subscribe, through the
 * global WebSocket presenter, to that user's flag and online-status changes. Results reach the
 * view through a weak reference via runBlockingOnUiThread. It acts as its own LifecycleOwner,
 * RESUMED from construction until destroy(). A single ChatRequest instance serves as both
 * getRequest() and conversationRequest.
 */
package com.drarotor.pasaj.messaging.chat.pv

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.singleton.AdvertsSingleton
import com.drarotor.pasaj.messaging.chat.ConversationPresenter
import com.drarotor.pasaj.messaging.chat.ConversationRequest
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.User
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.UserOnlineStatus
import com.drarotor.pasaj.model.market.ad.AdLocation
import com.drarotor.pasaj.model.market.ad.Adverts
import com.drarotor.pasaj.model.user.UserFlags
import java.lang.ref.WeakReference

class ChatPresenter(
    view: ChatContract.View,
    fragmentTag: String,
    idType: Byte,
    conversationId: Any,
    @JvmField var userSId: Int
) : ConversationPresenter(view, fragmentTag, idType, conversationId),
    ChatContract.Presenter,
    User.Presenter,
    Common.Presenter,
    LifecycleOwner {
    /**
     * Held weakly so the presenter does not keep the view alive; every read may yield null once
     * the view is gone.
     */
    private val viewWeakReference = getWeak(view)
    private val requestImpl = ChatRequest(this)
    private val lifecycleRegistry = LifecycleRegistry(this)
    init {
        // Set straight to RESUMED so anything observing this owner treats it as active from
        // construction; destroy() is the only place it leaves this state.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        registerForUserFlagChanges()
    }

    /**
     * Returns the view only if it is still referenced and isAdded; the other callbacks below only
     * null-check.
     */
    private fun getIfAvailable(reference: WeakReference<ChatContract.View>): ChatContract.View? {
        val v = reference.get()
        return if (v != null && v.isAdded) v else null
    }

    private fun registerForUserFlagChanges() {
        // Skipped while userSId is 0 or idType is 2; loadConversation and onNewConversationCreated
        // call it again once userSId is known.
        if (idType != 2.toByte() && userSId != 0) WebSocketGlobalPresenter.getInstance().registerForUserFlagChanges(this, userSId)
    }

    override fun deleteChat() {
        // Only idType 0 deletes, and conversationId must then be a Long or the cast throws
        // ClassCastException.
        if (idType == 0.toByte()) requestImpl.deleteConversation(conversationId as Long)
    }

    override fun destroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.destroy()
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun loadConversation(requestId: Long, conversation: Conversation) {
        // Ignores responses to any request other than the current one.
        if (requestId != this.requestId) return
        // With idType 2 and a conversation that has an id, userSId is cleared so the block below
        // adopts conversation.userSId. For example, userSId 7 and conversation.userSId 12 end with
        // userSId 12, though both register calls still return early while idType is 2.
        if (conversation.hasId() && idType == 2.toByte()) userSId = 0
        super.loadConversation(requestId, conversation)
        if (userSId == 0) {
            userSId = conversation.userSId
            registerForOnlineStatusChanges()
            registerForUserFlagChanges()
        }
    }

    override fun onNewConversationCreated(requestId: Long, conversation: Conversation, newReplyKey: String?, replyId: Int) {
        val userSId = conversation.userSId
        // Accepts only the conversation whose other user or new reply key matches this screen's
        // conversationId.
        if (this.conversationId != userSId && this.conversationId != newReplyKey) return
        if (idType == 2.toByte()) this.userSId = 0
        super.onNewConversationCreated(requestId, conversation, newReplyKey, replyId)
        if (this.userSId == 0) {
            this.userSId = conversation.userSId
            registerForOnlineStatusChanges()
            registerForUserFlagChanges()
        }
    }

    override fun onUserFlagsChanged(sId: Int, flags: UserFlags) {
        // Flag updates arrive for every registered user; only the one for this chat's user is
        // forwarded.
        if (this.userSId != sId) return
        runBlockingOnUiThread(viewWeakReference.get()?.onUserFlagsChanged(flags))
    }

    override fun registerForOnlineStatusChanges() {
        if (idType != 2.toByte() && userSId != 0) WebSocketGlobalPresenter.getInstance().registerForOnlineStatusChanges(fragmentTag, userSId)
    }

    override fun restoreViewState() {
        getIfAvailable(viewWeakReference)?.onAdvertUpdated(AdvertsSingleton.getLocation(AdLocation.PRIVATE_CHAT), false)
    }

    override fun setOnlineStatus(fragmentTag: String, lastSeen: UserOnlineStatus) {
        // Online status is keyed by fragment tag, matching registerForOnlineStatusChanges.
        if (fragmentTag != this.fragmentTag) return
        runBlockingOnUiThread(viewWeakReference.get()?.setOnlineStatus(lastSeen))
    }

    override fun showAdverts(adverts: Adverts) {
        // The advert shown is re-read from AdvertsSingleton for PRIVATE_CHAT, not taken from the
        // adverts argument.
        runBlockingOnUiThread(viewWeakReference.get()?.onAdvertUpdated(AdvertsSingleton.getLocation(AdLocation.PRIVATE_CHAT)))
    }

    override fun unregisterOnlineStatusChanges() {
        WebSocketGlobalPresenter.getInstance().unregisterOnlineStatusChanges(fragmentTag, userSId)
    }

    /**
     * Returns the same instance as conversationRequest below.
     */
    override fun getRequest(): ChatRequest = requestImpl

    override val conversationRequest: ConversationRequest get() = requestImpl
}
