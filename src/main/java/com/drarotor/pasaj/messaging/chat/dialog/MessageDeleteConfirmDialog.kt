/*
 * Asks the user to confirm deleting one message and reports whether it goes for everyone. The
 * caller passes whether deletion is self-only and whether deleting for all is permitted. onCreate
 * restores these and derives deleteForAllAllowed. The prompt text and checkbox label vary with
 * these flags, and onOkClicked combines them with the checkbox state.
 */
package com.drarotor.pasaj.messaging.chat.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.check.BaseTextCheckConfirmationDialog
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.club.ClubProperties

class MessageDeleteConfirmDialog : BaseTextCheckConfirmationDialog<MessageDeleteConfirmDialog.Listener>() {
    private var deleteForAllAllowed = false
    private var participantName: String? = null
    private var canOnlyDeleteForSelf = false
    private var canDeleteForAll = false
    private lateinit var message: Message
    private lateinit var themeProvider: ClubProperties
    override fun getThemeProvider(): ClubProperties = themeProvider

    override fun getAccentColor(): Int = R.color.red.toColorInt(context)

    override fun getTitleResId(): Int = R.string.delete_message

    /**
     * A self-only deletion gets a plain prompt; otherwise the prompt warns that the message is
     * deleted for everyone.
     */
    override fun getMessageString(): String = string(if (canOnlyDeleteForSelf) R.string.are_u_sure_you_want_to_delete_message else R.string.are_u_sure_you_want_to_delete_message_for_everyone)

    override fun getIconResId(): Int = R.drawable.delete_icon

    override fun getOkButtonResId(): Int = R.string.yeah_delete_it

    override fun getCancelButtonResId(): Int = R.string.no_cancel

    override fun isCheckedByDefault(): Boolean = true

    /**
     * The label names the other participant only when deletion is self-only yet deleting for all
     * is allowed; a null name falls back to R.string.other.
     */
    override fun getCheckBoxTitleString(): String = if (canOnlyDeleteForSelf && deleteForAllAllowed) string(R.string.also_delete_message_for_person, participantName ?: string(R.string.other)) else super.checkBoxTitleString

    override fun onOkClicked(checked: Boolean) {
        super.onOkClicked(checked)
        // If canOnlyDeleteForSelf is false, the flag is true whatever the checkbox shows. If it is
        // true with deleteForAllAllowed true, the flag follows the checkbox, which starts checked.
        // With deleteForAllAllowed false, the flag is always false.
        mListener?.onConfirmDelete(message, !canOnlyDeleteForSelf || (deleteForAllAllowed && checked))
    }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        requireArguments().also {
            message = it.getParcelable("message")!!
            canOnlyDeleteForSelf = it.getBoolean("canOnlyDeleteForSelf")
            canDeleteForAll = it.getBoolean("canDeleteForAll")
            participantName = it.getString("participantName")
            themeProvider = it.getParcelable("themeProvider")!!
            // Own messages may always be deleted for all, and others only with canDeleteForAll;
            // this must run after message is read.
            deleteForAllAllowed = message.isOwn(false) || canDeleteForAll
        }
    }

    interface Listener {
        fun onConfirmDelete(message: Message, deleteForAll: Boolean)
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, message: Message, canOnlyDeleteForSelf: Boolean, canDeleteForAll: Boolean, participantName: String?, themeProvider: ClubProperties) =
            MessageDeleteConfirmDialog().apply {
                arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                    inAs(message, "message")
                    inAs(canOnlyDeleteForSelf, "canOnlyDeleteForSelf")
                    inAs(canDeleteForAll, "canDeleteForAll")
                    inAs(participantName, "participantName")
                    inAs(themeProvider, "themeProvider")
                }.build()
            }
    }
}
