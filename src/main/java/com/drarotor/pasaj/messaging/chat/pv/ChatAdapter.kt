/*
 * Extends the conversation list with two extra kinds of row. One is a note row at position 0 that
 * announces ghost mode; the other is a support chat notes row used while a support conversation
 * has nothing valid to show. indexedItemsPositionShift reserves the extra slot ahead of the
 * messages. Adding messages or changing user flags re-binds the note row, and the note row only
 * shows while shouldShowGhostMode is still true.
 */
package com.drarotor.pasaj.messaging.chat.pv

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.singleton.SpecialUsers
import com.drarotor.pasaj.databinding.ChatNoteItemBinding
import com.drarotor.pasaj.databinding.SupportChatNotesItemBinding
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.user.UserFlags

class ChatAdapter(listener: ChatAdapter.Listener, dataProvider: ArrayList<Message>) :
    ConversationAdapter<ChatAdapter.Listener>(listener, dataProvider) {
    interface Listener : ConversationAdapter.Listener {
        fun showRankPerkDescription(perkType: Int)
    }

    /**
     * Starts true and becomes false once the first item in dataProvider is own (isOwn(false)).
     * Nothing in this class sets it back to true.
     */
    private var shouldShowGhostMode = true

    private fun checkAndUpdateNoteVisibility() {
        if (dataProvider.firstOrNull()?.takeIfThis { isOwn(false) } != null) {
            shouldShowGhostMode = false
            updateNoteVisibility()
        }
    }

    /**
     * Requests a partial rebind of the row that toPosition(-2) resolves to.
     */
    private fun updateNoteVisibility() = notifyItemPartiallyChanged(toPosition(-2))
    override fun addMessage(animate: Boolean) {
        super.addMessage(animate)
        checkAndUpdateNoteVisibility()
    }

    override fun addMessages(count: Int) {
        super.addMessages(count)
        checkAndUpdateNoteVisibility()
    }

    /**
     * One more than the base shift, making room for the row returned at position 0.
     */
    override val indexedItemsPositionShift get() = super.indexedItemsPositionShift + 1
    /**
     * For a loaded support conversation with no valid messages, the base type is kept unless it is
     * 0, in which case the row becomes VIEW_TYPE_SUPPORT_CHAT_NOTES. Otherwise position 0 is the
     * note row, position 1 is type 1, and later rows use the base type.
     */
    override fun getItemViewType(position: Int) = if (listener.conversationLoaded && listener.conversation.userSId == SpecialUsers.Support.sId && !hasAnyValidMessagesToShow()) super.getItemViewType(position).takeIf { it != 0 } ?: VIEW_TYPE_SUPPORT_CHAT_NOTES else when (position) {
        0 -> VIEW_TYPE_CHAT_NOTE
        1 -> 1
        else -> super.getItemViewType(position)
    }

    override fun onUserFlagsChanged() {
        super.onUserFlagsChanged()
        updateNoteVisibility()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = when (holder.itemViewType) {
        VIEW_TYPE_CHAT_NOTE -> (holder as NoteViewHolder).bindView()
        VIEW_TYPE_SUPPORT_CHAT_NOTES -> (holder as SupportChatNotesViewHolder).bindView()
        else -> super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_CHAT_NOTE -> NoteViewHolder(parent, listener)
        VIEW_TYPE_SUPPORT_CHAT_NOTES -> SupportChatNotesViewHolder(parent, listener)
        else -> super.onCreateViewHolder(parent, viewType)
    }

    /**
     * A tap on the info view asks the listener to describe perk type 0.
     */
    inner class NoteViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<ChatNoteItemBinding, Listener>(ChatNoteItemBinding.inflate(parent.inflater, parent, false), listener) {
        init {
            binding.info.setOnClickListener { listener.showRankPerkDescription(0) }
        }

        override fun bindView() {
            super.bindView()
            val container = binding.container
            // The conversation is kept only if it is loaded, its user has the ghost mode flag, and
            // shouldShowGhostMode is still true. Otherwise the container is hidden.
            val conversation = listener.takeIf { it.conversationLoaded }?.conversation?.takeIfThis { userFlags.has(UserFlags.MESSAGING_GHOST_MODE) && shouldShowGhostMode }
            if (conversation != null) {
                if (container != null) {
                    binding.note.apply {
                        text = string(R.string.user_has_activated_the_ghost_mode, conversation.name)
                        setDrawableStartRes(R.drawable.ghost_mode)
                    }
                }
                container.show()
            } else container.hide()
        }
    }

    inner class SupportChatNotesViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SupportChatNotesItemBinding, Listener>(SupportChatNotesItemBinding.inflate(parent.inflater, parent, false), listener) {
        override fun bindView() {
            super.bindView()
            // The notes appear only after loading, when there are no messages at all; in every
            // other case the progress view is shown.
            if (listener.conversationLoaded && dataProvider.isEmpty()) {
                binding.progress.hide()
                binding.notesContainer.show()
            } else {
                binding.notesContainer.hide()
                binding.progress.show()
            }
        }
    }

    companion object {
        const val VIEW_TYPE_SUPPORT_CHAT_NOTES = 50
        /**
         * Defined relative to the support notes type, so the two never share a value.
         */
        const val VIEW_TYPE_CHAT_NOTE = VIEW_TYPE_SUPPORT_CHAT_NOTES + 1
    }
}
