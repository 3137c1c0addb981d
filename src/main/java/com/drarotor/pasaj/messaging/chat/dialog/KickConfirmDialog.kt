/*
 * Asks the user to confirm removing a member from a group or club, with a checkbox that decides
 * whether the member is also barred from rejoining. The dialog is generic in the member type, so
 * any Parcelable member can travel through the arguments and go back to the listener. newInstance
 * stores the conversation, member, member name and optional club theme. onCreate restores them,
 * and the message text and the OK callback read them afterwards.
 */
package com.drarotor.pasaj.messaging.chat.dialog

import android.os.Bundle
import android.os.Parcelable
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.check.BaseTextCheckConfirmationDialog
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.club.ClubProperties

class KickConfirmDialog<Member : Parcelable> : BaseTextCheckConfirmationDialog<KickConfirmDialog.Listener<Member>>() {
    companion object {
        @JvmStatic
        fun <Member : Parcelable> newInstance(name: String, conversation: Conversation, member: Member, memberName: String, properties: ClubProperties?): KickConfirmDialog<Member> = KickConfirmDialog<Member>().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).let {
                it.inAs(conversation, "conversation")
                // These keys must match the ones read back in onCreate.
                it.inAs(member, "member")
                it.inAs(memberName, "memberName")
                it.inAs(properties, "themeProvider")
                it.build()
            }
        }
    }

    interface Listener<Member> {
        fun onConfirmKick(member: Member, ban: Boolean)
    }

    private lateinit var conversation: Conversation
    private lateinit var member: Member
    private lateinit var memberName: String
    private var themeProvider: ClubProperties? = null

    override fun getThemeProvider(): ClubProperties? = themeProvider

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            // The non-null assertions throw if a required key is missing from the arguments.
            conversation = getParcelable("conversation")!!
            // The bundle yields a plain Parcelable. The cast to Member is not checked at runtime
            // because of type erasure, which is why the warning is suppressed above.
            member = getParcelable<Parcelable>("member")!! as Member
            memberName = getString("memberName")!!
            themeProvider = getParcelable("themeProvider")
        }
    }

    override fun onOkClicked(checked: Boolean) {
        super.onOkClicked(checked)
        // checked is the state of the "prevent to join again" checkbox, and it is passed on as the
        // ban flag.
        mListener?.onConfirmKick(member, checked)
    }

    override fun getIconResId(): Int = R.drawable.error_icon

    override fun getTitleResId(): Int = R.string.kick_member

    // Conversation type 2 is a club, anything else is a group
    override fun getMessageString(): String = string(
        R.string.are_u_sure_you_want_to_kick_member,
        memberName,
        string(if (conversation.`is`(2)) R.string.club else R.string.group)
    )

    override fun getOkButtonResId(): Int = R.string.yeah

    override fun getCancelButtonResId(): Int = R.string.no_cancel

    /**
     * Turns the red resource into a color int using the current context, whereas the other getters
     * return resource ids.
     */
    override fun getAccentColor(): Int = R.color.red.toColorInt(context)

    override fun getCheckBoxTitleResId(): Int = R.string.prevent_to_join_again
}
