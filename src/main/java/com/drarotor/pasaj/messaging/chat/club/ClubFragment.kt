/*
 * Runs a club chat screen on top of ConversationFragment. onCreate builds a ClubPresenter and a
 * ClubAdapter. The screen inflates the join-request, pinned-message and suspended stubs, colours
 * the toolbar and the input area from themeProvider, and switches the input area between composing
 * and a suspension notice. The presenter's callbacks (showChatIsSuspended, updateInfo,
 * setMembersStat, onClubSettingsUpdated) return Runnables that change the shared `conversation`
 * and then refresh views, so nothing happens until the caller runs them. While chat is suspended,
 * a scheduled task reruns updateSuspendedLayout once a second; it is cancelled when chatting is
 * allowed again or the view is destroyed.
 */
package com.drarotor.pasaj.messaging.chat.club

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.CheckResult
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.textColor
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
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings
import com.drarotor.pasaj.util.Config.getContrastColor
import com.drarotor.pasaj.util.Config.getContrastDrawable
import com.drarotor.pasaj.util.Config.getHomogeneousColor
import com.drarotor.pasaj.util.Config.getInvertColor
import com.drarotor.pasaj.util.Config.getInvertDrawable
import com.drarotor.pasaj.util.Config.getSurfaceContrastDrawable
import com.drarotor.pasaj.util.Config.tintDrawable
import com.drarotor.pasaj.util.DrawableBuilder.gradient
import com.drarotor.pasaj.util.DrawableBuilder.ofResource
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Also acts as the adapter listener and as the confirm listener for the leave and kick dialogs, so
 * those dialogs report back to onConfirmLeave and onConfirmKick.
 */
class ClubFragment : ConversationFragment<ClubFragment.Listener, ClubPresenter>(), ClubContract.View,
    ClubAdapter.Listener, LeaveConfirmDialog.Listener, KickConfirmDialog.Listener<Message> {
    /**
     * Reads the "conversation" parcelable that newInstance stores and combines its id with the
     * fragment name, as the companion getUniqueTag does. It throws if the arguments or that
     * parcelable are absent.
     */
    override fun getUniqueTag(): String = getUniqueTag(name, requireArguments().getParcelable<Conversation>("conversation")!!)

    @ArrayRes
    override fun getMediaPickerSupportedAttachmentsArrayResId() = R.array.club_chat_attachments

    override var statusBarVisible = false
        private set

    /**
     * Handle of the repeating suspension-countdown task; null means none is scheduled, and
     * setupSuspendedTimeUpdateInterval relies on that to avoid scheduling a second one.
     */
    private var suspendedTimeUpdateFuture: ScheduledFuture<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the fragment tag to be set already, and `_conversationId` to hold a Long, or the
        // cast fails.
        presenter = ClubPresenter(this, tag!!, _conversationId as Long)
        // The adapter gets the fragment's own `messages` list, so both work on the same list.
        adapter = ClubAdapter(this, messages)
    }

    override fun onInflateStubs(binding: ChatLayoutBinding) {
        binding.run {
            // Runs the base stubs first, then inflates the club-only ones: join requests, pinned
            // message and the suspended notice.
            super.onInflateStubs(this)
            joinRequestsStub.inflate()
            pinnedMessageLayoutStub.inflate()
            suspendedStub.inflate()
        }
    }

    override fun onBindingCreated(binding: ChatLayoutBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        joinRequestsBinding?.joinRequestsButton?.setOnClickListener {
            // Hands the listener a new Conversation built from the current one, not the shared
            // instance this fragment keeps changing.
            listener?.onViewClubJoinRequestsClicked(Conversation(conversation))
        }
        binding.optionsButton.setOnClickListener {
            openDialog(ConversationActionsDialog.newInstance("ConversationActionsDialog", conversation, themeProvider))
        }

        // When the conversation is already loaded, the full load path runs. Otherwise only the
        // avatar, title, subtitle and theme are drawn from the conversation passed in the
        // arguments.
        if (conversationLoaded) loadConversation(conversation).run()
        else binding.run {
            imageRequestManager
                .load(conversation.pictureFull)
                .placeholder(ofResource(context, R.drawable.club_avatar_placeholder))
                .into(avatar)
            title.text = conversation.name
            updateConversationSubtitle()
            updateNonAdapterViews()
        }
        // Runs in both branches, so the input area matches the suspension state as soon as the
        // binding exists.
        updateSuspendedLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregisterOnlineCountChanges in onDestroyView.
        presenter.registerForOnlineCountChanges()
    }

    /**
     * Club indicator icon, tinted to contrast with the club's primary colour.
     */
    override fun getTitleStartDrawable(): Drawable? =
        getContrastDrawable(context, R.drawable.club_indicator, themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context))

    override fun updateConversationSubtitle() {
        binding?.subtitle?.let { textView ->
            val count = conversation.membersCount
            // A status of -1 shows the network wait text and 0 shows connecting. Statuses 1 and 2
            // show the member count, plus a comma and the online count only when onlineStats is
            // above 1; for example, 40 members with 1 online shows just the member plural. A count
            // of 0 or any other status gives an empty subtitle.
            textView.text = when (connectionStatus) {
                (-1).toByte() -> string(R.string.waiting_for_network)
                0.toByte() -> string(R.string.connecting)
                2.toByte(), 1.toByte() -> if (count > 0) {
                    var text: String = getQuantityString(R.plurals.member_count, count, count)
                    if (conversation.onlineStats > 1) text += "${string(R.string.comma)} ${string(R.string.online_count, conversation.onlineStats)}"
                    text
                } else ""
                else -> ""
            }

            val theme = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, textView.context)
            // Halfway blend between the primary colour and its contrast colour, the same muted
            // tone used for secondary text in the toolbar and input area.
            textView.textColor = ColorUtils.blendARGB(theme, getContrastColor(theme), 0.5f)
        }
    }

    /**
     * Recolours everything in the toolbar from the club primary colour: the normal header, the
     * selection-mode buttons and the pinned-message bar. Dividers use a 10% blend toward the
     * contrast colour and the pinned background a 7% blend.
     */
    private fun updateToolbar() {
        binding?.run {
            val theme = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context)
            val subtitleColor = ColorUtils.blendARGB(theme, getContrastColor(theme), 0.5f)

            toolbar.setBackgroundColor(theme)
            backButton.setImageDrawable(tintDrawable(context, themeProvider.getThemeAsset("back"), getContrastColor(theme)))
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(getTitleStartDrawable(), null, titleEndDrawable, null)
            title.setTextColor(getContrastColor(theme))
            subtitle.setTextColor(subtitleColor)
            optionsButton.setImageDrawable(getContrastDrawable(context, themeProvider.getThemeAsset("more"), theme))

            cancelSelectionButton.setImageDrawable(getContrastDrawable(context, themeProvider.getThemeAsset("close"), theme))
            selectionTitle.setTextColor(getContrastColor(theme))
            replyButton.setImageDrawable(getContrastDrawable(context, R.drawable.reply_outline, theme))
            copyButton.setImageDrawable(getContrastDrawable(context, R.drawable.copy, theme))
            forwardButton.setImageDrawable(getContrastDrawable(context, R.drawable.forward, theme))
            deleteButton.setImageDrawable(getContrastDrawable(context, R.drawable.delete, theme))

            val dividerColor = ColorUtils.blendARGB(theme, getContrastColor(theme), 0.1f)
            toolbarBottomDivider.setBackgroundColor(dividerColor)
            pinnedBinding?.run {
                pinnedMessageContainer.setBackgroundColor(ColorUtils.blendARGB(theme, getContrastColor(theme), 0.07f))
                pinnedMessageTitle.setTextColor(getContrastColor(theme))
                pinnedMessageDetail.setTextColor(subtitleColor)
                cancelPinnedMessageButton.setImageDrawable(getContrastDrawable(context, themeProvider.getThemeAsset("close"), theme))
                pinnedMessageSeparator.setBackgroundColor(dividerColor)
            }

            // The system bars follow the same primary colour as the toolbar.
            setStatusBarColorUsingPrimaryColor(theme, false)
            setNavigationBarColorUsingPrimaryColor(theme, false)

            // Last step, because the join-requests icon tint also depends on the primary colour.
            updateJoinRequestsIcon()
        }
    }

    /**
     * Shows the join-requests control only when the user has the HANDLE_JOIN_REQUESTS permission
     * and hides it otherwise. It picks the full or empty icon depending on whether requests exist.
     */
    private fun updateJoinRequestsIcon() {
        joinRequestsBinding?.run {
            val container = joinRequestsContainer
            if (conversation.permissions.has(ClubPermissions.HANDLE_JOIN_REQUESTS)) {
                if (container != null) {
                    val countView = unhandledJoinRequestsText
                    if (themeProvider.hasRequests()) {
                        joinRequestsButton.setImageDrawable(
                            tintDrawable(countView.context, themeProvider.getThemeAsset("join_requests_full"), getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, countView.context)))
                        )

                        val requests = themeProvider.requestsCount
                        // Counts below 10 are formatted for the default locale; 10 or more
                        // collapse to "*". So 3 shows "3" and 12 shows "*".
                        countView.text = if (requests < 10) NumberFormat.getInstance(Locale.getDefault()).format(requests)
                        else "*"
                        countView.show()
                    } else {
                        joinRequestsButton.setImageDrawable(
                            tintDrawable(countView.context, themeProvider.getThemeAsset("join_requests_empty"), getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, countView.context)))
                        )
                        countView.hide()
                    }

                    // Pill-shaped badge with 16dp corners, filled with the inverted accent colour;
                    // the text uses the contrast of that same fill so it stays readable.
                    countView.background = gradient().cornersDp(16f).color(getInvertColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, countView.context))).build()
                    countView.setTextColor(getContrastColor(getInvertColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, countView.context))))
                }
                container.show()
            } else container.hide()
        }
    }

    override fun deleteMessage(message: Message): Boolean {
        // If the base class handles the deletion, no dialog opens. Otherwise a confirm dialog
        // opens, told whether the user may delete others' messages. Either way the method reports
        // true.
        if (super.deleteMessage(message)) return true
        openDialog(
            MessageDeleteConfirmDialog.newInstance(
                "MessageDeleteConfirmDialog", message, false, conversation.permissions.has(ClubPermissions.DELETE_MESSAGES), null, this.themeProvider
            )
        )
        return true
    }

    override fun deleteMessages(messages: ArrayList<Message>, forEveryone: Boolean): Boolean {
        // Same flow as the single-message case, with forEveryone passed through to the dialog.
        if (super.deleteMessages(messages, forEveryone)) return true
        openDialog(
            MessagesDeleteConfirmDialog.newInstance(
                "MessagesDeleteConfirmDialog", messages, false, conversation.permissions.has(ClubPermissions.DELETE_MESSAGES), forEveryone, null, this.themeProvider
            )
        )
        return true
    }

    /**
     * Throws if the fragment is not attached to a context.
     */
    val context2: Context get() = requireContext()

    override fun leaveConversation(conversation: Conversation) {
        // Leaving only happens after the dialog confirms, through onConfirmLeave.
        openDialog(LeaveConfirmDialog.newInstance("LeaveConfirmDialog", conversation, themeProvider))
    }

    override fun kickMember(conversation: Conversation, message: Message) {
        // Kicking only happens after the dialog confirms, through onConfirmKick; the message
        // identifies the member to remove.
        openDialog(KickConfirmDialog.newInstance("KickConfirmDialog", conversation, message, message.userName, themeProvider))
    }

    /**
     * Club chats have no spam layout, so the base hook does nothing here.
     */
    override fun updateSpamLayout() = Unit

    /**
     * Sends interacting-message updates through updateSuspendedLayout, which calls the base
     * version first and then applies the suspension rules on top.
     */
    override fun updateInteractingMessageLayout() = updateSuspendedLayout()

    override fun onToolbarClicked() {
        // Ignored until the conversation has loaded.
        if (conversationLoaded) listener?.onClubInfoClicked(Conversation(conversation))
    }

    @CheckResult
    override fun loadConversation(conversation: Conversation): Runnable = Runnable {
        super.loadConversation(conversation).run()

        binding?.run {
            imageRequestManager
                .load(conversation.pictureFull)
                .placeholder(ofResource(context, R.drawable.club_avatar_placeholder))
                .into(avatar)
            title.text = conversation.name
        }
        updateSuspendedLayout()
        updateNonAdapterViews()
    }

    /**
     * Adds top padding equal to the status bar height when statusBarVisibility is false and none
     * when it is true, then recolours the toolbar.
     */
    override fun updateStatusBarHeight() {
        binding?.toolbar?.run {
            setPaddingRelative(
                paddingStart,
                if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight,
                paddingEnd,
                paddingBottom
            )
            updateToolbar()
        }
    }

    /**
     * Themes the input area. The surface is the primary colour, surfaceContrast is the 50% blend
     * used for hints and secondary text, highlightColor is the accent used for send and active
     * states, and dividers are a 10% blend.
     */
    private fun updateBottomLayout() {
        binding?.run {
            val surfaceColor = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context)
            val surfaceContrast = ColorUtils.blendARGB(surfaceColor, getContrastColor(surfaceColor), 0.5f)
            val highlightColor = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context)
            val divider = ColorUtils.blendARGB(surfaceColor, getContrastColor(surfaceColor), 0.1f)

            scrollDownButton.backgroundTintList = ColorStateList.valueOf(surfaceColor)
            scrollDownButton.setImageDrawable(
                getSurfaceContrastDrawable(context, themeProvider.getThemeAsset("chevron"), surfaceColor)
            )

            messageEditContainer.setBackgroundColor(surfaceColor)
            messageEdit.setTextColor(getContrastColor(surfaceColor))
            messageEdit.setHintTextColor(surfaceContrast)
            messageSendProgress.setForegroundStrokeColor(highlightColor)
            // The negative attribute matches the not-selected state, so the emoji icon is muted
            // normally and takes the accent colour when selected.
            ImageViewCompat.setImageTintList(
                emojiButton,
                ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_selected), intArrayOf(android.R.attr.state_selected)),
                    intArrayOf(surfaceContrast, highlightColor)
                )
            )
            stickersTabBackground.setBackgroundColor(surfaceColor)
            interactingMessageSeparator.setBackgroundColor(divider)
            interactingMessageContainer.setBackgroundColor(surfaceColor)
            ImageViewCompat.setImageTintList(interactingMessageIcon, ColorStateList.valueOf(surfaceContrast))
            interactingMessageTitle.setTextColor(getContrastColor(surfaceColor))
            interactingMessageDetail.setTextColor(surfaceContrast)
            cancelInteractingMessageButton.setImageDrawable(
                tintDrawable(context, themeProvider.getThemeAsset("close"), getContrastColor(surfaceColor))
            )
            messageEditSeparator.setBackgroundColor(divider)
            ImageViewCompat.setImageTintList(messageSendButton, ColorStateList.valueOf(highlightColor))

            attachmentButton.setImageResource(themeProvider.getThemeAsset("attach"))
            voiceButton.setImageResource(themeProvider.getThemeAsset("voice"))
            voiceRecordingContainer.setBackgroundColor(surfaceColor)
            voiceRecordingIcon.setImageDrawable(getInvertDrawable(context, R.drawable.voice_recording, highlightColor))
            recordingTime.setTextColor(surfaceContrast)
            slideLayout.setShimmerColor(getHomogeneousColor(surfaceColor))
            slideText.setTextColor(surfaceContrast)
            TextViewCompat.setCompoundDrawableTintList(slideText, ColorStateList.valueOf(surfaceContrast))
            recordingIndicator.setImageDrawable(getInvertDrawable(context, R.drawable.red_dot, highlightColor))

            suspendedBinding?.suspendedText?.run {
                setBackgroundColor(surfaceColor)
                textColor = surfaceContrast
            }

            stickersPanelSeparator.setBackgroundColor(divider)
            emojiButtonSeparator.setBackgroundColor(divider)
            stickerSettingsButton.setImageDrawable(tintDrawable(context, R.drawable.browse_more_stickers, highlightColor))
            stickersTabSeparator.setBackgroundColor(divider)
            // The sticker pager uses the background colour rather than the surface colour of the
            // rest of the panel.
            stickersPager.setBackgroundColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, context))
        }
    }

    /**
     * Shows the input controls when the user may chat or is editing a message; otherwise it
     * replaces them with the suspension notice and keeps a countdown running.
     */
    private fun updateSuspendedLayout() {
        // Calls the base method, not this class's override, which points back here and would
        // recurse.
        super.updateInteractingMessageLayout()
        binding?.run {
            suspendedBinding?.run {
                if (conversation.canChat() || isEditingMessage) {
                    // Chat is allowed again, so the countdown stops.
                    cancelSuspendedTimeUpdateInterval()
                    messageEdit.show()
                    stickerButton.show()
                    suspendedText.hide()
                    updateSendButton(false)
                } else {
                    if (conversation.isSuspendedForEver) suspendedText.setText(R.string.club_chat_is_suspended_for_ever)
                    else {
                        // The remaining seconds are split into units. For example, 90061 gives day
                        // 1, hour 1 (25 % 24), minute 1 and second 1, so the text says 1 day; 125
                        // gives minute 2, so it says 2 minutes.
                        val remainingTime = conversation.suspendedRemainingSeconds
                        val second = remainingTime % 60
                        val minute = remainingTime / 60 % 60
                        val hour = remainingTime / 3600 % 24
                        val day = remainingTime / (3600 * 24)

                        // shows only the largest non-zero unit
                        val (duration, stringId) = when {
                            day > 0 -> day to R.plurals.day
                            hour > 0 -> hour to R.plurals.hour
                            minute > 0 -> minute to R.plurals.minute
                            else -> second to R.plurals.second
                        }
                        // The same number fills the format argument and picks the plural form of
                        // the unit word.
                        suspendedText.text = string(R.string.club_chat_is_suspended_for_count_time, duration, getQuantityString(stringId, duration))
                    }

                    // Open panels are closed before their buttons are hidden. The attachments
                    // panel is closed by simulating a click on its button while it is still
                    // visible.
                    if (isStickerPanelShowing) setStickerPanelVisibility(false, false)
                    if (isRecordingVoice) onVoiceRecordingFinished(true)
                    if (isAttachmentViewVisible) { // to close attachments panel
                        attachmentButton.performClick()
                    }
                    hideSoftInputMethod()
                    messageEdit.hide()
                    stickerButton.hide()
                    attachmentButton.hide()
                    voiceButton.hide()
                    messageSendButton.hide()
                    messageSendProgress.hide()
                    suspendedText.show()
                    // Each tick comes back into this method and redraws the remaining time, until
                    // canChat() becomes true and the first branch cancels the task.
                    setupSuspendedTimeUpdateInterval()
                }
            }
        }
    }

    /**
     * Recolours the non-list views: toolbar, sticker-panel button, then the input area.
     */
    private fun updateNonAdapterViews() {
        updateToolbar()
        updateStickerPanelButton()
        updateBottomLayout()
    }

    /**
     * The null check keeps at most one repeating task. Both the first delay and the period are
     * SUSPENDED_UPDATE_INTERVAL seconds.
     */
    private fun setupSuspendedTimeUpdateInterval() {
        if (suspendedTimeUpdateFuture == null) {
            suspendedTimeUpdateFuture = FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(
                SUSPENDED_UPDATE_INTERVAL,
                SUSPENDED_UPDATE_INTERVAL,
                TimeUnit.SECONDS
            ) { updateSuspendedLayout() }
        }
    }

    private fun cancelSuspendedTimeUpdateInterval() {
        // cancel(true) may interrupt a tick that is running. Clearing the field lets a later
        // suspension schedule a new task.
        suspendedTimeUpdateFuture?.cancel(true)
        suspendedTimeUpdateFuture = null
    }

    override fun showChatIsSuspended(endDate: Long): Runnable {
        return Runnable {
            // Stores the end time on the shared conversation; updateSuspendedLayout then reads the
            // remaining time from there.
            conversation.chatSuspensionEnd = endDate
            updateSuspendedLayout()
        }
    }

    @CheckResult
    override fun updateInfo(clubInfo: ClubInfo): Runnable {
        return Runnable {
            conversation.updateValues(clubInfo)
            loadConversation(conversation).run()
            updateSuspendedLayout()
        }
    }

    @CheckResult
    override fun setMembersStat(membersStats: ConversationMembersStats): Runnable {
        return Runnable {
            conversation.updateValues(membersStats)
            updateConversationSubtitle()
        }
    }

    override fun onConfirmLeave(conversation: Conversation) {
        presenter.leaveClub()
    }

    override fun onConfirmKick(member: Message, ban: Boolean) {
        // Kicks the sender of the chosen message by their userSId; ban is passed through as chosen
        // in the dialog.
        presenter.kickMember(member.userSId, ban)
    }

    override fun onClubSettingsUpdated(updatedSettings: UpdatedClubSettings): Runnable {
        return Runnable {
            // Settings can grant or take away the right to chat, so the suspension layout is
            // re-checked afterward.
            conversation.updateValues(updatedSettings)
            updateSuspendedLayout()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so it no longer updates views after they are torn down.
        cancelSuspendedTimeUpdateInterval()
        presenter.unregisterOnlineCountChanges()
    }

    fun onDonateCoinsClicked() {
        // Sends type 0 with forUser false and this club's id. It throws if the conversation name
        // is null.
        listener?.onCoinDonationClicked(0, conversation.id, conversation.name!!, themeProvider, false)
    }

    /**
     * Callbacks the host must implement on top of the base conversation listener.
     */
    interface Listener : ConversationFragment.Listener {
        fun onClubInfoClicked(club: Conversation)
        fun onViewClubJoinRequestsClicked(club: Conversation)
        fun onCoinDonationClicked(type: Int, id: Long, name: String, properties: ClubProperties, forUser: Boolean)
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String, conversation: Conversation): String = BaseFragment.createUniqueTag(name, conversation.id)

        @JvmStatic
        fun newInstance(name: String, conversation: Conversation, autoLogin: Boolean) = ClubFragment().apply {
            val builder = ParcelableBuilder(ConversationFragment.init(name, autoLogin))
            builder.inAs((0).toByte(), "idType")
            builder.inAs(conversation.id, "id")
            builder.inAs(conversation, "conversation")
            arguments = builder.build()
        }

        /**
         * Countdown period in seconds.
         */
        private const val SUSPENDED_UPDATE_INTERVAL = 1L
    }
}
