/*
 * Shows a confirmation dialog before a Ludo game request is accepted, and hands that request back
 * to the host when the player confirms. newInstance packs a name and the request into the fragment
 * arguments, and onCreate reads the request back. messageString and onOkClicked therefore depend
 * on onCreate having run first. The message is either a fixed free-game text or a plural text
 * built from the request's game class, and the listener receives the same request object on
 * confirm.
 */
package com.drarotor.pasaj.games.ludo

import android.os.Bundle

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.games.ludo.base.dialog.confirmation.BaseLudoConfirmationDialog
import com.drarotor.pasaj.model.games.ludo.LudoGameRequest
import com.drarotor.pasaj.util.prefs.SharedPreference

class LudoAcceptGameRequestConfirmationDialog : BaseLudoConfirmationDialog<LudoAcceptGameRequestConfirmationDialog.Listener>() {
    companion object {
        fun newInstance(name: String, request: LudoGameRequest): LudoAcceptGameRequestConfirmationDialog {
            val dialog = LudoAcceptGameRequestConfirmationDialog()
            dialog.arguments = ParcelableBuilder.of(BaseFragment.init(name))
                .apply { inAs(request, "request") }
                .build()
            return dialog
        }
    }

    private lateinit var request: LudoGameRequest

    override val titleResId: Int
        get() = R.string.accept_game_invitation
    override val messageString: String
        get() {
            val poolClass = request.gameClass
            // Only a ticket price of exactly 0 picks the free text. Any other price selects the
            // plural text, whose quantity is winnerVipDays. The reputation shown is the class
            // reputation times the active multiplier, read from shared preferences each time the
            // message is built.
            return if (poolClass.ticketPrice == 0) string(R.string.accept_free_game_invitation_description) else getQuantityString(
                R.plurals.accept_bingo_game_invitation_description,
                poolClass.winnerVipDays,
                poolClass.ticketPrice.separateBy3Digits().toLocalized(),
                (poolClass.reputation * SharedPreference.Default.getInstance()
                    .getActiveReputationMultiplier()).separateBy3Digits().toLocalized(),
                poolClass.winnerVipDays.toString().toLocalized(),
                poolClass.winnerScore.toString().toLocalized()
            )
        }
    override val iconResId: Int
        get() = R.drawable.ludo_play_same_match
    override val okButtonResId: Int
        get() = R.string.lets_play
    override val cancelButtonResId: Int
        get() = R.string.no_cancel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // request is lateinit, so reading messageString or confirming before this assignment would
        // throw.
        request = ParcelableParser(arguments).get("request")
    }

    override fun onOkClicked() {
        super.onOkClicked()
        listener?.onGameRequestInvitationConfirmed(request)
    }

    interface Listener {
        fun onGameRequestInvitationConfirmed(request: LudoGameRequest)
    }
}
