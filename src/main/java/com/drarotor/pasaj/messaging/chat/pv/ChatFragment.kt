package com.drarotor.pasaj.messaging.chat.pv

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.CheckResult
import androidx.annotation.Keep
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.messaging.chat.ConversationFragment
import com.drarotor.pasaj.messaging.chat.dialog.ConversationBlockConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessageDeleteConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessagesDeleteConfirmDialog
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.UserOnlineStatus
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.model.user.UserFlags
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

/**
 * The private chat with one user. The conversation is known by its id (id type 0), by the other
 * user's sId (1) or by a username or reply key (2) until the server has created it.
 */
class ChatFragment : ConversationFragment<ChatFragment.Listener, ChatPresenter>(), ChatContract.View,
    ChatAdapter.Listener, ChatActionsDialog.Listener {

    interface Listener : ConversationFragment.Listener

    /**
     * The online state of the other user as the server last reported it; null until it arrives.
     */
    private var onlineStatus: UserOnlineStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The other user's sId is known up front when the chat is opened by sId, or from the
        // conversation handed over; 0 lets the presenter take it from the loaded conversation.
        val userSId = (_conversationId as? Int) ?: if (conversationLoaded) conversation.userSId else 0
        presenter = ChatPresenter(this, tag!!, _conversationIdType, _conversationId, userSId)
        adapter = ChatAdapter(this, messages)
    }

    override fun onInflateStubs(binding: ChatLayoutBinding) {
        super.onInflateStubs(binding)
        binding.spamLayoutStub.inflate()
        binding.pinnedMessageLayoutStub.inflate()
    }

    override fun onBindingCreated(binding: ChatLayoutBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.optionsButton.setOnClickListener { onOptionsClicked() }
        if (conversationLoaded) loadConversation(conversation).run()
        else updateConversationSubtitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregisterOnlineStatusChanges in onDestroyView, so the other user's online
        // state is followed only while the view exists.
        presenter.registerForOnlineStatusChanges()
        presenter.restoreViewState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unregisterOnlineStatusChanges()
    }

    private fun onOptionsClicked() {
        if (conversationLoaded) openDialog(ChatActionsDialog.newInstance("ChatActionsDialog", conversation))
    }

    @CheckResult
    override fun loadConversation(conversation: Conversation): Runnable = Runnable {
        super.loadConversation(conversation).run()
        binding?.apply {
            imageRequestManager.load(conversation.pictureFull).placeholder(DrawableBuilder.ofResource(requireContext(), R.drawable.user_avatar_placeholder)).into(avatar)
            title.text = conversation.name
        }
    }

    @CheckResult
    override fun setOnlineStatus(status: UserOnlineStatus): Runnable = Runnable {
        onlineStatus = status
        if (conversationLoaded) {
            conversation.setPreventScreenshot(status.preventChatScreenshot ?: conversation.shouldPreventScreenShot())
            conversation.globalRank = status.globalRank
            conversation.supportInfo = status.supportInfo
        }
        updateConversationSubtitle()
    }

    @CheckResult
    override fun onUserFlagsChanged(flags: UserFlags): Runnable = Runnable {
        if (conversationLoaded) conversation.userFlags = flags
        adapter.onUserFlagsChanged()
    }

    @CheckResult
    override fun onAdvertUpdated(advert: Advert?): Runnable = Runnable { onAdvertUpdated(advert, true) }

    /**
     * The chat keeps no advert of its own: an advert only shows in the ad container once its
     * layout has been inflated, and a missing advert hides it.
     */
    override fun onAdvertUpdated(advert: Advert?, fetchedFromApi: Boolean) {
        if (advert == null) adBinding?.adContainer?.hide()
    }

    override fun showRankPerkDescription(perkType: Int) = showVipDialog()

    override fun getTitleStartDrawable(): Drawable? = null

    override fun onToolbarClicked() {
        if (conversationLoaded) listener?.onUserClicked(conversation.userSId, null, conversation.name, conversation.picture)
    }

    @ArrayRes
    override fun getMediaPickerSupportedAttachmentsArrayResId() = R.array.group_chat_attachments

    override fun updateConversationSubtitle() {
        val status = onlineStatus
        val subtitle: String = when {
            connectionStatus == (-1).toByte() -> string(R.string.waiting_for_network)
            connectionStatus == 0.toByte() -> string(R.string.connecting)
            status == null -> ""
            else -> Config.getLastSeenString(requireContext(), status.lastSeen, true)
        }
        binding?.subtitle?.text = subtitle
    }

    override fun updateSpamLayout() {
        spamBinding?.apply {
            // The warning is hidden once the chat is trusted or a trust request is in flight.
            if (isConversationTrusted() || isSendingTrustedRequest) spamContainer.hide()
            else spamContainer.show()
        }
    }

    /**
     * Failed messages are handled by the base class; own messages can be deleted for both sides.
     */
    override fun deleteMessage(message: Message) = super.deleteMessage(message) || run {
        openDialog(MessageDeleteConfirmDialog.newInstance("MessageDeleteConfirmDialog", message, false, message.isOwn(false), conversation.name, themeProvider))
        true
    }

    override fun deleteMessages(messages: ArrayList<Message>, forEveryone: Boolean) = super.deleteMessages(messages, forEveryone) || run {
        openDialog(MessagesDeleteConfirmDialog.newInstance("MessagesDeleteConfirmDialog", messages, false, !forEveryone, forEveryone, conversation.name, themeProvider))
        true
    }

    override fun deleteConversation(conversation: Conversation) = presenter.deleteChat()

    override fun blockAndDeleteConversation(conversation: Conversation) {
        openDialog(ConversationBlockConfirmDialog.newInstance("ConversationBlockConfirmDialog"))
    }

    /**
     * A private chat has no members to leave; the options offer deleting it instead.
     */
    override fun leaveConversation(conversation: Conversation) = Unit

    override fun onQuickReplySettingsClicked() = openQuickReplySettings()

    @Keep
    companion object {
        /**
         * Opens a chat that the conversation list already knows.
         */
        @JvmStatic
        fun newInstance(name: String, conversation: Conversation, focusOnInput: Boolean) = ChatFragment().apply {
            arguments = ParcelableBuilder(ConversationFragment.init(name, focusOnInput)).apply {
                inAs(0.toByte(), "idType")
                inAs(conversation.id, "id")
                inAs(conversation, "conversation")
            }.build()
        }

        /**
         * Opens the chat with a user by sId, whether or not a conversation with them exists yet.
         */
        @JvmStatic
        fun newInstance(name: String, userSId: Int, focusOnInput: Boolean) = ChatFragment().apply {
            arguments = ParcelableBuilder(ConversationFragment.init(name, focusOnInput)).apply {
                inAs(1.toByte(), "idType")
                inAs(userSId, "id")
            }.build()
        }

        @JvmStatic
        fun getUniqueTag(name: String, conversation: Conversation): String = BaseFragment.createUniqueTag(name, conversation.id)

        @JvmStatic
        fun dispatchOnlineStatus(fragment: ChatFragment, status: UserOnlineStatus) = fragment.setOnlineStatus(status).run()

        @JvmStatic
        fun dispatchAdvertUpdated(fragment: ChatFragment, advert: Advert?) = fragment.onAdvertUpdated(advert, true)

        @JvmStatic
        fun dispatchUserFlagsChanged(fragment: ChatFragment, flags: UserFlags) = fragment.onUserFlagsChanged(flags).run()

        @JvmStatic
        fun dispatchLoadConversation(fragment: ChatFragment, conversation: Conversation) = fragment.loadConversation(conversation).run()
    }
}
