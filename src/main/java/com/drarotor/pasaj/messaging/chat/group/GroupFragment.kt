/*
 * Group chat screen built on the shared conversation fragment, adding a group avatar, a title, a
 * member and online-count subtitle, a spam warning and group-only confirm dialogs. onCreate builds
 * the GroupPresenter and GroupAdapter from the fragment tag and the conversation id. While the
 * view exists, the presenter is registered for online-count changes. Presenter callbacks change
 * the stored conversation and then redraw the header. Delete, kick and leave actions open confirm
 * dialogs, and the dialog callbacks pass the confirmed choice to the presenter.
 */
package com.drarotor.pasaj.messaging.chat.group

import android.content.Context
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
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.messaging.chat.ConversationFragment
import com.drarotor.pasaj.messaging.chat.dialog.KickConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.LeaveConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessageDeleteConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessagesDeleteConfirmDialog
import com.drarotor.pasaj.messaging.dialog.ConversationActionsDialog
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.ConversationMembersStats
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.group.GroupPermissions
import com.drarotor.pasaj.model.im.group.info.GroupInfo
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

class GroupFragment : ConversationFragment<GroupFragment.Listener, GroupPresenter>(), GroupContract.View, GroupAdapter.Listener, LeaveConfirmDialog.Listener, KickConfirmDialog.Listener<Message> {
    /**
     * Reads the conversation put into the arguments by newInstance, so the tag matches the one the
     * static getUniqueTag gives before the fragment exists.
     */
    override fun getUniqueTag(): String = getUniqueTag(name, requireArguments().getParcelable("conversation")!!)

    interface Listener : ConversationFragment.Listener {
        fun onGroupInfoClicked(conversation: Conversation)
    }

    override fun getTitleStartDrawable(): Drawable? =
        Config.tintDrawable(context, R.drawable.group_icon, Config.getColor(context, R.color.colorOnPrimary))

    override fun onInflateStubs(binding: ChatLayoutBinding) {
        super.onInflateStubs(binding)
        binding.spamLayoutStub.inflate()
        binding.pinnedMessageLayoutStub.inflate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tag must already be set, and _conversationId must hold a Long, or this line throws.
        presenter = GroupPresenter(this, tag!!, _conversationId as Long)
        adapter = GroupAdapter(this, messages)
    }

    override fun onBindingCreated(binding: ChatLayoutBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.optionsButton.setOnClickListener {
            openDialog(ConversationActionsDialog.newInstance("ConversationActionsDialog", conversation, themeProvider))
        }
        // Before the conversation has loaded, only the avatar, title and subtitle are drawn from
        // the argument copy. The full loadConversation path waits for the loaded data.
        if (conversationLoaded) {
            loadConversation(conversation).run()
        } else {
            imageRequestManager.load(conversation.pictureFull).placeholder(DrawableBuilder.ofResource(context, R.drawable.group_avatar_placeholder)).into(binding.avatar)
            binding.title.text = conversation.name
            updateConversationSubtitle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister call in onDestroyView, so online-count updates are only
        // requested while a view exists.
        presenter.registerForOnlineCountChanges()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unregisterOnlineCountChanges()
    }

    @CheckResult
    override fun updateInfo(groupInfo: GroupInfo): Runnable = Runnable {
        conversation.updateValues(groupInfo)
        loadConversation(conversation).run()
    }

    @CheckResult
    override fun setMembersStat(membersStats: ConversationMembersStats): Runnable = Runnable {
        conversation.updateValues(membersStats)
        updateConversationSubtitle()
    }

    override fun onToolbarClicked() {
        // The toolbar does nothing until the conversation has loaded. The listener receives a new
        // Conversation built from the current one.
        if (conversationLoaded) listener?.onGroupInfoClicked(Conversation(conversation))
    }

    /**
     * Picks the subtitle from connectionStatus: -1 shows waiting for network, 0 shows connecting,
     * and 1 or 2 with at least one member shows the member count. Any other case shows an empty
     * string.
     */
    override fun updateConversationSubtitle() {
        val count = conversation.membersCount
        val subtitle: String = when {
            connectionStatus == (-1).toByte() -> string(R.string.waiting_for_network)
            connectionStatus == 0.toByte() -> string(R.string.connecting)
            (connectionStatus == 2.toByte() || connectionStatus == 1.toByte()) && count > 0 -> {
                var memberCount = getQuantityString(R.plurals.member_count, count, count)
                // The online part is appended only when more than one member is online. For
                // example, 12 members with 3 online gives the 12 member plural, then a comma, a
                // space and the online_count text for 3.
                if (conversation.onlineStats > 1) {
                    memberCount += string(R.string.comma) + ' ' + string(R.string.online_count, conversation.onlineStats)
                }
                memberCount
            }
            else -> ""
        }
        // The binding can be null when a delayed Runnable runs after the view is gone, so the
        // subtitle is skipped then.
        binding?.subtitle?.let {
            it.text = subtitle
            it.setTextColor(Config.getColor(it.context, R.color.secondaryColor))
        }
    }

    override fun updateSpamLayout() {
        spamBinding?.apply {
            // The warning stays hidden for trusted conversations and while a trust request is
            // being sent. Otherwise it shows group text, with the block button labelled as leave.
            if (isConversationTrusted() || isSendingTrustedRequest) {
                spamContainer.hide()
            } else {
                spamTitle.setText(R.string.group_chat_spam_warning_text)
                blockButton.setText(R.string.leave)
                spamContainer.show()
            }
        }
    }

    @ArrayRes
    override fun getMediaPickerSupportedAttachmentsArrayResId() = R.array.group_chat_attachments

    /**
     * If the base class handles the delete, no dialog opens. Otherwise a confirm dialog opens,
     * told whether this member holds DELETE_MESSAGES, and true is returned.
     */
    override fun deleteMessage(message: Message) = super.deleteMessage(message) || run {
        openDialog(MessageDeleteConfirmDialog.newInstance("MessageDeleteConfirmDialog", message, false, conversation.permissions.has(GroupPermissions.DELETE_MESSAGES), null, themeProvider))
        true
    }

    /**
     * Same rule as single delete, with the forEveryone flag passed on to the dialog.
     */
    override fun deleteMessages(messages: ArrayList<Message>, forEveryone: Boolean) = super.deleteMessages(messages, forEveryone) || run {
        openDialog(MessagesDeleteConfirmDialog.newInstance("MessagesDeleteConfirmDialog", messages, false, conversation.permissions.has(GroupPermissions.DELETE_MESSAGES), forEveryone, null, themeProvider))
        true
    }

    override fun kickMember(conversation: Conversation, message: Message) {
        openDialog(KickConfirmDialog.newInstance("KickConfirmDialog", conversation, message, message.userName, themeProvider))
    }

    override fun leaveConversation(conversation: Conversation) {
        openDialog(LeaveConfirmDialog.newInstance("LeaveConfirmDialog", conversation, themeProvider))
    }

    /**
     * Leaving is done by removing the current user from the group.
     */
    override fun onConfirmLeave(conversation: Conversation) = presenter.leaveGroup()

    @CheckResult
    override fun loadConversation(conversation: Conversation): Runnable = Runnable {
        super.loadConversation(conversation).run()
        binding?.apply {
            imageRequestManager.load(conversation.pictureFull).placeholder(DrawableBuilder.ofResource(context, R.drawable.group_avatar_placeholder)).into(avatar)
            title.text = conversation.name
        }
    }

    /**
     * The whole flag becomes the block argument of the removal request.
     */
    override fun onConfirmKick(member: Message, whole: Boolean) {
        presenter.kickMember(member.userSId, whole)
    }

    @Keep
    companion object {
        @JvmStatic
        fun newInstance(name: String, conversation: Conversation, isNew: Boolean) =
            GroupFragment().apply {
                // The base arguments from ConversationFragment.init are extended with idType 0,
                // the conversation id and the conversation itself. getUniqueTag and
                // onBindingCreated later read that conversation back.
                arguments = ParcelableBuilder(ConversationFragment.init(name, isNew)).apply {
                    inAs(0.toByte(), "idType")
                    inAs(conversation.id, "id")
                    inAs(conversation, "conversation")
                }.build()
            }

        @JvmStatic
        fun getUniqueTag(name: String, conversation: Conversation): String = BaseFragment.createUniqueTag(name, conversation.id)
    }
}
