/*
 * Draws a conversation as a list of rows: a status row first, then one row per entry of
 * dataProvider, which holds messages along with date, load-more and unseen marker entries.
 * getItemViewType picks a type from the entry's flags, onCreateViewHolder turns it into a holder
 * with an inbound or outbound layout, and RowViewHolder.bind stores the entry and redraws it. The
 * owner changes dataProvider itself and then calls the list change methods, which only notify the
 * rows that moved or changed. Message selection, the highlighted row and the one media player are
 * state on the adapter that every holder reads while binding, so changing any of them must be
 * followed by a rebind of the affected rows.
 */
package com.drarotor.pasaj.messaging.chat

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.afollestad.dragselectrecyclerview.DragSelectReceiver
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.sticky.StickyHeaders
import com.drarotor.pasaj.messaging.chat.helpers.ExpirableMessageHelper
import com.drarotor.pasaj.messaging.chat.helpers.ForwardedMessageHelper
import com.drarotor.pasaj.messaging.chat.helpers.MessageAuthorNameHelper
import com.drarotor.pasaj.messaging.chat.helpers.MessageHelper
import com.drarotor.pasaj.messaging.chat.helpers.RepliedMessageHelper
import com.drarotor.pasaj.messaging.chat.helpers.TextMessageHelper
import com.drarotor.pasaj.model.apps.game.Game
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.ConversationStatus
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageLoadMoreObject
import com.drarotor.pasaj.model.im.MessageType
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.ChatInterfaceHelper

/**
 * The rows of a conversation. The list is laid out reversed: index 0 of [dataProvider] is the
 * newest entry and sits just above the status row, which always takes adapter position 0. Dates
 * head the messages of their day and stick while their day scrolls.
 */
open class ConversationAdapter<L : ConversationAdapter.Listener>(
    listener: L,
    @JvmField protected val dataProvider: ArrayList<Message>
) : BaseRecyclerAdapter<L, BaseViewHolder<*>>(listener), StickyHeaders, DragSelectReceiver {

    /**
     * Callbacks and data the rows need: the conversation, its theme colours, and actions for taps
     * on users, media, links and selection.
     */
    interface Listener : BaseRecyclerAdapterListener {
        val conversation: Conversation
        val conversationLoaded: Boolean
        val themeProvider: ClubProperties
        fun getAdapterVisibilityRange(): IntProgression
        fun getMoreMessages(moreObject: MessageLoadMoreObject, i: Int)
        fun isConversationTrusted(): Boolean
        fun navigateToMessage(assumedFirstVisiblePosition: Int, messageId: Long)
        fun onCancelMediaUploadClicked(mediaMessage: Message)
        fun onCancelVideoComposeClicked(videoMessage: Message)
        fun onClubInfoClicked(clubId: Long, name: String?, logo: String?, tag: String?)
        fun onGameProfileClicked(game: Game)
        fun onGroupInfoClicked(invitationToken: String)
        fun onMaximumMessageSelectionReached()
        fun onMediaMessageClicked(mediaMessage: Message)
        fun onMessageClicked(message: Message): Boolean
        fun onMessageLongClicked(message: Message, position: Int): Boolean
        fun onMessageSelectionChanged(message: Message, select: Boolean)
        fun onStoryClicked(storyId: Long)
        fun onTagClicked(title: String)
        fun onUnsupportedMessageClicked()
        fun onUserClicked(userId: Int, name: String?, username: String?, image: String?)
        fun onVerifiedUserBadgeClicked(title: String)
        fun onWebsiteClicked(webSiteUrl: String)
    }

    /**
     * The selected messages by unique id, in the order they were selected.
     */
    val selectedMessages = LinkedHashMap<Long, Message>()

    /**
     * Selection mode lasts from the first selected message, or a drag that starts it, until the
     * selection is cancelled.
     */
    var isOnMessageSelectionMode = false
        /**
         * Only select and the reset and cancel methods change the mode, so it stays in step with
         * selectedMessages.
         */
        private set

    /**
     * Set while the side bar of the selectable rows slides in or out.
     */
    var animateSelectionSideBar = false

    /**
     * The adapter position of the row that is highlighted after a jump to a message, -1 for none.
     */
    var highlightPosition = -1
        /**
         * Set through setHighlightPosition and cleared through clearHighlighting, so the old
         * highlighted row is always redrawn first.
         */
        private set

    /**
     * When true, the unseen row shows even with an unseen count of 0.
     */
    private var showUnseenMessagesObject = false

    /**
     * The text the status row shows while the list holds no messages, 0 for none.
     */
    var noMessageTextResId = 0

    /**
     * The one player of voice and music messages; only one of them plays at a time.
     */
    private var player: MediaPlayer? = null
    /**
     * The uniqueId of the message being played, 0 when nothing plays; holders compare it to decide
     * how their play button looks.
     */
    private var playingMessageId = 0L

    /**
     * One row, the status row, comes before the first entry, so every entry sits one position
     * after its index.
     */
    override val indexedItemsPositionShift: Int get() = 1

    /**
     * For example, 5 entries give 6 rows: the status row plus the entries.
     */
    override fun getItemCount() = dataProvider.size + indexedItemsPositionShift

    /**
     * Null for any position whose index falls outside dataProvider, which is how the status row's
     * position is recognised.
     */
    private fun itemAt(position: Int): Message? = dataProvider.getOrNull(getIndex(position))

    /**
     * Marker entries are tested first, then conversation events, then supported messages; an
     * unsupported message gets its own type whatever its content.
     */
    override fun getItemViewType(position: Int): Int {
        val message = itemAt(position) ?: return VIEW_TYPE_STATUS
        return when {
            message.isDate -> VIEW_TYPE_DATE
            message.isLoadMoreObject -> VIEW_TYPE_LOAD_MORE
            message.isUnseenObject -> VIEW_TYPE_UNSEEN
            message.`is`(MessageType.CONVERSATION_EVENT) -> VIEW_TYPE_EVENT
            !message.isSupported -> VIEW_TYPE_UNSUPPORTED
            else -> {
                // Expiry is tested before content, so an expired photo or voice message is drawn
                // as an expired row; anything with no listed type falls to text.
                val base = when {
                    message.isExpired -> VIEW_TYPE_EXPIRED
                    message.`is`(MessageType.PHOTO) -> VIEW_TYPE_PHOTO
                    message.`is`(MessageType.VIDEO) -> VIEW_TYPE_VIDEO
                    message.`is`(MessageType.VOICE) -> VIEW_TYPE_VOICE
                    message.`is`(MessageType.MUSIC) -> VIEW_TYPE_MUSIC
                    message.`is`(MessageType.STICKER) -> VIEW_TYPE_STICKER
                    message.`is`(MessageType.GAME) -> VIEW_TYPE_GAME
                    message.`is`(MessageType.STORY_REPLY) -> VIEW_TYPE_STORY_REPLY
                    else -> VIEW_TYPE_TEXT
                }
                // Outbound rows take the odd type next to their inbound one.
                if (message.isOwn(false)) base + 1 else base
            }
        }
    }

    /**
     * Even types are inbound and the odd type after each is the outbound layout; for example an
     * own photo gives 14 + 1 = 15 and the photo out layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        fun inflate(layout: Int): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (viewType) {
            VIEW_TYPE_STATUS -> StatusViewHolder(inflate(R.layout.chat_status_item))
            VIEW_TYPE_DATE -> DateViewHolder(inflate(R.layout.chat_date_item))
            VIEW_TYPE_LOAD_MORE -> LoadMoreViewHolder(inflate(R.layout.footer_message_empty_loading_layout))
            VIEW_TYPE_UNSEEN -> UnseenViewHolder(inflate(R.layout.chat_unseen_item))
            VIEW_TYPE_EVENT -> EventViewHolder(inflate(R.layout.chat_event_item))
            VIEW_TYPE_UNSUPPORTED -> UnsupportedMessageViewHolder(inflate(R.layout.chat_text_message_in_item))
            VIEW_TYPE_TEXT -> MessageViewHolder(inflate(R.layout.chat_text_message_in_item), true)
            VIEW_TYPE_TEXT + 1 -> MessageViewHolder(inflate(R.layout.chat_text_message_out_item), false)
            VIEW_TYPE_EXPIRED -> MessageViewHolder(inflate(R.layout.chat_expired_message_in_item), true)
            VIEW_TYPE_EXPIRED + 1 -> MessageViewHolder(inflate(R.layout.chat_expired_message_out_item), false)
            VIEW_TYPE_PHOTO -> PhotoMessageViewHolder(inflate(R.layout.chat_photo_message_in_item), true)
            VIEW_TYPE_PHOTO + 1 -> PhotoMessageViewHolder(inflate(R.layout.chat_photo_message_out_item), false)
            VIEW_TYPE_VIDEO -> VideoMessageViewHolder(inflate(R.layout.chat_video_message_in_item), true)
            VIEW_TYPE_VIDEO + 1 -> VideoMessageViewHolder(inflate(R.layout.chat_video_message_out_item), false)
            VIEW_TYPE_VOICE -> VoiceMessageViewHolder(inflate(R.layout.chat_voice_message_in_item), true)
            VIEW_TYPE_VOICE + 1 -> VoiceMessageViewHolder(inflate(R.layout.chat_voice_message_out_item), false)
            VIEW_TYPE_MUSIC -> MusicMessageViewHolder(inflate(R.layout.chat_music_message_in_item), true)
            VIEW_TYPE_MUSIC + 1 -> MusicMessageViewHolder(inflate(R.layout.chat_music_message_out_item), false)
            VIEW_TYPE_STICKER -> StickerMessageViewHolder(inflate(R.layout.chat_sticker_message_in_item), true)
            VIEW_TYPE_STICKER + 1 -> StickerMessageViewHolder(inflate(R.layout.chat_sticker_message_out_item), false)
            VIEW_TYPE_GAME -> GameMessageViewHolder(inflate(R.layout.chat_game_message_in_item), true)
            VIEW_TYPE_GAME + 1 -> GameMessageViewHolder(inflate(R.layout.chat_game_message_out_item), false)
            // Any type not listed above, in practice 27 for an own story reply, takes the outbound
            // story reply layout.
            VIEW_TYPE_STORY_REPLY -> StoryReplyMessageViewHolder(inflate(R.layout.chat_story_reply_message_in_item), true)
            else -> StoryReplyMessageViewHolder(inflate(R.layout.chat_story_reply_message_out_item), false)
        }
    }

    /**
     * Row holders get their entry through bind so they can keep it; other holders are only
     * redrawn.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder) {
            is RowViewHolder -> holder.bind(itemAt(position))
            else -> holder.bindView()
        }
    }

    /**
     * Each part helper of a message row is told the row is recycled, so it can let go of what it
     * loaded.
     */
    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
        if (holder is MessageViewHolder) holder.helpers.forEach { it.recycleView() }
    }

    //region List changes
    fun updateMessage(index: Int, animate: Boolean) = notifyItemChanged(getPosition(index))

    /**
     * One new message at index 0, with the date above it when [withDate].
     */
    open fun addMessage(withDate: Boolean) {
        // The new rows go in at index 0, which is the row just after the status row. For example
        // with a date and 5 entries now in the list, 2 rows are inserted and the row at index 2,
        // the previous newest message, is redrawn; with 2 or fewer entries there is no such row.
        notifyItemRangeInserted(getPosition(0), if (withDate) 2 else 1)
        // The row below the new message may have to drop its bubble tail.
        if (dataProvider.size > (if (withDate) 2 else 1)) notifyItemChanged(getPosition(if (withDate) 2 else 1))
    }

    /**
     * Counts of zero or less notify nothing.
     */
    open fun addMessages(count: Int) {
        if (count <= 0) return
        notifyItemRangeInserted(getPosition(0), count)
        // The row at index count is the one that was newest before; for example with 3 new entries
        // in a list of 10 it is index 3, and it is redrawn so its look fits its new neighbour.
        if (dataProvider.size > count) notifyItemChanged(getPosition(count))
    }

    /**
     * The rows from [index] on have been replaced by [messages]; the neighbours around them change
     * too when a date was added or removed.
     */
    fun updateViewFromIndex(messages: List<Message>, index: Int, hadLoadMore: Boolean, dateChanged: Boolean) {
        // With a load-more row at index, the first message takes its place, so that row is changed
        // rather than inserted.
        if (hadLoadMore) notifyItemChanged(getPosition(index))
        // For example 4 messages replacing a load-more row insert 3 rows after it; without one all
        // 4 are inserted at index.
        val inserted = if (hadLoadMore) messages.size - 1 else messages.size
        if (inserted > 0) notifyItemRangeInserted(getPosition(index + if (hadLoadMore) 1 else 0), inserted)
        // The range covers the new rows plus one neighbour, so a date that appeared or vanished
        // redraws the rows next to it.
        if (dateChanged) notifyItemRangeChanged(getPosition(index), messages.size + 1)
    }

    /**
     * Must be called while the entry is still at index, since it reads it from dataProvider;
     * marker entries are ignored.
     */
    fun onMessagePreDelete(index: Int) {
        val message = dataProvider.getOrNull(index) ?: return
        if (message.isMessage) {
            // Deselecting the last selected message this way also leaves selection mode.
            if (selectedMessages.remove(message.uniqueId) != null && selectedMessages.isEmpty()) cancelMessageSelection()
            // A message that is deleted while it plays stops the player first.
            if (playingMessageId == message.uniqueId) stopPlaying()
        }
    }

    /**
     * The message at [index] is already gone from the list; a date row that went with it makes
     * every row shift, so the whole list is redrawn then.
     */
    fun deleteMessage(index: Int, dateRemoved: Boolean) {
        // Called after the entry is removed; a removed date shifts more than one row, so
        // everything is redrawn.
        if (dateRemoved) notifyDataSetChanged() else {
            notifyItemRemoved(getPosition(index))
            // The entry that slid into index is redrawn unless the removed entry was the last one.
            if (index < dataProvider.size) notifyItemChanged(getPosition(index))
        }
    }

    /**
     * Unlike deleteMessage, it removes the entry itself and then notifies only that one row.
     */
    fun removeMessageAndNotify(index: Int) {
        dataProvider.removeAt(index)
        notifyItemRemoved(getPosition(index))
    }

    /**
     * Clears selection, highlight and the unseen flag without any row animation, then redraws
     * every row.
     */
    fun reset() {
        selectedMessages.clear()
        isOnMessageSelectionMode = false
        highlightPosition = -1
        showUnseenMessagesObject = false
        notifyDataSetChanged()
    }

    /**
     * Redraws every row but keeps selection, highlight and the unseen flag.
     */
    fun softReset() = notifyDataSetChanged()

    /**
     * The status row always takes position 0.
     */
    fun updateStatus() = notifyItemChanged(0)

    /**
     * Takes an adapter position, not a list index.
     */
    fun updateExpiredMessage(position: Int) = notifyItemChanged(position)

    /**
     * Redraws every entry row but leaves the status row alone.
     */
    open fun onUserFlagsChanged() = notifyItemRangeChanged(getPosition(0), dataProvider.size)

    /**
     * The animate flag is not used; only the row at index is redrawn, and an index outside the
     * list redraws nothing.
     */
    fun setShowUnseenMessagesObject(show: Boolean, animate: Boolean, index: Int) {
        showUnseenMessagesObject = show
        if (index in dataProvider.indices) notifyItemChanged(getPosition(index))
    }

    /**
     * Marker entries and unsupported messages do not count, so a list of only dates and load-more
     * rows gives false.
     */
    fun hasAnyValidMessagesToShow() = dataProvider.any { it.isMessage && it.isSupported }

    /**
     * True when the newest messages are loaded, that is no load-more row waits below the others.
     */
    val isAmongLatestMessages: Boolean
        get() = dataProvider.none { it.isLoadMoreObject && it.loadMoreObject.isVeryBottomObject }

    /**
     * Takes a list index and returns the adapter position it became, so the caller can scroll to
     * it; the old highlighted row is redrawn without its highlight.
     */
    fun setHighlightPosition(index: Int): Int {
        val old = highlightPosition
        highlightPosition = getPosition(index)
        if (old >= 0) notifyItemChanged(old)
        notifyItemChanged(highlightPosition)
        return highlightPosition
    }

    /**
     * Nothing is redrawn when no row was highlighted.
     */
    fun clearHighlighting() {
        val old = highlightPosition
        highlightPosition = -1
        if (old >= 0) notifyItemChanged(old)
    }

    /**
     * Stops and releases the player, so the owner should call it when the list goes away.
     */
    fun cleanup() = stopPlaying()
    //endregion

    //region Selection
    fun isSelected(message: Message) = selectedMessages.containsKey(message.uniqueId)

    /**
     * Marker entries, messages still being composed and ones being deleted can never be selected.
     */
    private fun isSelectable(message: Message?) = message != null && message.isMessage && !message.isComposing && !message.isBeingDeleted

    /**
     * A click in selection mode toggles the message; it returns true when the click was taken.
     */
    fun onMessageClicked(message: Message, index: Int): Boolean {
        // Outside selection mode the click is left to the caller, which passes it to the listener.
        if (!isOnMessageSelectionMode) return false
        // The index is turned into an adapter position, since select redraws by position.
        select(message, getPosition(index), !isSelected(message))
        return true
    }

    /**
     * Called on an empty selection too; it only redraws when selection mode was on.
     */
    fun cancelMessageSelection() {
        val wasSelecting = isOnMessageSelectionMode
        selectedMessages.clear()
        isOnMessageSelectionMode = false
        // All rows are redrawn with the side bar flag set, so every selectable row can slide its
        // side bar out.
        if (wasSelecting) {
            animateSelectionSideBar = true
            notifyItemRangeChanged(getPosition(0), dataProvider.size)
        }
    }

    /**
     * The drag select receiver's entry point; the entry is looked up with itemAt, and positions
     * with no entry are ignored.
     */
    override fun setSelected(index: Int, selected: Boolean) {
        itemAt(index)?.let { select(it, index, selected) }
    }

    /**
     * Takes an adapter position, which is used only to redraw that row.
     */
    private fun select(message: Message, index: Int, selected: Boolean) {
        // Unselectable rows and requests that match the current state change nothing and tell the
        // listener nothing.
        if (!isSelectable(message) || selected == isSelected(message)) return
        if (selected) {
            // With 100 selected, a 101st is refused: the listener is told and nothing else
            // changes.
            if (selectedMessages.size >= MAX_SELECTION_SIZE) {
                listener.onMaximumMessageSelectionReached()
                return
            }
            // A LinkedHashMap keeps insertion order, so the selection stays in the order messages
            // were picked.
            selectedMessages[message.uniqueId] = message
            // The first selection starts selection mode and redraws every row so each can show its
            // side bar; later ones redraw only their own row.
            if (!isOnMessageSelectionMode) {
                isOnMessageSelectionMode = true
                animateSelectionSideBar = true
                notifyItemRangeChanged(getPosition(0), dataProvider.size)
            } else notifyItemChanged(index)
        } else {
            selectedMessages.remove(message.uniqueId)
            notifyItemChanged(index)
        }
        // The listener hears of each change before an empty selection ends the mode, so for the
        // last deselection it gets this call and then the cancel.
        listener.onMessageSelectionChanged(message, selected)
        if (selectedMessages.isEmpty()) cancelMessageSelection()
    }

    override fun isSelected(index: Int) = itemAt(index)?.let { isSelected(it) } ?: false

    /**
     * The drag select receiver asks this before it selects a position.
     */
    override fun isIndexSelectable(index: Int) = isSelectable(itemAt(index))
    //endregion

    override fun isStickyHeader(position: Int) = itemAt(position)?.isDate == true

    //region Voice and music playback
    private fun stopPlaying() {
        // Releases the player; playingMessageId is cleared before the row is redrawn, so it draws
        // as stopped.
        player?.release()
        player = null
        val id = playingMessageId
        playingMessageId = 0L
        // The message is searched by uniqueId because its index may have changed while it played;
        // a message no longer in the list redraws nothing.
        if (id != 0L) dataProvider.indexOfFirst { it.isMessage && it.uniqueId == id }.takeIf { it >= 0 }?.let { updateMessage(it, false) }
    }

    /**
     * Plays the attachment of the message, or stops it when it is the one playing.
     */
    fun togglePlaying(message: Message) {
        // Tapping the playing message stops it instead of starting it again.
        if (playingMessageId == message.uniqueId) {
            stopPlaying()
            return
        }
        // Only one message plays at a time, so the previous one is stopped and its row redrawn
        // first.
        stopPlaying()
        // A message with no attachment address only stops what was playing and does not start
        // anything.
        val url = message.fileAttachmentFull ?: return
        // The id is set before the player exists, so a failure below that calls stopPlaying clears
        // it again.
        playingMessageId = message.uniqueId
        player = MediaPlayer().apply {
            // Playing to the end clears the id and redraws the row, so its play button resets.
            setOnCompletionListener { stopPlaying() }
            // Returning true marks the error as handled, so the player does not also report
            // completion.
            setOnErrorListener { _, _, _ -> stopPlaying(); true }
            try {
                setDataSource(url)
                // Preparing runs asynchronously, and playback starts only once the player reports
                // it is ready.
                setOnPreparedListener { it.start() }
                prepareAsync()
            } catch (e: Exception) {
                // setDataSource can throw, for example for an address it can not use; the playing
                // id is then cleared.
                stopPlaying()
            }
        }
        // Redraws the row so its play button shows playing; indexOf uses the message's equality.
        dataProvider.indexOf(message).takeIf { it >= 0 }?.let { updateMessage(it, false) }
    }

    /**
     * Holders call this while binding to set their play button's state.
     */
    fun isPlaying(message: Message) = playingMessageId == message.uniqueId

    /**
     * Ids of Lottie stickers that play once their row is shown, such as a newly arrived one.
     */
    private val autoPlayLottieIds = HashSet<Long>()

    /**
     * The id is used once: the sticker row plays its animation on its next bind and removes the
     * id.
     */
    fun requestAutoPlayLottie(messageId: Long) {
        autoPlayLottieIds += messageId
    }

    /**
     * Rebinds every Lottie sticker row in the list; only those whose id was requested start
     * playing again.
     */
    fun resumeVisibleLottieAnimations() {
        dataProvider.forEachIndexed { index, message -> if (message.isMessage && message.isLottieSticker) updateMessage(index, false) }
    }
    //endregion

    /**
     * The rows that draw one entry of the list.
     */
    abstract inner class RowViewHolder(itemView: View) : BaseViewHolder<L>(itemView, listener) {
        /**
         * The entry this holder was last bound to; null for the status row.
         */
        var message: Message? = null
            private set

        /**
         * Stores the entry before bindView runs, since every bindView reads it.
         */
        open fun bind(message: Message?) {
            this.message = message
            bindView()
        }
    }

    /**
     * The status row at the top of the list: the typing, recording and uploading indicators, and
     * the empty list text.
     */
    inner class StatusViewHolder(itemView: View) : RowViewHolder(itemView) {
        private val typing: View? = itemView.findViewById(R.id.typing_container)
        private val recording: View? = itemView.findViewById(R.id.recording_container)
        private val uploading: View? = itemView.findViewById(R.id.uploading_container)
        private val noMessage: TextView? = itemView.findViewById(R.id.message_text)

        override fun bindView() {
            // The empty text shows only when a text is set and the list holds no entries, marker
            // entries included; setText is skipped for 0.
            noMessage?.visibility = if (noMessageTextResId != 0 && dataProvider.isEmpty()) View.VISIBLE else View.GONE
            if (noMessageTextResId != 0) noMessage?.setText(noMessageTextResId)
            // Until the listener reports the conversation loaded this is null, so shows gives
            // false and all three indicators hide.
            val conversation = listener.takeIf { it.conversationLoaded }?.conversation
            fun shows(type: Int) = conversation?.getUsersInStatus(type)?.isNotEmpty() == true
            typing?.visibility = if (shows(ConversationStatus.STATUS_TYPING)) View.VISIBLE else View.GONE
            recording?.visibility = if (shows(ConversationStatus.STATUS_RECORDING_VOICE)) View.VISIBLE else View.GONE
            // Any of the four upload statuses shows the one uploading indicator.
            uploading?.visibility = if (shows(ConversationStatus.STATUS_UPLOADING_PHOTO) || shows(ConversationStatus.STATUS_UPLOADING_VIDEO) ||
                shows(ConversationStatus.STATUS_UPLOADING_VOICE) || shows(ConversationStatus.STATUS_UPLOADING_MUSIC)) View.VISIBLE else View.GONE
        }
    }

    /**
     * A day's date row, also used as the sticky header.
     */
    inner class DateViewHolder(itemView: View) : RowViewHolder(itemView) {
        private val date: TextView = itemView.findViewById(R.id.date)

        override fun bindView() {
            // An entry with no date object leaves the text empty.
            date.text = message?.dateObject?.let { Config.getFormattedDate(context, java.util.Date(it.dateInMillis)) }
        }
    }

    /**
     * Binding this row starts loading: each bind asks the listener for the entries it stands for.
     */
    inner class LoadMoreViewHolder(itemView: View) : RowViewHolder(itemView) {
        override fun bindView() {
            // A load-more row asks for its messages as soon as it is shown.
            val message = message ?: return
            // The row's own list index is passed with its load-more object.
            listener.getMoreMessages(message.loadMoreObject, getIndex(adapterPosition))
        }
    }

    /**
     * The row that counts the messages not seen yet.
     */
    inner class UnseenViewHolder(itemView: View) : RowViewHolder(itemView) {
        private val unseen: TextView = itemView.findViewById(R.id.unseen)

        override fun bindView() {
            val count = message?.unseenObject?.unseenCount ?: 0
            // With a count of 0 the row hides unless the unseen flag forces it.
            itemView.visibility = if (showUnseenMessagesObject || count > 0) View.VISIBLE else View.GONE
            // The count picks the plural form and is also the number shown.
            unseen.text = getQuantityString(R.plurals.unseen_messages_count, count, count)
        }
    }

    /**
     * A conversation event, drawn as centred text with its time.
     */
    inner class EventViewHolder(itemView: View) : RowViewHolder(itemView) {
        private val event: TextView = itemView.findViewById(R.id.event)
        private val time: TextView = itemView.findViewById(R.id.time)

        override fun bindView() {
            val message = message ?: return
            // The second argument is passed as true to the message's own display text.
            event.text = message.getDisplayText(context, true)
            time.text = Config.getFormattedTime(context, message.date)
        }
    }

    /**
     * A row that can be selected; the whole row is its selection container.
     */
    open inner class SelectionViewHolder(itemView: View) : RowViewHolder(itemView) {
        /**
         * Flags read by the selection animation; bindView itself does not set them.
         */
        val selectionContainer: View get() = itemView
        var isSelectionReverseAnimation = false
        var highlightAnimationStarted = false

        /**
         * Every bind sets the selected state, alpha and background, so a recycled row keeps
         * nothing from its old message.
         */
        override fun bindView() {
            val message = message
            // The activated state carries selection to the row's views.
            itemView.isActivated = message != null && isSelected(message)
            // A message being deleted is drawn at half alpha.
            itemView.alpha = if (message?.isBeingDeleted == true) .5f else 1f
            // The position must also be at least 0, because a detached holder reports -1, the same
            // value as no highlight; the accent is drawn at alpha 0x40, about a quarter.
            if (adapterPosition == highlightPosition && adapterPosition >= 0) itemView.setBackgroundColor(
                ColorUtils.setAlphaComponent(listener.themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context), 0x40)
            ) else itemView.background = null
        }
    }

    /**
     * A message: its bubble, time and author, with the helpers that draw the parts the layout has
     * (text, reply, forward, expiry and author name).
     */
    open inner class MessageViewHolder(itemView: View, @JvmField val inbound: Boolean) : SelectionViewHolder(itemView) {
        /**
         * Whether a reply, forward or sender row sits above the media, so its top corners stay
         * square.
         */
        fun hasTopContainer(message: Message) = message.hasReply() || message.isForwarded || (inbound && !listener.conversation.`is`(0.toByte()))

        private val timeText: TextView? = itemView.findViewById(R.id.time_text)
        private val bubble: ImageView? = itemView.findViewById(R.id.message_bubble_image)
        private val avatar: ImageView? = itemView.findViewById(R.id.avatar_image)

        /**
         * Helpers are made only for the parts this layout has, so one holder class serves several
         * layouts; they bind in this order.
         */
        internal val helpers: List<MessageHelper> = ArrayList<MessageHelper>().apply {
            if (itemView.findViewById<View>(R.id.message_text) != null) add(TextMessageHelper(this@MessageViewHolder))
            if (itemView.findViewById<View>(R.id.reply_layout) != null) add(RepliedMessageHelper(this@MessageViewHolder))
            if (itemView.findViewById<View>(R.id.forwarded_text) != null) add(ForwardedMessageHelper(this@MessageViewHolder))
            if (itemView.findViewById<View>(R.id.expiry_text) != null) add(ExpirableMessageHelper(this@MessageViewHolder))
            if (itemView.findViewById<View>(R.id.author_text) != null) add(MessageAuthorNameHelper(this@MessageViewHolder))
        }

        /**
         * Listeners are set once per holder and read the current message when fired, so they stay
         * right after recycling.
         */
        init {
            itemView.setOnClickListener { onMessageClicked() }
            itemView.setOnLongClickListener { onMessageLongClicked() }
            avatar?.setOnClickListener { onUserClicked() }
        }

        /**
         * Read on every access, so a theme change shows on the next bind.
         */
        val inboundBubbleColor: Int get() = getInboundBubbleColor(context, listener.themeProvider)
        val inboundTextColor: Int get() = getInboundTextColor(context, listener.themeProvider)
        val outboundBubbleColor: Int get() = getOutboundBubbleColor(context, listener.themeProvider)
        val outboundTextColor: Int get() = getOutboundTextColor(context, listener.themeProvider)

        private fun textColor(inbound: Boolean) = if (inbound) inboundTextColor else outboundTextColor
        /**
         * Inbound replies use the theme accent; outbound ones use the outbound text colour.
         */
        fun getReplyColor(inbound: Boolean) = if (inbound) listener.themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context) else textColor(false)
        /**
         * The reply hint is the text colour at alpha 0xB3, about 70%; the story reply hint below
         * uses 0x99, about 60%.
         */
        fun getReplyHintColor(inbound: Boolean) = ColorUtils.setAlphaComponent(textColor(inbound), 0xB3)
        fun getStoryReplyHintColor(inbound: Boolean) = ColorUtils.setAlphaComponent(textColor(inbound), 0x99)
        fun getEditedIconColor(inbound: Boolean) = getMessageTimeColor(context, listener.themeProvider, inbound)
        fun getExpiryColor(inbound: Boolean) = getMessageTimeColor(context, listener.themeProvider, inbound)
        fun getTimeColor(inbound: Boolean) = getMessageTimeColor(context, listener.themeProvider, inbound)

        /**
         * A click toggles the selection first; only when selection mode is off does the listener
         * get it.
         */
        fun onMessageClicked() {
            val message = message ?: return
            if (onMessageClicked(message, getIndex(adapterPosition))) return
            listener.onMessageClicked(message)
        }

        /**
         * In selection mode a long press acts like a click and is always consumed.
         */
        fun onMessageLongClicked(): Boolean {
            val message = message ?: return false
            if (isOnMessageSelectionMode) {
                onMessageClicked()
                return true
            }
            // The listener gets the adapter position, not the list index.
            return listener.onMessageLongClicked(message, adapterPosition)
        }

        fun onMessagePressStateChanged(down: Boolean, skipAnimation: Boolean) {
            itemView.isPressed = down
        }

        fun onUserClicked() {
            val message = message ?: return
            // The username is passed as null; the listener gets the sender's id, name and picture.
            listener.onUserClicked(message.userSId, message.userName, null, message.userPictureFull)
        }

        /**
         * The selection state is drawn first, then the helpers, then colours, time and avatar.
         */
        override fun bindView() {
            super.bindView()
            val message = message ?: return
            val payloads: ArrayList<String>? = null
            // Each helper binds its shared part, then its inbound or outbound part; no payloads
            // are passed.
            helpers.forEach { it.bindView(payloads, message, isOnMessageSelectionMode) }
            if (inbound) helpers.forEach { it.bindInboundView(payloads, message, isOnMessageSelectionMode) }
            else helpers.forEach { it.bindOutboundView(payloads, message, isOnMessageSelectionMode) }
            // The bubble is tinted, so its opacity follows the user's bubble opacity.
            bubble?.setColorFilter(if (inbound) inboundBubbleColor else outboundBubbleColor)
            timeText?.apply {
                text = Config.getFormattedTime(context, message.date)
                // A message still on its way or failed shows its time faded.
                alpha = if (message.isFailed || message.isSending || message.isComposing) .5f else 1f
                setTextColor(getTimeColor(inbound))
            }
            // Only layouts with an avatar view load the sender's picture.
            avatar?.let { imageRequestManager.load(message.userPictureFull).into(it) }
        }
    }

    /**
     * A message that this version of the app can not show.
     */
    inner class UnsupportedMessageViewHolder(itemView: View) : MessageViewHolder(itemView, true) {
        /**
         * A click on this row goes to the listener's unsupported message callback instead of the
         * row's usual click handling.
         */
        init {
            itemView.setOnClickListener { listener.onUnsupportedMessageClicked() }
        }
    }

    /**
     * A photo: the picture, or the upload progress with a cancel button while it is sent.
     */
    open inner class PhotoMessageViewHolder(itemView: View, inbound: Boolean) : MessageViewHolder(itemView, inbound) {
        /**
         * Shown with its thumbnail when there is one, the full attachment otherwise.
         */
        protected val photo: ImageView? = itemView.findViewById(R.id.photo_view)
        private val button: View? = itemView.findViewById(R.id.button)
        private val progress: View? = itemView.findViewById(R.id.progress_bar)

        init {
            // In selection mode a tap on the photo toggles the selection; otherwise it opens the
            // media.
            photo?.setOnClickListener { v -> message?.let { if (!onMessageClicked(it, getIndex(adapterPosition))) listener.onMediaMessageClicked(it) } }
            photo?.setOnLongClickListener { onMessageLongClicked() }
            // The button cancels only while the message is uploading or sending; at other times a
            // tap does nothing.
            button?.setOnClickListener { message?.let { if (it.isUploading || it.isSending) listener.onCancelMediaUploadClicked(it) } }
        }

        override fun bindView() {
            super.bindView()
            val message = message ?: return
            // Composing counts as busy too, so the progress and cancel button stay up until the
            // message is sent.
            val busy = message.isUploading || message.isSending || message.isComposing
            progress?.visibility = if (busy) View.VISIBLE else View.GONE
            button?.visibility = if (busy) View.VISIBLE else View.GONE
            photo?.let { imageRequestManager.load(message.attachmentThumbFull ?: message.attachmentFull).into(it) }
        }
    }

    /**
     * A video: its cover with a progress bar while it is composed, uploaded or sent.
     */
    inner class VideoMessageViewHolder(itemView: View, inbound: Boolean) : MessageViewHolder(itemView, inbound) {
        private val cover: ImageView? = itemView.findViewById(R.id.cover_view)
        private val button: View? = itemView.findViewById(R.id.button)
        private val progress: View? = itemView.findViewById(R.id.progress_bar)

        init {
            // A tap toggles selection in selection mode, otherwise opens the media.
            cover?.setOnClickListener { message?.let { if (!onMessageClicked(it, getIndex(adapterPosition))) listener.onMediaMessageClicked(it) } }
            cover?.setOnLongClickListener { onMessageLongClicked() }
            // While composing the button cancels the compose; while uploading or sending it
            // cancels the upload.
            button?.setOnClickListener {
                message?.let { if (it.isComposing) listener.onCancelVideoComposeClicked(it) else if (it.isUploading || it.isSending) listener.onCancelMediaUploadClicked(it) }
            }
        }

        override fun bindView() {
            super.bindView()
            val message = message ?: return
            // Only the thumbnail is loaded for the cover.
            progress?.visibility = if (message.isUploading || message.isSending || message.isComposing) View.VISIBLE else View.GONE
            cover?.let { imageRequestManager.load(message.attachmentThumbFull).into(it) }
        }
    }

    /**
     * A voice message; the play button plays or stops it through the adapter's one player.
     */
    inner class VoiceMessageViewHolder(itemView: View, inbound: Boolean) : MessageViewHolder(itemView, inbound) {
        /**
         * A voice message's play button, its length and a seek bar.
         */
        private val playButton: ImageView? = itemView.findViewById(R.id.play_button)
        private val voiceTime: TextView? = itemView.findViewById(R.id.voice_time)
        private val seek: SeekBar? = itemView.findViewById(R.id.voice_seek)

        init {
            // Playback runs through the adapter's player, so tapping another voice message stops
            // this one.
            playButton?.setOnClickListener { message?.let { togglePlaying(it) } }
        }

        override fun bindView() {
            super.bindView()
            val message = message ?: return
            // The button's activated state shows whether this message is the one playing.
            playButton?.isActivated = isPlaying(message)
            seek?.progress = 0
            // The duration is divided by 1000 before formatting, so 65000 shows as 01:05; with no
            // play state or duration the text is empty.
            voiceTime?.text = message.playState?.duration?.let { android.text.format.DateUtils.formatElapsedTime(it / 1000L) }
        }
    }

    /**
     * A music message: its title and a play button on the shared player.
     */
    inner class MusicMessageViewHolder(itemView: View, inbound: Boolean) : MessageViewHolder(itemView, inbound) {
        private val playButton: ImageView? = itemView.findViewById(R.id.play_button)
        private val title: TextView? = itemView.findViewById(R.id.music_title)

        init {
            playButton?.setOnClickListener { message?.let { togglePlaying(it) } }
        }

        override fun bindView() {
            super.bindView()
            val message = message ?: return
            // Same as voice: activated while this message plays.
            playButton?.isActivated = isPlaying(message)
            title?.text = message.title
        }
    }

    /**
     * A sticker: its picture, or its Lottie animation for a Lottie sticker.
     */
    inner class StickerMessageViewHolder(itemView: View, inbound: Boolean) : MessageViewHolder(itemView, inbound) {
        /**
         * Lottie stickers show the animation view and hide the picture; others do the reverse.
         */
        private val photo: ImageView? = itemView.findViewById(R.id.photo_view)
        private val lottie: com.airbnb.lottie.LottieAnimationView? = itemView.findViewById(R.id.lottie_view)
        private val audioButton: View? = itemView.findViewById(R.id.audio_play_button)

        /**
         * Audio stickers play through the same player as voice messages.
         */
        init {
            audioButton?.setOnClickListener { message?.let { togglePlaying(it) } }
        }

        override fun bindView() {
            super.bindView()
            val message = message ?: return
            // The audio button shows only for audio stickers.
            audioButton?.visibility = if (message.isAudioSticker) View.VISIBLE else View.GONE
            // A Lottie sticker falls back to the picture when the layout has no Lottie view.
            if (message.isLottieSticker && lottie != null) {
                photo?.visibility = View.GONE
                lottie.visibility = View.VISIBLE
                lottie.setAnimationFromUrl(message.fileAttachmentFull)
                // remove is true only the first time, so a requested sticker plays once and later
                // binds do not replay it.
                if (autoPlayLottieIds.remove(message.id)) lottie.playAnimation()
            } else {
                lottie?.visibility = View.GONE
                photo?.visibility = View.VISIBLE
                photo?.let { imageRequestManager.load(message.fileAttachmentFull).into(it) }
            }
        }
    }

    /**
     * A game message: its picture and the message title as the play text.
     */
    inner class GameMessageViewHolder(itemView: View, inbound: Boolean) : MessageViewHolder(itemView, inbound) {
        private val photo: ImageView? = itemView.findViewById(R.id.photo_view)
        private val playText: TextView? = itemView.findViewById(R.id.play_text)

        override fun bindView() {
            super.bindView()
            val message = message ?: return
            playText?.text = message.title
            photo?.let { imageRequestManager.load(message.attachmentFull).into(it) }
        }
    }

    /**
     * A reply to a story, with the story's thumbnail.
     */
    inner class StoryReplyMessageViewHolder(itemView: View, inbound: Boolean) : MessageViewHolder(itemView, inbound) {
        private val thumb: ImageView? = itemView.findViewById(R.id.story_thumb)

        init {
            // The thumbnail opens the story only while the message is not expired; the story id is
            // the message's inReplyToId.
            thumb?.setOnClickListener { message?.takeIf { !isMessageExpired(it) }?.let { listener.onStoryClicked(it.inReplyToId) } }
        }

        fun isMessageExpired(message: Message) = message.isExpired

        override fun bindView() {
            super.bindView()
            val message = message ?: return
            thumb?.let { imageRequestManager.load(message.attachmentThumbFull).into(it) }
        }
    }

    /**
     * Row types and colour helpers shared with other chat screens.
     */
    companion object {
        /**
         * Marker and status types are single values and have no outbound twin.
         */
        const val VIEW_TYPE_LOAD_MORE = 0
        const val VIEW_TYPE_STATUS = 1
        const val VIEW_TYPE_DATE = 2
        const val VIEW_TYPE_UNSEEN = 3
        const val VIEW_TYPE_EVENT = 4
        const val VIEW_TYPE_UNSUPPORTED = 5
        /**
         * Message types go up in steps of 2, leaving each odd value for the outbound layout.
         */
        const val VIEW_TYPE_TEXT = 10
        const val VIEW_TYPE_EXPIRED = 12
        const val VIEW_TYPE_PHOTO = 14
        const val VIEW_TYPE_VIDEO = 16
        const val VIEW_TYPE_VOICE = 18
        const val VIEW_TYPE_MUSIC = 20
        const val VIEW_TYPE_STICKER = 22
        const val VIEW_TYPE_GAME = 24
        const val VIEW_TYPE_STORY_REPLY = 26

        /**
         * At most this many messages can be selected at once.
         */
        const val MAX_SELECTION_SIZE = 100

        /**
         * Exposed for Java callers.
         */
        @JvmStatic
        fun isLoadMoreMessage(message: Message) = message.isLoadMoreObject

        /**
         * The inbound bubble is the theme's background blended toward its contrast, the
         * outbound one the theme's accent; both take the user's bubble opacity.
         */
        @JvmStatic
        @ColorInt
        fun getInboundBubbleOpaqueColor(context: Context, properties: ClubProperties): Int {
            // The inbound opaque colour depends only on the theme background, so it is the same
            // for every inbound row.
            val background = properties.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, context)
            return ColorUtils.blendARGB(background, Config.getContrastColor(background), ClubProperties.SURFACE_COLOR_BLENDING_RATIO)
        }

        /**
         * The outbound bubble is the theme accent with no blending.
         */
        @JvmStatic
        @ColorInt
        fun getOutboundBubbleOpaqueColor(context: Context, properties: ClubProperties): Int =
            properties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context)

        @JvmStatic
        @ColorInt
        fun getInboundBubbleColor(context: Context, properties: ClubProperties): Int =
            withBubbleOpacity(getInboundBubbleOpaqueColor(context, properties))

        @JvmStatic
        @ColorInt
        fun getOutboundBubbleColor(context: Context, properties: ClubProperties): Int =
            withBubbleOpacity(getOutboundBubbleOpaqueColor(context, properties))

        /**
         * The stored opacity is clamped to 0..1 and scaled to 0..255; for example 0.5 gives 127
         * and 1.3 gives 255.
         */
        private fun withBubbleOpacity(@ColorInt color: Int) =
            ColorUtils.setAlphaComponent(color, (ChatInterfaceHelper.bubbleOpacity.coerceIn(0f, 1f) * 255).toInt())

        /**
         * Text colours come from the opaque bubble colour, so they do not change with the bubble
         * opacity.
         */
        @JvmStatic
        @ColorInt
        fun getInboundTextColor(context: Context, properties: ClubProperties): Int =
            Config.getSurfaceContrastColor(getInboundBubbleOpaqueColor(context, properties))

        @JvmStatic
        @ColorInt
        fun getOutboundTextColor(context: Context, properties: ClubProperties): Int =
            Config.getSurfaceContrastColor(getOutboundBubbleOpaqueColor(context, properties))

        /**
         * The time reads as secondary text: the bubble's text colour at 60% alpha.
         */
        @JvmStatic
        @ColorInt
        fun getMessageTimeColor(context: Context, properties: ClubProperties, inbound: Boolean): Int =
            ColorUtils.setAlphaComponent(if (inbound) getInboundTextColor(context, properties) else getOutboundTextColor(context, properties), 0x99)

        /**
         * Eight name colours; the number is reduced with floorMod, so negatives wrap too: 10 gives
         * index 2, and -3 gives index 5.
         */
        private val NAME_COLORS = intArrayOf(
            Color.parseColor("#E53935"), Color.parseColor("#8E24AA"), Color.parseColor("#3949AB"), Color.parseColor("#039BE5"),
            Color.parseColor("#00897B"), Color.parseColor("#7CB342"), Color.parseColor("#FB8C00"), Color.parseColor("#6D4C41")
        )

        /**
         * A name colour that stays the same for the same number, e.g. a user's sId.
         */
        @JvmStatic
        @ColorInt
        fun getRandomColorBasedOnInt(value: Int): Int = NAME_COLORS[Math.floorMod(value, NAME_COLORS.size)]
    }
}
