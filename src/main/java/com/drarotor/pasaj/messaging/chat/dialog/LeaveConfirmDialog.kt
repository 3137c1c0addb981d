/*
 * Confirms leaving a group or club, with a title chosen by conversation type, and hands the
 * conversation back to the listener on OK. newInstance stores the conversation and optional club
 * theme in the arguments, and onCreate restores them. The title getter and the OK handler both
 * read the restored conversation, so they depend on onCreate having run first.
 */
package com.drarotor.pasaj.messaging.chat.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.club.ClubProperties

class LeaveConfirmDialog : BaseTextConfirmationDialog<LeaveConfirmDialog.Listener>() {
    companion object {
        @JvmStatic
        fun newInstance(name: String, conversation: Conversation, properties: ClubProperties?): LeaveConfirmDialog = LeaveConfirmDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).let {
                it.inAs(conversation, "conversation")
                it.inAs(properties, "themeProvider")
                it.build()
            }
        }
    }

    interface Listener {
        fun onConfirmLeave(conversation: Conversation)
    }

    private lateinit var conversation: Conversation
    private var themeProvider: ClubProperties? = null

    override fun getThemeProvider(): ClubProperties? = themeProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            // The assertion throws if the arguments hold no conversation.
            conversation = getParcelable("conversation")!!
            // There is no assertion here because the theme is optional, and getThemeProvider
            // returns null when none was given.
            themeProvider = getParcelable("themeProvider")
        }
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // The listener receives the conversation restored in onCreate, so it needs no other state
        // to act on it.
        mListener?.onConfirmLeave(conversation)
    }

    override fun getIconResId(): Int = R.drawable.leave_icon

    // Conversation type 2 is a club, anything else is a group
    override fun getTitleResId(): Int = if (conversation.`is`(2)) R.string.leave_club else R.string.leave_group

    /**
     * The message is a generic "are you sure"; only the title carries the club or group wording.
     */
    override fun getMessageResId(): Int = R.string.are_u_sure

    override fun getOkButtonResId(): Int = R.string.yeah

    override fun getCancelButtonResId(): Int = R.string.no_cancel

    override fun getAccentColor(): Int = R.color.red.toColorInt(context)
}
