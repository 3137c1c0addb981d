package com.drarotor.pasaj.messaging

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.annotation.CheckResult
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.FragmentMessagingBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.chat.dialog.LeaveConfirmDialog
import com.drarotor.pasaj.messaging.dialog.ConversationActionsDialog
import com.drarotor.pasaj.messaging.dialog.ConversationDeleteConfirmDialog
import com.drarotor.pasaj.messaging.dialog.MessagingActionsDialog
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.ConversationMute
import com.drarotor.pasaj.model.im.ConversationStatus
import com.drarotor.pasaj.model.im.EditedMessage
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.SentMessage
import com.drarotor.pasaj.model.im.club.EditClub
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.group.info.GroupInfo
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList
import javax.inject.Inject

class MessagingFragment : BaseBindingFragment<FragmentMessagingBinding, MessagingFragment.Listener>(), MessagingAdapter.Listener, ConversationActionsDialog.Listener, ConversationDeleteConfirmDialog.Listener, LeaveConfirmDialog.Listener, MessagingContract.View, MessagingActionsDialog.Listener {
    private lateinit var adapter: MessagingAdapter
    private var conversations: ArrayList<Conversation>? = null
    private var isEnded = false

    @Inject
    lateinit var presenter: MessagingPresenter

    private var layoutManager: LinearLayoutManager? = null
    private var prevScrollPosition = 0

    override var statusBarVisible = false
        private set

    // Maps conversation ids to their index in this.conversations list
    private val indexMapper = LongSparseArray<Int>()

    @CheckResult
    override fun onNewOutboundMessage(conversation: Conversation, conversationPosition: Int) = Runnable {
        applyNewOutboundMessage(conversation, conversationPosition)
    }

    override fun markMessageAsSent(messageId: Long, info: SentMessage) = Runnable {
        applyMarkMessageAsSent(info, messageId)
    }

    override fun markMessageAsFailed(conversationId: Long, failedMessageRequestId: Long) = Runnable {
        applyMarkMessageAsFailed(conversationId, failedMessageRequestId)
    }

    override fun markConversationAsSeen(conversationId: Long, longMessageId: Long) = Runnable {
        applyMarkConversationAsSeen(conversationId, longMessageId)
    }

    override fun loadUnloadedConversationInList(conversation: Conversation, conversationPosition: Int) = Runnable {
        applyLoadUnloadedConversation(conversation, conversationPosition)
    }

    @CheckResult
    override fun updateComposedVideoMessage(conversationId: Long, videoMessageId: Long) = Runnable {
        applyComposedVideoMessage(conversationId, videoMessageId)
    }

    @CheckResult
    override fun updateMediaUploadProgressPercentage(conversationId: Long, uploadingMediaRequestId: Long, itemProgressPercentage: Int) = Runnable {
        applyUploadProgress(conversationId, uploadingMediaRequestId, itemProgressPercentage)
    }

    override fun showConversations(conversations: ArrayList<Conversation>, isEnded: Boolean) = Runnable {
        applyShowConversations(conversations, isEnded)
    }

    override fun showMoreConversations(conversations: ArrayList<Conversation>, isEnded: Boolean) = Runnable {
        applyShowMoreConversations(conversations, isEnded)
    }

    override fun onConnectionClosed() = Runnable {
        applyConnectionClosed()
    }

    override fun onConnectionEstablished() = Runnable {
        applyConnectionEstablished()
    }

    override fun onNetworkConnectionLost() = Runnable {
        applyNetworkConnectionLost()
    }

    override fun onNetworkConnectionEstablished() = Runnable {
        applyNetworkConnectionEstablished()
    }

    override fun onNewInboundMessage(conversation: Conversation, conversationPosition: Int, newUnseenCount: Int, applyToLastMessage: Boolean, newConversationPosition: Int): Runnable {
        return Runnable {
            if (this@MessagingFragment.conversations == null) return@Runnable

            val index = indexMapper.get(conversation.id, -1)
            if (index >= 0) {
                val conversationToBeUpdated = this.conversations!![index]
                if (applyToLastMessage) conversationToBeUpdated.lastMessage = conversation.lastMessage
                conversationToBeUpdated.unseenCount = conversation.unseenCount
                if (index == newConversationPosition) {
                    // If the position of the conversation in the list hasn't changed then we don't have to change
                    // its place, hence don't update the indices stored in indexMapper
                    adapter.updateConversation(index)
                } else {
                    // Since the position of the conversation in the list is changed (either to the top or to the bottom),
                    // it must be moved to a new position and then the indices stored in indexMapper must be updated
                    this.conversations!!.removeAt(index)
                    indexMapper.remove(conversation.id)
                    if (this.conversations!!.size < newConversationPosition) {
                        updateIndexMappers()
                        adapter.removeConversation(index)
                        return@Runnable
                    }
                    this.conversations!!.add(newConversationPosition, conversationToBeUpdated)
                    updateIndexMappers()

                    val currentPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
                    // Notify the conversation that it has been moved to the top
                    adapter.notifyConversationMovedToPosition(index, newConversationPosition)
                    // If we weren't at the top before the conversation was moved then don't
                    // scroll anywhere, otherwise scroll back to the top so it's seen.
                    if (currentPosition in 0..adapter.getPosition(0)) layoutManager?.scrollToPosition(0)

                }
            } else if (applyToLastMessage) {
                if (this.conversations!!.size < newConversationPosition) return@Runnable

                // Conversation isn't loaded yet, let's add it to the messages list
                this.conversations!!.add(newConversationPosition, conversation)
                updateIndexMappers()

                val currentPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
                // Notify the conversation that it has been moved to the top
                adapter.newConversationAdded(newConversationPosition)
                // If we weren't at the top before the conversation was moved then don't
                // scroll anywhere, otherwise scroll back to the top so it's seen.
                if (currentPosition in 0..adapter.getPosition(0)) layoutManager?.scrollToPosition(0)
            }
        }
    }

    override fun removeSeenConversationFromUnseenCount(conversationId: Long, applyToLastMessage: Boolean, readItemsCount: Int, newConversationPosition: Int): Runnable {
        return Runnable {
            if (conversations == null) return@Runnable

            val index = indexMapper.get(conversationId, -1)
            // If the conversation is loaded into the conversations list, apply the effect to it
            if (index >= 0) {
                val conversation = conversations!![index]
                conversation.unseenCount = maxOf(conversation.unseenCount - readItemsCount, 0)
                adapter.updateConversation(index)
            }
        }
    }

    override fun showProgress() = Runnable {
        applyShowProgress()
    }

    override fun hideProgress() = Runnable {
        applyHideProgress()
    }

    override fun onUpdatingFinished() = Runnable {
        applyUpdatingFinished()
    }

    override fun onAdvertUpdated(advert: Advert?, isHappyHour: Boolean) = Runnable {
        onAdvertUpdated(advert, couldHaveSeenAdverts(), isHappyHour)
    }

    override fun updateClubInfo(clubInfo: ClubInfo) = Runnable {
        applyClubInfo(clubInfo)
    }

    override fun updateGroupInfo(groupInfo: GroupInfo) = Runnable {
        applyGroupInfo(groupInfo)
    }

    override fun updateConversationsStatus(conversationIds: List<Long>, status: ConversationStatus) = Runnable {
        applyConversationsStatus(conversationIds, status)
    }

    override fun onConversationsMuteStatusChanged(conversationMutes: List<ConversationMute>) = Runnable {
        applyMuteStatusChanged(conversationMutes)
    }

    @CheckResult
    override fun discardSendingOrFailedMessage(messageConversationId: Long, failedMessageRequestId: Long, previousLastMessage: Message?, newConversationPosition: Int) = Runnable {
        if (conversations == null) return@Runnable

        val index = indexMapper.get(messageConversationId, -1)
        if (index < 0) return@Runnable

        val conversation = conversations!![index]

        conversation.unseenCount = maxOf(conversation.unseenCount - 1, 0)

        val lastMessage = conversation.lastMessage
        if (lastMessage != null && lastMessage.getFailedRequestId() == failedMessageRequestId) {
            conversation.lastMessage = previousLastMessage
        }
        if (index != newConversationPosition) {
            conversations!!.removeAt(index)
            indexMapper.remove(messageConversationId)
            if (conversations!!.size >= newConversationPosition) {
                conversations!!.add(newConversationPosition, conversation)
                updateIndexMappers()
                adapter.notifyConversationMovedToPosition(index, newConversationPosition)
                return@Runnable
            }
            updateIndexMappers()
            adapter.removeConversation(index)
        } else {
            // If the position of the conversation in the list hasn't changed then we don't have to change
            // its place, hence don't update the indices stored in indexMapper
            adapter.updateConversation(index)
        }
    }

    override fun deleteMessagesSuccessful(messageConversationId: Long, messageIds: HashSet<Long>, deleteForBoth: Boolean, readItemsCount: Int, newConversationPosition: Int, newLastMessage: Message?, lastMessagePosition: Int) = Runnable {
        if (conversations == null) return@Runnable

        val index = indexMapper.get(messageConversationId, -1)
        if (index < 0) return@Runnable


        val conversation = conversations!![index]

        conversation.unseenCount = maxOf(conversation.unseenCount - readItemsCount, 0)

        if (!conversation.hasLastMessage() || !messageIds.contains(conversation.lastMessage!!.id)) {
            adapter.updateConversation(index)
            return@Runnable
        }

        // Since the conversation's last message has just been changed, we have to update the
        // conversation in the list.

        conversation.lastMessage = newLastMessage

        if (newLastMessage != null && lastMessagePosition == index) {
            // If the new last message for the conversation hasn't changed its position in
            // the containing list, then just update the conversation in the list, then return
            adapter.updateConversation(index)
            return@Runnable
        }

        // The position of the conversation in the list is changed because the new last
        // message is positioned earlier or later than the current last message, hence
        // the conversation in the list must have its position changed.
        // Either remove the conversation from the list if the conversation no longer has
        // any messages (newLastMessage == null), then update the indices stored in indexMapper
        this.conversations!!.removeAt(index)
        indexMapper.remove(messageConversationId)
        if (newLastMessage != null && this.conversations!!.size >= lastMessagePosition) {
            // Or move the position of the conversation in the list to the new position,
            // then update the indices stored in indexMapper
            this.conversations!!.add(lastMessagePosition, conversation)
            updateIndexMappers()
            adapter.notifyConversationMovedToPosition(index, lastMessagePosition)
            return@Runnable
        }
        updateIndexMappers()
        adapter.removeConversation(index)
    }

    override fun deleteConversationFailed(conversationId: Long): Runnable {
        return Runnable { applyDeleteConversationFailed(conversationId) }
    }

    override fun onConversationDeleted(conversationId: Long, readItemsCount: Boolean, newConversationPosition: Int): Runnable {
        Logger.log(MessagingFragment::class.java, "Create delete conversation runnable: $conversationId")
        return Runnable {
            Logger.log(MessagingFragment::class.java, "onConversationDeleted: $conversationId")
            if (conversations == null) return@Runnable

            val index = indexMapper.get(conversationId, -1)
            if (index >= 0) {
                conversations!!.removeAt(index)
                indexMapper.remove(conversationId)
                updateIndexMappers()
                adapter.removeConversation(index)
                // The last one gone, the footer shows the empty list's prompt (showConversations diffed the list it holds, which
                // had already lost the row, against itself and told the list nothing).
                if (conversations!!.isEmpty()) adapter.notifyItemChanged(adapter.itemCount - 1)
                Logger.log(MessagingFragment::class.java, "Deleted conversation from list, position: $index")
            } else Logger.log(MessagingFragment::class.java, "Failed to delete conversation from list, position$index")
        }
    }

    override fun editMessage(conversationId: Long, edits: LongSparseArray<EditedMessage>) = Runnable {
        applyEditMessage(conversationId, edits)
    }

    override fun onClubInfoClicked(clubId: Long, name: String?, avatar: String?, cover: String?) {
        listener?.onClubInfoClicked(clubId, name, avatar, cover)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onCreateNewClubClicked() {
        listener?.onCreateNewClubClicked()
    }

    override fun onCreateNewGroupClicked() {
        listener?.onCreateNewGroupClicked()
    }

    override fun onPhoneContactsClicked() = listener?.onCreateNewChatClicked() ?: Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        adapter = MessagingAdapter(this)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessagingBinding =
        FragmentMessagingBinding.inflate(inflater, container, false)

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getConversations(false)
        updateStatusBarIcons(Config.isLight(ContextCompat.getColor(requireContext(), R.color.colorPrimary)))
    }

    private fun onCallsButtonClicked() = listener?.onCallsClicked() ?: Unit


    private fun onStickerButtonClicked() = listener?.onAllStickerPacksClicked() ?: Unit

    private fun onOptionsButtonClicked() = openDialog(MessagingActionsDialog.newInstance(DIALOG_MESSAGING_ACTIONS))

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    override fun onAdvertUpdated(advert: Advert?, couldHaveSeenAdverts: Boolean, isHappyHour: Boolean) {
        Log.v("showAdvertsDebugTag", "showAdverts: CALLS: in MesasgingFragment : isHappyHour=$isHappyHour")
        refreshHappyHour(isHappyHour)
        adapter.onAdvertUpdated(advert, couldHaveSeenAdverts)
    }

    override fun getMoreConversations() {
        if (conversations == null || presenter.requestId != 0L) return
        presenter.getMoreConversations(conversations!![conversations!!.size - 1].lastMessage?.id ?: 0L, false)
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onBindingCreated(binding: FragmentMessagingBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.toolbarProgress.progressBar.show()

        binding.apply {
            callsButton.run {
                if (!SharedPreference.Default.getInstance().areCallsHidden(false)) {
                    this?.setOnClickListener { onCallsButtonClicked() }
                    show()
                } else hide()
            }
            moreStickersButton.setOnClickListener { onStickerButtonClicked() }
            optionsButton.setOnClickListener { onOptionsButtonClicked() }

            layoutManager = object : LinearLayoutManager(MainApplication.getAppContext()) {}
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy <= 0 || isEnded) return
                    val manager = layoutManager ?: return
                    val currentPosition = manager.findLastVisibleItemPosition()
                    if (manager.itemCount <= currentPosition + 6 && listener != null) {
                        getMoreConversations()
                    }
                }
            })
        }
        if (conversations != null) showConversations(conversations!!, isEnded).run()
    }

    override fun toggleScroll() {
        layoutManager?.apply {
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val lastVisibleItemPosition = findLastVisibleItemPosition()

            if (firstVisibleItemPosition <= 2 && prevScrollPosition > 0) {
                scrollToPosition(prevScrollPosition)
                prevScrollPosition = 0
            } else if (firstVisibleItemPosition > 0) {
                scrollToPosition(0)
                prevScrollPosition = lastVisibleItemPosition
            }
        }
    }

    override fun muteConversation(conversation: Conversation) {
        presenter.muteConversation(conversation.id, !conversation.isMuted)
    }

    override fun viewConversationRecentEvents(conversation: Conversation) {
        listener?.onViewConversationEventsClicked(conversation)
    }

    override fun leaveConversation(conversation: Conversation) {
        val type = conversation.type
        // Conversation types 1 and 2 are left, the others are deleted
        if (type == 1.toByte() || type == 2.toByte())
            openDialog(LeaveConfirmDialog.newInstance(DIALOG_LEAVE_CONFIRM, conversation, null))
        else openDialog(ConversationDeleteConfirmDialog.newInstance(DIALOG_DELETE_CONVERSATION_CONFIRM, conversation))
    }

    override fun onConversationClicked(conversation: Conversation) = listener?.onConversationClicked(conversation) ?: Unit

    override fun onConversationLongClicked(conversation: Conversation): Boolean {
        // Do nothing if the conversation is being deleted
        if (conversation.isBeingDeleted) return false
        openDialog(ConversationActionsDialog.newInstance(DIALOG_CONVERSATION_ACTIONS, conversation, null))
        return true
    }

    override fun onUnsupportedConversationClicked() = listener?.showUpdateDialog(string(R.string.unsupported_conversation), false) ?: Unit

    override fun onPrivacySettingsClicked() = listener?.onPrivacySettingsClicked() ?: Unit

    override fun onQuickReplySettingsClicked() = listener?.onQuickReplySettingsClicked() ?: Unit

    override fun onConfirmDelete(conversation: Conversation) {
        presenter.deleteConversation(conversation.id)

        val index = indexMapper.get(conversation.id, -1)
        if (index >= 0) {
            this.conversations!![index].isBeingDeleted = true
            adapter.updateConversation(index)
        }
    }

    override fun onConfirmLeave(conversation: Conversation) {
        val conversationId = conversation.id
        // Type 2 conversations are clubs, the others are groups
        if (conversation.`is`(2.toByte())) presenter.leaveClub(conversationId)
        else presenter.leaveGroup(conversationId)
    }

    /* Adapter Callbacks */
    override fun reportPromotedClubAdView(clubId: Long) {
        presenter.markPromotedClubAdAsViewed(clubId)
    }

    override fun updateStatusBarHeight() {
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    private fun applyNewOutboundMessage(conversation: Conversation, conversationPosition: Int) {
        if (conversations == null) return
        val index = indexMapper.get(conversation.id, -1)
        if (index < 0)
            loadUnloadedConversationInList(conversation, conversationPosition).run()
        else if (index == conversationPosition) {
            // If the position of the conversation in the list hasn't changed then we don't have to change
            // its place, hence we don't update the indices stored in indexMapper
            conversations!![conversationPosition] = conversation
            adapter.updateConversation(index)
        } else {
            // Since the position of the conversation in the list is changed (to the top)
            // it must be moved to a new position and then the indices stored in indexMapper must be updated
            conversations!!.removeAt(index)
            indexMapper.remove(conversation.id)
            if (conversations!!.size < conversationPosition) {
                updateIndexMappers()
                adapter.removeConversation(index)
                return
            }
            conversations!!.add(conversationPosition, conversation)
            updateIndexMappers()

            val currentPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
            // Notify the conversation that it has been moved to the top
            adapter.notifyConversationMovedToPosition(index, conversationPosition)
            // If we weren't at the top before the conversation was moved then don't
            // scroll anywhere, otherwise scroll back to the top so it's seen.
            if (currentPosition in 0..adapter.getPosition(0)) layoutManager?.scrollToPosition(0)
        }
    }

    private fun applyMarkMessageAsSent(sentMessage: SentMessage, messageLocalId: Long) {
        if (conversations == null) return
        val conversationId = sentMessage.conversationId
        val index = indexMapper.get(conversationId, -1)
        val newConversationPosition = sentMessage.conversationIndex
        if (index >= 0) {
            // Found the conversation
            val conversation = conversations!![index]
            val conversationLastMessage = conversation.lastMessage
            if (conversationLastMessage != null && conversationLastMessage.id == messageLocalId) {
                conversationLastMessage.markAsSent(sentMessage)
            } else if (conversationLastMessage == null && sentMessage.hasConversation()) conversation.lastMessage = sentMessage.conversation.lastMessage
            if (index == newConversationPosition) {
                adapter.updateConversation(index)
                return
            }
            conversations!!.removeAt(index)
            indexMapper.remove(sentMessage.conversationId)
            if (conversations!!.size < newConversationPosition) {
                updateIndexMappers()
                adapter.removeConversation(index)
                return
            }
            conversations!!.add(newConversationPosition, conversation)
            updateIndexMappers()


            val currentPosition = layoutManager?.run { findFirstVisibleItemPosition() } ?: -1
            // Notify the conversation that it has been moved to the top
            adapter.notifyConversationMovedToPosition(index, newConversationPosition)
            // If we weren't at the top before the conversation was moved then don't
            // scroll anywhere, otherwise scroll back to the top so it's seen.
            if (currentPosition in 0..adapter.getPosition(0)) layoutManager?.scrollToPosition(0)
        } else if (sentMessage.hasConversation()) {
            // Conversation isn't loaded yet, let's add it to the messages list
            if (conversations!!.size < newConversationPosition) return
            conversations!!.add(newConversationPosition, sentMessage.conversation)
            updateIndexMappers()

            val currentPosition = layoutManager?.run { findFirstVisibleItemPosition() } ?: -1
            // Notify the conversation that it has been moved to the top
            adapter.newConversationAdded(newConversationPosition)
            // If we weren't at the top before the conversation was moved then don't
            // scroll anywhere, otherwise scroll back to the top so it's seen.
            if (currentPosition in 0..adapter.getPosition(0)) layoutManager?.scrollToPosition(0)
        }
    }

    private fun applyMarkMessageAsFailed(conversationId: Long, failedMessageRequestId: Long) {
        if (conversations == null) return
        val index = indexMapper.get(conversationId, -1)
        if (index >= 0) {
            val conversation = conversations!![index]
            // If the failed message is the latest (last message) in the conversation
            // then it would be visible in the list, otherwise, the failed message is
            // a hidden one and it won't affect the list at all
            val conversationLastMessage = conversation.lastMessage
            if (conversationLastMessage != null && conversationLastMessage.getSendingRequestId() == failedMessageRequestId) {
                conversationLastMessage.markAsFailed()
                adapter.updateConversation(index)
            }
        }
    }

    private fun applyMarkConversationAsSeen(conversationId: Long, messageId: Long) {
        if (conversations == null) return
        val index = indexMapper.get(conversationId, -1)
        if (index >= 0) {
            val conversation = conversations!![index]
            val conversationLastMessage = conversation.lastMessage
            // Only the last message is shown in the list, so update it only if it's the seen one
            if (conversationLastMessage != null && conversationLastMessage.id == messageId) {
                conversationLastMessage.setIsSeen(true)

                // Refresh the conversation in the list
                adapter.updateConversation(index)
            }
        }
    }

    private fun applyLoadUnloadedConversation(conversation: Conversation, newConversationPosition: Int) {
        if (conversations == null) return
        val index = indexMapper.get(conversation.id, -1)
        if (index != -1) {
            val conversationToBeUpdated = this.conversations!![index]

            // Conversation is already in the conversations list, so update it with the loaded last message
            conversationToBeUpdated.lastMessage = conversation.lastMessage

            // also changing the unseen messages count
            conversationToBeUpdated.unseenCount = conversation.unseenCount

            // checking if the loaded conversation is in the proper place in the list, if not then apply the needed changes
            if (index == newConversationPosition) {
                // If the position of the conversation in the list hasn't changed then we don't have to change
                // its place, hence don't update the indices stored in indexMapper
                adapter.updateConversation(index)
            } else {
                // Since the position of the conversation in the list is changed (either to the top or to the bottom),
                // it must be moved to a new position and then the indices stored in indexMapper must be updated
                this.conversations!!.removeAt(index)
                indexMapper.remove(conversation.id)
                if (this.conversations!!.size < newConversationPosition) {
                    updateIndexMappers()
                    adapter.removeConversation(index)
                    return
                }
                this.conversations!!.add(newConversationPosition, conversationToBeUpdated)
                updateIndexMappers()

                val currentPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
                // Notify the conversation that it has been moved to the top
                adapter.notifyConversationMovedToPosition(index, newConversationPosition)
                // If we weren't at the top before the conversation was moved then don't
                // scroll anywhere, otherwise scroll back to the top so it's seen.
                if (currentPosition in 0..adapter.getPosition(0)) layoutManager?.scrollToPosition(0)
            }
        } else {
            if (this.conversations!!.size < newConversationPosition) return

            // Conversation isn't loaded yet, let's add it to the messages list
            this.conversations!!.add(newConversationPosition, conversation)
            updateIndexMappers()

            val currentPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
            // Notify the conversation that it has been moved to the top
            adapter.newConversationAdded(newConversationPosition)
            // If we weren't at the top before the conversation was moved then don't
            // scroll anywhere, otherwise scroll back to the top so it's seen.
            if (currentPosition in 0..adapter.getPosition(0)) layoutManager?.scrollToPosition(0)
        }
    }

    private fun applyUploadProgress(conversationId: Long, uploadingItemRequestId: Long, progressPercentage: Int) {
        if (conversations == null) return
        val index = indexMapper.get(conversationId, -1)
        if (index >= 0) {
            val conversation = conversations!![index]
            // Upload progress always applies to the last message in the conversation
            if (!conversation.hasLastMessage()) return

            // Discard the request if the last message isn't the expected uploading media message
            val mediaMessage = conversation.lastMessage
            if (mediaMessage == null || mediaMessage.getUploadingFileRequestId() != uploadingItemRequestId) return

            mediaMessage.progress = progressPercentage
            adapter.updateConversation(index)
        }
    }

    private fun applyComposedVideoMessage(conversationId: Long, videoMessageId: Long) {
        if (conversations == null) return
        val index = indexMapper.get(conversationId, -1)
        if (index >= 0) {
            val conversation = conversations!![index]
            // Composition callback always applies to the last message in the conversation
            if (!conversation.hasLastMessage()) return

            // Discard the request if the last message isn't the expected video message
            val videoMessage = conversation.lastMessage
            if (videoMessage == null || videoMessage.id != videoMessageId) return

            videoMessage.markAsComposed()
            adapter.updateConversation(index)
        }
    }

    private fun applyDeleteConversationFailed(conversationId: Long) {
        if (conversations == null) return
        val index = indexMapper.get(conversationId, -1)
        if (index >= 0) {
            conversations!![index].isBeingDeleted = false
            adapter.updateConversation(index)
        }
    }

    private fun applyEditMessage(fromConversationId: Long, editedMessages: LongSparseArray<EditedMessage>) {
        if (conversations == null) return
        val index = indexMapper[fromConversationId] ?: return
        val conversation = conversations!![index]
        val lastMessage = conversation.lastMessage ?: return
        val editedMessage = editedMessages.get(lastMessage.id) ?: return

        lastMessage.text = editedMessage.text
        lastMessage.isEdited = true
        adapter.updateConversation(index)
    }

    /* Connection Callbacks */
    private fun applyShowConversations(conversations: ArrayList<Conversation>, isEnded: Boolean) {
        if (this.conversations != null && this.conversations != conversations) this.conversations!!.clear()
        this.conversations = conversations
        this.isEnded = isEnded
        indexMapper.clear()
        updateIndexMappers()

        adapter.showConversations(this.conversations!!, this.isEnded)
    }

    private fun applyShowMoreConversations(conversations: ArrayList<Conversation>, isEnded: Boolean) {
        if (this.conversations == null) return

        this.conversations!!.addAll(conversations)
        this.isEnded = isEnded
        updateIndexMappers()

        adapter.showMoreConversations(conversations, this.isEnded)
    }

    private fun applyConnectionClosed() {
        Logger.dLogStackTrace("WebSocketUI", "onConnectionClosed")
        binding?.toolbarTitle?.setText(R.string.connecting)
        binding?.happyHourTitle?.text = getString(R.string.happy_hour_title_2, getString(R.string.connecting))
    }

    private fun applyConnectionEstablished() {
        Logger.dLogStackTrace("WebSocketUI", "onConnectionEstablished")
        binding?.toolbarTitle?.setText(R.string.updating)
        binding?.happyHourTitle?.text = getString(R.string.happy_hour_title_2, getString(R.string.updating))
    }

    private fun applyNetworkConnectionEstablished() {
        Logger.dLogStackTrace("WebSocketUI", "onNetworkConnectionEstablished")
        binding?.toolbarTitle?.setText(R.string.connecting)
        binding?.happyHourTitle?.text = getString(R.string.happy_hour_title_2, getString(R.string.connecting))
    }

    private fun applyNetworkConnectionLost() {
        Logger.dLogStackTrace("WebSocketUI", "onNetworkConnectionLost")
        binding?.toolbarTitle?.setText(R.string.waiting_for_network)
        binding?.happyHourTitle?.text = getString(R.string.happy_hour_title_2, getString(R.string.waiting_for_network))
    }

    private fun applyUpdatingFinished() {
        binding?.toolbarTitle?.setText(R.string.messaging)
        binding?.happyHourTitle?.text = getString(R.string.happy_hour_title_2, getString(R.string.messaging))
    }

    /* Loading callbacks */
    private fun applyShowProgress() {
        binding?.toolbarProgress?.progressBar.show()
    }

    private fun applyHideProgress() {
        binding?.toolbarProgress?.progressBar.hide()
    }

    /* Data callbacks */
    private fun applyClubInfo(clubInfo: ClubInfo) {
        if (conversations == null) return
        val index = indexMapper.get(clubInfo.id, -1)
        if (index >= 0) {
            conversations!![index].updateValues(clubInfo)
            adapter.updateConversation(index)
        }
    }

    private fun applyGroupInfo(groupInfo: GroupInfo) {
        if (conversations == null) return
        val index = indexMapper.get(groupInfo.id, -1)
        if (index >= 0) {
            conversations!![index].updateValues(groupInfo)
            adapter.updateConversation(index)
        }
    }

    private fun applyConversationsStatus(conversationIds: List<Long>, status: ConversationStatus) {
        if (conversations == null) return
        conversationIds.forEach {
            val index = indexMapper.get(it, -1)
            if (index >= 0) {
                conversations!![index].status = status
                adapter.updateConversation(index)
            }
        }
    }

    private fun applyMuteStatusChanged(conversationMutes: List<ConversationMute>) {
        for (mute in conversationMutes) {
            if (conversations == null) break
            val index = indexMapper.get(mute.id, -1)
            if (index >= 0) {
                conversations!![index].setIsMuted(mute.isMuted)
                adapter.updateConversation(index)
            }
        }
    }

    /* Others */
    private fun updateIndexMappers() {
        Logger.dLog(MessagingFragment::class.java, "Updating conversations indices:")
        for ((i, item) in conversations!!.withIndex()) indexMapper.put(item.id, i)
    }

    override fun hideNewStickersIndicator() {
        binding?.newStickersIcon.hide()
    }

    override fun showNewStickersIndicator() {
        binding?.newStickersIcon.show()
    }

    override fun showCallsRedDot() {
        binding?.callsUnseenIndicator.show()
    }

    override fun hideCallsRedDot() {
        binding?.callsUnseenIndicator.hide()
    }

    interface Listener {
        fun onClubInfoClicked(clubId: Long, name: String?, logo: String?, cover: String?)
        fun onConversationClicked(conversation: Conversation?)
        fun showUpdateDialog(whatNew: String, forced: Boolean)
        fun onEditClubPropertiesClicked(club: EditClub?)
        fun onViewConversationEventsClicked(conversation: Conversation)
        fun onPrivacySettingsClicked()
        fun onQuickReplySettingsClicked()
        fun onCreateNewGroupClicked()
        fun onCreateNewClubClicked()
        fun onCallsClicked()
        fun onAllStickerPacksClicked()
        fun onCreateNewChatClicked()
    }

    private fun refreshHappyHour(isHappyHour: Boolean) = binding?.let {
        val elevation = resources.getDimension(R.dimen.app_bars_elevation)

        if (isHappyHour) {
            it.happyHourItems.visible()
            it.toolbarTitle.gone()

            it.toolbarBg.setImageResource(R.drawable.bg_happy_hour)
            it.toolbar.setBackgroundColor(Color.TRANSPARENT)
            it.toolbar.elevation = 0f
            it.toolbarBg.elevation = 0f


            updateStatusBarIcons(true)

        } else {

            it.toolbarTitle.visible()
            it.happyHourItems.gone()

            it.toolbarBg.setImageDrawable(null)
            it.toolbarBg.setBackgroundColor(statusBarColor)
            it.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            it.toolbar.elevation = elevation
            it.toolbarBg.elevation = elevation


            updateStatusBarIcons(Config.isLight(ContextCompat.getColor(requireContext(), R.color.colorPrimary)))
        }
    } ?: Unit

    private fun updateStatusBarIcons(light: Boolean) {
        activity?.window?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) it.insetsController?.run {
                if (light) setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                else setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) it.decorView.apply {
                systemUiVisibility = if (light) systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                     else systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    companion object {
        private const val DIALOG_CONVERSATION_ACTIONS = "ConversationActionsDialog"
        private const val DIALOG_LEAVE_CONFIRM = "LeaveConfirmDialog"
        private const val DIALOG_DELETE_CONVERSATION_CONFIRM = "ConversationDeleteConfirmDialog"
        private const val DIALOG_MESSAGING_ACTIONS = "MessagingActionsDialog"
        private const val SHOW_UNSEEN_TOASTS = false

        @JvmStatic
        fun newInstance(name: String) = MessagingFragment().apply { arguments = BaseFragment.init(name) }
    }
}
