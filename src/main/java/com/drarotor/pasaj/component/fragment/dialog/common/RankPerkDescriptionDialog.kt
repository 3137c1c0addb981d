/*
 * Describes one rank perk, either the app icon or ghost mode, in a text confirmation dialog. Its
 * icon, title and message all switch on the perk type stored in the arguments. The OK button
 * invites the user to view the rank perks and reports that choice to the listener.
 */
package com.drarotor.pasaj.component.fragment.dialog.common

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog

class RankPerkDescriptionDialog : BaseTextConfirmationDialog<RankPerkDescriptionDialog.Listener?>() {
    interface Listener {
        fun onRankPerksClicked()
    }


    @PerkType
    private var type = 0
    /**
     * Only PERK_APP_ICON is checked, so any other stored value shows the ghost mode content. That
     * includes a missing argument, which getInt reads as 0.
     */
    override fun getIconResId() = if (type == PERK_APP_ICON) R.drawable.app_icon else R.drawable.ghost_mode

    /**
     * The perk name is resolved first and then passed as the format argument of the rank perks
     * title string.
     */
    override fun getTitleString() = string(R.string.rank_perks_perk, string(if (type == PERK_APP_ICON) R.string.app_icon else R.string.ghost_mode))

    override fun getMessageResId() = if (type == PERK_APP_ICON) R.string.app_icon_perk_description else R.string.ghost_mode_perk_description

    override fun getOkButtonResId() = R.string.show_me_the_rank_perks

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        type = requireArguments().getInt("type")
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // The listener callback runs after the base OK handling; if no listener is set, the
        // callback is simply skipped.
        if (mListener!= null)
            mListener!!.onRankPerksClicked()
    }

    companion object {
        const val PERK_GHOST_MODE = 0
        const val PERK_APP_ICON = 1

        @Retention(AnnotationRetention.SOURCE)
        annotation class PerkType


        @JvmStatic
        fun newInstance(name: String, @PerkType type: Int) = RankPerkDescriptionDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(type, "type")
            }.build()
        }
    }
}
