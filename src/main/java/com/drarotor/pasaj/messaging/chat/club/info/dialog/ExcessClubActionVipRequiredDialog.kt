/*
 * Shows a text confirmation dialog themed by a club's properties, whose icon and title switch
 * between a join and a bonus variant, and whose OK button reports to the listener. newInstance
 * stores the properties and the flag in the fragment arguments under "themeProvider" and "isJoin",
 * and onCreate reads them back, so the keys in both places must match.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.im.club.ClubProperties

class ExcessClubActionVipRequiredDialog : BaseTextConfirmationDialog<ExcessClubActionVipRequiredDialog.Listener>() {
    /**
     * Set only in onCreate, so getThemeProvider throws if it is called before onCreate runs.
     */
    private lateinit var clubProperties: ClubProperties
    private var isJoin = false

    override fun getThemeProvider(): ClubProperties = clubProperties

    /**
     * Both icon and title follow isJoin: true gives the club icon and join title, and false gives
     * the gift icon and bonus title.
     */
    override fun getIconResId(): Int = if (isJoin) R.drawable.club_icon else R.drawable.gift_icon
    override fun getTitleResId(): Int = if (isJoin) R.string.join_the_club else R.string.club_bonus
    override fun getMessageResId(): Int = R.string.excess_club_actions_message
    override fun getOkButtonResId(): Int = R.string.extend_vip
    override fun getCancelButtonResId(): Int = R.string.cancel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParcelableParser.of(requireArguments())?.let {
            // The !! throws if the arguments lack "themeProvider", so the dialog must be created
            // through newInstance.
            clubProperties = it.get<ClubProperties>("themeProvider")!!
            isJoin = it["isJoin"]
        }
    }

    override fun onOkClicked() {
        // The base handling runs first, then the listener is told; the safe call skips it when
        // mListener is null.
        super.onOkClicked()
        mListener?.onExtendMembershipClicked()
    }

    interface Listener {
        fun onExtendMembershipClicked()
    }

    companion object {
        /**
         * Creates the dialog for a club join or club bonus action, themed by the given club properties.
         */
        fun newInstance(name: String, themeProvider: ClubProperties, isJoin: Boolean): ExcessClubActionVipRequiredDialog {
            val dialog = ExcessClubActionVipRequiredDialog()
            // Starts from the arguments that BaseFragment.init builds for the given name, then
            // adds the two values.
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(themeProvider, "themeProvider")
            builder.inAs(isJoin, "isJoin")
            dialog.arguments = builder.build()
            return dialog
        }
    }
}
