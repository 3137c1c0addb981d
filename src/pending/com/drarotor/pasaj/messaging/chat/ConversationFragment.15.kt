package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.ArrayRes
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.messaging.chat.debug.QuickReplyPhraseDialog
import com.drarotor.pasaj.messaging.chat.dialog.ConversationBlockConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessageActionsDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessageDeleteConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessagesDeleteConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.PinMessageConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.RemoveStickerPackConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.UnpinMessageConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.share.attachment.ComposeAttachmentBSDialog
import com.drarotor.pasaj.messaging.chat.dialog.share.conversations.ShareInConversationBSDialog
import com.drarotor.pasaj.messaging.chat.sticker.StickersPagerAdapter
import com.drarotor.pasaj.messaging.dialog.ConversationActionsDialog
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.apps.game.Game
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.violation.ViolationExtras
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.ContentType
import java.util.ArrayList

// The companion object builds the fragment's arguments; the nested Listener interface is
// implemented by hosts to receive the conversation's events.
@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<L : ConversationFragment.Listener, P : ConversationPresenter<*>>
    : BaseBindingFragment<ChatLayoutBinding, L>(), ConversationContract.View, StickersPagerAdapter.Listener, ConversationAdapter.Listener,
      ConversationBlockConfirmDialog.Listener, MessageActionsDialog.Listener, MessageDeleteConfirmDialog.Listener,
      MessagesDeleteConfirmDialog.Listener, ConversationActionsDialog.Listener, ShareInConversationBSDialog.Listener, ComposeAttachmentBSDialog.Listener,
      SwipeToReplyHelper.Listener, RemoveStickerPackConfirmDialog.Listener, PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener,
      SuggestionsViewHelper.Listener, QuickReplyPhraseDialog.Listener {

    companion object {
        // region Init
        @JvmStatic
        fun init(name: String, focusOnInput: Boolean): Bundle {
            // Starts from the base fragment's arguments so the name stored by BaseFragment.init
            // stays in the bundle; this factory only adds the input-focus flag on top.
            val args = BaseFragment.init(name)
            // The key "focusOnInput" must match the key the fragment reads back when it decides
            // whether to focus the message input on open.
            args.putBoolean("focusOnInput", focusOnInput)
            return args
        }
        // endregion
    }

    /**
     * Hosts implement this to act on the conversation's navigation and dialog requests.
     */
    interface Listener {
        fun onStickerPackClicked(packId: Int)

        fun onAllStickerPacksClicked()

        fun onUserClicked(id: Int, username: String?, name: String?, portrait: String?)

        fun onClubInfoClicked(id: Long, username: String?, name: String?, portrait: String?)

        fun onGroupInfoClicked(username: String)

        fun onConversationClicked(conversation: Conversation)

        fun onViewConversationEventsClicked(conversation: Conversation)

        fun onMediaClicked(messages: ArrayList<Message>, message: Message, allMessages: ArrayList<Message>)

        fun onTagClicked(tag: String)

        /**
         * The vararg comes after a defaulted parameter, so callers that pass reasons without
         * extras must name the vararg argument or pass violationExtras explicitly.
         */
        fun showViolationReportDialog(usernameType: UsernameTypes, username: String, violationExtras: ViolationExtras? = null, vararg defaultSelectedViolationReasons: ViolationReason)

        fun onGameProfileClicked(game: Game)

        fun onWebsiteClicked(url: String)

        fun showUpdateDialog(deadline: String, force: Boolean)

        fun showVipDialog()

        fun onQuickReplySettingsClicked()

        /**
         * The payload is nullable and is handed back unchanged to whoever handles the exchange, so
         * hosts must cope with a missing payload.
         */
        fun onCoinExchangeClicked(amount: Int, price: Int, payload: Parcelable?)

        fun onMediaPickerClicked(contentType: ContentType, @ArrayRes titleRes: Int, clubProperties: ClubProperties?)

        /**
         * Returns a Boolean so the caller can tell whether the host took over the video edit flow;
         * the contract for a false result rests with the implementer.
         */
        fun checkAndStartVideoEditFragment(toEdit: Uri, contentType: ContentType): Boolean
    }

    /**
     * Subclasses supply the subtitle text, since the conversation kind decides what it shows.
     */
    abstract fun updateConversationSubtitle()

    /**
     * Subclasses decide when the spam layout is shown, because the rules differ by conversation
     * kind.
     */
    abstract fun updateSpamLayout()
}
